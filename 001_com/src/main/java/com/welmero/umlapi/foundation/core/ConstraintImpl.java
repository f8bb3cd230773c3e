package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.foundation.dataTypes.BooleanExpression;
import com.welmero.umlapi.foundation.extensionMechanisms.Stereotype;
import com.welmero.umlapi.foundation.extensionMechanisms.StereotypeImpl;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
   A constraint is a semantic condition or restriction, given as a boolean expression,
   on the elements it constrains.
   @see Constraint
**/
public class ConstraintImpl
  extends ModelElementImpl
  implements Constraint
{
  private BooleanExpression body;
  private Vector constrainedElements = new Vector();
  private Stereotype constrainedStereotype;
  // These static variables cache the classes looked up by classForName(),
  // so that each target class is looked up only once
  static java.lang.Class modelElementImplClass;
  static java.lang.Class stereotypeImplClass;

/**  Default constructor */
  public ConstraintImpl ()
  {
    this (null, null);
  }

/**
 * Construct an element for the given object and change support.
 * @param self is the public Interface of this instance
 */
  public ConstraintImpl (Object self, PropertyChangeSupport cs)
  {
    super (self, cs);
  }

/**
 * Set the 'body' property
 * @param n is the value for the 'body' property.
 */
  public void setBody (BooleanExpression n) { setBodyImpl (n); }
  public void setBodyImpl (BooleanExpression n)
  {
    BooleanExpression ov = body;
    body = n;
    getChangeSupport ().firePropertyChange ("setBodyImpl", ov, body);
  }

/** Access to the 'body' property.
 * @return The value of the 'body' property.
 */
  public BooleanExpression getBody ()
  {
    BooleanExpression n = body;
    if (body instanceof Implementation) {
      n = (BooleanExpression)(((Implementation)body).self ());
    }
    return (n);
  }

/**
 * Add to the 'constrainedElement' property
 * @param n is the value to add to the 'constrainedElement' property.
 */
  public void addConstrainedElement (ModelElement n)
  {
    ModelElementImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ModelElementImpl)((Implementation)n).getImplementorFor (modelElementImplClass == null ? modelElementImplClass = classForName ("com.welmero.umlapi.foundation.core.ModelElementImpl") : modelElementImplClass);
    }
    if (nv != null) {
      addConstrainedElementImpl (nv);
      nv.addConstraintImpl (this);
    } else {
      addConstrainedElementImpl (n);
    }
  }
  public void addConstrainedElementImpl (Object n)
  {
    if (!constrainedElements.contains (n)) {
      constrainedElements.addElement (n);
      getChangeSupport ().firePropertyChange ("addConstrainedElementImpl", null, n);
    }
  }
  public void removeConstrainedElement (ModelElement n)
  {
    ModelElementImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ModelElementImpl)((Implementation)n).getImplementorFor (modelElementImplClass == null ? modelElementImplClass = classForName ("com.welmero.umlapi.foundation.core.ModelElementImpl") : modelElementImplClass);
    }
    if (nv != null) {
      removeConstrainedElementImpl (nv);
      nv.removeConstraintImpl (this);
    } else {
      removeConstrainedElementImpl (n);
    }
  }
  public void removeConstrainedElementImpl (Object n)
  {
    constrainedElements.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeConstrainedElementImpl", n, null);
  }

/** Return an Enumeration of the constrainedElements for this element.
 * @return An Enumeration of the 'constrainedElements' for this element
 */
  public java.util.Enumeration getConstrainedElementList ()
  {
    java.util.Enumeration e = constrainedElements.elements ();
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
 * Set the 'constrainedStereotype' property; the old partner drops this element and the new one takes it.
 * @param n is the value for the 'constrainedStereotype' property.
 */
  public void setConstrainedStereotype (Stereotype n)
  {
    StereotypeImpl ov = null;
    StereotypeImpl nv = null;
    if (constrainedStereotype instanceof Implementation) {
      ov = (StereotypeImpl)((Implementation)constrainedStereotype).getImplementorFor (stereotypeImplClass == null ? stereotypeImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.StereotypeImpl") : stereotypeImplClass);
    }
    if (n instanceof Implementation) {
      nv = (StereotypeImpl)((Implementation)n).getImplementorFor (stereotypeImplClass == null ? stereotypeImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.StereotypeImpl") : stereotypeImplClass);
    }
    if (ov != null) {
      ov.removeStereotypeConstraintImpl (this);
    }
    setConstrainedStereotypeImpl (n);
    if (nv != null) {
      nv.addStereotypeConstraintImpl (this);
    }
  }
  public void setConstrainedStereotypeImpl (Stereotype n)
  {
    Stereotype ov = constrainedStereotype;
    constrainedStereotype = n;
    getChangeSupport ().firePropertyChange ("setConstrainedStereotypeImpl", ov, constrainedStereotype);
  }

/** Access to the 'constrainedStereotype' property.
 * @return The value of the 'constrainedStereotype' property.
 */
  public Stereotype getConstrainedStereotype ()
  {
    Stereotype n = constrainedStereotype;
    if (constrainedStereotype instanceof Implementation) {
      n = (Stereotype)(((Implementation)constrainedStereotype).self ());
    }
    return (n);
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
