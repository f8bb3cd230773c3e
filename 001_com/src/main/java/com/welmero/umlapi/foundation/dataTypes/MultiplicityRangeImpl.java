/*
 * Holds one range of a multiplicity (an int lower bound, an UnlimitedInteger upper bound and the
 * owning Multiplicity) and fires a property change, named after the Impl setter, on each write.
 * setMultiplicity keeps the owner's range list in step. It removes this range from the old
 * MultiplicityImpl, stores the new owner, then adds this range to the new MultiplicityImpl.
 * setMultiplicityImpl changes only this field and is what MultiplicityImpl calls from its side.
 * Getters for upper and multiplicity unwrap stored Implementation objects through self().
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLClass;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

public class MultiplicityRangeImpl extends NeptuneUMLClass implements MultiplicityRange, Implementation {

    /**
     * Starts at 0 until setLower runs; any int is accepted, negatives included, and nothing
     * compares it with upper.
     */
    private int lower;
    private UnlimitedInteger upper;
    /**
     * Holds whatever object was passed in, which may be an outer implementor rather than a
     * MultiplicityImpl; getMultiplicity unwraps it.
     */
    private Multiplicity multiplicity;

    private Object implementor;

    //*************************************************************************************************
    // Construction and Initialization
    //*************************************************************************************************
    public MultiplicityRangeImpl() {
        this(null, null);
    }

    public MultiplicityRangeImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(changeSupport);
        this.implementor = implementor;
    }

    //*************************************************************************************************
    // MultiplicityRange implementation
    //*************************************************************************************************

    public void setLower(int lower) {
        setLowerImpl(lower);
    }
    public void setLowerImpl(int lower) {
        // Written as java.lang.Integer because this package's own Integer interface hides the
        // standard class; both values are boxed into Integer objects for the event.
        java.lang.Integer oldLower = new java.lang.Integer(this.lower);
        this.lower = lower;
        getChangeSupport().firePropertyChange("setLowerImpl",
                                               oldLower,
                                               new java.lang.Integer(this.lower));
    }
    public int getLower() {
        return lower;
    }

    public void setUpper(UnlimitedInteger upper) {
        setUpperImpl(upper);
    }
    public void setUpperImpl(UnlimitedInteger upper) {
        UnlimitedInteger oldUpper = this.upper;
        this.upper = upper;
        // The value is stored as given, so getUpper may later return a different object, its
        // self(), when the value is an Implementation.
        getChangeSupport().firePropertyChange("setUpperImpl",
                                               oldUpper,
                                               this.upper);
    }
    public UnlimitedInteger getUpper() {
        UnlimitedInteger upper = this.upper;
        if (this.upper instanceof Implementation) {
            upper = (UnlimitedInteger) ((Implementation) this.upper).self();
        }
        return upper;
    }

    public void setMultiplicity(Multiplicity multiplicity) {
        MultiplicityImpl oldMultiplicityImpl = null, newMultiplicityImpl = null;
        if (this.multiplicity instanceof Implementation) {
            // Stays null when there is no current owner, it is not an Implementation, or it has no
            // MultiplicityImpl behind it; the Class is loaded and cached on first use.
            oldMultiplicityImpl = (MultiplicityImpl) ((Implementation) this.multiplicity).getImplementorFor(multiplicityImplClass == null ? (multiplicityImplClass = classForName("com.welmero.umlapi.foundation.dataTypes.MultiplicityImpl")) : multiplicityImplClass);
        }
        if (multiplicity instanceof Implementation) {
            newMultiplicityImpl = (MultiplicityImpl) ((Implementation) multiplicity).getImplementorFor(multiplicityImplClass == null ? (multiplicityImplClass = classForName("com.welmero.umlapi.foundation.dataTypes.MultiplicityImpl")) : multiplicityImplClass);
        }
        // Remove from the old owner before the field changes and add to the new one after, so each
        // owner's list matches this field. Example: moving from M1 to M2 calls
        // M1.removeRangeImpl(this), stores M2, then calls M2.addRangeImpl(this); passing null only
        // detaches from M1.
        if (oldMultiplicityImpl != null) {
            oldMultiplicityImpl.removeRangeImpl(this);
        }
        setMultiplicityImpl(multiplicity);
        if (newMultiplicityImpl != null) {
            newMultiplicityImpl.addRangeImpl(this);
        }
    }
    /**
     * One-sided write: it fires "setMultiplicityImpl" but leaves every owner's range list alone,
     * which lets MultiplicityImpl call it without recursion.
     */
    public void setMultiplicityImpl(Multiplicity multiplicity) {
        Multiplicity oldMultiplicity = this.multiplicity;
        this.multiplicity = multiplicity;
        getChangeSupport().firePropertyChange("setMultiplicityImpl",
                                               oldMultiplicity,
                                               this.multiplicity);
    }
    public Multiplicity getMultiplicity() {
        Multiplicity multiplicity = this.multiplicity;
        if (this.multiplicity instanceof Implementation) {
            multiplicity = (Multiplicity) ((Implementation) this.multiplicity).self();
        }
        return multiplicity;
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
        // Returns this for MultiplicityRangeImpl.class or any supertype such as
        // MultiplicityRange.class, and null otherwise.
        if (implementorClass.isAssignableFrom(this.getClass())) {
            return this;
        }
        return null;
    }


    //*************************************************************************************************
    // Helper methods
    //*************************************************************************************************

    static Class classForName(String className) {
        // Converts a missing class into NoClassDefFoundError so setMultiplicity declares no
        // checked exception.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Static cache shared by all ranges; null until the first setMultiplicity call that sees an
     * Implementation.
     */
    static Class multiplicityImplClass;

} /* end class MultiplicityRangeImpl */
