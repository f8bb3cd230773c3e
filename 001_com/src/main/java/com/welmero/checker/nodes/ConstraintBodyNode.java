package com.welmero.checker.nodes;

import com.welmero.checker.LocatedCheckException;
import com.welmero.checker.NodeVisitor;
import com.welmero.checker.SyntaxNode;

/**
 * Syntax node of the rule <code>constraintBody: (letExpr* "in")? expr .</code>.
 */
public class ConstraintBodyNode extends SyntaxNode
{
    public void accept(NodeVisitor visitor) throws LocatedCheckException
    {
        if (visitor.visit(this))
            visitChildren(visitor);
        visitor.leave(this);
    }
}
