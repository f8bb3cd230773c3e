package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRole;
import com.welmero.umlapi.behavioralElements.commonBehavior.AttributeLink;
import com.welmero.umlapi.foundation.dataTypes.Expression;

/**
   An attribute is a named slot within a classifier that describes a range of values
   that instances of the classifier may hold.
   @see AttributeImpl
**/
public interface Attribute extends StructuralFeature {

    void setInitialValue(Expression initialValue);
    Expression getInitialValue();
    void setAssociationEnd(AssociationEnd associationEnd);
    AssociationEnd getAssociationEnd();
    void addAttributeLink(AttributeLink attributeLink);
    void removeAttributeLink(AttributeLink attributeLink);
    java.util.Enumeration getAttributeLinkList();
    void addAssociationEndRole(AssociationEndRole associationEndRole);
    void removeAssociationEndRole(AssociationEndRole associationEndRole);
    java.util.Enumeration getAssociationEndRoleList();

}
