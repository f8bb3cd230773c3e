package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;

/**
 * An Interface is a declaration of a coherent set of public features (its
   attributes and operations) without implementation.
 */
public class InterfaceImpl 
extends 
    ClassifierImpl
implements
    Interface
{
    /*  Constructors  ***********************************/

    /** creates a default element with no value */
    public InterfaceImpl() {
        // Passes null for both the self object and the change support on to ClassifierImpl.
        this(null,null);
    }

    public InterfaceImpl(Object self, PropertyChangeSupport change) {
        super(self,change);
    }
}
