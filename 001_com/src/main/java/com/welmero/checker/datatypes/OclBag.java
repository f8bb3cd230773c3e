package com.welmero.checker.datatypes;

import java.util.Iterator;
import java.util.Vector;

/**
 * The OCL Bag: unordered, duplicates kept. Two bags are equal when each element occurs as
 * often in one as in the other; a bag never equals a sequence.
 */
public class OclBag extends OclSequence
{
    protected OclCollection create()
    {
        return new OclBag();
    }

    protected String kindName()
    {
        return "Bag";
    }

    public boolean equals(Object other)
    {
        if (other == null || other.getClass() != getClass())
            return false;
        Vector rest = new Vector(((OclCollection) other).getCollection());
        for (Iterator iter = getCollection().iterator(); iter.hasNext(); )
            if (!rest.remove(iter.next()))
                return false;
        return rest.isEmpty();
    }
}
