/*
 * Action that refers to an Operation through a property that can be set and read.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.Operation;

public interface CallAction 							extends		Action {





  public void setOperation(Operation aParam);
  public Operation getOperation();

}
