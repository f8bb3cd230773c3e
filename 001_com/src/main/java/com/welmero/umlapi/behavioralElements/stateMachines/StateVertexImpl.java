/*
 * Keeps a state-machine vertex's links to its enclosing composite state and to the transitions
 * leaving and entering it, with both ends of each link in step. The public setters and adders
 * resolve the other object's implementor through getImplementorFor and detach it from its previous
 * partner. They then update the partner through its ...Impl method, so the back-link is written
 * without re-entering the partner's public setter. The ...Impl methods change only this object's
 * own field or vector and fire a property change named after the method. Getters hand out the
 * self() view of any stored Implementation.
 */
package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class StateVertexImpl extends ModelElementImpl implements StateVertex {

    private CompositeState container;
    /**
     * Transitions leaving this vertex. Entries are TransitionImpl implementors when the caller
     * passed an Implementation, otherwise the raw Transition, and addOutgoingImpl keeps duplicates
     * out.
     */
    private Vector outgoing = new Vector();
    private Vector incoming = new Vector();
    /**
     * Lazily filled class keys for getImplementorFor, shared by every instance: each is loaded by
     * name on first need and then reused.
     */
    static Class compositeStateImplClass;
    static Class transitionImplClass;
    static Class stateVertexImplClass;

    // Constructors

    public StateVertexImpl() {this(null,null);}
    public StateVertexImpl(Object self,PropertyChangeSupport propChange) {
        super(self,propChange);
    }



    // setter & getter

    public void setContainer(CompositeState container) {
        // Both implementors are found before anything changes, because the previous one can only
        // be reached while this.container still holds the old value.
        CompositeStateImpl prevContainerImpl = null;
        CompositeStateImpl selContainerImpl = null;

        if (this.container instanceof Implementation) {
            prevContainerImpl = (CompositeStateImpl)((Implementation)this.container).getImplementorFor((compositeStateImplClass==null)?(compositeStateImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.CompositeStateImpl")):compositeStateImplClass);
        }

        if (container instanceof Implementation) {
            selContainerImpl = (CompositeStateImpl)((Implementation)container).getImplementorFor((compositeStateImplClass==null)?(compositeStateImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.CompositeStateImpl")):compositeStateImplClass);

        }

        // Detach from the old container, record the new one, then attach. Only the containers'
        // ...Impl methods are called, so the link is not set a second time from their side, and a
        // null or non-Implementation argument just stores the field.
        if (prevContainerImpl != null) prevContainerImpl.removeSubvertexImpl(this);
        this.setContainerImpl(container);
        if (selContainerImpl != null) selContainerImpl.addSubvertexImpl(this);
    }

    public void setContainerImpl(CompositeState container) {
        CompositeState oldValue = this.container;
        this.container = container;
        // PropertyChangeSupport skips the event when old and new values are equal and non-null, so
        // repeating the same container notifies once.
        this.getPropertyChangeSupport().firePropertyChange("setContainerImpl",oldValue,this.container);
    }

    public CompositeState getContainer() {
        CompositeState retValue = this.container;
        if (retValue instanceof Implementation) {
            retValue = (CompositeState) ((Implementation) retValue).self();
        }
        return retValue;
    }


    public void addOutgoing(Transition outgoing) {
        TransitionImpl selElementImpl = null;
        if (outgoing instanceof Implementation) {
            selElementImpl = (TransitionImpl)((Implementation)outgoing).getImplementorFor((transitionImplClass==null)?(transitionImplClass= classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl")):transitionImplClass);
        }

        if (selElementImpl != null) {
            // A transition that already leaves another vertex is removed there first. For example,
            // T leaving A followed by B.addOutgoing(T) drops T from A's list, adds it to B's and
            // sets T's source to B.
            StateVertexImpl prevSourceImpl = vertexImplOf(selElementImpl.getSource());
            if (prevSourceImpl != null && prevSourceImpl != this) prevSourceImpl.removeOutgoingImpl(selElementImpl);
            this.addOutgoingImpl(selElementImpl);
            // Writes only the transition's side through setSourceImpl, so TransitionImpl.setSource
            // is not re-entered; the transition stores this implementor and its getSource unwraps
            // it.
            selElementImpl.setSourceImpl(this);
        }
        else this.addOutgoingImpl(outgoing);
    }

    public void addOutgoingImpl(Object outgoing) {
        // An already listed transition is a silent no-op with no event.
        if (!this.outgoing.contains(outgoing)) {
            this.outgoing.addElement(outgoing);
            this.getPropertyChangeSupport().firePropertyChange("addOutgoingImpl",null,outgoing);
        }
    }

    public void removeOutgoing(Transition outgoing) {
        TransitionImpl prevElementImpl = null;
        if (outgoing instanceof Implementation) {
            prevElementImpl = (TransitionImpl)((Implementation)outgoing).getImplementorFor((transitionImplClass==null)?(transitionImplClass= classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl")):transitionImplClass);
        }

        if (prevElementImpl != null) {
            this.removeOutgoingImpl(prevElementImpl);
            // Clears only the source link, leaving the transition's target as it was.
            prevElementImpl.setSourceImpl(null);
        }
        else this.removeOutgoingImpl(outgoing);
    }

    /**
     * Removes at most the first occurrence and fires the removal event whether or not the element
     * was present.
     */
    public void removeOutgoingImpl(Object outgoing) {
        this.outgoing.removeElement(outgoing);
        this.getPropertyChangeSupport().firePropertyChange("removeOutgoingImpl",outgoing,null);
    }

    public Enumeration getOutgoingList() {
        // Builds a fresh Vector of self() views, so the returned enumeration is a snapshot that
        // later adds or removes do not change.
        Enumeration vElements = this.outgoing.elements();
        Vector retVector = new Vector();
        while (vElements.hasMoreElements()) {
            Object selOutgoing = vElements.nextElement();
            if (selOutgoing instanceof Implementation) {
                selOutgoing = ((Implementation)selOutgoing).self();
            }
            retVector.addElement(selOutgoing);
        }
        return  retVector.elements();
    }

    public void addIncoming(Transition incoming) {
        TransitionImpl selElementImpl = null;
        if (incoming instanceof Implementation) {
            selElementImpl = (TransitionImpl)((Implementation)incoming).getImplementorFor((transitionImplClass==null)?(transitionImplClass= classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl")):transitionImplClass);
        }

        if (selElementImpl != null) {
            // Mirror of addOutgoing for the target end: a transition entering another vertex
            // leaves that vertex's incoming list before it is added here and retargeted.
            StateVertexImpl prevTargetImpl = vertexImplOf(selElementImpl.getTarget());
            if (prevTargetImpl != null && prevTargetImpl != this) prevTargetImpl.removeIncomingImpl(selElementImpl);
            this.addIncomingImpl(selElementImpl);
            selElementImpl.setTargetImpl(this);
        }
        else this.addIncomingImpl(incoming);
    }

    public void addIncomingImpl(Object incoming) {
        if (!this.incoming.contains(incoming)) {
            this.incoming.addElement(incoming);
            this.getPropertyChangeSupport().firePropertyChange("addIncomingImpl",null,incoming);
        }
    }

    public void removeIncoming(Transition incoming) {
        TransitionImpl prevElementImpl = null;
        if (incoming instanceof Implementation) {
            prevElementImpl = (TransitionImpl)((Implementation)incoming).getImplementorFor((transitionImplClass==null)?(transitionImplClass= classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl")):transitionImplClass);
        }

        if (prevElementImpl != null) {
            this.removeIncomingImpl(prevElementImpl);
            prevElementImpl.setTargetImpl(null);
        }
        else this.removeIncomingImpl(incoming);
    }

    public void removeIncomingImpl(Object incoming) {
        this.incoming.removeElement(incoming);
        this.getPropertyChangeSupport().firePropertyChange("removeIncomingImpl",incoming,null);
    }

    public Enumeration getIncomingList() {
        Enumeration vElements = this.incoming.elements();
        Vector retVector = new Vector();
        while (vElements.hasMoreElements()) {
            Object selIncoming = vElements.nextElement();
            if (selIncoming instanceof Implementation) {
                selIncoming = ((Implementation)selIncoming).self();
            }
            retVector.addElement(selIncoming);
        }
        return  retVector.elements();
    }


    /**
     * Returns null for a null vertex or one that is not an Implementation, which makes callers
     * skip the detach step.
     */
    private static StateVertexImpl vertexImplOf(StateVertex vertex) {
        if (!(vertex instanceof Implementation)) return null;
        return (StateVertexImpl)((Implementation)vertex).getImplementorFor((stateVertexImplClass==null)?(stateVertexImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateVertexImpl")):stateVertexImplClass);
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so the inline cache
     * expressions need no try blocks.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}
