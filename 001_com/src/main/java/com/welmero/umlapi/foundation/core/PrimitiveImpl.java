package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;

/**
   Primitive is a DataType without any substructure.
   @see Primitive
**/
public class PrimitiveImpl extends DataTypeImpl implements Primitive {

/**
  The default constructor.
**/
  public PrimitiveImpl() {
    // Delegates with a null implementor and a null change support.
    this(null, null);
  }
/**
  Creates the object with the given 'self' implementor and change support.
  @param implementor The 'self' object that implements this interface.
  @param c The PropertyChangeSupport object to use.
**/
  public PrimitiveImpl(Object implementor, PropertyChangeSupport c) {
    super(implementor, c);
  }
}
