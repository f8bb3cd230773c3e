/*
 * Minimal Implementation for a call. self() returns the wrapped implementor when one was given and
 * this otherwise. getImplementorFor returns this only when the requested class is the runtime
 * class or one of its supertypes, and null in every other case.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.NeptuneUMLClass;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

public class CallImpl extends	NeptuneUMLClass								implements	Call, Implementation	{











  private                 java.lang.Object       implementor;


  public CallImpl() { this(null, null); }

  public CallImpl(java.lang.Object calimp, PropertyChangeSupport singleton) { 
	super(singleton);  
	implementor = calimp;   
  }


  public java.lang.Object self() {
	if (implementor != null)
      return implementor;
    return this;
  }

  public java.lang.Object getImplementorFor(Class      anInterface) {
	if (anInterface.isAssignableFrom(getClass()))
      return this;
    return null;
  }

}
