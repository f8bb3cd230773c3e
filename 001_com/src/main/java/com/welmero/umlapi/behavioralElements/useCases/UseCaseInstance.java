/*
 * UseCaseInstance is an Instance subtype that declares no members of its own.
 */
package com.welmero.umlapi.behavioralElements.useCases;

public interface UseCaseInstance extends com.welmero.umlapi.behavioralElements.commonBehavior.Instance {}
