/*
 * Declares an association end's single values as set/get pairs, and its many-valued links to
 * qualifiers, specifications, association end roles and link ends as add, remove and list methods
 * that return an Enumeration.
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRole;
import com.welmero.umlapi.behavioralElements.commonBehavior.LinkEnd;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;
import java.util.Enumeration;

/**
   An association end is an endpoint of an association, which connects the
   association to a classifier.
   @see AssociationEndImpl
**/
public interface AssociationEnd extends ModelElement {

    void setNavigable(boolean navigable);
    boolean isNavigable();
    /**
     * Ordering, aggregation, target scope, changeability and visibility are plain ints; this
     * interface fixes no range for them.
     */
    void setOrdering(int ordering);
    int getOrdering();
    void setAggregation(int aggregation);
    int getAggregation();
    void setTargetScope(int targetScope);
    int getTargetScope();
    void setMultiplicity(Multiplicity multiplicity);
    Multiplicity getMultiplicity();
    void setChangeability(int changeability);
    int getChangeability();
    void setVisibility(int visibility);
    int getVisibility();
    void setAssociation(Association association);
    Association getAssociation();
    /**
     * AttributeImpl.setAssociationEnd keeps this list in step, taking the attribute out of the old
     * end's qualifiers and putting it into the new end's.
     */
    void addQualifier(Attribute qualifier);
    void removeQualifier(Attribute qualifier);
    Enumeration getQualifierList();
    void setParticipant(Classifier participant);
    Classifier getParticipant();
    void addSpecification(Classifier specification);
    void removeSpecification(Classifier specification);
    Enumeration getSpecificationList();
    void addAssociationEndRole(AssociationEndRole associationEndRole);
    void removeAssociationEndRole(AssociationEndRole associationEndRole);
    Enumeration getAssociationEndRoleList();
    void addLinkEnd(LinkEnd linkEnd);
    void removeLinkEnd(LinkEnd linkEnd);
    Enumeration getLinkEndList();

}
