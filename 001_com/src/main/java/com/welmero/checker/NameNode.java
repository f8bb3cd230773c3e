package com.welmero.checker;

/**
 * Syntax node of the rule <code>NAME: .</code>.
 */
public class NameNode extends SyntaxNode
{
    public void accept(NodeVisitor visitor) throws LocatedCheckException
    {
        if (visitor.visit(this))
            visitChildren(visitor);
        visitor.leave(this);
    }
}
