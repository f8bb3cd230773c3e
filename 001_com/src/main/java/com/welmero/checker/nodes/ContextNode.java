package com.welmero.checker.nodes;

import com.welmero.checker.SyntaxNode;

/**
 * Base of the context node the parser makes (com.welmero.checker.ContextNode).
 */
public abstract class ContextNode extends SyntaxNode
{
}
