/*
 * Holds the operations shared by sets, sequences and bags over a backing Java collection that each
 * subclass supplies through getCollection. Operations that build a result call create, which
 * subclasses override, so including, excluding, union and intersection keep the receiver's kind.
 * Queries wrap their answers in new OclBoolean or OclInteger values, and a failure in sum surfaces
 * as ExceptionEvaluate. Equality needs the exact same class.
 */
package com.welmero.checker.datatypes;

import com.welmero.checker.CheckerUtil;
import com.welmero.checker.eval.ExceptionEvaluate;

import java.util.Collection;
import java.util.Iterator;

/**
 * Base of the OCL collections. The operations that build a new collection give one of the
 * same kind as the receiver.
 */
public abstract class OclCollection extends OclAny
{
    /**
     * The live backing collection of the elements.
     */
    public abstract Collection getCollection();

    /**
     * A new, empty collection of the same kind; a set unless a subclass says otherwise.
     */
    protected OclCollection create()
    {
        return new OclSet();
    }

    /**
     * The kind name used in printValue, e.g. "Set".
     */
    protected String kindName()
    {
        return "Set";
    }

    public String printValue()
    {
        // Prints the kind name and then the elements in iteration order, each converted by
        // CheckerUtil.toOclString, separated by ", " inside braces, so an empty sequence prints as
        // Sequence{}.
        StringBuffer buffer = new StringBuffer(kindName()).append('{');
        for (Iterator iter = getCollection().iterator(); iter.hasNext(); )
        {
            buffer.append(CheckerUtil.toOclString(iter.next()));
            if (iter.hasNext())
                buffer.append(", ");
        }
        return buffer.append('}').toString();
    }

    public OclInteger size()
    {
        return new OclInteger(getCollection().size());
    }

    public OclBoolean isEmpty()
    {
        return new OclBoolean(getCollection().isEmpty());
    }

    public OclBoolean notEmpty()
    {
        return new OclBoolean(!getCollection().isEmpty());
    }

    public OclBoolean includes(Object obj)
    {
        return new OclBoolean(getCollection().contains(obj));
    }

    public OclBoolean excludes(Object obj)
    {
        return new OclBoolean(!getCollection().contains(obj));
    }

    public OclInteger count(Object obj)
    {
        int count = 0;
        // Counts by obj.equals, so an Integer 1 also matches a Real 1.0 under OclReal equality.
        for (Iterator iter = getCollection().iterator(); iter.hasNext(); )
            if (obj.equals(iter.next()))
                count++;
        return new OclInteger(count);
    }

    public OclBoolean includesAll(OclCollection other)
    {
        return new OclBoolean(getCollection().containsAll(other.getCollection()));
    }

    public OclBoolean excludesAll(OclCollection other)
    {
        // Stops at the first element of other found here; an empty other gives true.
        for (Iterator iter = other.getCollection().iterator(); iter.hasNext(); )
            if (getCollection().contains(iter.next()))
                return new OclBoolean(false);
        return new OclBoolean(true);
    }

    /**
     * Adds the numbers; an empty collection sums to 0.
     */
    public OclReal sum() throws ExceptionEvaluate
    {
        // Starts as an Integer so a sum of Integers stays an Integer; the first Real turns it into
        // a Real, e.g. 1, 2, 0.5 gives Integer 3 and then Real 3.5.
        OclReal sum = new OclInteger(0);
        for (Iterator iter = getCollection().iterator(); iter.hasNext(); )
        {
            Object obj = iter.next();
            if (!(obj instanceof OclReal))
                throw new ExceptionEvaluate("sum of a non number: " + CheckerUtil.toOclString(obj));
            // The casts select OclInteger.add, which keeps the Integer kind; because sum is typed
            // OclReal, the plain call binds to OclReal.add and gives a Real.
            if (sum instanceof OclInteger && obj instanceof OclInteger)
                sum = ((OclInteger) sum).add((OclInteger) obj);
            else
                sum = sum.add((OclReal) obj);
        }
        return sum;
    }

    public OclCollection including(Object obj)
    {
        OclCollection result = create();
        // Fills a fresh collection of the receiver's kind, so the receiver is never changed.
        result.getCollection().addAll(getCollection());
        result.getCollection().add(obj);
        return result;
    }

    public OclCollection excluding(Object obj)
    {
        OclCollection result = create();
        for (Iterator iter = getCollection().iterator(); iter.hasNext(); )
        {
            Object elem = iter.next();
            if (!elem.equals(obj))
                result.getCollection().add(elem);
        }
        return result;
    }

    public OclCollection union(OclCollection other)
    {
        OclCollection result = create();
        result.getCollection().addAll(getCollection());
        result.getCollection().addAll(other.getCollection());
        return result;
    }

    public OclCollection intersection(OclCollection other)
    {
        OclCollection result = create();
        for (Iterator iter = getCollection().iterator(); iter.hasNext(); )
        {
            Object elem = iter.next();
            // Adds an element only while the result holds fewer copies than other, so each element
            // appears min(count here, count in other) times, e.g. a,a,b with a,b,b gives a,b.
            if (occurrences(result.getCollection(), elem) < occurrences(other.getCollection(), elem))
                result.getCollection().add(elem);
        }
        return result;
    }

    private static int occurrences(Collection coll, Object obj)
    {
        int n = 0;
        for (Iterator iter = coll.iterator(); iter.hasNext(); )
        {
            Object elem = iter.next();
            // Null-aware match, so null elements can be counted.
            if (obj == null ? elem == null : obj.equals(elem))
                n++;
        }
        return n;
    }

    public OclSet asSet()
    {
        return new OclSet(getCollection());
    }

    public OclSequence asSequence()
    {
        return new OclSequence(getCollection());
    }

    public OclBoolean equal(Object other)
    {
        return new OclBoolean(equals(other));
    }

    /**
     * Collections of the same kind with the same elements in the same order are equal; OclSet
     * compares without order.
     */
    public boolean equals(Object other)
    {
        if (other == null || other.getClass() != getClass())
            return false;
        // OclSet equality goes to its own equal; the other kinds compare as Vectors, which checks
        // elements pairwise in order.
        if (this instanceof OclSet)
            return ((OclSet) this).equal((OclCollection) other).isTrue();
        return new java.util.Vector(getCollection()).equals(
            new java.util.Vector(((OclCollection) other).getCollection()));
    }

    public int hashCode()
    {
        return getCollection().size();
    }
}
