package com.welmero.checker.nodes;

/**
 * Constraint body of an invariant. The parser makes none; the model context
 * puts it in place of the ConstraintBodyNode of an "inv" constraint, and the
 * constraint checker evaluates its expression for each element.
 */
public class InvariantNode extends ConstraintBodyNode
{
}
