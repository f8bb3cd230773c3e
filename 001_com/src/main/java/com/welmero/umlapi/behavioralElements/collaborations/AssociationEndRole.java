package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.Attribute;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

import java.util.Enumeration;

/**
 * An end of an association role, the role of its base association end in a collaboration.
 */
public interface AssociationEndRole extends AssociationEnd {

    public void setCollaborationMultiplicity(Multiplicity collaborationMultiplicity);
    public Multiplicity getCollaborationMultiplicity();

    public void setBase(AssociationEnd base);
    public AssociationEnd getBase();

    public void addAvailableQualifier(Attribute availableQualifier);
    public void removeAvailableQualifier(Attribute availableQualifier);
    public Enumeration getAvailableQualifierList();

    public void setAssociationRole(AssociationRole associationRole);
    public AssociationRole getAssociationRole();
}
