/*
 * Keeps a mapping's body string and fires a property change, named "setBodyImpl", whenever it is
 * written. The public setBody delegates to that Impl setter, and getBody returns the string as
 * stored, null included. self() and getImplementorFor let other model classes resolve this object
 * to its outer implementor or to this impl.
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLClass;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

public class MappingImpl extends NeptuneUMLClass implements Mapping, Implementation {

    private String body;

    /**
     * Null after the no-argument constructor, so self() then returns this.
     */
    private Object implementor;

    //*************************************************************************************************
    // Construction and Initialization
    //*************************************************************************************************
    public MappingImpl() {
        this(null, null);
    }

    public MappingImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(changeSupport);
        this.implementor = implementor;
    }

    //*************************************************************************************************
    // Mapping implementation
    //*************************************************************************************************

    public void setBody(String body) {
        setBodyImpl(body);
    }
    public void setBodyImpl(String body) {
        String oldBody = this.body;
        this.body = body;
        // The event carries the previous body as old value and the new one as new value; any
        // string, null or empty included, is accepted.
        getChangeSupport().firePropertyChange("setBodyImpl",
                                               oldBody,
                                               this.body);
    }
    public String getBody() {
        return body;
    }


    //*************************************************************************************************
    // Implementation method implementation
    //*************************************************************************************************
    public Object self() {
        if (implementor != null)
            return implementor;
        return this;
    }

    /**
     * Example: MappingImpl.class or Mapping.class returns this; an unrelated class returns null.
     */
    public Object getImplementorFor(Class implementorClass) {
        if (implementorClass.isAssignableFrom(this.getClass())) {
            return this;
        }
        return null;
    }

} /* end class MappingImpl */
