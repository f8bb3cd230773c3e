/*
 * Declares an instance set that mirrors a collaboration at run level. Its five associations share
 * one pattern: a public mutator that takes the typed element, an Impl mutator, and a getter. The
 * collaboration reference holds a single value, and the other four are lists read through an
 * Enumeration.
 */
package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.behavioralElements.commonBehavior.Link;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Enumeration;

/**
 * The instance-level counterpart of a collaboration: the participating instances and links, the
 * interaction instance sets and the collaboration it conforms to. The ...Impl members change only
 * this side of a link; the partner objects call them.
 */
public interface CollaborationInstanceSet extends ModelElement {

    /**
     * The list Impl members accept any Object, not only the typed element, so a partner may pass
     * whatever object it stores on its side.
     */
    public void addInteractionInstance(InteractionInstanceSet interactionInstance);
    public void addInteractionInstanceImpl(Object interactionInstance);
    public void removeInteractionInstance(InteractionInstanceSet interactionInstance);
    public void removeInteractionInstanceImpl(Object interactionInstance);
    public Enumeration getInteractionInstanceList();

    /**
     * Unlike the list Impl members, setCollaborationImpl takes a typed Collaboration, and no
     * remove is declared for this reference.
     */
    public void setCollaboration(Collaboration newCollaboration);
    public void setCollaborationImpl(Collaboration newCollaboration);
    public Collaboration getCollaboration();

    public void addParticipatingInstance(Instance instance);
    public void addParticipatingInstanceImpl(Object instance);
    public void removeParticipatingInstance(Instance instance);
    public void removeParticipatingInstanceImpl(Object instance);
    public Enumeration getParticipatingInstanceList();

    public void addConstrainingElement(ModelElement element);
    public void addConstrainingElementImpl(Object element);
    public void removeConstrainingElement(ModelElement element);
    public void removeConstrainingElementImpl(Object element);
    public Enumeration getConstrainingElementList();

    /**
     * Participating links pair with Link.addCollaborationInstanceSet and
     * getCollaborationInstanceSetList on the link's side.
     */
    public void addParticipatingLink(Link link);
    public void addParticipatingLinkImpl(Object link);
    public void removeParticipatingLink(Link link);
    public void removeParticipatingLinkImpl(Object link);
    public Enumeration getParticipatingLinkList();
}
