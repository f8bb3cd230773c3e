/*
 * A record that keeps its part names in a Vector for print order and their values in a Hashtable.
 * A put on an existing name replaces the value but keeps the name's first position.
 */
package com.welmero.checker.datatypes;

import com.welmero.checker.CheckerUtil;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The OCL Tuple: named parts in the order they were given.
 */
public class OclTuple extends OclAny
{
    private Vector names = new Vector();
    private Hashtable values = new Hashtable();

    public void put(String name, Object value)
    {
        if (!names.contains(name))
            names.add(name);
        // Hashtable rejects null keys and values with a NullPointerException, so neither name nor
        // value may be null.
        values.put(name, value);
    }

    public Object get(String name)
    {
        return values.get(name);
    }

    public String printValue()
    {
        StringBuffer buffer = new StringBuffer("Tuple{");
        for (int i = 0; i < names.size(); i++)
        {
            if (i > 0)
                buffer.append(", ");
            buffer.append(names.elementAt(i)).append(" = ")
                .append(CheckerUtil.toOclString(values.get(names.elementAt(i))));
        }
        return buffer.append('}').toString();
    }

    public boolean equals(Object other)
    {
        // Equality needs the same names in the same order as well as equal values.
        return other instanceof OclTuple && names.equals(((OclTuple) other).names)
            && values.equals(((OclTuple) other).values);
    }

    public int hashCode()
    {
        return values.hashCode();
    }
}
