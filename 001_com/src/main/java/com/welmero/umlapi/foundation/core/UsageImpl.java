/*
 * Usage implementation that adds nothing to DependencyImpl: both constructors only pass the
 * implementor and the change support up, and the no-argument one passes null for both.
 */
package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;

public class UsageImpl extends DependencyImpl implements Usage {

    //*************************************************************************************************
    // Construction and Initialization
    //*************************************************************************************************

    public UsageImpl() {
        this(null, null);
    }

    public UsageImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(implementor, changeSupport);
    }

} /* end class UsageImpl */
