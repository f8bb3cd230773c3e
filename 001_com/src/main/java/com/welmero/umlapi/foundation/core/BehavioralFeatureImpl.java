package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.commonBehavior.Signal;
import com.welmero.umlapi.behavioralElements.commonBehavior.SignalImpl;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
   A behavioral feature refers to a dynamic feature of a model element, such as an
   operation or method; its parameters are kept in order.
   @see BehavioralFeature
**/
public class BehavioralFeatureImpl
  extends FeatureImpl
  implements BehavioralFeature
{
  private boolean query;
  private Vector parameters = new Vector();
  private Vector raisedSignals = new Vector();
  // These static variables cache the classes looked up by classForName(),
  // so that each target class is looked up only once
  static java.lang.Class parameterImplClass;
  static java.lang.Class signalImplClass;

/**  Default constructor */
  public BehavioralFeatureImpl ()
  {
    this (null, null);
  }

/**
 * Construct an element for the given object and change support.
 * @param self is the public Interface of this instance
 */
  public BehavioralFeatureImpl (Object self, PropertyChangeSupport cs)
  {
    super (self, cs);
  }

/**
 * Set the 'isQuery' property
 * @param b is the value for the 'isQuery' property.
 */
  public void setQuery (boolean b) { setQueryImpl (b); }
  public void setQueryImpl (boolean b)
  {
    Boolean ov = Boolean.valueOf (query);
    query = b;
    getChangeSupport ().firePropertyChange ("setQueryImpl", ov, Boolean.valueOf (query));
  }

/** Access to the 'isQuery' property.
 * @return The value of the 'isQuery' property.
 */
  public boolean isQuery () { return (query); }

/**
 * Add to the 'parameter' property
 * @param n is the value to add to the 'parameter' property.
 */
  public void addParameter (Parameter n)
  {
    ParameterImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ParameterImpl)((Implementation)n).getImplementorFor (parameterImplClass == null ? parameterImplClass = classForName ("com.welmero.umlapi.foundation.core.ParameterImpl") : parameterImplClass);
    }
    if (nv != null) {
      addParameterImpl (nv);
      nv.setBehavioralFeatureImpl (this);
    } else {
      addParameterImpl (n);
    }
  }
  public void addParameterImpl (Object n)
  {
    if (!parameters.contains (n)) {
      parameters.addElement (n);
      getChangeSupport ().firePropertyChange ("addParameterImpl", null, n);
    }
  }
  public void removeParameter (Parameter n)
  {
    ParameterImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ParameterImpl)((Implementation)n).getImplementorFor (parameterImplClass == null ? parameterImplClass = classForName ("com.welmero.umlapi.foundation.core.ParameterImpl") : parameterImplClass);
    }
    if (nv != null) {
      removeParameterImpl (nv);
      nv.setBehavioralFeatureImpl (null);
    } else {
      removeParameterImpl (n);
    }
  }
  public void removeParameterImpl (Object n)
  {
    parameters.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeParameterImpl", n, null);
  }

/** Return an Enumeration of the parameters for this element.
 * @return An Enumeration of the 'parameters' for this element
 */
  public java.util.Enumeration getParameterList ()
  {
    java.util.Enumeration e = parameters.elements ();
    Vector newArg = new Vector ();
    while (e.hasMoreElements ()) {
      Object obj = e.nextElement ();
      if (obj instanceof Implementation)
        obj = ((Implementation)obj).self ();
      newArg.addElement (obj);
    }
    return (newArg.elements ());
  }

/**
 * Add to the 'raisedSignal' property
 * @param n is the value to add to the 'raisedSignal' property.
 */
  public void addRaisedSignal (Signal n)
  {
    SignalImpl nv = null;
    if (n instanceof Implementation) {
      nv = (SignalImpl)((Implementation)n).getImplementorFor (signalImplClass == null ? signalImplClass = classForName ("com.welmero.umlapi.behavioralElements.commonBehavior.SignalImpl") : signalImplClass);
    }
    if (nv != null) {
      addRaisedSignalImpl (nv);
      nv.addContextImpl (this);
    } else {
      addRaisedSignalImpl (n);
    }
  }
  public void addRaisedSignalImpl (Object n)
  {
    if (!raisedSignals.contains (n)) {
      raisedSignals.addElement (n);
      getChangeSupport ().firePropertyChange ("addRaisedSignalImpl", null, n);
    }
  }
  public void removeRaisedSignal (Signal n)
  {
    SignalImpl nv = null;
    if (n instanceof Implementation) {
      nv = (SignalImpl)((Implementation)n).getImplementorFor (signalImplClass == null ? signalImplClass = classForName ("com.welmero.umlapi.behavioralElements.commonBehavior.SignalImpl") : signalImplClass);
    }
    if (nv != null) {
      removeRaisedSignalImpl (nv);
      nv.removeContextImpl (this);
    } else {
      removeRaisedSignalImpl (n);
    }
  }
  public void removeRaisedSignalImpl (Object n)
  {
    raisedSignals.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeRaisedSignalImpl", n, null);
  }

/** Return an Enumeration of the raisedSignals for this element.
 * @return An Enumeration of the 'raisedSignals' for this element
 */
  public java.util.Enumeration getRaisedSignalList ()
  {
    java.util.Enumeration e = raisedSignals.elements ();
    Vector newArg = new Vector ();
    while (e.hasMoreElements ()) {
      Object obj = e.nextElement ();
      if (obj instanceof Implementation)
        obj = ((Implementation)obj).self ();
      newArg.addElement (obj);
    }
    return (newArg.elements ());
  }

/**
 * Fills the static Class caches above; a missing class is thrown as NoClassDefFoundError.
 */
  static java.lang.Class classForName (String className)
  {
    try
    {
      return (java.lang.Class.forName (className));
    }
    catch (ClassNotFoundException e)
    {
      throw (new NoClassDefFoundError (e.getMessage ()));
    }
  }

}
