/*
 * Signal subtype; within this package its simple name takes precedence over java.lang.Exception.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

public interface Exception 							extends		Signal {






}
