/*
 * Marks a call state as an action state with no further members.
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

public interface CallState extends ActionState {

}
