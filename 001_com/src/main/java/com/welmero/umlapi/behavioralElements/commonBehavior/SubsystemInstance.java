/*
 * Marker interface: a subsystem instance adds nothing to Instance.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

public interface SubsystemInstance extends Instance { }
