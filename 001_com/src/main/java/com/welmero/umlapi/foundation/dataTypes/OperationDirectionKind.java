package com.welmero.umlapi.foundation.dataTypes;

/**
 * Declares no constants, unlike the other kind interfaces here.
 */
public interface OperationDirectionKind {

} /* end interface OperationDirectionKind */
