package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
   PresentationElement is an Element of a model which either occurs as a part 
   of a diagram, photograph or some other presentation means or is displayed
   from a running system at run-time.
   @see ModelElement
   @see Element
   @see PresentationElement
**/
public class PresentationElementImpl extends ElementImpl implements PresentationElement {

  /**
   * Holds implementors where one exists, otherwise the objects as passed.
   */
  private Vector subjects = new Vector();
  /**
   * Two-sided add: the subject's implementor, if any, is stored, and this element is added to its
   * presentations.
   */
  public void addSubject(ModelElement s) {
    ModelElementImpl si = null;
    if (s instanceof Implementation)
    si = (ModelElementImpl)((Implementation)s).getImplementorFor((ModelElementImplClass==null) ? (ModelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl")) : ModelElementImplClass);
    if (si != null) {
      addSubjectImpl(si);
      si.addPresentationImpl(this);
    } else
      addSubjectImpl(s);
  }
  /**
   * One-sided add that skips duplicates. An event fires only for a new entry.
   */
  public void addSubjectImpl(Object item) {
    if (!subjects.contains(item)) {
      subjects.addElement(item);
      getChangeSupport().firePropertyChange("addSubjectImpl", null, item );
    }
  }
  /**
   * Must resolve to the same implementor that addSubject stored, or removeElement finds nothing.
   */
  public void removeSubject(ModelElement s) {
    ModelElementImpl si = null;
    if (s instanceof Implementation)
    si = (ModelElementImpl)((Implementation)s).getImplementorFor((ModelElementImplClass==null) ? (ModelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl")) : ModelElementImplClass);
    if (si != null) {
      removeSubjectImpl(si);
      si.removePresentationImpl(this);
    } else
      removeSubjectImpl(s);
  }
  /**
   * Fires "removeSubjectImpl" even if the item was absent.
   */
  public void removeSubjectImpl(Object item) {
    subjects.removeElement(item);
    getChangeSupport().firePropertyChange("removeSubjectImpl", item, null);
  }
  /**
   * Returns a copy mapped through self(), so callers never see the stored implementors.
   */
  public java.util.Enumeration getSubjectList() {
    java.util.Enumeration e = subjects.elements();
    Vector v = new Vector();
    while (e.hasMoreElements()) {
      Object p = e.nextElement();
      if (p instanceof Implementation)
        p = ((Implementation)p).self();
      v.addElement(p);
    }
    return v.elements();
  }
/**
  The default constructor.
**/
  public PresentationElementImpl() {
    this(null, null);
  }
/**
  Creates the object with the given 'self' implementor and change support.
  @param implementor The 'self' object that implements this interface.
  @param c The PropertyChangeSupport object to use.
**/
  public PresentationElementImpl(Object implementor, PropertyChangeSupport c) {
    super(implementor, c);
  }
  /**
   * Cached ModelElementImpl class, loaded on the first two-sided add or remove.
   */
  static java.lang.Class ModelElementImplClass;
/**
  Loads the named class for the implementor lookups.
**/
  static java.lang.Class classForName(String s) {
    try {
      return java.lang.Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
