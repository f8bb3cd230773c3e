package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRole;
import com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRoleImpl;
import com.welmero.umlapi.behavioralElements.commonBehavior.AttributeLink;
import com.welmero.umlapi.behavioralElements.commonBehavior.AttributeLinkImpl;
import com.welmero.umlapi.foundation.dataTypes.Expression;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
   An attribute is a named slot within a classifier that describes a range of values
   that instances of the classifier may hold.
   @see Attribute
**/
public class AttributeImpl
  extends StructuralFeatureImpl
  implements Attribute
{
  private Expression initialValue;
  private AssociationEnd associationEnd;
  private Vector attributeLinks = new Vector();
  private Vector associationEndRoles = new Vector();
  // These static variables cache the classes looked up by classForName(),
  // so that each target class is looked up only once
  static java.lang.Class associationEndImplClass;
  static java.lang.Class attributeLinkImplClass;
  static java.lang.Class associationEndRoleImplClass;

/**  Default constructor */
  public AttributeImpl ()
  {
    this (null, null);
  }

/**
 * Construct an element for the given object and change support.
 * @param self is the public Interface of this instance
 */
  public AttributeImpl (Object self, PropertyChangeSupport cs)
  {
    super (self, cs);
  }

/**
 * Set the 'initialValue' property
 * @param n is the value for the 'initialValue' property.
 */
  public void setInitialValue (Expression n) { setInitialValueImpl (n); }
  public void setInitialValueImpl (Expression n)
  {
    Expression ov = initialValue;
    initialValue = n;
    getChangeSupport ().firePropertyChange ("setInitialValueImpl", ov, initialValue);
  }

/** Access to the 'initialValue' property.
 * @return The value of the 'initialValue' property.
 */
  public Expression getInitialValue ()
  {
    Expression n = initialValue;
    if (initialValue instanceof Implementation) {
      n = (Expression)(((Implementation)initialValue).self ());
    }
    return (n);
  }

/**
 * Set the 'associationEnd' property; the old partner drops this element and the new one takes it.
 * @param n is the value for the 'associationEnd' property.
 */
  public void setAssociationEnd (AssociationEnd n)
  {
    AssociationEndImpl ov = null;
    AssociationEndImpl nv = null;
    if (associationEnd instanceof Implementation) {
      ov = (AssociationEndImpl)((Implementation)associationEnd).getImplementorFor (associationEndImplClass == null ? associationEndImplClass = classForName ("com.welmero.umlapi.foundation.core.AssociationEndImpl") : associationEndImplClass);
    }
    if (n instanceof Implementation) {
      nv = (AssociationEndImpl)((Implementation)n).getImplementorFor (associationEndImplClass == null ? associationEndImplClass = classForName ("com.welmero.umlapi.foundation.core.AssociationEndImpl") : associationEndImplClass);
    }
    if (ov != null) {
      ov.removeQualifierImpl (this);
    }
    setAssociationEndImpl (n);
    if (nv != null) {
      nv.addQualifierImpl (this);
    }
  }
  public void setAssociationEndImpl (AssociationEnd n)
  {
    AssociationEnd ov = associationEnd;
    associationEnd = n;
    getChangeSupport ().firePropertyChange ("setAssociationEndImpl", ov, associationEnd);
  }

/** Access to the 'associationEnd' property.
 * @return The value of the 'associationEnd' property.
 */
  public AssociationEnd getAssociationEnd ()
  {
    AssociationEnd n = associationEnd;
    if (associationEnd instanceof Implementation) {
      n = (AssociationEnd)(((Implementation)associationEnd).self ());
    }
    return (n);
  }

/**
 * Add to the 'attributeLink' property
 * @param n is the value to add to the 'attributeLink' property.
 */
  public void addAttributeLink (AttributeLink n)
  {
    AttributeLinkImpl nv = null;
    if (n instanceof Implementation) {
      nv = (AttributeLinkImpl)((Implementation)n).getImplementorFor (attributeLinkImplClass == null ? attributeLinkImplClass = classForName ("com.welmero.umlapi.behavioralElements.commonBehavior.AttributeLinkImpl") : attributeLinkImplClass);
    }
    if (nv != null) {
      addAttributeLinkImpl (nv);
      nv.setAttributeImpl (this);
    } else {
      addAttributeLinkImpl (n);
    }
  }
  public void addAttributeLinkImpl (Object n)
  {
    if (!attributeLinks.contains (n)) {
      attributeLinks.addElement (n);
      getChangeSupport ().firePropertyChange ("addAttributeLinkImpl", null, n);
    }
  }
  public void removeAttributeLink (AttributeLink n)
  {
    AttributeLinkImpl nv = null;
    if (n instanceof Implementation) {
      nv = (AttributeLinkImpl)((Implementation)n).getImplementorFor (attributeLinkImplClass == null ? attributeLinkImplClass = classForName ("com.welmero.umlapi.behavioralElements.commonBehavior.AttributeLinkImpl") : attributeLinkImplClass);
    }
    if (nv != null) {
      removeAttributeLinkImpl (nv);
      nv.setAttributeImpl (null);
    } else {
      removeAttributeLinkImpl (n);
    }
  }
  public void removeAttributeLinkImpl (Object n)
  {
    attributeLinks.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeAttributeLinkImpl", n, null);
  }

/** Return an Enumeration of the attributeLinks for this element.
 * @return An Enumeration of the 'attributeLinks' for this element
 */
  public java.util.Enumeration getAttributeLinkList ()
  {
    java.util.Enumeration e = attributeLinks.elements ();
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
 * Add to the 'associationEndRole' property
 * @param n is the value to add to the 'associationEndRole' property.
 */
  public void addAssociationEndRole (AssociationEndRole n)
  {
    AssociationEndRoleImpl nv = null;
    if (n instanceof Implementation) {
      nv = (AssociationEndRoleImpl)((Implementation)n).getImplementorFor (associationEndRoleImplClass == null ? associationEndRoleImplClass = classForName ("com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRoleImpl") : associationEndRoleImplClass);
    }
    if (nv != null) {
      addAssociationEndRoleImpl (nv);
      nv.addAvailableQualifierImpl (this);
    } else {
      addAssociationEndRoleImpl (n);
    }
  }
  public void addAssociationEndRoleImpl (Object n)
  {
    if (!associationEndRoles.contains (n)) {
      associationEndRoles.addElement (n);
      getChangeSupport ().firePropertyChange ("addAssociationEndRoleImpl", null, n);
    }
  }
  public void removeAssociationEndRole (AssociationEndRole n)
  {
    AssociationEndRoleImpl nv = null;
    if (n instanceof Implementation) {
      nv = (AssociationEndRoleImpl)((Implementation)n).getImplementorFor (associationEndRoleImplClass == null ? associationEndRoleImplClass = classForName ("com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRoleImpl") : associationEndRoleImplClass);
    }
    if (nv != null) {
      removeAssociationEndRoleImpl (nv);
      nv.removeAvailableQualifierImpl (this);
    } else {
      removeAssociationEndRoleImpl (n);
    }
  }
  public void removeAssociationEndRoleImpl (Object n)
  {
    associationEndRoles.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeAssociationEndRoleImpl", n, null);
  }

/** Return an Enumeration of the associationEndRoles for this element.
 * @return An Enumeration of the 'associationEndRoles' for this element
 */
  public java.util.Enumeration getAssociationEndRoleList ()
  {
    java.util.Enumeration e = associationEndRoles.elements ();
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
