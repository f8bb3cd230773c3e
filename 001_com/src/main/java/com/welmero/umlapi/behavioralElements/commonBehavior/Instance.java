package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.behavioralElements.collaborations.ClassifierRole;
import com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSet;
import com.welmero.umlapi.behavioralElements.collaborations.Interaction;
import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.Attribute;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Enumeration;
import java.util.Set;

/**
 * An instance of one or more classifiers, with its slots (attribute links), the link ends it is
 * attached to, the stimuli it sends and receives and the roles it plays. InstanceImpl keeps both
 * ends of each association in step.
 */
public interface Instance extends ModelElement {

    public void setComponentInstance(ComponentInstance componentInstance);
    public ComponentInstance getComponentInstance();

    public void addStimulus(Stimulus stimulus);
    public void removeStimulus(Stimulus stimulus);
    public Enumeration getStimulusList();

    public void addClassifier(Classifier classifier);
    public void removeClassifier(Classifier classifier);
    public Enumeration getClassifierList();

    /**
     * The attribute values of this instance.
     */
    public void addSlot(AttributeLink slot);
    public void removeSlot(AttributeLink slot);
    public Enumeration getSlotList();

    /**
     * The attribute links whose value is this instance.
     */
    public void addAttributeLink(AttributeLink link);
    public void removeAttributeLink(AttributeLink link);
    public Enumeration getAttributeLinkList();

    public void setOwner(Instance owner);
    public Instance getOwner();

    public void addOwnedInstance(Instance ownedInstance);
    public void removeOwnedInstance(Instance ownedInstance);
    public Enumeration getOwnedInstanceList();

    public void setInteraction(Interaction interaction);
    public Interaction getInteraction();

    public void addActionInstance(ActionInstance actionInstance);
    public void removeActionInstance(ActionInstance actionInstance);
    public Enumeration getActionInstanceList();

    public void addCollaborationInstanceSet(CollaborationInstanceSet collaborationInstanceSet);
    public void removeCollaborationInstanceSet(CollaborationInstanceSet collaborationInstanceSet);
    public Enumeration getCollaborationInstanceSetList();

    public void addPlayedRole(ClassifierRole role);
    public void removePlayedRole(ClassifierRole role);
    public Enumeration getPlayedRoleList();

    public void addLinkEnd(LinkEnd linkEnd);
    public void removeLinkEnd(LinkEnd linkEnd);
    public Enumeration getLinkEndList();

    public void addOwnedLink(Link link);
    public void removeOwnedLink(Link link);
    public Enumeration getOwnedLinkList();

    /**
     * The links this instance takes part in through its link ends.
     */
    public Set allLinks();
    public Set allOppositeLinkEnds();
    public Set selectedLinkEnds(AssociationEnd ae);
    public Set selectedAttributeLinks(Attribute attr);
    public Set contents();
}
