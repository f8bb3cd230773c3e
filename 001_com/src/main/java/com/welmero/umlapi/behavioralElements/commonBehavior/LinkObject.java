/*
 * Declares a model element that is both an Object and a Link.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

public interface LinkObject extends Object, Link {

}
