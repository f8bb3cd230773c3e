/*
 * Integer codes for aggregation kind, numbered from 1, so zero matches none of them.
 */
package com.welmero.umlapi.foundation.dataTypes;

public interface AggregationKind {
    public static final int NONE = 1;
    public static final int AGGREGATE = 2;
    public static final int COMPOSITE = 3;
} /* end interface AggregationKind */
