package com.welmero.umlapi.foundation.core;

/**
 * An Interface is a declaration of a coherent set of public features (its
   attributes and operations) without implementation.
 */
public interface Interface extends Classifier
{
}
