/*
 * Action subtype declaring no members beyond those of Action.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

public interface ReturnAction extends Action {
}
