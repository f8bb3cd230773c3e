package com.welmero.umlapi.foundation.dataTypes;

/**
 * Adds no members to Expression and differs from it only by type.
 */
public interface TimeExpression extends Expression {
} /* end interface TimeExpression */
