package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.NeptuneUMLInterface;

/**
   Encapsulates the relationship between a ModelElement and the
   Namespace that owns it.
   @see ElementOwnershipImpl
**/
public interface ElementOwnership extends NeptuneUMLInterface {

    void setVisibility(int i);
    int getVisibility();
    void setSpecification(boolean b);
    boolean isSpecification();
    void setNamespace(Namespace n);
    Namespace getNamespace();
    void setOwnedElement(ModelElement m);
    ModelElement getOwnedElement();

}
