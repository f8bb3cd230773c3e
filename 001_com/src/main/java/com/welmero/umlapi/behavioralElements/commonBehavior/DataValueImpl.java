/*
 * Implementation of DataValue that adds nothing to InstanceImpl; both constructors pass their
 * arguments straight to InstanceImpl.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import java.beans.PropertyChangeSupport;

public class DataValueImpl extends	InstanceImpl									implements	DataValue	{























  public DataValueImpl() { this(null, null); }

  public DataValueImpl(java.lang.Object datimp, PropertyChangeSupport singleton) {	super(datimp, singleton);   	}

}
