/*
 * Action subtype for destroying that adds no members of its own.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

public interface DestroyAction 							extends		Action {






}
