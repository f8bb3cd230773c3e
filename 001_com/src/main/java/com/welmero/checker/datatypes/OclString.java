/*
 * A String value whose operations return new OclString, OclInteger, OclReal or OclBoolean values.
 * Positions and lengths count Java chars, and comparisons use String.compareTo, which orders by
 * char code and is case-sensitive.
 */
package com.welmero.checker.datatypes;

import com.welmero.checker.eval.ExceptionEvaluate;

/**
 * The OCL String. Positions are counted from 1.
 */
public class OclString extends OclAny
{
    private String value;

    public OclString(String value)
    {
        this.value = value;
    }

    public Object getValue()
    {
        return value;
    }

    /**
     * Strings print in back quotes, as rules write them.
     */
    public String printValue()
    {
        return "`" + value + "`";
    }

    public OclInteger size()
    {
        return new OclInteger(value.length());
    }

    public OclString concat(OclString other)
    {
        return new OclString(value + other.value);
    }

    public OclString substring(OclInteger lower, OclInteger upper) throws ExceptionEvaluate
    {
        int from = (int) lower.longValue();
        int to = (int) upper.longValue();
        // upper is inclusive and from may be one past to, giving an empty string, e.g. `hello`
        // with 2 and 4 gives `ell`, and with 3 and 2 gives the empty string.
        if (from < 1 || to > value.length() || from > to + 1)
            throw new ExceptionEvaluate("substring(" + from + "," + to + ") out of range for "
                + printValue());
        // Converts the 1-based inclusive range to Java's 0-based start and exclusive end.
        return new OclString(value.substring(from - 1, to));
    }

    public OclString toUpper()
    {
        return new OclString(value.toUpperCase());
    }

    public OclString toLower()
    {
        return new OclString(value.toLowerCase());
    }

    public OclInteger toInteger() throws ExceptionEvaluate
    {
        try
        {
            // Surrounding whitespace is trimmed first, so ` 42 ` parses as 42; text that
            // Long.parseLong rejects raises the error.
            return new OclInteger(Long.parseLong(value.trim()));
        }
        catch (NumberFormatException e)
        {
            throw new ExceptionEvaluate(printValue() + " is not an Integer");
        }
    }

    public OclReal toReal() throws ExceptionEvaluate
    {
        try
        {
            return new OclReal(Double.parseDouble(value.trim()));
        }
        catch (NumberFormatException e)
        {
            throw new ExceptionEvaluate(printValue() + " is not a Real");
        }
    }

    public OclBoolean less(OclString other)
    {
        return new OclBoolean(value.compareTo(other.value) < 0);
    }

    public OclBoolean greater(OclString other)
    {
        return new OclBoolean(value.compareTo(other.value) > 0);
    }

    public OclBoolean lessEqual(OclString other)
    {
        return new OclBoolean(value.compareTo(other.value) <= 0);
    }

    public OclBoolean greaterEqual(OclString other)
    {
        return new OclBoolean(value.compareTo(other.value) >= 0);
    }
}
