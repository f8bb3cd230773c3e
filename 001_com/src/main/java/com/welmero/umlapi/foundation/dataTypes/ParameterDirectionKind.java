/*
 * Integer codes for parameter direction, IN = 1 through RETURN = 4; zero matches none.
 */
package com.welmero.umlapi.foundation.dataTypes;

public interface ParameterDirectionKind {
    public static final int IN = 1;
    public static final int OUT = 2;
    public static final int INOUT = 3;
    public static final int RETURN = 4;
} /* end interface ParameterDirectionKind */
