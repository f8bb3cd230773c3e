/*
 * Stores an abstraction's mapping expression on top of the dependency behaviour inherited from
 * DependencyImpl. setMapping hands the value to setMappingImpl, which swaps the field and reports
 * the old and new values through the change support. getMapping reads the field and, when the
 * stored value is an Implementation, returns what its self() yields instead of the raw object.
 */
package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;

public class AbstractionImpl extends com.welmero.umlapi.foundation.core.DependencyImpl implements com.welmero.umlapi.foundation.core.Abstraction {

  private com.welmero.umlapi.foundation.dataTypes.MappingExpression mapping;

  public AbstractionImpl() {
    this(null, null);
  }

  public AbstractionImpl(Object outer, PropertyChangeSupport container) {
    super(outer, container);
  }

  public void setMapping(com.welmero.umlapi.foundation.dataTypes.MappingExpression mapping) {
    setMappingImpl(mapping);
  }

  public void setMappingImpl(com.welmero.umlapi.foundation.dataTypes.MappingExpression mapping) {
    com.welmero.umlapi.foundation.dataTypes.MappingExpression old = this.mapping;
    this.mapping = mapping;
    // The event is named after the Impl method, not the property; PropertyChangeSupport skips it
    // when the old and new values are equal and non-null.
    getChangeSupport().firePropertyChange("setMappingImpl", old, this.mapping);
  }

  public com.welmero.umlapi.foundation.dataTypes.MappingExpression getMapping() {
    com.welmero.umlapi.foundation.dataTypes.MappingExpression result = mapping;
    // A stored Implementation is exposed through the object its self() reports, cast back to
    // MappingExpression.
    if (mapping instanceof Implementation) {
      result = (com.welmero.umlapi.foundation.dataTypes.MappingExpression)((Implementation)mapping).self();
    }
    return result;
  }

}
