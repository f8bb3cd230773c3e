package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Enumeration;

/**
 * One end of a link, an instance of an association end. It connects its link to the
 * participating instance.
 */
public interface LinkEnd extends ModelElement {

    public void setParticipant(Instance participant);
    public Instance getParticipant();

    public void setInstance(Instance instance);
    public Instance getInstance();

    public void setLink(Link link);
    public Link getLink();

    public void setAssociationEnd(AssociationEnd associationEnd);
    public AssociationEnd getAssociationEnd();

    public void addQualifierValue(AttributeLink attributeLink);
    public void removeQualifierValue(AttributeLink attributeLink);
    public Enumeration getQualifierValueList();
}
