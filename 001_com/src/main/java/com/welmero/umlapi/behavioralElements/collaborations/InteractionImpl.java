package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl;
import com.welmero.umlapi.behavioralElements.commonBehavior.Link;
import com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/** The description of an Interaction.  An Interaction holds<BR>
 * Messages, InteractionInstanceSets, Links and Instances<BR>
 * within a Collaboration context.<BR>
 */
public  class InteractionImpl extends ModelElementImpl implements Interaction {

//  Fields

    /** The set of Messages that make up an Interaction.<BR>
     */
    private Vector messages = new Vector();
    /** The InteractionInstanceSets of this Interaction.<BR>
     */
    private Vector interactionInstanceSets = new Vector();
    /** The context owns the Interation.<BR>
     */
    private Collaboration context;
    /** The set of Links of the Interaction.<BR>
     */
    private Vector links = new Vector();
    /** The set of Instances that play roles in the Interaction.<BR>
     */
    private Vector instances = new Vector();


//  Constructors

    /** Default constructor.
     */
    public InteractionImpl() {
        this(null, null);
    }

    /** Construct an instance with the given container and
     *  PropertyChangeSupport.
     */
    public InteractionImpl(Object container, PropertyChangeSupport propSupport) {
        super(container, propSupport);
    }


//  Basis methods

    /** Add an element to the relation Interaction::message.  That is,<BR>
     * add <I>message</I> to <I>interaction</I>'s <I>messages</I> value.<BR>
     */
    public void addMessage(
        Message message) {
        // Resolves the argument to its MessageImpl implementor if it has one. A Message that is
        // not an Implementation, or whose getImplementorFor returns null, is stored as given. A
        // null argument also falls through and is added as a null element.
        MessageImpl messageImpl = null;
        if (message instanceof Implementation) {
            // The Class argument is looked up by name once, then kept in the static field, so
            // later calls reuse it.
            messageImpl = (MessageImpl)
                          ((Implementation) message)
                          .getImplementorFor(messageImplClass == null ? messageImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.MessageImpl") : messageImplClass);
        }
        // With an implementor, both ends are kept in step: this list gets the implementor, and the
        // implementor's back-reference is pointed at this object. Without one, only this side
        // changes.
        if (messageImpl != null) {
            // Add to the implementation object.
            addMessageImpl(messageImpl);
            // Add to the implementor of argument.
            messageImpl.setInteractionImpl(this);
        } else {
            // Add to this implementation object.
            addMessageImpl(message);
        }
    }

    /** Add an element <I>messageImpl<I> to the reference property
     *  "interaction"'s "message".  That is,
     *  add <I>messageImpl<I> to <I>interaction<I>'s
     *  <I>messages</I> reference property.
     */
    public void addMessageImpl(
        Object messageImpl) {
        // Vector.contains compares with equals, so adding an equal element a second time is
        // ignored and fires no "addMessageImpl" event. Filled through this method, the list never
        // holds duplicates.
        if (messages.contains(messageImpl)) {
            return;
        }

        // Add the element to the array.
        messages.addElement(messageImpl);

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("addMessageImpl",
                     null,
                     messageImpl);
    }

    /** Remove the given element <I>message</I> from the relation<BR>
     * Interaction::message.  That is,<BR>
     * remove <I>message</I> to <I>interaction</I>'s <I>messages</I> value.<BR>
     */
    public void removeMessage(
        Message message) {
        // Mirrors addMessage: the same implementor lookup decides whether the other end is updated
        // too.
        MessageImpl messageImpl = null;
        if (message instanceof Implementation) {
            messageImpl = (MessageImpl)
                          ((Implementation) message)
                          .getImplementorFor(messageImplClass == null ? messageImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.MessageImpl") : messageImplClass);
        }
        // The implementor's back-reference is set to null after the removal, whatever it pointed
        // at before.
        if (messageImpl != null) {
            // Remove from the implementation object.
            removeMessageImpl(messageImpl);
            // Remove from the implementor of argument.
            messageImpl.setInteractionImpl(null);
        } else {
            // Remove from this implementation object.
            removeMessageImpl(message);
        }
    }

    /** Remove an element <I>messageImpl</I> to the reference property
     *  "interaction"'s "message".  That is,
     *  remove <I>messageImpl<I> to <I>interaction<I>'s
     *  <I>messages</I> reference property.
     */
    public void removeMessageImpl(
        Object messageImpl) {
        // Remove the element to the array.
        messages.removeElement(messageImpl);

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("removeMessageImpl",
                     messageImpl,
                     null);
    }

    /** Get an Enumeration representing the relation Interaction::message.<BR>
     */
    public Enumeration getMessageList() {
        // Returns a snapshot: the elements are copied into a new Vector, so adds and removes made
        // after this call do not show up in the Enumeration. Each stored implementor is replaced
        // by its self() object, so callers get the public element and not the implementation
        // object.
        Enumeration ite = messages.elements();
        Vector results = new Vector();
        while (ite.hasMoreElements()) {
            Object messageImpl = ite.nextElement();
            if (messageImpl instanceof Implementation) {
                messageImpl = ((Implementation) messageImpl).self();
            }
            results.addElement(messageImpl);
        }
        return results.elements();
    }

    /** Add an element to the relation Interaction::interactionInstanceSet.  That is,<BR>
     * add <I>interactionInstanceSet</I> to <I>interaction</I>'s <I>interactionInstanceSets</I> value.<BR>
     */
    public void addInteractionInstanceSet(
        InteractionInstanceSet interactionInstanceSet) {
        // Same pattern as addMessage, with InteractionInstanceSetImpl as the implementor class and
        // its interaction as the back-reference.
        InteractionInstanceSetImpl interactionInstanceSetImpl = null;
        if (interactionInstanceSet instanceof Implementation) {
            interactionInstanceSetImpl = (InteractionInstanceSetImpl)
                          ((Implementation) interactionInstanceSet)
                          .getImplementorFor(interactionInstanceSetImplClass == null ? interactionInstanceSetImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionInstanceSetImpl") : interactionInstanceSetImplClass);
        }
        if (interactionInstanceSetImpl != null) {
            // Add to the implementation object.
            addInteractionInstanceSetImpl(interactionInstanceSetImpl);
            // Add to the implementor of argument.
            interactionInstanceSetImpl.setInteractionImpl(this);
        } else {
            // Add to this implementation object.
            addInteractionInstanceSetImpl(interactionInstanceSet);
        }
    }

    /** Add an element <I>interactionInstanceSetImpl<I> to the reference property
     *  "interaction"'s "interactionInstanceSet".  That is,
     *  add <I>interactionInstanceSetImpl<I> to <I>interaction<I>'s
     *  <I>interactionInstanceSets</I> reference property.
     */
    public void addInteractionInstanceSetImpl(
        Object interactionInstanceSetImpl) {
        // An equal element already present is ignored without an event, as for messages.
        if (interactionInstanceSets.contains(interactionInstanceSetImpl)) {
            return;
        }

        // Add the element to the array.
        interactionInstanceSets.addElement(interactionInstanceSetImpl);

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("addInteractionInstanceSetImpl",
                     null,
                     interactionInstanceSetImpl);
    }

    /** Remove the given element <I>interactionInstanceSet</I> from the relation<BR>
     * Interaction::interactionInstanceSet.  That is,<BR>
     * remove <I>interactionInstanceSet</I> to <I>interaction</I>'s <I>interactionInstanceSets</I> value.<BR>
     */
    public void removeInteractionInstanceSet(
        InteractionInstanceSet interactionInstanceSet) {
        InteractionInstanceSetImpl interactionInstanceSetImpl = null;
        if (interactionInstanceSet instanceof Implementation) {
            interactionInstanceSetImpl = (InteractionInstanceSetImpl)
                          ((Implementation) interactionInstanceSet)
                          .getImplementorFor(interactionInstanceSetImplClass == null ? interactionInstanceSetImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionInstanceSetImpl") : interactionInstanceSetImplClass);
        }
        if (interactionInstanceSetImpl != null) {
            // Remove from the implementation object.
            removeInteractionInstanceSetImpl(interactionInstanceSetImpl);
            // Remove from the implementor of argument.
            interactionInstanceSetImpl.setInteractionImpl(null);
        } else {
            // Remove from this implementation object.
            removeInteractionInstanceSetImpl(interactionInstanceSet);
        }
    }

    /** Remove an element <I>interactionInstanceSetImpl</I> to the reference property
     *  "interaction"'s "interactionInstanceSet".  That is,
     *  remove <I>interactionInstanceSetImpl<I> to <I>interaction<I>'s
     *  <I>interactionInstanceSets</I> reference property.
     */
    public void removeInteractionInstanceSetImpl(
        Object interactionInstanceSetImpl) {
        // Remove the element to the array.
        interactionInstanceSets.removeElement(interactionInstanceSetImpl);

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("removeInteractionInstanceSetImpl",
                     interactionInstanceSetImpl,
                     null);
    }

    /** Get an Enumeration representing the relation Interaction::interactionInstanceSet.<BR>
     */
    public Enumeration getInteractionInstanceSetList() {
        // Snapshot with self() unwrapping, as in getMessageList.
        Enumeration ite = interactionInstanceSets.elements();
        Vector results = new Vector();
        while (ite.hasMoreElements()) {
            Object interactionInstanceSetImpl = ite.nextElement();
            if (interactionInstanceSetImpl instanceof Implementation) {
                interactionInstanceSetImpl = ((Implementation) interactionInstanceSetImpl).self();
            }
            results.addElement(interactionInstanceSetImpl);
        }
        return results.elements();
    }

    /** Set the element of the relation Interaction::context<BR>
     * to <I>collaboration</I>.  That is,<BR>
     * set <I>collaboration</I> for <I>interaction</I>'s <I>context</I> value.<BR>
     */
    public void setContext(
        Collaboration _collaboration) {
        // The context is a single reference, so changing it must detach this interaction from the
        // old collaboration and attach it to the new one.
        CollaborationImpl _oldCollaborationImpl = null;
        CollaborationImpl _newCollaborationImpl = null;
        // The old implementor has to be read from the field before setContextImpl overwrites it,
        // or the old collaboration could not be found again.
        if (context instanceof Implementation) {
            _oldCollaborationImpl = (CollaborationImpl)
                          ((Implementation) context)
                          .getImplementorFor(collaborationImplClass == null ? collaborationImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationImpl") : collaborationImplClass);
        }
        if (_collaboration instanceof Implementation) {
            _newCollaborationImpl = (CollaborationImpl)
                          ((Implementation) _collaboration)
                          .getImplementorFor(collaborationImplClass == null ? collaborationImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationImpl") : collaborationImplClass);
        }
        // Order is remove from the old collaboration, store the new value, then add to the new
        // one. Passing the current context again removes this interaction and adds it back.
        // Passing null only detaches.
        if (_oldCollaborationImpl != null) {
            // Remove from the old value
            _oldCollaborationImpl.removeInteractionImpl(this);
        }
        // Store the new value in this implementation object.
        setContextImpl(_collaboration);
        if (_newCollaborationImpl != null) {
            // Add to the new value
            _newCollaborationImpl.addInteractionImpl(this);
        }
    }

    /** Set the value of the reference property
     *  "interaction"'s "context" to <I>collaborationImpl</I>.
     *  That is,
     *  set <I>collaborationImpl</I> for <I>interaction</I>'s
     *  <I>context</I> reference property.
     */
    public void setContextImpl(
        Collaboration _collaboration) {
        // Remember the old value for the notification.
        Collaboration _oldCollaboration = context;

        // Assign a new value;
        context = _collaboration;

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("setContextImpl",
                     _oldCollaboration,
                     context);
    }

    /** Get the element of the relation Interaction::context<BR>
     */
    public Collaboration getContext() {
        // Assign the return variable.
        Collaboration context_ret_val = context;

        // For the case where the value is implemented object.
        if (context instanceof Implementation) {
            // The stored value may be an implementation object; self() gives the public
            // Collaboration for it.
            context_ret_val = (com.welmero.umlapi.behavioralElements.collaborations.Collaboration) ((Implementation) context).self();
        }

        return context_ret_val;
    }

    /** Add an element to the relation Interaction::link.  That is,<BR>
     * add <I>link</I> to <I>interaction</I>'s <I>links</I> value.<BR>
     */
    public void addLink(
        Link link) {
        // Same pattern as addMessage, with LinkImpl as the implementor class.
        LinkImpl linkImpl = null;
        if (link instanceof Implementation) {
            linkImpl = (LinkImpl)
                          ((Implementation) link)
                          .getImplementorFor(linkImplClass == null ? linkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl") : linkImplClass);
        }
        if (linkImpl != null) {
            // Add to the implementation object.
            addLinkImpl(linkImpl);
            // Add to the implementor of argument.
            linkImpl.setInteractionImpl(this);
        } else {
            // Add to this implementation object.
            addLinkImpl(link);
        }
    }

    /** Add an element <I>linkImpl<I> to the reference property
     *  "interaction"'s "link".  That is,
     *  add <I>linkImpl<I> to <I>interaction<I>'s
     *  <I>links</I> reference property.
     */
    public void addLinkImpl(
        Object linkImpl) {
        // An equal link already present is ignored without an event.
        if (links.contains(linkImpl)) {
            return;
        }

        // Add the element to the array.
        links.addElement(linkImpl);

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("addLinkImpl",
                     null,
                     linkImpl);
    }

    /** Remove the given element <I>link</I> from the relation<BR>
     * Interaction::link.  That is,<BR>
     * remove <I>link</I> to <I>interaction</I>'s <I>links</I> value.<BR>
     */
    public void removeLink(
        Link link) {
        LinkImpl linkImpl = null;
        if (link instanceof Implementation) {
            linkImpl = (LinkImpl)
                          ((Implementation) link)
                          .getImplementorFor(linkImplClass == null ? linkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl") : linkImplClass);
        }
        if (linkImpl != null) {
            // Remove from the implementation object.
            removeLinkImpl(linkImpl);
            // Remove from the implementor of argument.
            linkImpl.setInteractionImpl(null);
        } else {
            // Remove from this implementation object.
            removeLinkImpl(link);
        }
    }

    /** Remove an element <I>linkImpl</I> to the reference property
     *  "interaction"'s "link".  That is,
     *  remove <I>linkImpl<I> to <I>interaction<I>'s
     *  <I>links</I> reference property.
     */
    public void removeLinkImpl(
        Object linkImpl) {
        // Remove the element to the array.
        links.removeElement(linkImpl);

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("removeLinkImpl",
                     linkImpl,
                     null);
    }

    /** Get an Enumeration representing the relation Interaction::link.<BR>
     */
    public Enumeration getLinkList() {
        // Snapshot with self() unwrapping, as in getMessageList.
        Enumeration ite = links.elements();
        Vector results = new Vector();
        while (ite.hasMoreElements()) {
            Object linkImpl = ite.nextElement();
            if (linkImpl instanceof Implementation) {
                linkImpl = ((Implementation) linkImpl).self();
            }
            results.addElement(linkImpl);
        }
        return results.elements();
    }

    /** Add an element to the relation Interaction::instance.  That is,<BR>
     * add <I>instance</I> to <I>interaction</I>'s <I>instances</I> value.<BR>
     */
    public void addInstance(
        Instance instance) {
        // Same pattern as addMessage, with InstanceImpl as the implementor class.
        InstanceImpl instanceImpl = null;
        if (instance instanceof Implementation) {
            instanceImpl = (InstanceImpl)
                          ((Implementation) instance)
                          .getImplementorFor(instanceImplClass == null ? instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl") : instanceImplClass);
        }
        if (instanceImpl != null) {
            // Add to the implementation object.
            addInstanceImpl(instanceImpl);
            // Add to the implementor of argument.
            instanceImpl.setInteractionImpl(this);
        } else {
            // Add to this implementation object.
            addInstanceImpl(instance);
        }
    }

    /** Add an element <I>instanceImpl<I> to the reference property
     *  "interaction"'s "instance".  That is,
     *  add <I>instanceImpl<I> to <I>interaction<I>'s
     *  <I>instances</I> reference property.
     */
    public void addInstanceImpl(
        Object instanceImpl) {
        // An equal instance already present is ignored without an event.
        if (instances.contains(instanceImpl)) {
            return;
        }

        // Add the element to the array.
        instances.addElement(instanceImpl);

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("addInstanceImpl",
                     null,
                     instanceImpl);
    }

    /** Remove the given element <I>instance</I> from the relation<BR>
     * Interaction::instance.  That is,<BR>
     * remove <I>instance</I> to <I>interaction</I>'s <I>instances</I> value.<BR>
     */
    public void removeInstance(
        Instance instance) {
        InstanceImpl instanceImpl = null;
        if (instance instanceof Implementation) {
            instanceImpl = (InstanceImpl)
                          ((Implementation) instance)
                          .getImplementorFor(instanceImplClass == null ? instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl") : instanceImplClass);
        }
        if (instanceImpl != null) {
            // Remove from the implementation object.
            removeInstanceImpl(instanceImpl);
            // Remove from the implementor of argument.
            instanceImpl.setInteractionImpl(null);
        } else {
            // Remove from this implementation object.
            removeInstanceImpl(instance);
        }
    }

    /** Remove an element <I>instanceImpl</I> to the reference property
     *  "interaction"'s "instance".  That is,
     *  remove <I>instanceImpl<I> to <I>interaction<I>'s
     *  <I>instances</I> reference property.
     */
    public void removeInstanceImpl(
        Object instanceImpl) {
        // Remove the element to the array.
        instances.removeElement(instanceImpl);

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("removeInstanceImpl",
                     instanceImpl,
                     null);
    }

    /** Get an Enumeration representing the relation Interaction::instance.<BR>
     */
    public Enumeration getInstanceList() {
        // Snapshot with self() unwrapping, as in getMessageList.
        Enumeration ite = instances.elements();
        Vector results = new Vector();
        while (ite.hasMoreElements()) {
            Object instanceImpl = ite.nextElement();
            if (instanceImpl instanceof Implementation) {
                instanceImpl = ((Implementation) instanceImpl).self();
            }
            results.addElement(instanceImpl);
        }
        return results.elements();
    }

    /**
     * Caches of the implementor classes, filled by the conditional expressions at first use. A
     * null field only means that no lookup has happened yet.
     */
    static Class messageImplClass;
    static Class interactionInstanceSetImplClass;
    static Class collaborationImplClass;
    static Class linkImplClass;
    static Class instanceImplClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * the calling methods need no throws clause. The original message is kept, but the exception
     * is not attached as the cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
