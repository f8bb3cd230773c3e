package com.welmero.checker.datatypes;

/**
 * Base of the OCL values. Model elements are not wrapped; every other value is an OclAny.
 * The OCL operations of a value are its public methods: the evaluator finds them by name,
 * with the infix operators under the names of OclOperators.
 */
public abstract class OclAny
{
    /**
     * The printable form of this value, as shown in check results.
     */
    public abstract String printValue();

    /**
     * The plain Java value behind this OCL value; the value itself for structured values.
     */
    public Object getValue()
    {
        return this;
    }

    /**
     * OCL "=": values are equal when their plain Java values are equal.
     */
    public OclBoolean equal(Object other)
    {
        return new OclBoolean(equals(other));
    }

    /**
     * OCL "&lt;&gt;".
     */
    public OclBoolean notEqual(Object other)
    {
        return new OclBoolean(!equals(other));
    }

    public boolean equals(Object other)
    {
        if (!(other instanceof OclAny) || other instanceof Undefined)
            return false;
        Object value = getValue();
        return value == this ? other == this : value.equals(((OclAny) other).getValue());
    }

    public int hashCode()
    {
        Object value = getValue();
        return value == this ? super.hashCode() : value.hashCode();
    }

    public String toString()
    {
        return printValue();
    }
}
