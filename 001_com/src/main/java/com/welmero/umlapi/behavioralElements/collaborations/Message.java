package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.behavioralElements.commonBehavior.Action;
import com.welmero.umlapi.behavioralElements.commonBehavior.Stimulus;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Enumeration;
import java.util.Set;

/**
 * A message of an interaction: sent from a sender role to a receiver role over an association
 * role, dispatching an action, after its predecessors and activated by its activator.
 */
public interface Message extends ModelElement {

    public void addConformingStimulus(Stimulus stimulus);
    public void removeConformingStimulus(Stimulus stimulus);
    public Enumeration getConformingStimulusList();

    public void setInteraction(Interaction interaction);
    public Interaction getInteraction();

    public void setAction(Action action);
    public Action getAction();

    public void setCommunicationConnection(AssociationRole communicationConnection);
    public AssociationRole getCommunicationConnection();

    public void setSender(ClassifierRole sender);
    public ClassifierRole getSender();

    public void setReceiver(ClassifierRole receiver);
    public ClassifierRole getReceiver();

    public void addPredecessor(Message predecessor);
    public void removePredecessor(Message predecessor);
    public Enumeration getPredecessorList();

    public void setActivator(Message activator);
    public Message getActivator();

    /**
     * The predecessors of this message, followed transitively.
     */
    public Set allPredecessors();
}
