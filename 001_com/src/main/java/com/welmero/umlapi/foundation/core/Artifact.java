/*
 * Interface for a classifier that keeps a list of components, which can be added, removed and
 * listed.
 */
package com.welmero.umlapi.foundation.core;

public interface Artifact extends com.welmero.umlapi.foundation.core.Classifier {
    public void addImplementationLocation(com.welmero.umlapi.foundation.core.Component component);
    public void removeImplementationLocation(com.welmero.umlapi.foundation.core.Component component);
    public java.util.Enumeration getImplementationLocationList();
}
