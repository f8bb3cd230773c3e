package com.welmero.checker.nodes;

import com.welmero.checker.LocatedCheckException;
import com.welmero.checker.NodeVisitor;
import com.welmero.checker.SyntaxNode;

/**
 * Syntax node of the rule <code>operationName: NAME | an operator or operator keyword .</code>.
 */
public class OperationNameNode extends SyntaxNode
{
    public void accept(NodeVisitor visitor) throws LocatedCheckException
    {
        if (visitor.visit(this))
            visitChildren(visitor);
        visitor.leave(this);
    }
}
