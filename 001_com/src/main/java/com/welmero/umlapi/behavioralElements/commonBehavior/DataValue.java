/*
 * Instance subtype for data values that adds no members of its own.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

public interface DataValue 							extends		Instance {






}
