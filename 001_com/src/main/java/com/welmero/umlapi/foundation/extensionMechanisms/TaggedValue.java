package com.welmero.umlapi.foundation.extensionMechanisms;

import com.welmero.umlapi.foundation.core.ModelElement;
import java.util.Enumeration;

/**
   A tagged value is a tag-value pair that attaches an arbitrary property to a
   model element; its tag is a TagDefinition.
   @see TaggedValueImpl
**/
public interface TaggedValue extends ModelElement {

    void setDataValue(String dataValue);
    String getDataValue();
    void setType(TagDefinition type);
    TagDefinition getType();
    void setModelElement(ModelElement modelElement);
    ModelElement getModelElement();
    void addReferenceValue(ModelElement element);
    void removeReferenceValue(ModelElement element);
    Enumeration getReferenceValueList();

}
