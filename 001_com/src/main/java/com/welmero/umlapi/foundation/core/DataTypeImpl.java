package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;

/**
   A data type is a type whose values have no identity.
   @see DataType
**/
public class DataTypeImpl
  extends ClassifierImpl
  implements DataType
{

/**  Default constructor */
  public DataTypeImpl ()
  {
    this (null, null);
  }

/**
 * Construct an element for the given object and change support.
 * @param self is the public Interface of this instance
 */
  public DataTypeImpl (Object self, PropertyChangeSupport cs)
  {
    super (self, cs);
  }
}
