/*
 * Implements Model as a PackageImpl with nothing added; the no-argument constructor passes null
 * facade and change support.
 */
package com.welmero.umlapi.modelManagement;

import java.beans.PropertyChangeSupport;

public class ModelImpl extends PackageImpl implements Model {

    public ModelImpl() {

        this(null, null);

    }

    public ModelImpl(Object facade, PropertyChangeSupport changeSupport) {

        super(facade, changeSupport);

    }

}
