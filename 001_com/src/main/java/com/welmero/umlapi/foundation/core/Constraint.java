package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.foundation.dataTypes.BooleanExpression;
import com.welmero.umlapi.foundation.extensionMechanisms.Stereotype;

/**
   A constraint is a semantic condition or restriction, given as a boolean expression,
   on the elements it constrains.
   @see ConstraintImpl
**/
public interface Constraint extends ModelElement {

    void setBody(BooleanExpression body);
    BooleanExpression getBody();
    void addConstrainedElement(ModelElement constrainedElement);
    void removeConstrainedElement(ModelElement constrainedElement);
    java.util.Enumeration getConstrainedElementList();
    void setConstrainedStereotype(Stereotype constrainedStereotype);
    Stereotype getConstrainedStereotype();

}
