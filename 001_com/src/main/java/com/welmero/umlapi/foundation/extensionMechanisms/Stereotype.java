package com.welmero.umlapi.foundation.extensionMechanisms;

import com.welmero.umlapi.foundation.core.Constraint;
import com.welmero.umlapi.foundation.core.GeneralizableElement;
import com.welmero.umlapi.foundation.core.ModelElement;

/**
   A stereotype is a user-defined kind of model element; it defines tags and
   constraints for the elements it extends.
   @see StereotypeImpl
**/
public interface Stereotype extends GeneralizableElement {

    void addExtendedElement(ModelElement extendedElement);
    void removeExtendedElement(ModelElement extendedElement);
    java.util.Enumeration getExtendedElementList();
    void addDefinedTag(TagDefinition definedTag);
    void removeDefinedTag(TagDefinition definedTag);
    java.util.Enumeration getDefinedTagList();
    void addStereotypeConstraint(Constraint stereotypeConstraint);
    void removeStereotypeConstraint(Constraint stereotypeConstraint);
    java.util.Enumeration getStereotypeConstraintList();

}
