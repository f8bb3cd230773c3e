package com.welmero.umlapi.foundation.extensionMechanisms;

import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
   A tag definition specifies the tagged values that can be attached to a kind of
   model element; it may be owned by a stereotype.
   @see TagDefinition
**/
public class TagDefinitionImpl
  extends ModelElementImpl
  implements TagDefinition
{
  private String tagType;
  private Multiplicity multiplicity;
  private Stereotype owner;
  private Vector typedValues = new Vector();
  // These static variables cache the classes looked up by classForName(),
  // so that each target class is looked up only once
  static java.lang.Class stereotypeImplClass;
  static java.lang.Class taggedValueImplClass;

/**  Default constructor */
  public TagDefinitionImpl ()
  {
    this (null, null);
  }

/**
 * Construct an element for the given object and change support.
 * @param self is the public Interface of this instance
 */
  public TagDefinitionImpl (Object self, PropertyChangeSupport cs)
  {
    super (self, cs);
  }

/**
 * Set the 'tagType' property
 * @param n is the value for the 'tagType' property.
 */
  public void setTagType (String n) { setTagTypeImpl (n); }
  public void setTagTypeImpl (String n)
  {
    String ov = tagType;
    tagType = n;
    getChangeSupport ().firePropertyChange ("setTagTypeImpl", ov, tagType);
  }

/** Access to the 'tagType' property.
 * @return The value of the 'tagType' property.
 */
  public String getTagType ()
  {
    return (tagType);
  }

/**
 * Set the 'multiplicity' property
 * @param n is the value for the 'multiplicity' property.
 */
  public void setMultiplicity (Multiplicity n) { setMultiplicityImpl (n); }
  public void setMultiplicityImpl (Multiplicity n)
  {
    Multiplicity ov = multiplicity;
    multiplicity = n;
    getChangeSupport ().firePropertyChange ("setMultiplicityImpl", ov, multiplicity);
  }

/** Access to the 'multiplicity' property.
 * @return The value of the 'multiplicity' property.
 */
  public Multiplicity getMultiplicity ()
  {
    Multiplicity n = multiplicity;
    if (multiplicity instanceof Implementation) {
      n = (Multiplicity)(((Implementation)multiplicity).self ());
    }
    return (n);
  }

/**
 * Set the 'owner' property; the old partner drops this element and the new one takes it.
 * @param n is the value for the 'owner' property.
 */
  public void setOwner (Stereotype n)
  {
    StereotypeImpl ov = null;
    StereotypeImpl nv = null;
    if (owner instanceof Implementation) {
      ov = (StereotypeImpl)((Implementation)owner).getImplementorFor (stereotypeImplClass == null ? stereotypeImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.StereotypeImpl") : stereotypeImplClass);
    }
    if (n instanceof Implementation) {
      nv = (StereotypeImpl)((Implementation)n).getImplementorFor (stereotypeImplClass == null ? stereotypeImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.StereotypeImpl") : stereotypeImplClass);
    }
    if (ov != null) {
      ov.removeDefinedTagImpl (this);
    }
    setOwnerImpl (n);
    if (nv != null) {
      nv.addDefinedTagImpl (this);
    }
  }
  public void setOwnerImpl (Stereotype n)
  {
    Stereotype ov = owner;
    owner = n;
    getChangeSupport ().firePropertyChange ("setOwnerImpl", ov, owner);
  }

/** Access to the 'owner' property.
 * @return The value of the 'owner' property.
 */
  public Stereotype getOwner ()
  {
    Stereotype n = owner;
    if (owner instanceof Implementation) {
      n = (Stereotype)(((Implementation)owner).self ());
    }
    return (n);
  }

/**
 * Add to the 'typedValue' property
 * @param n is the value to add to the 'typedValue' property.
 */
  public void addTypedValue (TaggedValue n)
  {
    TaggedValueImpl nv = null;
    if (n instanceof Implementation) {
      nv = (TaggedValueImpl)((Implementation)n).getImplementorFor (taggedValueImplClass == null ? taggedValueImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.TaggedValueImpl") : taggedValueImplClass);
    }
    if (nv != null) {
      addTypedValueImpl (nv);
      nv.setTypeImpl (this);
    } else {
      addTypedValueImpl (n);
    }
  }
  public void addTypedValueImpl (Object n)
  {
    if (!typedValues.contains (n)) {
      typedValues.addElement (n);
      getChangeSupport ().firePropertyChange ("addTypedValueImpl", null, n);
    }
  }
  public void removeTypedValue (TaggedValue n)
  {
    TaggedValueImpl nv = null;
    if (n instanceof Implementation) {
      nv = (TaggedValueImpl)((Implementation)n).getImplementorFor (taggedValueImplClass == null ? taggedValueImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.TaggedValueImpl") : taggedValueImplClass);
    }
    if (nv != null) {
      removeTypedValueImpl (nv);
      nv.setTypeImpl (null);
    } else {
      removeTypedValueImpl (n);
    }
  }
  public void removeTypedValueImpl (Object n)
  {
    typedValues.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeTypedValueImpl", n, null);
  }

/** Return an Enumeration of the typedValues for this element.
 * @return An Enumeration of the 'typedValues' for this element
 */
  public java.util.Enumeration getTypedValueList ()
  {
    java.util.Enumeration e = typedValues.elements ();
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
