package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.behavioralElements.collaborations.InteractionInstanceSet;
import com.welmero.umlapi.behavioralElements.collaborations.Message;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Enumeration;

/**
 * A communication between two instances, sent by a dispatch action over a link, with its argument
 * instances and the messages it conforms to.
 */
public interface Stimulus extends ModelElement {

    public void setSender(Instance sender);
    public Instance getSender();

    public void setReceiver(Instance receiver);
    public Instance getReceiver();

    public void setDispatchAction(Action action);
    public Action getDispatchAction();

    public void addArgument(Instance arg);
    public void removeArgument(Instance arg);
    public Enumeration getArgumentList();

    public void setCommunicationLink(Link link);
    public Link getCommunicationLink();

    public void addInteractionInstanceSet(InteractionInstanceSet set);
    public void removeInteractionInstanceSet(InteractionInstanceSet set);
    public Enumeration getInteractionInstanceSetList();

    /**
     * The messages this stimulus conforms to.
     */
    public void addPlayedRole(Message arg);
    public void removePlayedRole(Message arg);
    public Enumeration getPlayedRoleList();
}
