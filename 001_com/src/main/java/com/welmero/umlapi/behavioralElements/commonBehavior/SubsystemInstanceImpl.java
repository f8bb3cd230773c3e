/*
 * Subsystem instance implementation whose two constructors defer entirely to InstanceImpl, the
 * no-arg one passing nulls.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import java.beans.PropertyChangeSupport;

  public class SubsystemInstanceImpl extends InstanceImpl implements  SubsystemInstance {
    public SubsystemInstanceImpl() {
      this(null, null);
    }

    public SubsystemInstanceImpl(java.lang.Object impl, PropertyChangeSupport pcs) {
      super(impl, pcs);
    }
  }
