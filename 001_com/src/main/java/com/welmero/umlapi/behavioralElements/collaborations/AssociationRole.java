package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.behavioralElements.commonBehavior.Link;
import com.welmero.umlapi.foundation.core.Association;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

import java.util.Enumeration;

/**
 * A role of an association in a collaboration, with the links that conform to it and the
 * messages sent over it.
 */
public interface AssociationRole extends Association {

    public void setMultiplicity(Multiplicity multiplicity);
    public Multiplicity getMultiplicity();

    public void setCollaboration(Collaboration collaboration);
    public Collaboration getCollaboration();

    public void addConformingLink(Link link);
    public void removeConformingLink(Link link);
    public Enumeration getConformingLinkList();

    public void setBase(Association base);
    public Association getBase();

    public void addMessage(Message message);
    public void removeMessage(Message message);
    public Enumeration getMessageList();
}
