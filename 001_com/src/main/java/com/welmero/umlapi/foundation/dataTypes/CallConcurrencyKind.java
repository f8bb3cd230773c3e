/*
 * Integer codes for call concurrency, running from SEQUENTIAL = 1 to CONCURRENT = 3.
 */
package com.welmero.umlapi.foundation.dataTypes;

public interface CallConcurrencyKind {
    public static final int SEQUENTIAL = 1;
    public static final int GUARDED = 2;
    public static final int CONCURRENT = 3;
} /* end interface CallConcurrencyKind */
