/*
 * An ordered list backed by a Vector, which getCollection hands out live so OclCollection
 * operations add to it directly. Both collection constructors copy their input, and append and
 * prepend build copies too, so the receiver is left unchanged.
 */
package com.welmero.checker.datatypes;

import com.welmero.checker.eval.ExceptionEvaluate;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The OCL Sequence: ordered, duplicates kept. Positions are counted from 1.
 */
public class OclSequence extends OclCollection
{
    private Vector elements;

    public OclSequence()
    {
        elements = new Vector();
    }

    public OclSequence(Collection collection)
    {
        elements = new Vector(collection);
    }

    public OclSequence(Enumeration e)
    {
        elements = new Vector();
        // Drains the enumeration into the vector in its order.
        for (; e.hasMoreElements(); elements.add(e.nextElement()));
    }

    public Collection getCollection()
    {
        return elements;
    }

    protected OclCollection create()
    {
        return new OclSequence();
    }

    protected String kindName()
    {
        return "Sequence";
    }

    public Object at(OclInteger index) throws ExceptionEvaluate
    {
        long i = index.longValue();
        if (i < 1 || i > elements.size())
            throw new ExceptionEvaluate("index " + i + " out of range 1.." + elements.size());
        // After the range check i lies between 1 and the size, so the cast cannot overflow;
        // position 1 maps to index 0.
        return elements.elementAt((int) i - 1);
    }

    public Object first() throws ExceptionEvaluate
    {
        return at(new OclInteger(1));
    }

    public Object last() throws ExceptionEvaluate
    {
        // On an empty sequence this asks for position 0, so like first it throws.
        return at(new OclInteger(elements.size()));
    }

    public OclSequence append(Object obj)
    {
        OclSequence result = new OclSequence(elements);
        result.elements.add(obj);
        return result;
    }

    public OclSequence prepend(Object obj)
    {
        OclSequence result = new OclSequence(elements);
        result.elements.add(0, obj);
        return result;
    }
}
