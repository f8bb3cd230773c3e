/*
 * Gives UseCaseInstance a concrete class whose state and behaviour come entirely from
 * InstanceImpl.
 */
package com.welmero.umlapi.behavioralElements.useCases;

import com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl;

import java.beans.PropertyChangeSupport;

public class UseCaseInstanceImpl extends InstanceImpl
		implements UseCaseInstance {

	public UseCaseInstanceImpl() {
		// Delegates to the two-argument constructor with a null parent and null change support.
		this(null, null);
	}

	public UseCaseInstanceImpl(Object _parent, PropertyChangeSupport _changeSupport) {
		super(_parent, _changeSupport);
	}

}
