package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;

/**
   A class is a description of a set of objects that share the same attributes,
   operations, methods, relationships and semantics.
   @see Class
**/
public class ClassImpl
  extends ClassifierImpl
  implements Class
{
  private boolean active;

/**  Default constructor */
  public ClassImpl ()
  {
    this (null, null);
  }

/**
 * Construct an element for the given object and change support.
 * @param self is the public Interface of this instance
 */
  public ClassImpl (Object self, PropertyChangeSupport cs)
  {
    super (self, cs);
  }

/**
 * Set the 'isActive' property
 * @param b is the value for the 'isActive' property.
 */
  public void setActive (boolean b) { setActiveImpl (b); }
  public void setActiveImpl (boolean b)
  {
    Boolean ov = Boolean.valueOf (active);
    active = b;
    getChangeSupport ().firePropertyChange ("setActiveImpl", ov, Boolean.valueOf (active));
  }

/** Access to the 'isActive' property.
 * @return The value of the 'isActive' property.
 */
  public boolean isActive () { return (active); }

}
