/*
 * Location reference holding only an implementor link, which self() and getImplementorFor use to
 * resolve this object for other model classes. self() prefers the implementor given at
 * construction and returns this when that was null.
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLClass;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

public class LocationReferenceImpl extends NeptuneUMLClass implements LocationReference, Implementation {

    /**
     * Set only by the constructor; null after the no-argument constructor.
     */
    private Object implementor;

    //*************************************************************************************************
    // Construction and Initialization
    //*************************************************************************************************
    public LocationReferenceImpl() {
        this(null, null);
    }

    public LocationReferenceImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(changeSupport);
        this.implementor = implementor;
    }

    //*************************************************************************************************
    // Implementation methods implementation
    //*************************************************************************************************
    public Object self() {
        if (implementor != null)
            return implementor;
        return this;
    }

    /**
     * Returns this for LocationReferenceImpl.class, LocationReference.class or any other
     * supertype, and null for a class this object cannot be assigned to.
     */
    public Object getImplementorFor(Class implementorClass) {
        if (implementorClass.isAssignableFrom(this.getClass())) {
            return this;
        }
        return null;
    }
} /* end class LocationReferenceImpl */
