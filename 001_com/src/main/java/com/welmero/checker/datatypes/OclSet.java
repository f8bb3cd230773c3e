/*
 * Implements an OCL Set on a Vector subclass that keeps insertion order but refuses elements equal
 * to ones already held. The constructors and callers of getCollection add through this filtering,
 * while directAdd skips it. subs, symmetricDifference and equal build on standard Collection
 * operations of the backing list.
 */
package com.welmero.checker.datatypes;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

public class OclSet extends OclCollection
{

    /**
     * Backing store, returned live by getCollection, so callers' changes affect this set.
     */
    private VectorSet elements ;

    public OclSet()
    {
        elements = new VectorSet();
    }

    public OclSet(java.util.Collection collection)
    {
        elements = new VectorSet();
        elements.addAll(collection);
    }

    public OclSet(Enumeration e)
    {
        elements = new VectorSet();
        for(;e.hasMoreElements();elements.add(e.nextElement()));
    }

    public void directAdd(Object obj)
    {
        elements.directAdd(obj);
    }

    public Collection getCollection()
    {
        return elements;
    }

    public OclSet subs (OclSet other)
    {
        // X - Y
    	OclSet newSet = new OclSet();
    	// Copies this set, then removes every element equal to one in other; neither operand
    	// changes.
    	newSet.getCollection().addAll(this.getCollection());
    	newSet.getCollection().removeAll(other.getCollection());
        return  newSet;
    }

    public OclSet symmetricDifference (OclSet other)
    {
        // (X - Y) + (Y - X)
        OclSet newSet = new OclSet();
        newSet.getCollection().addAll(this.getCollection());
        // Working on a HashSet copy keeps other unchanged. With X={a,b} and Y={b,c}, newSet
        // becomes {a}, c becomes {c}, and the result is {a,c}.
        java.util.Collection c = new java.util.HashSet(other.getCollection());
        newSet.getCollection().removeAll(c);
        c.removeAll(this.getCollection());
        newSet.getCollection().addAll(c);
        return newSet;
    }

    public OclBoolean equal(OclCollection other)
    {
        if (!(other instanceof OclSet))
        	return new OclBoolean(false);
        java.util.Collection o = elements;
        java.util.Collection x = other.getCollection();
        // Mutual containment ignores order and any duplicates placed by directAdd, so [a,b] equals
        // [b,a].
        return new OclBoolean(o.containsAll(x) && x.containsAll(o));
    }

    private class VectorSet extends java.util.Vector
    {
        public boolean add(Object obj)
        {
            // contains scans the list with equals, so each add costs time linear in the set's
            // size.
            if (!contains(obj))
                return super.add(obj);
            return false;
        }

        public boolean addAll(java.util.Collection c)
        {
            boolean hasChanged = false;
            Object obj;
            for (Iterator iter = c.iterator(); iter.hasNext();)
            {
                obj = iter.next();
                if (!contains(obj))
                {
                    super.add(obj);
                    hasChanged = true;
                }
            }
            return hasChanged;
        }

        public void directAdd(Object obj)
        {
            // Appends without the duplicate check.
            super.add(obj);
        }

        private VectorSet()
        {
        }

    }


}
