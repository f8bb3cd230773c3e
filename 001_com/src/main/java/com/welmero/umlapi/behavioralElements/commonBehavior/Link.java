/*
 * Declares a link as four lists (played roles, instance sets, connections and stimuli), each read
 * through an Enumeration, plus three single references: an interaction, an association and an
 * owning instance. It declares no Impl members.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.behavioralElements.collaborations.AssociationRole;
import com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSet;
import com.welmero.umlapi.behavioralElements.collaborations.Interaction;
import com.welmero.umlapi.foundation.core.Association;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Enumeration;

/**
 * A tuple of instances, an instance of an association. Its link ends (connections) are kept in
 * step with each end's link by LinkImpl.
 */
public interface Link extends ModelElement {

    public void setInteraction(Interaction interaction);
    public Interaction getInteraction();

    public void addPlayedRole(AssociationRole associationRole);
    public void removePlayedRole(AssociationRole associationRole);
    public Enumeration getPlayedRoleList();

    public void addCollaborationInstanceSet(CollaborationInstanceSet collaborationInstanceSet);
    public void removeCollaborationInstanceSet(CollaborationInstanceSet collaborationInstanceSet);
    public Enumeration getCollaborationInstanceSetList();

    public void setAssociation(Association association);
    public Association getAssociation();

    /**
     * Connections are LinkEnd objects. LinkEnd.getLink and setLink give the reverse reference, and
     * each end names its participant instance.
     */
    public void addConnection(LinkEnd linkEnd);
    public void removeConnection(LinkEnd linkEnd);
    public Enumeration getConnectionList();

    public void addStimulus(Stimulus stimulus);
    public void removeStimulus(Stimulus stimulus);
    public Enumeration getStimulusList();

    /**
     * The owner is an Instance, which lists the links it owns through addOwnedLink and
     * getOwnedLinkList.
     */
    public void setOwner(Instance instance);
    public Instance getOwner();
}
