/*
 * Keeps the links of one message in a collaboration: its conforming stimuli, interaction, action,
 * communication connection, sender, receiver, predecessors and activator, and fires a property
 * change for each change it makes. Each link has a public setter or adder that looks up the
 * concrete implementor behind an Implementation argument. For stimuli, interaction, action and
 * connection, that method also updates the other end through the other object's own *Impl method.
 * The matching *Impl method changes only this object's field and fires the event, so the two ends
 * can update each other without looping. Getters and list methods hand values back through self(),
 * so callers see the public-facing object rather than the stored implementor.
 */
package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.behavioralElements.commonBehavior.Action;
import com.welmero.umlapi.behavioralElements.commonBehavior.ActionImpl;
import com.welmero.umlapi.behavioralElements.commonBehavior.Stimulus;
import com.welmero.umlapi.behavioralElements.commonBehavior.StimulusImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class MessageImpl extends ModelElementImpl implements Message {
    /**
     * Holds each conforming stimulus as addConformingStimulusImpl stored it: the StimulusImpl when
     * one was found, otherwise the argument itself; duplicates are skipped.
     */
    private Vector conformingStimuli;
    private Interaction interaction;
    private Action action;
    private AssociationRole communicationConnection;
    private ClassifierRole sender;
    private ClassifierRole receiver;
    /**
     * Holds predecessor messages, stored like conformingStimuli as MessageImpl implementors where
     * found; getPredecessorList and allPredecessors read it.
     */
    private Vector predecessors;
    private Message activator;
    /**
     * Lazily filled caches of implementor classes looked up by name and shared by all instances;
     * each is set by the first call that needs it and reused after that.
     */
    static Class stimulusImplClass;
    static Class interactionImplClass;
    static Class actionImplClass;
    static Class associationRoleImplClass;
    static Class messageImplClass;

    public MessageImpl() {
        this(null, null);
    }

    /**
     * Both lists start empty here, so the list, add and remove methods never meet a null Vector;
     * the no-argument constructor passes null for both arguments to ModelElementImpl.
     */
    public MessageImpl(Object modelElementDelegate, PropertyChangeSupport pcs) {
        super(modelElementDelegate, pcs);
        conformingStimuli = new Vector();
        predecessors = new Vector();
    }

    /**
     * When the stimulus yields a StimulusImpl, links both ways: the implementor is stored here and
     * is told through addPlayedRoleImpl to record this message. A plain Stimulus with no
     * implementor is stored as given, and only this side changes.
     */
    public void addConformingStimulus(Stimulus c) {
        StimulusImpl ci = null;
        if (c instanceof Implementation) {
            ci = (StimulusImpl) ((Implementation) c).getImplementorFor(stimulusImplClass == null
                    ? (stimulusImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.StimulusImpl"))
                    : stimulusImplClass);
        }
        if (ci != null) {
            this.addConformingStimulusImpl(ci);
            ci.addPlayedRoleImpl(this);
        } else {
            this.addConformingStimulusImpl(c);
        }
    }

    /**
     * Adds only when the element is not already present (Vector.contains compares with equals) and
     * fires the event only on a real addition, so repeat calls are silent.
     */
    public void addConformingStimulusImpl(Object c) {
        if (!conformingStimuli.contains(c)) {
            conformingStimuli.addElement(c);
            this.propertyChangeSupport().firePropertyChange("addConformingStimulusImpl", null, c);
        }
    }

    public void removeConformingStimulus(Stimulus c) {
        StimulusImpl ci = null;
        if (c instanceof Implementation) {
            ci = (StimulusImpl) ((Implementation) c).getImplementorFor(stimulusImplClass == null
                    ? (stimulusImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.StimulusImpl"))
                    : stimulusImplClass);
        }
        if (ci != null) {
            this.removeConformingStimulusImpl(ci);
            ci.removePlayedRoleImpl(this);
        } else {
            this.removeConformingStimulusImpl(c);
        }
    }

    /**
     * Unlike the add path, the event fires whether or not the element was present, with the
     * removed value as old value and null as new value.
     */
    public void removeConformingStimulusImpl(Object c) {
        conformingStimuli.removeElement(c);
        this.propertyChangeSupport().firePropertyChange("removeConformingStimulusImpl", c, null);
    }

    /**
     * Builds a fresh Vector, so the returned Enumeration walks a copy that later changes to the
     * list do not reach; each stored implementor is swapped for its self() object.
     */
    public Enumeration getConformingStimulusList() {
        Enumeration en = conformingStimuli.elements();
        Vector v = new Vector();
        while (en.hasMoreElements()) {
            Object c = en.nextElement();
            if (c instanceof Implementation) {
                c = ((Implementation) c).self();
            }
            v.addElement(c);
        }
        return v.elements();
    }

    /**
     * Both implementor lookups happen before any change, because the old one must come from the
     * current interaction field, which setInteractionImpl overwrites. The old InteractionImpl
     * drops this message first, then the field is set, then the new one adds it; passing null
     * simply detaches. The field keeps x itself, not impl2.
     */
    public void setInteraction(Interaction x) {
        InteractionImpl impl = null;
        InteractionImpl impl2 = null;
        if (interaction instanceof Implementation) {
            impl = (InteractionImpl) ((Implementation) interaction).getImplementorFor(interactionImplClass == null
                    ? (interactionImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl"))
                    : interactionImplClass);
        }
        if (x instanceof Implementation) {
            impl2 = (InteractionImpl) ((Implementation) x).getImplementorFor(interactionImplClass == null
                    ? (interactionImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl"))
                    : interactionImplClass);
        }
        if (impl != null) {
            impl.removeMessageImpl(this);
        }
        setInteractionImpl(x);
        if (impl2 != null) {
            impl2.addMessageImpl(this);
        }
    }

    public void setInteractionImpl(Interaction x) {
        Interaction old = interaction;
        interaction = x;
        this.propertyChangeSupport().firePropertyChange("setInteractionImpl", old, interaction);
    }

    public Interaction getInteraction() {
        Interaction x = interaction;
        if (interaction instanceof Implementation) {
            x = (Interaction) ((Implementation) interaction).self();
        }
        return x;
    }

    /**
     * Same detach, set, attach order as setInteraction, with ActionImpl's message list as the
     * other end.
     */
    public void setAction(Action x) {
        ActionImpl impl = null;
        ActionImpl impl2 = null;
        if (action instanceof Implementation) {
            impl = (ActionImpl) ((Implementation) action).getImplementorFor(actionImplClass == null
                    ? (actionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionImpl"))
                    : actionImplClass);
        }
        if (x instanceof Implementation) {
            impl2 = (ActionImpl) ((Implementation) x).getImplementorFor(actionImplClass == null
                    ? (actionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionImpl"))
                    : actionImplClass);
        }
        if (impl != null) {
            impl.removeMessageImpl(this);
        }
        setActionImpl(x);
        if (impl2 != null) {
            impl2.addMessageImpl(this);
        }
    }

    public void setActionImpl(Action x) {
        Action old = action;
        action = x;
        this.propertyChangeSupport().firePropertyChange("setActionImpl", old, action);
    }

    public Action getAction() {
        Action x = action;
        if (action instanceof Implementation) {
            x = (Action) ((Implementation) action).self();
        }
        return x;
    }

    /**
     * Same detach, set, attach order as setInteraction, here keeping the AssociationRoleImpl's
     * message list in step.
     */
    public void setCommunicationConnection(AssociationRole x) {
        AssociationRoleImpl impl = null;
        AssociationRoleImpl impl2 = null;
        if (communicationConnection instanceof Implementation) {
            impl = (AssociationRoleImpl) ((Implementation) communicationConnection).getImplementorFor(associationRoleImplClass == null
                    ? (associationRoleImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.AssociationRoleImpl"))
                    : associationRoleImplClass);
        }
        if (x instanceof Implementation) {
            impl2 = (AssociationRoleImpl) ((Implementation) x).getImplementorFor(associationRoleImplClass == null
                    ? (associationRoleImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.AssociationRoleImpl"))
                    : associationRoleImplClass);
        }
        if (impl != null) {
            impl.removeMessageImpl(this);
        }
        setCommunicationConnectionImpl(x);
        if (impl2 != null) {
            impl2.addMessageImpl(this);
        }
    }

    public void setCommunicationConnectionImpl(AssociationRole x) {
        AssociationRole old = communicationConnection;
        communicationConnection = x;
        this.propertyChangeSupport().firePropertyChange("setCommunicationConnectionImpl",
                old, communicationConnection);
    }

    public AssociationRole getCommunicationConnection() {
        AssociationRole x = communicationConnection;
        if (communicationConnection instanceof Implementation) {
            x = (AssociationRole) ((Implementation) communicationConnection).self();
        }
        return x;
    }

    /**
     * Sender changes only this side: there is no implementor lookup and no call to the
     * ClassifierRole, unlike the interaction and action links.
     */
    public void setSender(ClassifierRole x) {
        this.setSenderImpl(x);
    }

    public void setSenderImpl(ClassifierRole x) {
        ClassifierRole old = sender;
        sender = x;
        this.propertyChangeSupport().firePropertyChange("setSenderImpl", old, sender);
    }

    public ClassifierRole getSender() {
        ClassifierRole x = sender;
        if (sender instanceof Implementation) {
            x = (ClassifierRole) ((Implementation) sender).self();
        }
        return x;
    }

    public void setReceiver(ClassifierRole x) {
        this.setReceiverImpl(x);
    }

    public void setReceiverImpl(ClassifierRole x) {
        ClassifierRole old = receiver;
        receiver = x;
        this.propertyChangeSupport().firePropertyChange("setReceiverImpl", old, receiver);
    }

    public ClassifierRole getReceiver() {
        ClassifierRole x = receiver;
        if (receiver instanceof Implementation) {
            x = (ClassifierRole) ((Implementation) receiver).self();
        }
        return x;
    }

    /**
     * Predecessors are recorded on this message only; the predecessor is not told. Adding the same
     * message again resolves to the same stored implementor and is skipped.
     */
    public void addPredecessor(Message c) {
        MessageImpl ci = null;
        if (c instanceof Implementation) {
            ci = (MessageImpl) ((Implementation) c).getImplementorFor(messageImplClass == null
                    ? (messageImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.MessageImpl"))
                    : messageImplClass);
        }
        if (ci != null) {
            this.addPredecessorImpl(ci);
        } else {
            this.addPredecessorImpl(c);
        }
    }

    public void addPredecessorImpl(Object c) {
        if (!predecessors.contains(c)) {
            predecessors.addElement(c);
            this.propertyChangeSupport().firePropertyChange("addPredecessorImpl", null, c);
        }
    }

    /**
     * Resolves the argument the same way as addPredecessor so it matches the stored element;
     * removing an absent message still fires the event.
     */
    public void removePredecessor(Message c) {
        MessageImpl ci = null;
        if (c instanceof Implementation) {
            ci = (MessageImpl) ((Implementation) c).getImplementorFor(messageImplClass == null
                    ? (messageImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.MessageImpl"))
                    : messageImplClass);
        }
        if (ci != null) {
            this.removePredecessorImpl(ci);
        } else {
            this.removePredecessorImpl(c);
        }
    }

    public void removePredecessorImpl(Object c) {
        predecessors.removeElement(c);
        this.propertyChangeSupport().firePropertyChange("removePredecessorImpl", c, null);
    }

    public Enumeration getPredecessorList() {
        Enumeration en = predecessors.elements();
        Vector v = new Vector();
        while (en.hasMoreElements()) {
            Object c = en.nextElement();
            if (c instanceof Implementation) {
                c = ((Implementation) c).self();
            }
            v.addElement(c);
        }
        return v.elements();
    }

    /**
     * The activator is one-sided like the sender: the activating message is not updated.
     */
    public void setActivator(Message x) {
        this.setActivatorImpl(x);
    }

    public void setActivatorImpl(Message x) {
        Message old = activator;
        activator = x;
        this.propertyChangeSupport().firePropertyChange("setActivatorImpl", old, activator);
    }

    public Message getActivator() {
        Message x = activator;
        if (activator instanceof Implementation) {
            x = (Message) ((Implementation) activator).self();
        }
        return x;
    }

    /**
     * Walks the predecessor graph depth first: each direct predecessor is added, then its own
     * allPredecessors result is merged; recursion ends at messages with no predecessors. Example:
     * if A lists B and B lists C, A.allPredecessors() gives {B, C}. A message reached on two paths
     * appears once because the result is a HashSet.
     */
    public Set allPredecessors() {
        Message xt = (Message) this.self();

        Set s = new HashSet();
        Enumeration en = xt.getPredecessorList();
        while (en.hasMoreElements()) {
            Message m = (Message) en.nextElement();
            s.add(m);
            Set ms = m.allPredecessors();
            s.addAll(ms);
        }
        return s;
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, keeping
     * its message, so the cached lookups can run inside ternary expressions without a throws
     * clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }

}
