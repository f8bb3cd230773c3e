package com.welmero.umlapi.foundation.core;

/**
 * Is a DataType; is Data Type for a user-definable list of
 * EnumerationLiterals.
 */
public interface Enumeration
    extends DataType
{
    /**
     * @depend-relationship
     */
    void addLiteral(EnumerationLiteral enumerationliteral);
    void removeLiteral(EnumerationLiteral enumerationliteral);
    /**
     * Each call returns a new snapshot; later changes do not affect it.
     */
    java.util.Enumeration getLiteralList();
}
