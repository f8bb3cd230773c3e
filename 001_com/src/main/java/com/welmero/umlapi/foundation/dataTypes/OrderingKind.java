/*
 * Integer codes for ordering: UNORDERED = 1, ORDERED = 2.
 */
package com.welmero.umlapi.foundation.dataTypes;

public interface OrderingKind {
    public static final int UNORDERED = 1;
    public static final int ORDERED = 2;
} /* end interface OrderingKind */
