/*
 * Marker interface: an uninterpreted action adds nothing to Action.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

public interface UninterpretedAction extends Action { }
