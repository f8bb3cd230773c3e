/*
 * Marker type for a call that declares no members beyond NeptuneUMLInterface.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.NeptuneUMLInterface;

public interface Call 									extends		NeptuneUMLInterface {






}
