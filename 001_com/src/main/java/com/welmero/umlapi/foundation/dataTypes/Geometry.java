/*
 * Marker contract for geometry; it declares no members of its own.
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLInterface;

public interface Geometry extends NeptuneUMLInterface {
} /* end interface Geometry */
