package com.welmero.umlapi.foundation.extensionMechanisms;

import com.welmero.umlapi.foundation.core.Constraint;
import com.welmero.umlapi.foundation.core.ConstraintImpl;
import com.welmero.umlapi.foundation.core.GeneralizableElementImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
   A stereotype is a user-defined kind of model element; it defines tags and
   constraints for the elements it extends.
   @see Stereotype
**/
public class StereotypeImpl
  extends GeneralizableElementImpl
  implements Stereotype
{
  private Vector extendedElements = new Vector();
  private Vector definedTags = new Vector();
  private Vector stereotypeConstraints = new Vector();
  // These static variables cache the classes looked up by classForName(),
  // so that each target class is looked up only once
  static java.lang.Class modelElementImplClass;
  static java.lang.Class tagDefinitionImplClass;
  static java.lang.Class constraintImplClass;

/**  Default constructor */
  public StereotypeImpl ()
  {
    this (null, null);
  }

/**
 * Construct an element for the given object and change support.
 * @param self is the public Interface of this instance
 */
  public StereotypeImpl (Object self, PropertyChangeSupport cs)
  {
    super (self, cs);
  }

/**
 * Add to the 'extendedElement' property
 * @param n is the value to add to the 'extendedElement' property.
 */
  public void addExtendedElement (ModelElement n)
  {
    ModelElementImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ModelElementImpl)((Implementation)n).getImplementorFor (modelElementImplClass == null ? modelElementImplClass = classForName ("com.welmero.umlapi.foundation.core.ModelElementImpl") : modelElementImplClass);
    }
    if (nv != null) {
      addExtendedElementImpl (nv);
      nv.addStereotypeImpl (this);
    } else {
      addExtendedElementImpl (n);
    }
  }
  public void addExtendedElementImpl (Object n)
  {
    if (!extendedElements.contains (n)) {
      extendedElements.addElement (n);
      getChangeSupport ().firePropertyChange ("addExtendedElementImpl", null, n);
    }
  }
  public void removeExtendedElement (ModelElement n)
  {
    ModelElementImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ModelElementImpl)((Implementation)n).getImplementorFor (modelElementImplClass == null ? modelElementImplClass = classForName ("com.welmero.umlapi.foundation.core.ModelElementImpl") : modelElementImplClass);
    }
    if (nv != null) {
      removeExtendedElementImpl (nv);
      nv.removeStereotypeImpl (this);
    } else {
      removeExtendedElementImpl (n);
    }
  }
  public void removeExtendedElementImpl (Object n)
  {
    extendedElements.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeExtendedElementImpl", n, null);
  }

/** Return an Enumeration of the extendedElements for this element.
 * @return An Enumeration of the 'extendedElements' for this element
 */
  public java.util.Enumeration getExtendedElementList ()
  {
    java.util.Enumeration e = extendedElements.elements ();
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
 * Add to the 'definedTag' property
 * @param n is the value to add to the 'definedTag' property.
 */
  public void addDefinedTag (TagDefinition n)
  {
    TagDefinitionImpl nv = null;
    if (n instanceof Implementation) {
      nv = (TagDefinitionImpl)((Implementation)n).getImplementorFor (tagDefinitionImplClass == null ? tagDefinitionImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.TagDefinitionImpl") : tagDefinitionImplClass);
    }
    if (nv != null) {
      addDefinedTagImpl (nv);
      nv.setOwnerImpl (this);
    } else {
      addDefinedTagImpl (n);
    }
  }
  public void addDefinedTagImpl (Object n)
  {
    if (!definedTags.contains (n)) {
      definedTags.addElement (n);
      getChangeSupport ().firePropertyChange ("addDefinedTagImpl", null, n);
    }
  }
  public void removeDefinedTag (TagDefinition n)
  {
    TagDefinitionImpl nv = null;
    if (n instanceof Implementation) {
      nv = (TagDefinitionImpl)((Implementation)n).getImplementorFor (tagDefinitionImplClass == null ? tagDefinitionImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.TagDefinitionImpl") : tagDefinitionImplClass);
    }
    if (nv != null) {
      removeDefinedTagImpl (nv);
      nv.setOwnerImpl (null);
    } else {
      removeDefinedTagImpl (n);
    }
  }
  public void removeDefinedTagImpl (Object n)
  {
    definedTags.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeDefinedTagImpl", n, null);
  }

/** Return an Enumeration of the definedTags for this element.
 * @return An Enumeration of the 'definedTags' for this element
 */
  public java.util.Enumeration getDefinedTagList ()
  {
    java.util.Enumeration e = definedTags.elements ();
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
 * Add to the 'stereotypeConstraint' property
 * @param n is the value to add to the 'stereotypeConstraint' property.
 */
  public void addStereotypeConstraint (Constraint n)
  {
    ConstraintImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ConstraintImpl)((Implementation)n).getImplementorFor (constraintImplClass == null ? constraintImplClass = classForName ("com.welmero.umlapi.foundation.core.ConstraintImpl") : constraintImplClass);
    }
    if (nv != null) {
      addStereotypeConstraintImpl (nv);
      nv.setConstrainedStereotypeImpl (this);
    } else {
      addStereotypeConstraintImpl (n);
    }
  }
  public void addStereotypeConstraintImpl (Object n)
  {
    if (!stereotypeConstraints.contains (n)) {
      stereotypeConstraints.addElement (n);
      getChangeSupport ().firePropertyChange ("addStereotypeConstraintImpl", null, n);
    }
  }
  public void removeStereotypeConstraint (Constraint n)
  {
    ConstraintImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ConstraintImpl)((Implementation)n).getImplementorFor (constraintImplClass == null ? constraintImplClass = classForName ("com.welmero.umlapi.foundation.core.ConstraintImpl") : constraintImplClass);
    }
    if (nv != null) {
      removeStereotypeConstraintImpl (nv);
      nv.setConstrainedStereotypeImpl (null);
    } else {
      removeStereotypeConstraintImpl (n);
    }
  }
  public void removeStereotypeConstraintImpl (Object n)
  {
    stereotypeConstraints.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeStereotypeConstraintImpl", n, null);
  }

/** Return an Enumeration of the stereotypeConstraints for this element.
 * @return An Enumeration of the 'stereotypeConstraints' for this element
 */
  public java.util.Enumeration getStereotypeConstraintList ()
  {
    java.util.Enumeration e = stereotypeConstraints.elements ();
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
