/*
 * Terminate action implementation whose two constructors defer entirely to ActionImpl, the no-arg
 * one passing nulls.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import java.beans.PropertyChangeSupport;

public class TerminateActionImpl extends ActionImpl implements  TerminateAction {
    public TerminateActionImpl() {
      this(null, null);
    }

    public TerminateActionImpl(java.lang.Object impl, PropertyChangeSupport pcs) {
      super(impl, pcs);
    }
  }
