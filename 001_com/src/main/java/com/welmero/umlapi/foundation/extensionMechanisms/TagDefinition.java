package com.welmero.umlapi.foundation.extensionMechanisms;

import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

/**
   A tag definition specifies the tagged values that can be attached to a kind of
   model element; it may be owned by a stereotype.
   @see TagDefinitionImpl
**/
public interface TagDefinition extends ModelElement {

    void setTagType(String tagType);
    String getTagType();
    void setMultiplicity(Multiplicity multiplicity);
    Multiplicity getMultiplicity();
    void setOwner(Stereotype owner);
    Stereotype getOwner();
    void addTypedValue(TaggedValue typedValue);
    void removeTypedValue(TaggedValue typedValue);
    java.util.Enumeration getTypedValueList();

}
