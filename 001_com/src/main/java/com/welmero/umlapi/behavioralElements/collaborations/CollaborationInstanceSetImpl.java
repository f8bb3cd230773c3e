/*
 * Keeps the model state of one collaboration instance set: its interaction instance sets, the
 * collaboration it belongs to, its participating instances and links, and its constraining
 * elements. Each public add or remove resolves the argument's concrete implementor through
 * getImplementorFor. When an implementor is found, it stores that implementor and updates the
 * partner's back-reference; otherwise it stores the argument alone. The *Impl methods alter only
 * this object's lists or field and fire a property change event; CollaborationImpl calls
 * setCollaborationImpl and addCollaborationInstanceSetImpl in this way from its own public
 * methods. List getters return snapshots in which stored implementors are replaced by what their
 * self() returns.
 */
package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl;
import com.welmero.umlapi.behavioralElements.commonBehavior.Link;
import com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class CollaborationInstanceSetImpl extends ModelElementImpl  implements CollaborationInstanceSet {

    /**
     * Holds InteractionInstanceSetImpl objects or raw arguments; adds check contains first, so a
     * given element appears at most once.
     */
    private Vector interactionInstances = new Vector();
    /**
     * Holds what setCollaborationImpl was given, which is the argument of setCollaboration rather
     * than its resolved implementor.
     */
    private Collaboration collaboration;
    private Vector participatingInstances = new Vector();
    private Vector constrainingElements = new Vector();
    private Vector participatingLinks = new Vector();

    /**
     * Passes null for the wrapping object and the change support to the superclass constructor.
     */
    public CollaborationInstanceSetImpl() {
        this(null, null);
    }

    public CollaborationInstanceSetImpl(Object obj, PropertyChangeSupport propChangeSupportObj) {
        super(obj,propChangeSupportObj);
    }

    @Override
    public void addInteractionInstance(InteractionInstanceSet interactionInstance) {
        InteractionInstanceSetImpl interactionInstanceSetImpl = null;
        if (interactionInstance instanceof Implementation) {
            // The implementor class is loaded by name on first use and cached in a static field
            // for all instances.
            interactionInstanceSetImpl = (InteractionInstanceSetImpl) ((Implementation) interactionInstance).getImplementorFor(
                    (interactionInstanceSetImplClass == null)
                            ? (interactionInstanceSetImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionInstanceSetImpl"))
                            : interactionInstanceSetImplClass);
        }
        if (interactionInstanceSetImpl != null) {
            this.addInteractionInstanceImpl(interactionInstanceSetImpl);
            // Points the interaction instance set's context at this set after it has been added to
            // the list.
            interactionInstanceSetImpl.setContextImpl(this);
        }
        else {
            addInteractionInstanceImpl(interactionInstance);
        }

    }

    @Override
    public void addInteractionInstanceImpl(Object interactionInstance) {
        // Duplicate adds are ignored and fire no event.
        if (interactionInstances.contains(interactionInstance) == false) {
            interactionInstances.addElement(interactionInstance);
            getPropertyChangeSupport().firePropertyChange("addInteractionInstanceImpl", null, interactionInstance);
        }
    }

    @Override
    public void removeInteractionInstance(InteractionInstanceSet interactionInstance) {
        InteractionInstanceSetImpl interactionInstanceSetImpl = null;
        if (interactionInstance instanceof Implementation) {
            interactionInstanceSetImpl = (InteractionInstanceSetImpl) ((Implementation) interactionInstance).getImplementorFor(
                    (interactionInstanceSetImplClass == null)
                            ? (interactionInstanceSetImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionInstanceSetImpl"))
                            : interactionInstanceSetImplClass);
        }
        if (interactionInstanceSetImpl != null) {
            this.removeInteractionInstanceImpl(interactionInstanceSetImpl);
            // The context back-reference is cleared only when the argument resolved to an
            // implementor.
            interactionInstanceSetImpl.setContextImpl(null);
        }
        else {
            removeInteractionInstanceImpl(interactionInstance);
        }

    }

    @Override
    public void removeInteractionInstanceImpl(Object interactionInstance) {
        // Fires the removal event even if the element was absent, with the element as old value
        // and null as new.
        interactionInstances.removeElement(interactionInstance);
        getPropertyChangeSupport().firePropertyChange("removeInteractionInstanceImpl", interactionInstance, null);
    }

    @Override
    public Enumeration getInteractionInstanceList() {
        // Copies into a fresh Vector so the returned enumeration is unaffected by later changes;
        // Implementation entries are replaced by their self() result.
        Enumeration enm = interactionInstances.elements();
        Vector vec = new Vector();
        while (enm.hasMoreElements()) {
            Object obj = enm.nextElement();
            if (obj instanceof Implementation) {
                obj = ((Implementation)obj).self();
            }
            vec.addElement(obj);
        }
        return vec.elements();
    }

    @Override
    public void setCollaboration(Collaboration newCollaboration) {
        CollaborationImpl collaborationImpl = null;
        CollaborationImpl newCollaborationImpl = null;
        // Both the current and the new collaboration implementors are resolved before the field
        // changes, since the old one could not be reached afterwards.
        if (collaboration instanceof Implementation) {
            collaborationImpl = (CollaborationImpl) ((Implementation) collaboration).getImplementorFor(
                    (collaborationImplClass == null)
                            ? (collaborationImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationImpl"))
                            : collaborationImplClass);
        }
        if (newCollaboration instanceof Implementation) {
            newCollaborationImpl = (CollaborationImpl) ((Implementation) newCollaboration).getImplementorFor(
                    (collaborationImplClass == null)
                            ? (collaborationImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationImpl"))
                            : collaborationImplClass);
        }
        // The order is to drop this set from the old collaboration, store the new value, then add
        // this set to the new collaboration's list. Moving from A to B fires a removal event on A,
        // a change event here with old A and new B, and an add event on B. The *Impl calls on
        // CollaborationImpl do not call back into setCollaboration.
        if (collaborationImpl != null) {
            collaborationImpl.removeCollaborationInstanceSetImpl(this);
        }
        this.setCollaborationImpl(newCollaboration);
        if (newCollaborationImpl != null) {
            newCollaborationImpl.addCollaborationInstanceSetImpl(this);
        }

    }

    @Override
    public void setCollaborationImpl(Collaboration newCollaboration) {
        // Sets the field without touching the collaboration's list;
        // CollaborationImpl.addCollaborationInstanceSet uses this to set the back-reference.
        Collaboration oldValue = collaboration;
        collaboration = newCollaboration;
        getPropertyChangeSupport().firePropertyChange("setCollaborationImpl", oldValue, collaboration);
    }

    @Override
    public Collaboration getCollaboration() {
        // A null collaboration stays null, and an implementor is turned back into its self()
        // result.
        Collaboration result = collaboration;
        if (collaboration instanceof Implementation) {
            result = (Collaboration) ((Implementation) collaboration).self();
        }
        return result;
    }

    @Override
    public void addParticipatingInstance(Instance instance) {
        InstanceImpl instanceImpl = null;
        if (instance instanceof Implementation) {
            instanceImpl = (InstanceImpl) ((Implementation) instance).getImplementorFor(
                    (instanceImplClass == null)
                            ? (instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"))
                            : instanceImplClass);
        }
        if (instanceImpl != null) {
            this.addParticipatingInstanceImpl(instanceImpl);
            // Also records this set on the instance's side, keeping both sides in step for
            // resolved instances.
            instanceImpl.addCollaborationInstanceSetImpl(this);
        }
        else {
            addParticipatingInstanceImpl(instance);
        }

    }

    @Override
    public void addParticipatingInstanceImpl(Object instance) {
        if (participatingInstances.contains(instance) == false) {
            participatingInstances.addElement(instance);
            getPropertyChangeSupport().firePropertyChange("addParticipatingInstanceImpl", null, instance);
        }
    }

    @Override
    public void removeParticipatingInstance(Instance instance) {
        InstanceImpl instanceImpl = null;
        if (instance instanceof Implementation) {
            instanceImpl = (InstanceImpl) ((Implementation) instance).getImplementorFor(
                    (instanceImplClass == null)
                            ? (instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"))
                            : instanceImplClass);
        }
        if (instanceImpl != null) {
            this.removeParticipatingInstanceImpl(instanceImpl);
            // The instance's side is updated only when the argument resolved to an implementor;
            // otherwise only the local list changes.
            instanceImpl.removeCollaborationInstanceSetImpl(this);
        }
        else {
            removeParticipatingInstanceImpl(instance);
        }

    }

    @Override
    public void removeParticipatingInstanceImpl(Object instance) {
        participatingInstances.removeElement(instance);
        getPropertyChangeSupport().firePropertyChange("removeParticipatingInstanceImpl", instance, null);
    }

    @Override
    public Enumeration getParticipatingInstanceList() {
        Enumeration enm = participatingInstances.elements();
        Vector vec = new Vector();
        while (enm.hasMoreElements()) {
            Object obj = enm.nextElement();
            if (obj instanceof Implementation) {
                obj = ((Implementation)obj).self();
            }
            vec.addElement(obj);
        }
        return vec.elements();
    }

    @Override
    public void addConstrainingElement(ModelElement element) {
        ModelElementImpl modelElementImpl = null;
        if (element instanceof Implementation) {
            modelElementImpl = (ModelElementImpl) ((Implementation) element).getImplementorFor(
                    (modelElementImplClass == null)
                            ? (modelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl"))
                            : modelElementImplClass);
        }
        // Constraining elements are one-way: no back-reference is recorded on the element.
        if (modelElementImpl != null) {
            this.addConstrainingElementImpl(modelElementImpl);
        }
        else {
            addConstrainingElementImpl(element);
        }

    }

    @Override
    public void addConstrainingElementImpl(Object element) {
        if (constrainingElements.contains(element) == false) {
            constrainingElements.addElement(element);
            getPropertyChangeSupport().firePropertyChange("addConstrainingElementImpl", null, element);
        }
    }

    @Override
    public void removeConstrainingElement(ModelElement element) {
        ModelElementImpl modelElementImpl = null;
        if (element instanceof Implementation) {
            modelElementImpl = (ModelElementImpl) ((Implementation) element).getImplementorFor(
                    (modelElementImplClass == null)
                            ? (modelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl"))
                            : modelElementImplClass);
        }
        if (modelElementImpl != null) {
            this.removeConstrainingElementImpl(modelElementImpl);
        }
        else {
            removeConstrainingElementImpl(element);
        }

    }

    @Override
    public void removeConstrainingElementImpl(Object element) {
        constrainingElements.removeElement(element);
        getPropertyChangeSupport().firePropertyChange("removeConstrainingElementImpl", element, null);
    }

    @Override
    public Enumeration getConstrainingElementList() {
        // Same snapshot-and-unwrap pattern as the other list getters.
        Enumeration enm = constrainingElements.elements();
        Vector vec = new Vector();
        while (enm.hasMoreElements()) {
            Object obj = enm.nextElement();
            if (obj instanceof Implementation) {
                obj = ((Implementation)obj).self();
            }
            vec.addElement(obj);
        }
        return vec.elements();
    }

    @Override
    public void addParticipatingLink(Link link) {
        LinkImpl linkImpl = null;
        if (link instanceof Implementation) {
            linkImpl = (LinkImpl) ((Implementation) link).getImplementorFor(
                    (linkImplClass == null)
                            ? (linkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl"))
                            : linkImplClass);
        }
        if (linkImpl != null) {
            this.addParticipatingLinkImpl(linkImpl);
            // Links are kept both ways, as participating instances are: the link also records this
            // set.
            linkImpl.addCollaborationInstanceSetImpl(this);
        }
        else {
            addParticipatingLinkImpl(link);
        }

    }

    @Override
    public void addParticipatingLinkImpl(Object link) {
        if (participatingLinks.contains(link) == false) {
            participatingLinks.addElement(link);
            getPropertyChangeSupport().firePropertyChange("addParticipatingLinkImpl", null, link);
        }
    }

    @Override
    public void removeParticipatingLink(Link link) {
        LinkImpl linkImpl = null;
        if (link instanceof Implementation) {
            linkImpl = (LinkImpl) ((Implementation) link).getImplementorFor(
                    (linkImplClass == null)
                            ? (linkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl"))
                            : linkImplClass);
        }
        if (linkImpl != null) {
            this.removeParticipatingLinkImpl(linkImpl);
            // Removes this set from the link's side after the local removal.
            linkImpl.removeCollaborationInstanceSetImpl(this);
        }
        else {
            removeParticipatingLinkImpl(link);
        }

    }

    @Override
    public void removeParticipatingLinkImpl(Object link) {
        // The removal event fires whether or not the link was present.
        participatingLinks.removeElement(link);
        getPropertyChangeSupport().firePropertyChange("removeParticipatingLinkImpl", link, null);
    }

    @Override
    public Enumeration getParticipatingLinkList() {
        Enumeration enm = participatingLinks.elements();
        Vector vec = new Vector();
        while (enm.hasMoreElements()) {
            Object obj = enm.nextElement();
            if (obj instanceof Implementation) {
                obj = ((Implementation)obj).self();
            }
            vec.addElement(obj);
        }
        return vec.elements();
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the caching
     * expressions above can call this inline.
     */
    static Class classForName(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Each class cache is null until the first add, remove or set that needs it.
     */
    static Class interactionInstanceSetImplClass;
    static Class collaborationImplClass;
    static Class instanceImplClass;
    static Class modelElementImplClass;
    static Class linkImplClass;
}
