/*
 * Integer constants marking a feature as belonging to each instance or to its classifier.
 */
package com.welmero.umlapi.foundation.dataTypes;

public interface ScopeKind {
    /**
     * Values start at 1, so an int left at 0 matches neither kind.
     */
    public static final int INSTANCE = 1;
    public static final int CLASSIFIER = 2;
} /* end interface ScopeKind */
