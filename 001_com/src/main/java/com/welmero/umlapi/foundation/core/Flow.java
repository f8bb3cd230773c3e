package com.welmero.umlapi.foundation.core;

/**
 * Is a Relationship; is a relationship between two versions of an
 * element.
 */
public interface Flow
    extends Relationship
{
    /**
     * @association itself
     */
    void addSource(ModelElement modelelement);
    void removeSource(ModelElement modelelement);
    /**
     * Returns a snapshot of the sources; later adds and removes do not affect it.
     */
    java.util.Enumeration getSourceList();
    /**
     * @association itself
     */
    void addTarget(ModelElement modelelement);
    void removeTarget(ModelElement modelelement);
    java.util.Enumeration getTargetList();
}
