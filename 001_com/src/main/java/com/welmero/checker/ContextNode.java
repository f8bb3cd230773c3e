package com.welmero.checker;

/**
 * Syntax node of the rule <code>context: "context" (stateDiagramContext | sequenceDiagramContext | operationContext | classifierContext) .</code>.
 */
public class ContextNode extends com.welmero.checker.nodes.ContextNode
{
    public void accept(NodeVisitor visitor) throws LocatedCheckException
    {
        if (visitor.visit(this))
            visitChildren(visitor);
        visitor.leave(this);
    }
}
