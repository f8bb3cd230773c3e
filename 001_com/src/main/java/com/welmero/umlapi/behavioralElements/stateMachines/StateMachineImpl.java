/*
 * Holds a state machine's context element, top state, transitions and submachine states, firing a
 * property change on every edit. Each public setter and add or remove method that resolves an
 * implementor for the other end also updates that end through its Impl method. setTop and
 * StateImpl.setStateMachine mirror each other, and each calls only the other's Impl method. The
 * class also answers tree questions about states. ancestor walks up the container chain of the
 * second state, and LCA moves both states up to their containers until one composite state
 * contains the other. Both make their recursive calls through self(), so the recursion goes
 * through the StateMachine view rather than this object directly.
 */
package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/** There is only one outermost "top" state (with no containing states).*/


public class StateMachineImpl extends ModelElementImpl implements StateMachine {
   
    private ModelElement context; 
    private State top; 
    /**
     * Holds TransitionImpl implementors when addTransitions could resolve one, and the plain
     * values otherwise, with no duplicates under equals.
     */
    private Vector transitions = new Vector();
    private Vector submachineStates = new Vector();

	public StateMachineImpl(){
        this(null, null);
    }
    public StateMachineImpl(Object id, PropertyChangeSupport pcs){
        super(id, pcs);
    }

/////////////////////////// context association /////////////////////////////////////////////////////
    /**
     * Set
     * 
     * @param value the context to set.
     */
	public void setContext(ModelElement value){
        ModelElementImpl oldValueImpl = null;
        ModelElementImpl valueImpl = null;
        // The old context is resolved before setContextImpl overwrites the field, so its behavior
        // link can still be removed.
        if(context instanceof Implementation)
            oldValueImpl =  (ModelElementImpl)((Implementation)context).getImplementorFor(modelElementImplClass == null ?
                              modelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl") :
                              modelElementImplClass);
        if(value instanceof Implementation)
            valueImpl = (ModelElementImpl)((Implementation)value).getImplementorFor(modelElementImplClass == null ?
                            modelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl") :
                            modelElementImplClass);
        if(oldValueImpl != null)
            oldValueImpl.removeBehaviorImpl(this);
			// Runs unconditionally despite its indentation; the if above guards only the
			// removeBehaviorImpl call.
			setContextImpl(value);
        if(valueImpl != null)
            valueImpl.addBehaviorImpl(this);     
    }
    
    /**
     * SetImpl
     * 
     * @param value the context to set. 
     */
	public void setContextImpl(ModelElement value){
		Object oldValue = context;
		context = value;
		// The event is named "setContextImpl" after the method, as are all the events in this
		// class.
		propertyChangeSupport().firePropertyChange("setContextImpl", oldValue, context);
	}
	
	/**
     * Get
     * 
     * @return The Context.
     */
    public ModelElement getContext(){
        Object result = context;
        if(context instanceof Implementation)
           result =((Implementation)context).self();
        return (ModelElement)result;
    }
  /////////////////////////// top association ///////////////////////////////////////////////////
    
    /**
     * Set
     * 
     * @param value the state. 
     */
	public void setTop(State value){
        StateImpl oldValueImpl = null;
        StateImpl valueImpl  = null;
        // Mirrors StateImpl.setStateMachine: the old top's stateMachine is cleared, this field is
        // set, then the new top's stateMachine becomes this machine.
        if(top instanceof Implementation)
            oldValueImpl =  (StateImpl)((Implementation)top).getImplementorFor(stateImplClass == null ?
                              stateImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateImpl") :
                              stateImplClass);
        if(value instanceof Implementation)
            valueImpl = (StateImpl)((Implementation)value).getImplementorFor(stateImplClass == null ?    
                            stateImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateImpl") :
                            stateImplClass);
        if(oldValueImpl != null)
           oldValueImpl.setStateMachineImpl(null);
        setTopImpl(value);
        if(valueImpl != null)
           valueImpl.setStateMachineImpl(this);     
    }
    
    /**
     * SetImpl
     * 
     * @param value The Implementator of the state.
     */
    public void setTopImpl(State value){
        Object oldValue = top;
        top = value;
        // StateImpl.setStateMachine calls this directly, so it updates only this field and does
        // not reach back to the state.
        propertyChangeSupport().firePropertyChange("setTopImpl", oldValue, top);
    }
      
    /**
     * Get
     * 
     * @return The top.
     */
    public State getTop(){
       Object result = top;
       if(top instanceof Implementation)
         result =((Implementation)top).self();
       return (State)result;
    }
 ////////////////////// transitions association //////////////////////////////////////////////////////
    /**
     * Add
     * 
     * @param value The transition to add.
     */
	public void addTransitions(Transition value){
        TransitionImpl valueImpl = null;
        if(value instanceof Implementation){
          valueImpl = (TransitionImpl)((Implementation)value).getImplementorFor(transitionImplClass == null ?
                              transitionImplClass =  classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl") :
                              transitionImplClass );
        }
        if( valueImpl != null){
            addTransitionsImpl(valueImpl);
            // Each resolved transition records this machine through setStateMachineImpl, replacing
            // whatever machine it held before.
            valueImpl.setStateMachineImpl(this);
        }
        else{
            addTransitionsImpl(value);
        }
  	}
    /**
     * AddImpl
     * 
     * @param value The implementor of the transition to add.
     */
	public void addTransitionsImpl(Object value){
        // An element equal to one already in the list is skipped, with no event.
        if (!transitions.contains(value)){
            transitions.addElement(value);
            propertyChangeSupport().firePropertyChange("addTransitionsImpl", null, value);
        }  
  	}  

    /**
     * Remove
     * 
     * @param value The transition to remove.
     */
    public void removeTransitions(Transition value){
	    TransitionImpl valueImpl = null;
        if(value instanceof Implementation)
          valueImpl = (TransitionImpl)((Implementation)value).getImplementorFor(transitionImplClass == null ?
                              transitionImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl") :
                              transitionImplClass );
        if( valueImpl != null){
           removeTransitionsImpl(valueImpl);
		   // After removal the transition's machine link is set to null.
		   valueImpl.setStateMachineImpl(null);
        }
        else{
            removeTransitionsImpl(value);
        }

    }
    
    /**
     * RemoveImpl
     * 
     * @param value the transition implementator to remove.
     */
    public void removeTransitionsImpl(Object value){
        transitions.removeElement(value);
        propertyChangeSupport().firePropertyChange("removeTransitionsImpl", value, null);
    }
	
    /**
     * GetTransitionList
     * 
     * @return The List of transitions.
     */	
	public Enumeration getTransitionsList(){
        // Returns a snapshot: a fresh Vector filled with self() views, so later edits to
        // transitions do not show in it.
        Enumeration objects = transitions.elements();
        Vector result = new Vector();
        while(objects.hasMoreElements()) {
            Object retObj = objects.nextElement();
            if(retObj instanceof Implementation)
               retObj = ((Implementation)retObj).self(); 
            result.addElement(retObj);
        } 
        return result.elements(); 
	}
 ////////////////////////////// submachineState association //////////////////////////////////////////////

    /**
     * Add
     * 
     * @param value The submachineState to add.
     */
    public void addSubmachineState(SubmachineState value){
       SubmachineStateImpl valueImpl = null;
       if(value instanceof Implementation)
        valueImpl = (SubmachineStateImpl)((Implementation)value).getImplementorFor(submachineStateImplClass == null ?
                            submachineStateImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.SubmachineStateImpl") :
                            submachineStateImplClass );
       if( valueImpl != null){
         addSubmachineStateImpl(valueImpl);
         // A resolved submachine state gets this machine as its submachine, the reverse link of
         // this list.
         valueImpl.setSubmachineImpl(this);
       }
       else{
         addSubmachineStateImpl(value);
       }
    }
    
    /**
     * AddImpl
     * 
     * @param value the implementator of submachineState to add.
     */
    public void addSubmachineStateImpl(Object value){
        if (!submachineStates.contains(value)){
            submachineStates.addElement(value);
            propertyChangeSupport().firePropertyChange("addSubmachineStateImpl", null, value);
        }  
    }
    
    /**
     * Remove
     * 
     * @param value The submachineState to remove.
     */
    public void removeSubmachineState(SubmachineState value){
	   SubmachineStateImpl valueImpl = null;
       if(value instanceof Implementation)
           valueImpl = (SubmachineStateImpl)((Implementation)value).getImplementorFor(submachineStateImplClass == null ?
                             submachineStateImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.SubmachineStateImpl") :
                             submachineStateImplClass );
       if( valueImpl != null){
          removeSubmachineStateImpl(valueImpl);
          // Clears the submachine state's link to null after it leaves this list.
          valueImpl.setSubmachineImpl(null);
       }
       else{
          removeSubmachineStateImpl(value);
       }
    }

    /**
     * removeImpl
     * 
     * @param value The implementator of the submachineState to remove.
     */    
    public void removeSubmachineStateImpl(Object value){
        // The event fires even if the value was not in the list.
        submachineStates.removeElement(value);
        propertyChangeSupport().firePropertyChange("removeSubmachineStateImpl", value, null);
    }
	
    /**
     * GetSubmachineStateList
     * 
     * @return the list of submachineStates.
     */
    public Enumeration getSubmachineStateList(){
         Enumeration objects = submachineStates.elements();
         Vector result = new Vector();
         while(objects.hasMoreElements()) {
             Object retObj = objects.nextElement();
             if(retObj instanceof Implementation)
               retObj = ((Implementation)retObj).self(); 
             result.addElement(retObj);
          } 
         return result.elements();
     }

    /**
     * Returns the least common ancestor (LCA) of state1 and state2.
     * The LCA is a state.
     */
     public CompositeState LCA(State state1, State state2){
       // Example: with top T holding composites A and B, s1 in A and s2 in B, LCA(s1, s2) becomes
       // LCA(A, B). Since ancestor(A, B) and ancestor(B, A) are both false, it becomes LCA(T, T),
       // which returns T if T is a CompositeState. If a null reaches the last branch, getContainer
       // throws NullPointerException.
       StateMachine stateMachine = (StateMachine)self(); 
       if(state1 instanceof CompositeState && stateMachine.ancestor(state1, state2))
         return (CompositeState)state1;
       else if(state2 instanceof CompositeState && stateMachine.ancestor(state2, state1))
         return (CompositeState)state2;
       else
         return stateMachine.LCA(state1.getContainer(), state2.getContainer());
     }

     /**
      * Returns true if a state is an ancestor of another state. 
      * By convention also returns true, if the two arguments refer to the same state.
	  * The top state is considered ancestor of all other states.
      */
     public boolean ancestor(State state1,  State state2){
		// Example: for s1 inside A, ancestor(A, s1) fails the first three checks and recurses to
		// ancestor(A, A), which returns true. States are compared by identity (==), not equals.
		StateMachine stateMachine = (StateMachine)self(); 
        if(state1 == state2)
          return true;
        else if(state1.getContainer() == null) 
          return true;
        else if(state2.getContainer() == null)
            return false;
        else
          return stateMachine.ancestor(state1,  state2.getContainer());
    }
	/**
	 * Wraps the checked lookup failure in NoClassDefFoundError, so the ternary cache initializers
	 * can call it inline.
	 */
	static Class classForName(String className) 
	{
		try { return Class.forName(className); } 
		catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}	
	/**
	 * The lazily filled Class caches are static, so every StateMachineImpl instance shares them.
	 */
	static Class modelElementImplClass; 
	static Class stateImplClass; 
	static Class transitionImplClass;
	static Class submachineStateImplClass;

}
