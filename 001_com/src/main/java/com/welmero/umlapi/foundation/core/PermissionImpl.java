package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;

/**
   A Permission specifies that a client can access the contents of a set of
   supplier elements, which might otherwise not be accessible. A Permission
   uses only and all the elements in the supplier set to perform its client role.
   @see Permission
**/
public class PermissionImpl extends DependencyImpl implements Permission {

/**
  The default constructor.
**/
  public PermissionImpl() {
    // Passes no implementor and no change support; DependencyImpl decides what those nulls mean.
    this(null, null);
  }
/**
  Creates the object with the given 'self' implementor and change support.
  @param implementor The 'self' object that implements this interface.
  @param c The PropertyChangeSupport object to use.
**/
  public PermissionImpl(Object implementor, PropertyChangeSupport c) {
    // Both arguments are handed to DependencyImpl unchanged.
    super(implementor, c);
  }
}
