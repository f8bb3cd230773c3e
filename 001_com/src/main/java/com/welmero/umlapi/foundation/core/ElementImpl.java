package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.NeptuneUMLClass;

import java.beans.PropertyChangeSupport;

/**
   Element is the abstract base of all UML modeling elements. This class keeps the
   'self' object that partners see, and answers the implementor lookups.
   @see Element
**/
public class ElementImpl extends NeptuneUMLClass implements Element, Implementation {

  private Object self;

/**
  The default constructor.
**/
  public ElementImpl() {
    this(null, null);
  }
/**
  Creates the object with the given 'self' implementor and change support.
  @param self The 'self' object that implements this interface; null means this object.
  @param c The PropertyChangeSupport object to use; null means one of its own.
**/
  public ElementImpl(Object self, PropertyChangeSupport c) {
    super(c);
    this.self = self;
  }

/**
 * Bridge routine between details-level object and meta-object
 */
  public Object self() {
    if (self != null)
      return self;
    return this;
  }

/**
 * Returns this for any type the runtime class extends or implements, and null otherwise.
 */
  public Object getImplementorFor(java.lang.Class implClass) {
    if (implClass.isAssignableFrom(getClass()))
      return this;
    return null;
  }

  // The subclasses reach the change support under these names as well.
  protected PropertyChangeSupport changeSupport() {
    return getChangeSupport();
  }

  protected PropertyChangeSupport propertyChangeSupport() {
    return getChangeSupport();
  }

  protected PropertyChangeSupport changes() {
    return getChangeSupport();
  }

  protected PropertyChangeSupport getPropertySupport() {
    return getChangeSupport();
  }
}
