/*
 * Declares a subsystem as both a package and a classifier, adding an instantiable flag, a
 * specification-elements query, and redeclared contents.
 */
package com.welmero.umlapi.modelManagement;

import com.welmero.umlapi.foundation.core.Classifier;

import java.util.Set;

public interface Subsystem extends Package, Classifier {

  //* attributes

  void setInstantiable(boolean instantiable);

  boolean isInstantiable();

  //* queries

  Set allSpecificationElements();

  Set contents(); // redefines Package
}
