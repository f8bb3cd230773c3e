/*
 * Action that names the Classifier to instantiate, with a setter and a getter.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.Classifier;

public interface CreateAction 							extends		Action {






	public void setInstantiation(Classifier aParam);
  public Classifier getInstantiation();

}
