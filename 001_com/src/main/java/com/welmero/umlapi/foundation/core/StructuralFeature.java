/*
 * Declares read and write access to a structural feature's Multiplicity, three int-coded
 * properties (changeability, target scope and ordering) and its Classifier type, each as a setter
 * and getter pair.
 */
package com.welmero.umlapi.foundation.core;

/**
   StructualFeature represents a structural feature of a Classifier
   @see StructuralFeatureImpl
**/
public interface StructuralFeature extends Feature {


void setMultiplicity(com.welmero.umlapi.foundation.dataTypes.Multiplicity x);
com.welmero.umlapi.foundation.dataTypes.Multiplicity getMultiplicity();

void setChangeability(int x);
int getChangeability();

void setTargetScope(int x);
int getTargetScope();

void setOrdering(int x);
int getOrdering();

void setType(com.welmero.umlapi.foundation.core.Classifier x);
com.welmero.umlapi.foundation.core.Classifier getType();

}
