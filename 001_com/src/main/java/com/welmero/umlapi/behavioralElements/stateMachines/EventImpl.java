package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;
import com.welmero.umlapi.foundation.core.Parameter;
import com.welmero.umlapi.foundation.core.ParameterImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An event with its parameters, the states that defer it and the transitions it triggers. The
 * public add and remove methods also update the other end of each link (the parameter's event,
 * the state's deferrable events, the transition's trigger); the *Impl methods change only this
 * object and fire an event named after themselves.
 */
public class EventImpl extends ModelElementImpl implements Event {

    /**
     * Entries are either implementors or the objects as passed, when they are not an
     * Implementation.
     */
    private Vector parameters = new Vector();
    private Vector states = new Vector();
    private Vector transitions = new Vector();
    /**
     * Class objects loaded on first use and then reused; see classForName.
     */
    static Class parameterImplClass;
    static Class stateImplClass;
    static Class transitionImplClass;

    // Constructors

    public EventImpl() {this(null,null);}
    public EventImpl(Object self,PropertyChangeSupport propChange) {
        super(self,propChange);
    }

    // parameter association

    public void addParameter(Parameter parameter) {
        ParameterImpl selElementImpl = null;
        if (parameter instanceof Implementation) {
            selElementImpl = (ParameterImpl)((Implementation)parameter).getImplementorFor((parameterImplClass==null)?(parameterImplClass=classForName("com.welmero.umlapi.foundation.core.ParameterImpl")):parameterImplClass);
        }

        // A parameter belongs to one event: adding here points it at this event.
        if (selElementImpl != null) {
            this.addParameterImpl(selElementImpl);
            selElementImpl.setEventImpl(this);
        }
        else this.addParameterImpl(parameter);
    }

    public void addParameterImpl(Object parameter) {
        // Duplicates are ignored and fire no event.
        if (!this.parameters.contains(parameter)) {
            this.parameters.addElement(parameter);
            this.getPropertyChangeSupport().firePropertyChange("addParameterImpl",null,parameter);
        }
    }

    public void removeParameter(Parameter parameter) {
        ParameterImpl prevElementImpl = null;
        if (parameter instanceof Implementation) {
            prevElementImpl = (ParameterImpl)((Implementation)parameter).getImplementorFor((parameterImplClass==null)?(parameterImplClass=classForName("com.welmero.umlapi.foundation.core.ParameterImpl")):parameterImplClass);
        }

        if (prevElementImpl != null) {
            this.removeParameterImpl(prevElementImpl);
            prevElementImpl.setEventImpl(null);
        }
        else this.removeParameterImpl(parameter);
    }

    /**
     * The event fires even when the element was not in the list.
     */
    public void removeParameterImpl(Object parameter) {
        this.parameters.removeElement(parameter);
        this.getPropertyChangeSupport().firePropertyChange("removeParameterImpl",parameter,null);
    }

    public Enumeration getParameterList() {
        return selfList(this.parameters);
    }

    // state association (the states that defer this event)

    public void addState(State state) {
        StateImpl selElementImpl = null;
        if (state instanceof Implementation) {
            selElementImpl = (StateImpl)((Implementation)state).getImplementorFor((stateImplClass==null)?(stateImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateImpl")):stateImplClass);
        }

        // A state defers many events, so the state adds this event rather than replacing one.
        if (selElementImpl != null) {
            this.addStateImpl(selElementImpl);
            selElementImpl.addDeferrableEventImpl(this);
        }
        else this.addStateImpl(state);
    }

    public void addStateImpl(Object state) {
        if (!this.states.contains(state)) {
            this.states.addElement(state);
            this.getPropertyChangeSupport().firePropertyChange("addStateImpl",null,state);
        }
    }

    public void removeState(State state) {
        StateImpl prevElementImpl = null;
        if (state instanceof Implementation) {
            prevElementImpl = (StateImpl)((Implementation)state).getImplementorFor((stateImplClass==null)?(stateImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateImpl")):stateImplClass);
        }

        if (prevElementImpl != null) {
            this.removeStateImpl(prevElementImpl);
            prevElementImpl.removeDeferrableEventImpl(this);
        }
        else this.removeStateImpl(state);
    }

    public void removeStateImpl(Object state) {
        this.states.removeElement(state);
        this.getPropertyChangeSupport().firePropertyChange("removeStateImpl",state,null);
    }

    public Enumeration getStateList() {
        return selfList(this.states);
    }

    // transition association (the transitions this event triggers)

    public void addTransition(Transition transition) {
        TransitionImpl selElementImpl = null;
        if (transition instanceof Implementation) {
            selElementImpl = (TransitionImpl)((Implementation)transition).getImplementorFor((transitionImplClass==null)?(transitionImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl")):transitionImplClass);
        }

        // A transition has one trigger: adding here makes this event its trigger.
        if (selElementImpl != null) {
            this.addTransitionImpl(selElementImpl);
            selElementImpl.setTriggerImpl(this);
        }
        else this.addTransitionImpl(transition);
    }

    public void addTransitionImpl(Object transition) {
        if (!this.transitions.contains(transition)) {
            this.transitions.addElement(transition);
            this.getPropertyChangeSupport().firePropertyChange("addTransitionImpl",null,transition);
        }
    }

    public void removeTransition(Transition transition) {
        TransitionImpl prevElementImpl = null;
        if (transition instanceof Implementation) {
            prevElementImpl = (TransitionImpl)((Implementation)transition).getImplementorFor((transitionImplClass==null)?(transitionImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl")):transitionImplClass);
        }

        if (prevElementImpl != null) {
            this.removeTransitionImpl(prevElementImpl);
            prevElementImpl.setTriggerImpl(null);
        }
        else this.removeTransitionImpl(transition);
    }

    public void removeTransitionImpl(Object transition) {
        this.transitions.removeElement(transition);
        this.getPropertyChangeSupport().firePropertyChange("removeTransitionImpl",transition,null);
    }

    public Enumeration getTransitionList() {
        return selfList(this.transitions);
    }

    /**
     * Returns a copy of the list with implementors replaced by their self() objects, so later
     * changes do not disturb an enumeration in use.
     */
    private static Enumeration selfList(Vector list) {
        Enumeration vElements = list.elements();
        Vector retVector = new Vector();
        while (vElements.hasMoreElements()) {
            Object selElement = vElements.nextElement();
            if (selElement instanceof Implementation) {
                selElement = ((Implementation)selElement).self();
            }
            retVector.addElement(selElement);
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
