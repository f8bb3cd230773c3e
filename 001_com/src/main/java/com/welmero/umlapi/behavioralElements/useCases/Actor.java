/*
 * Actor is a Classifier subtype that declares no members of its own.
 */
package com.welmero.umlapi.behavioralElements.useCases;

public interface Actor extends com.welmero.umlapi.foundation.core.Classifier {}
