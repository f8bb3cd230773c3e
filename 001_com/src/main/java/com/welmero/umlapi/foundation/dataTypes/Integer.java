/*
 * Marker contract named Integer; inside this package it hides java.lang.Integer for unqualified
 * use.
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLInterface;

public interface Integer extends NeptuneUMLInterface {
} /* end interface Integer */
