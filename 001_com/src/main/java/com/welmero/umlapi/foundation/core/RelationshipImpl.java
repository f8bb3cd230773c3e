package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;

/**
   An Element that is a semantic connection among model Elements.
   @see Relationship
**/
public class RelationshipImpl extends ModelElementImpl implements Relationship {

/**
  The default constructor.
**/
  public RelationshipImpl() {
    // Delegates with a null implementor and a null change support.
    this(null, null);
  }
/**
  Creates the object with the given 'self' implementor and change support.
  @param implementor The 'self' object that implements this interface.
  @param c The PropertyChangeSupport object to use.
**/
  public RelationshipImpl(Object implementor, PropertyChangeSupport c) {
    super(implementor, c);
  }
}
