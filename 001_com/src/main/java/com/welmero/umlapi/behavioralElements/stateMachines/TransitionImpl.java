/*
 * Holds one transition's links to its guard, effect action, owning state, trigger event, owning
 * state machine, source vertex and target vertex. Each public setter first resolves the
 * implementors of the old and new partner with getImplementorFor. It then tells the old partner to
 * drop this transition, stores the new value through the matching ...Impl method, and tells the
 * new partner to record it. Partners are updated through their ...Impl methods, and
 * StateVertexImpl calls back only setSourceImpl or setTargetImpl, so neither side re-enters the
 * other's public setter. Getters return the self() view of stored implementors.
 */
package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.behavioralElements.commonBehavior.Action;
import com.welmero.umlapi.behavioralElements.commonBehavior.ActionImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;

public class TransitionImpl extends ModelElementImpl
    implements Transition
{
    /**
     * Each link field holds whatever the caller passed, either the public object or an
     * implementor; the getters normalise it through self().
     */
    private com.welmero.umlapi.behavioralElements.stateMachines.Guard guard;
    private Action effect;
    /**
     * The state this is an internal transition of, kept in step with that state's
     * internal-transition list by setState.
     */
    private State state;
    private Event trigger;
    /**
     * Owning state machine, mirrored in that machine's transitions collection by setStateMachine.
     */
    private StateMachine stateMachine;
    /**
     * Source and target vertices; setSource and setTarget keep them in step with the vertices'
     * outgoing and incoming vectors.
     */
    private StateVertex source;
    private StateVertex target;

    // Constructors

    public TransitionImpl() { this(null,null); }
    public TransitionImpl(Object self,PropertyChangeSupport propChange) {
        super(self,propChange);

    }

    // setter & getter
    public void setGuard(com.welmero.umlapi.behavioralElements.stateMachines.Guard guard) {
        // Both guard implementors are found before setGuardImpl overwrites this.guard, since the
        // old one is reachable only through that field.
        GuardImpl prevGuardImpl = null;
        GuardImpl selGuardImpl = null;

        if (this.guard instanceof Implementation) {
            prevGuardImpl = (GuardImpl)((Implementation)this.guard).getImplementorFor((guardImplClass==null)?(guardImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.GuardImpl")):guardImplClass);
        }

        if (guard instanceof Implementation) {
            selGuardImpl = (GuardImpl)((Implementation)guard).getImplementorFor((guardImplClass==null)?(guardImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.GuardImpl")):guardImplClass);

        }

        // For example, replacing guard G1 with G2 calls G1.setTransitionImpl(null), stores G2,
        // then calls G2.setTransitionImpl(this); passing null only clears G1.
        if (prevGuardImpl != null) prevGuardImpl.setTransitionImpl(null);
        this.setGuardImpl(guard);
        if (selGuardImpl != null) selGuardImpl.setTransitionImpl(this);
    }

    public void setGuardImpl(com.welmero.umlapi.behavioralElements.stateMachines.Guard guard) {
        com.welmero.umlapi.behavioralElements.stateMachines.Guard oldValue = this.guard;
        this.guard = guard;
        // Fires under the name setGuardImpl; equal non-null old and new values produce no event,
        // per PropertyChangeSupport.
        this.getPropertyChangeSupport().firePropertyChange("setGuardImpl",oldValue,this.guard);
     }

    /**
     * Returns self() of a stored implementor so callers see the public object, or the stored value
     * unchanged when it is not an Implementation.
     */
    public com.welmero.umlapi.behavioralElements.stateMachines.Guard getGuard()  {
        com.welmero.umlapi.behavioralElements.stateMachines.Guard retValue = this.guard;
        if (retValue instanceof Implementation) {
            retValue = (com.welmero.umlapi.behavioralElements.stateMachines.Guard) ((Implementation) retValue).self();
        }
        return retValue;
    }


    public void setEffect(Action effect) {
        ActionImpl prevActionImpl = null;
        ActionImpl selActionImpl = null;

        if (this.effect instanceof Implementation) {
            // Action implementors are in the commonBehavior package, so the cached key is loaded
            // by that class name.
            prevActionImpl = (ActionImpl)((Implementation)this.effect).getImplementorFor((actionImplClass==null)?(actionImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionImpl")):actionImplClass);
        }

        if (effect instanceof Implementation) {
            selActionImpl = (ActionImpl)((Implementation)effect).getImplementorFor((actionImplClass==null)?(actionImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionImpl")):actionImplClass);

        }

        // The effect action holds a single transition back-reference, cleared on the old action
        // and pointed here on the new one.
        if (prevActionImpl != null) prevActionImpl.setTransitionImpl(null);
        this.setEffectImpl(effect);
        if (selActionImpl != null) selActionImpl.setTransitionImpl(this);
    }

    public void setEffectImpl(Action effect) {
        Action oldValue = this.effect;
        this.effect = effect;
        this.getPropertyChangeSupport().firePropertyChange("setEffectImpl",oldValue,this.effect);
     }

    public Action getEffect() {
        Action retValue = this.effect;
        if (retValue instanceof Implementation) {
            retValue = (Action) ((Implementation) retValue).self();
        }
        return retValue;
    }

    public void setState(State state) {
        StateImpl prevStateImpl = null;
        StateImpl selStateImpl = null;

        if (this.state instanceof Implementation) {
            // Looked up as StateImpl, the class whose internal-transition list this transition
            // joins.
            prevStateImpl = (StateImpl)((Implementation) this.state).getImplementorFor((stateImplClass==null)?(stateImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateImpl")):stateImplClass);
        }

        if (state instanceof Implementation) {
            selStateImpl = (StateImpl)((Implementation) state).getImplementorFor((stateImplClass==null)?(stateImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateImpl")):stateImplClass);

        }

        // Moves the transition from the old state's internal transitions to the new state's;
        // setting null leaves it in no state's list.
        if (prevStateImpl != null) prevStateImpl.removeInternalTransitionImpl(this);
        this.setStateImpl(state);
        if (selStateImpl != null) selStateImpl.addInternalTransitionImpl(this);
    }

    public void setStateImpl(State state) {
        State oldValue = this.state;
        this.state = state;
        this.getPropertyChangeSupport().firePropertyChange("setStateImpl",oldValue,this.state);
    }

    public State getState() {
        State retValue = this.state;
        if (retValue instanceof Implementation) {
            retValue = (State) ((Implementation) retValue).self();
        }
        return retValue;
    }

    public void setTrigger(Event trigger) {
        EventImpl prevEventImpl = null;
        EventImpl selEventImpl = null;

        if (this.trigger instanceof Implementation) {
            prevEventImpl = (EventImpl)((Implementation)this.trigger).getImplementorFor((eventImplClass==null)?(eventImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.EventImpl")):eventImplClass);
        }

        if (trigger instanceof Implementation) {
            selEventImpl = (EventImpl)((Implementation)trigger).getImplementorFor((eventImplClass==null)?(eventImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.EventImpl")):eventImplClass);

        }

        // An event can trigger many transitions, so the event side keeps a collection: this
        // transition is removed from the old event's and added to the new event's.
        if (prevEventImpl != null) prevEventImpl.removeTransitionImpl(this);
        this.setTriggerImpl(trigger);
        if (selEventImpl != null) selEventImpl.addTransitionImpl(this);
    }

    public void setTriggerImpl(Event trigger) {
        Event oldValue = this.trigger;
        this.trigger = trigger;
        this.getPropertyChangeSupport().firePropertyChange("setTriggerImpl",oldValue,this.trigger);
     }

    public Event getTrigger() {
        Event retValue = this.trigger;
        if (retValue instanceof Implementation) {
            retValue = (Event) ((Implementation) retValue).self();
        }
        return retValue;
    }

    public void setStateMachine(StateMachine stateMachine) {
        StateMachineImpl prevStateMachineImpl = null;
        StateMachineImpl selStateMachineImpl = null;

        if (this.stateMachine instanceof Implementation) {
            prevStateMachineImpl = (StateMachineImpl)((Implementation)this.stateMachine).getImplementorFor((stateMachineImplClass==null)?(stateMachineImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateMachineImpl")):stateMachineImplClass);
        }

        if (stateMachine instanceof Implementation) {
            selStateMachineImpl = (StateMachineImpl)((Implementation)stateMachine).getImplementorFor((stateMachineImplClass==null)?(stateMachineImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateMachineImpl")):stateMachineImplClass);

        }

        // Drops this transition from the old machine's transitions and adds it to the new one's
        // after recording the new machine here.
        if (prevStateMachineImpl != null) prevStateMachineImpl.removeTransitionsImpl(this);
        this.setStateMachineImpl(stateMachine);
        if (selStateMachineImpl != null) selStateMachineImpl.addTransitionsImpl(this);
    }

    public void setStateMachineImpl(StateMachine stateMachine) {
        StateMachine oldValue = this.stateMachine;
        this.stateMachine = stateMachine;
        this.getPropertyChangeSupport().firePropertyChange("setStateMachineImpl",oldValue,this.stateMachine);
     }

    public StateMachine getStateMachine() {
        StateMachine retValue = this.stateMachine;
        if (retValue instanceof Implementation) {
            retValue = (StateMachine) ((Implementation) retValue).self();
        }
        return retValue;
    }

    public void setSource(StateVertex source) {
        StateVertexImpl prevStateVertexImpl = null;
        StateVertexImpl selStateVertexImpl = null;

        if (this.source instanceof Implementation) {
            prevStateVertexImpl = (StateVertexImpl)((Implementation) this.source).getImplementorFor((stateVertexImplClass==null)?(stateVertexImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateVertexImpl")):stateVertexImplClass);
        }

        if (source instanceof Implementation) {
            selStateVertexImpl = (StateVertexImpl)((Implementation) source).getImplementorFor((stateVertexImplClass==null)?(stateVertexImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateVertexImpl")):stateVertexImplClass);

        }

        // Detaches from the old source's outgoing vector and appends this implementor to the new
        // source's. For example, moving from A to B leaves A without this transition and lists it
        // once in B, since addOutgoingImpl ignores duplicates.
        if (prevStateVertexImpl != null) prevStateVertexImpl.removeOutgoingImpl(this);
        this.setSourceImpl(source);
        if (selStateVertexImpl != null) selStateVertexImpl.addOutgoingImpl(this);
    }

    public void setSourceImpl(StateVertex source) {
        StateVertex oldValue = this.source;
        this.source = source;
        // Also called by StateVertexImpl.addOutgoing and removeOutgoing, which write only this
        // side after updating their own vector.
        this.getPropertyChangeSupport().firePropertyChange("setSourceImpl",oldValue,this.source);
     }

    public StateVertex getSource() {
        StateVertex retValue = this.source;
        if (retValue instanceof Implementation) {
            retValue = (StateVertex) ((Implementation) retValue).self();
        }
        return retValue;
    }

    public void setTarget(StateVertex target) {
        StateVertexImpl prevStateVertexImpl = null;
        StateVertexImpl selStateVertexImpl = null;

        if (this.target instanceof Implementation) {
            prevStateVertexImpl = (StateVertexImpl)((Implementation) this.target).getImplementorFor((stateVertexImplClass==null)?(stateVertexImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateVertexImpl")):stateVertexImplClass);
        }

        if (target instanceof Implementation) {
            selStateVertexImpl = (StateVertexImpl)((Implementation) target).getImplementorFor((stateVertexImplClass==null)?(stateVertexImplClass=classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateVertexImpl")):stateVertexImplClass);

        }

        // Same detach, store and attach order for the target, updating the incoming vectors
        // instead.
        if (prevStateVertexImpl != null) prevStateVertexImpl.removeIncomingImpl(this);
        this.setTargetImpl(target);
        if (selStateVertexImpl != null) selStateVertexImpl.addIncomingImpl(this);
    }

    public void setTargetImpl(StateVertex target) {
        StateVertex oldValue = this.target;
        this.target = target;
        // Called by StateVertexImpl.addIncoming and removeIncoming, which set only this side after
        // updating their own vector.
        this.getPropertyChangeSupport().firePropertyChange("setTargetImpl",oldValue,this.target);
     }

    public StateVertex getTarget() {
        StateVertex retValue = this.target;
        if (retValue instanceof Implementation) {
            retValue = (StateVertex) ((Implementation) retValue).self();
        }
        return retValue;
    }

    /**
     * Lazily filled class keys for getImplementorFor, shared by all instances; each is loaded by
     * name through classForName on first use.
     */
    static Class guardImplClass;
    static Class actionImplClass;
    static Class stateImplClass;
    static Class eventImplClass;
    static Class stateMachineImplClass;
    static Class stateVertexImplClass;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError so the inline cache expressions in
     * the setters need no try blocks.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}
