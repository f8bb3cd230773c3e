/*
 * Implementation of DestroyAction that adds nothing to ActionImpl; both constructors pass their
 * arguments straight to ActionImpl.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import java.beans.PropertyChangeSupport;

public class DestroyActionImpl extends	ActionImpl									implements	DestroyAction	{























  public DestroyActionImpl() { this(null, null); }

  public DestroyActionImpl(java.lang.Object destct, PropertyChangeSupport singleton) {	super(destct, singleton);   	}

}
