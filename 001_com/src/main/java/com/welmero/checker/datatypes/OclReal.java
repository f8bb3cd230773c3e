/*
 * A double with arithmetic, rounding and ordering operations, each returning a new value and never
 * changing the receiver. Values are read through doubleValue, so the Integer subclass shares
 * equality, hashing and comparison with Real.
 */
package com.welmero.checker.datatypes;

import com.welmero.checker.eval.ExceptionEvaluate;

/**
 * The OCL Real. OclInteger extends it, so an Integer is accepted where a Real is expected.
 */
public class OclReal extends OclAny
{
    private double value;

    public OclReal(double value)
    {
        this.value = value;
    }

    public double doubleValue()
    {
        return value;
    }

    public Object getValue()
    {
        return new Double(doubleValue());
    }

    public String printValue()
    {
        return String.valueOf(doubleValue());
    }

    /**
     * An Integer and a Real are equal when their numbers are, e.g. 1 = 1.0.
     */
    public boolean equals(Object other)
    {
        return other instanceof OclReal && ((OclReal) other).doubleValue() == doubleValue();
    }

    public int hashCode()
    {
        // -0.0 == 0.0 holds but their Double hash codes differ, so zero is normalised to keep
        // hashCode consistent with equals; OclInteger(1) and OclReal(1.0) hash alike.
        return new Double(doubleValue() == 0 ? 0.0 : doubleValue()).hashCode();
    }

    public OclReal add(OclReal other)
    {
        return new OclReal(doubleValue() + other.doubleValue());
    }

    public OclReal subs(OclReal other)
    {
        return new OclReal(doubleValue() - other.doubleValue());
    }

    public OclReal mult(OclReal other)
    {
        return new OclReal(doubleValue() * other.doubleValue());
    }

    public OclReal divide(OclReal other) throws ExceptionEvaluate
    {
        // Both 0.0 and -0.0 compare equal to 0 here, so either raises the error instead of giving
        // an infinity.
        if (other.doubleValue() == 0)
            throw new ExceptionEvaluate("division by zero");
        return new OclReal(doubleValue() / other.doubleValue());
    }

    public OclReal minus()
    {
        return new OclReal(-doubleValue());
    }

    public OclReal abs()
    {
        return new OclReal(Math.abs(doubleValue()));
    }

    public OclInteger floor()
    {
        // Floors toward negative infinity before the cast, e.g. -1.5 gives -2.
        return new OclInteger((long) Math.floor(doubleValue()));
    }

    public OclInteger round()
    {
        // Math.round rounds halves up, e.g. 2.5 gives 3 and -2.5 gives -2.
        return new OclInteger(Math.round(doubleValue()));
    }

    public OclReal max(OclReal other)
    {
        // Ties return the receiver, so max of 1 and 1.0 keeps the receiver's Integer or Real kind.
        return doubleValue() >= other.doubleValue() ? this : other;
    }

    public OclReal min(OclReal other)
    {
        return doubleValue() <= other.doubleValue() ? this : other;
    }

    public OclBoolean less(OclReal other)
    {
        return new OclBoolean(doubleValue() < other.doubleValue());
    }

    public OclBoolean greater(OclReal other)
    {
        return new OclBoolean(doubleValue() > other.doubleValue());
    }

    public OclBoolean lessEqual(OclReal other)
    {
        return new OclBoolean(doubleValue() <= other.doubleValue());
    }

    public OclBoolean greaterEqual(OclReal other)
    {
        return new OclBoolean(doubleValue() >= other.doubleValue());
    }
}
