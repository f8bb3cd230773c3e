package com.welmero.umlapi.foundation.core;

/**
 * Is a ModelElement; is a user-definable named value for use within
 * an Enumeration.
 */
public interface EnumerationLiteral
    extends ModelElement
{
    /**
     * @association itself
     */
    void setEnumeration(Enumeration enumeration);
    /**
     * Null while the literal belongs to no Enumeration.
     */
    Enumeration getEnumeration();
}
