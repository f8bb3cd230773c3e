/*
 * Concrete return action whose constructors only forward self and broadcaster to ActionImpl; the
 * no-argument form passes null for both.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import java.beans.PropertyChangeSupport;

public class ReturnActionImpl extends ActionImpl implements ReturnAction {
    public ReturnActionImpl() {
	this(null,null);
    }

    public ReturnActionImpl(java.lang.Object self, PropertyChangeSupport broadcaster) {
	super(self,broadcaster);
    }
}
