package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLInterface;

/**
 * A non-negative integer, or unlimited (written "*"), as used for upper bounds.
 */
public interface UnlimitedInteger extends NeptuneUMLInterface {
    /**
     * The value getValue returns for unlimited.
     */
    public static final int UNLIMITED = -1;

    public int getValue();
    public boolean isUnlimited();

} /* end interface UnlimitedInteger */
