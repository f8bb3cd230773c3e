/*
 * Integer arithmetic on a long, kept beside the double passed to OclReal so Real operations and
 * comparisons still work. The Integer overloads are chosen by static argument types and keep
 * results Integer. Arithmetic follows Java long rules, so results beyond the long range wrap.
 */
package com.welmero.checker.datatypes;

import com.welmero.checker.eval.ExceptionEvaluate;

/**
 * The OCL Integer. Operations with an Integer argument stay Integer; with a Real argument the
 * inherited Real operations apply.
 */
public class OclInteger extends OclReal
{
    private long value;

    public OclInteger(long value)
    {
        super(value);
        this.value = value;
    }

    public long longValue()
    {
        return value;
    }

    public Object getValue()
    {
        return new Long(value);
    }

    public String printValue()
    {
        return String.valueOf(value);
    }

    public OclInteger add(OclInteger other)
    {
        return new OclInteger(value + other.value);
    }

    public OclInteger subs(OclInteger other)
    {
        return new OclInteger(value - other.value);
    }

    public OclInteger mult(OclInteger other)
    {
        return new OclInteger(value * other.value);
    }

    public OclInteger div(OclInteger other) throws ExceptionEvaluate
    {
        if (other.value == 0)
            throw new ExceptionEvaluate("division by zero");
        // Java division truncates toward zero, e.g. -7 div 2 is -3 and -7 mod 2 is -1, the
        // remainder taking the dividend's sign.
        return new OclInteger(value / other.value);
    }

    public OclInteger mod(OclInteger other) throws ExceptionEvaluate
    {
        if (other.value == 0)
            throw new ExceptionEvaluate("division by zero");
        return new OclInteger(value % other.value);
    }

    public OclInteger minus()
    {
        return new OclInteger(-value);
    }

    public OclInteger abs()
    {
        return new OclInteger(Math.abs(value));
    }

    public OclInteger max(OclInteger other)
    {
        // On a tie the receiver is returned.
        return value >= other.value ? this : other;
    }

    public OclInteger min(OclInteger other)
    {
        return value <= other.value ? this : other;
    }
}
