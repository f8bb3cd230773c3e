/*
 * Integer codes for changeability; values run 1 to 3, so zero matches none.
 */
package com.welmero.umlapi.foundation.dataTypes;

public interface ChangeableKind {
    public static final int CHANGEABLE = 1;
    public static final int FROZEN = 2;
    public static final int ADD_ONLY = 3;
} /* end interface ChangeableKind */
