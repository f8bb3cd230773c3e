package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.NeptuneUMLInterface;

/**
 * Encapsulates the relationship between a ModelElement and the
 * Component in which it resides.
 */
public interface ElementResidence
    extends NeptuneUMLInterface
{
    /**
     * Visibility is a plain int, and this package's implementation checks no range on it.
     */
    void setVisibility(int i);
    int getVisibility();
    /**
     * @association itself
     */
    void setContainer(Component component);
    Component getContainer();
    /**
     * @association itself
     */
    void setResident(ModelElement modelelement);
    ModelElement getResident();
}
