/*
 * Declares an interaction as four lists (messages, instance sets, links and instances), each with
 * add, remove and an Enumeration getter, plus a single context collaboration. Unlike Collaboration
 * and CollaborationInstanceSet, it declares no Impl members.
 */
package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.behavioralElements.commonBehavior.Link;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Enumeration;

/** The description of an Interaction.  An Interaction holds<BR>
 * Messages, InteractionInstanceSets, Links and Instances<BR>
 * within a Collaboration context.<BR>
 */
public interface Interaction extends ModelElement {

    public void addMessage(Message message);
    public void removeMessage(Message message);
    public Enumeration getMessageList();

    public void addInteractionInstanceSet(InteractionInstanceSet interactionInstanceSet);
    public void removeInteractionInstanceSet(InteractionInstanceSet interactionInstanceSet);
    public Enumeration getInteractionInstanceSetList();

    /**
     * The context holds a single value; Collaboration holds the matching list through
     * addInteraction and getInteractionList.
     */
    public void setContext(Collaboration collaboration);
    public Collaboration getContext();

    public void addLink(Link link);
    public void removeLink(Link link);
    public Enumeration getLinkList();

    public void addInstance(Instance instance);
    public void removeInstance(Instance instance);
    public Enumeration getInstanceList();
}
