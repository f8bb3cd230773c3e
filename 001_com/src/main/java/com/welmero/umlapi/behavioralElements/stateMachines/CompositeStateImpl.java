package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A state holding subvertices. Adding or removing a subvertex also sets or clears that vertex's
 * container; StateVertexImpl.setContainer calls the *Impl methods here, which change only this
 * list and fire an event named after themselves.
 */
public class CompositeStateImpl extends StateImpl implements CompositeState {

    private boolean concurrent;
    /**
     * Entries are either state vertex implementors or the StateVertex as passed, when it is not
     * an Implementation.
     */
    private Vector subvertices = new Vector();
    static Class stateVertexImplClass;

    // Constructors

    public CompositeStateImpl() {this(null,null);}
    public CompositeStateImpl(Object self,PropertyChangeSupport propChange) {
        super(self,propChange);
    }

    // setter & getter

    public void setConcurrent(boolean concurrent) {setConcurrentImpl(concurrent);}

    public void setConcurrentImpl(boolean concurrent) {
        Boolean oldValue = new Boolean(this.concurrent);
        this.concurrent = concurrent;
        this.getPropertyChangeSupport().firePropertyChange("setConcurrentImpl",oldValue,new Boolean(this.concurrent));
    }

    public boolean isConcurrent() {
        return this.concurrent;
    }

    public void addSubvertex(StateVertex subvertex) {
        StateVertexImpl selElementImpl = null;
        if (subvertex instanceof Implementation) {
            selElementImpl = (StateVertexImpl)((Implementation)subvertex).getImplementorFor((stateVertexImplClass==null)?(stateVertexImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateVertexImpl")):stateVertexImplClass);
        }

        // Without an implementor the vertex is stored as given and its container is not updated.
        if (selElementImpl != null) {
            this.addSubvertexImpl(selElementImpl);
            // setContainerImpl is used rather than setContainer, so the vertex does not call back
            // into this state.
            selElementImpl.setContainerImpl(this);
        }
        else this.addSubvertexImpl(subvertex);
    }

    public void addSubvertexImpl(Object subvertex) {
        // Duplicates are ignored and fire no event.
        if (!this.subvertices.contains(subvertex)) {
            this.subvertices.addElement(subvertex);
            this.getPropertyChangeSupport().firePropertyChange("addSubvertexImpl",null,subvertex);
        }
    }

    public void removeSubvertex(StateVertex subvertex) {
        StateVertexImpl prevElementImpl = null;
        if (subvertex instanceof Implementation) {
            prevElementImpl = (StateVertexImpl)((Implementation)subvertex).getImplementorFor((stateVertexImplClass==null)?(stateVertexImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateVertexImpl")):stateVertexImplClass);
        }

        if (prevElementImpl != null) {
            this.removeSubvertexImpl(prevElementImpl);
            prevElementImpl.setContainerImpl(null);
        }
        else this.removeSubvertexImpl(subvertex);
    }

    /**
     * The event fires even when the element was not in the list.
     */
    public void removeSubvertexImpl(Object subvertex) {
        this.subvertices.removeElement(subvertex);
        this.getPropertyChangeSupport().firePropertyChange("removeSubvertexImpl",subvertex,null);
    }

    /**
     * Returns a copy with implementors replaced by their self() objects.
     */
    public Enumeration getSubvertexList() {
        Enumeration vElements = this.subvertices.elements();
        Vector retVector = new Vector();
        while (vElements.hasMoreElements()) {
            Object selSubvertex = vElements.nextElement();
            if (selSubvertex instanceof Implementation) {
                selSubvertex = ((Implementation)selSubvertex).self();
            }
            retVector.addElement(selSubvertex);
        }
        return  retVector.elements();
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}
