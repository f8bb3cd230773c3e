/*
 * Uninterpreted action implementation whose two constructors defer entirely to ActionImpl, the
 * no-arg one passing nulls.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import java.beans.PropertyChangeSupport;

public class UninterpretedActionImpl extends ActionImpl implements  UninterpretedAction {
    public UninterpretedActionImpl() {
      this(null, null);
    }

    public UninterpretedActionImpl(java.lang.Object impl, PropertyChangeSupport pcs) {
      super(impl, pcs);
    }
  }
