package com.welmero.umlapi.foundation.core;

/**
 * Adds no members to Dependency and differs from it only by type.
 */
public interface Usage extends Dependency {
} /* end interface Usage */
