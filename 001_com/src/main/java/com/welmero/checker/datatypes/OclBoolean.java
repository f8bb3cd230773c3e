/*
 * Wraps one immutable boolean; each logical operation returns a new OclBoolean and leaves both
 * operands unchanged.
 */
package com.welmero.checker.datatypes;

/**
 * The OCL Boolean.
 */
public class OclBoolean extends OclAny
{
    private boolean value;

    public OclBoolean(boolean value)
    {
        this.value = value;
    }

    public Object getValue()
    {
        // Returns the shared Boolean constants, so the Java value compares equal to any other
        // Boolean of the same truth.
        return value ? Boolean.TRUE : Boolean.FALSE;
    }

    public boolean isTrue()
    {
        return value;
    }

    public boolean isFalse()
    {
        return !value;
    }

    public String printValue()
    {
        return value ? "true" : "false";
    }

    public OclBoolean and(OclBoolean other)
    {
        return new OclBoolean(value && other.value);
    }

    public OclBoolean or(OclBoolean other)
    {
        return new OclBoolean(value || other.value);
    }

    public OclBoolean xor(OclBoolean other)
    {
        return new OclBoolean(value != other.value);
    }

    public OclBoolean implies(OclBoolean other)
    {
        // False implies anything is true, and true implies other gives other's value.
        return new OclBoolean(!value || other.value);
    }

    public OclBoolean not()
    {
        return new OclBoolean(!value);
    }
}
