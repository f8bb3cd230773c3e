package com.welmero.umlapi.foundation.dataTypes;

/**
 * Adds no members to Expression and differs from it only by type.
 */
public interface ProcedureExpression extends Expression {
} /* end interface ProcedureExpression */
