/*
 * Gives Actor a concrete class whose state and behaviour come entirely from ClassifierImpl.
 */
package com.welmero.umlapi.behavioralElements.useCases;

import com.welmero.umlapi.foundation.core.ClassifierImpl;

import java.beans.PropertyChangeSupport;

public class ActorImpl extends ClassifierImpl
		implements Actor {

	public ActorImpl() {
		// Passes null for both the parent and the change support.
		this(null, null);
	}

	public ActorImpl(Object _parent, PropertyChangeSupport _changeSupport) {
		super(_parent, _changeSupport);
	}

}
