/*
 * Declares an Instance subtype with no members; its name shadows java.lang.Object throughout this
 * package.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

public interface Object extends Instance {
}
