package com.welmero.umlapi.foundation.dataTypes;

/**
 * No constant is 0, so a default int field matches none of them.
 * PUBLIC and PROTECTED are the kinds allContents passes on to children.
 */
public interface VisibilityKind {
    public static final int PUBLIC = 1;
    public static final int PROTECTED = 2;
    public static final int PRIVATE = 3;
    public static final int PACKAGE = 4;
} /* end interface VisibilityKind */
