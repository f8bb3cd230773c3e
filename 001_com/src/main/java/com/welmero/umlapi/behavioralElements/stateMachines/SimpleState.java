package com.welmero.umlapi.behavioralElements.stateMachines;

/**
 * A state without substates. It declares no members of its own.
 */
public interface SimpleState extends State {
}
