/*
 * Concrete Object whose constructors forward self and broadcaster to InstanceImpl; the no-argument
 * form passes null for both.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import java.beans.PropertyChangeSupport;

public class ObjectImpl extends InstanceImpl implements Object {
    public ObjectImpl() {
	this(null,null);
    }

    public ObjectImpl(java.lang.Object self, PropertyChangeSupport broadcaster) {
	super(self,broadcaster);
    }
}
