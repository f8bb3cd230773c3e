/*
 * Implementation of this package's Exception that adds nothing to SignalImpl; both constructors
 * pass their arguments straight to SignalImpl.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import java.beans.PropertyChangeSupport;

public class ExceptionImpl extends	SignalImpl									implements	Exception	{























  public ExceptionImpl() { this(null, null); }

  public ExceptionImpl(java.lang.Object excimp, PropertyChangeSupport singleton) {	super(excimp, singleton);   	}

}
