/*
 * Keeps a multiplicity's ranges in insertion order in a Vector and links each range back to it.
 * addRange and removeRange resolve a range to its MultiplicityRangeImpl; when that works they
 * update the list and then the range's back reference through its one-sided setMultiplicityImpl,
 * otherwise they store or drop the raw object. MultiplicityRangeImpl.setMultiplicity works from
 * the other end by calling addRangeImpl and removeRangeImpl here, so both directions store the
 * same impl object. getRangeList hands out a copy with each entry unwrapped through self().
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLClass;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class MultiplicityImpl extends NeptuneUMLClass implements Multiplicity, Implementation {

    /**
     * Holds impl objects, not their self() wrappers, so a remove must pass an object equal to the
     * one added; it is created in the constructor and never reassigned.
     */
    private Vector ranges;

    private Object implementor;

    //*************************************************************************************************
    // Construction and Initialization
    //*************************************************************************************************
    public MultiplicityImpl() {
        this(null, null);
    }

    public MultiplicityImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(changeSupport);
        this.implementor = implementor;
        this.ranges = new Vector();
    }

    //*************************************************************************************************
    // Multiplicity implementation
    //*************************************************************************************************

    public void addRange(MultiplicityRange range) {
        MultiplicityRangeImpl rangeImpl = null;
        if (range instanceof Implementation) {
            // Stays null for a null range, a non-Implementation, or one with no
            // MultiplicityRangeImpl behind it; the Class is loaded by name and cached on first
            // use.
            rangeImpl = (MultiplicityRangeImpl) ((Implementation) range).getImplementorFor(multiplicityRangeImplClass == null ? (multiplicityRangeImplClass   = classForName("com.welmero.umlapi.foundation.dataTypes.MultiplicityRangeImpl")) : multiplicityRangeImplClass);
        }
        if (rangeImpl != null) {
            addRangeImpl(rangeImpl);
            // The one-sided setter changes only the range's own field, so nothing calls back into
            // this list.
            rangeImpl.setMultiplicityImpl(this);
        } else {
            addRangeImpl(range);
        }
    }

    public void addRangeImpl(Object range) {
        // contains compares with equals, so adding an equal range a second time keeps one entry
        // and fires no second event; a null range can be stored once.
        if (ranges.contains(range) == false) {
            ranges.addElement(range);
            // The event has null as old value and the added range as new value.
            getChangeSupport().firePropertyChange("addRangeImpl", null, range);
        }
    }

    public void removeRange(MultiplicityRange range) {
        MultiplicityRangeImpl rangeImpl = null;
        if (range instanceof Implementation) {
            rangeImpl = (MultiplicityRangeImpl) ((Implementation) range).getImplementorFor( multiplicityRangeImplClass == null ? (multiplicityRangeImplClass = classForName("com.welmero.umlapi.foundation.dataTypes.MultiplicityRangeImpl")) : multiplicityRangeImplClass);
        }
        if (rangeImpl != null) {
            removeRangeImpl(rangeImpl);
            rangeImpl.setMultiplicityImpl(null);
        } else {
            removeRangeImpl(range);
        }
    }

    public void removeRangeImpl(Object range) {
        // Removes the first equal entry if any; the event fires whether or not anything was
        // removed.
        ranges.removeElement(range);
        getChangeSupport().firePropertyChange("removeRangeImpl", range, null);
    }

    public Enumeration getRangeList() {
        // Copies into a fresh Vector, so the returned Enumeration is unaffected by later adds or
        // removes. Example: after adding A then B it yields A.self() then B.self().
        Enumeration rangeImplEnum = ranges.elements();
        Vector rangeList = new Vector();
        while (rangeImplEnum.hasMoreElements()) {
            Object range = rangeImplEnum.nextElement();
            if (range instanceof Implementation) {
                range = ((Implementation) range).self();
            }
            rangeList.addElement(range);
        }
        return rangeList.elements();
    }


    //*************************************************************************************************
    // Implementation method implementation
    //*************************************************************************************************
    public Object self() {
        if (implementor != null)
            return implementor;
        return this;
    }

    public Object getImplementorFor(Class implementorClass) {
        if (implementorClass.isAssignableFrom(this.getClass())) {
            return this;
        }
        return null;
    }


    //*************************************************************************************************
    // Helper methods
    //*************************************************************************************************

    static Class classForName(String className) {
        // Wraps ClassNotFoundException in NoClassDefFoundError, so addRange and removeRange need
        // no throws clause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Static cache shared by all instances; null until the first add or remove that sees an
     * Implementation.
     */
    static Class multiplicityRangeImplClass;

} /* end class MultiplicityImpl */
