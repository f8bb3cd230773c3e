/*
 * Geometry object with no state beyond its implementor link, so its only behaviour is resolution
 * for other model classes. self() returns the implementor given at construction, or this when that
 * was null. getImplementorFor returns this only for a class this object can be assigned to.
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLClass;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

public class GeometryImpl extends NeptuneUMLClass implements Geometry, Implementation {

    /**
     * Null after the no-argument constructor, in which case self() falls back to this.
     */
    private Object implementor;

    //*************************************************************************************************
    // Construction and Initialization
    //*************************************************************************************************
    public GeometryImpl() {
        this(null, null);
    }

    public GeometryImpl(Object implementor, PropertyChangeSupport changeSupport) {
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
     * Example: GeometryImpl.class or Geometry.class yields this; any other class yields null.
     */
    public Object getImplementorFor(Class implementorClass) {
        if (implementorClass.isAssignableFrom(this.getClass())) {
            return this;
        }
        return null;
    }
} /* end class GeometryImpl */
