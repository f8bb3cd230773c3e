/*
 * Holds a state's links to its entry, exit and do-activity actions, its state machine, its
 * classifier-in-states, deferrable events and internal transitions, and fires a property change on
 * every edit through the inherited PropertyChangeSupport. For the state machine and the three
 * collections, the public method first tries to resolve the argument to its implementor. If that
 * works, it updates this side through its own Impl method and the other end through that end's
 * Impl method. The single-action setters only call their Impl method. Getters and list methods
 * turn each stored Implementation into its self() view. The implementor classes are loaded by name
 * on first use and cached in static fields that every instance shares.
 */
package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInState;
import com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInStateImpl;
import com.welmero.umlapi.behavioralElements.commonBehavior.Action;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class StateImpl extends StateVertexImpl implements State {
  
 private Action entry;
 private Action exit; 
 /**
  * Holds ClassifierInStateImpl implementors when addClassifierInState could resolve one, and the
  * plain values otherwise; add methods skip any element already present.
  */
 private Vector classifierInStates = new Vector();
 private StateMachine stateMachine; 
 private Vector deferrableEvents = new Vector();
 private Vector internalTransitions = new Vector(); 
 private Action doActivity; 
  
 public StateImpl(){
   this(null, null);
 }
 public StateImpl(Object id, PropertyChangeSupport pcs){
   super(id, pcs);
 }
 ///////////////////////////////// entry associations ///////////////////////////////////////////////////
 /**
  * Set
  * 
  * @param value The entry to set.
  */
 public void setEntry(Action value){
   // Only this state changes here, because no other object holds an entry link to update.
   setEntryImpl(value);
 }
 
 /**
  * SetImpl
  * 
  * @param value The entry to set.
  */
 public void setEntryImpl(Action value){
     Object oldValue = entry;
     entry = value;   
     // The event name is the method name "setEntryImpl", not a property name, so listeners must
     // match on that string. Setting the same non-null value again fires nothing, because
     // PropertyChangeSupport drops events whose old and new values are equal and non-null.
     propertyChangeSupport().firePropertyChange("setEntryImpl", oldValue, entry);
 }
 
 /**
  * Get
  * 
  * @return The Entry.
  */
 public Action getEntry(){
    Object result = entry;
    // A stored Implementation is handed out as its self() view; any other object, or null, is
    // returned as stored.
    if(entry instanceof Implementation)
       result =((Implementation)entry).self();
    return (Action)result;
 }
 
 ///////////////////////////// exit assocation ///////////////////////////////////////////////
 /**
  * Set
  * 
  * @param value The exit to set.
  */
 public void setExit(Action value){
   setExitImpl(value);
 }
 
 /**
  * SetImpl
   * 
  * @param value The exit to set.
  */
 public void setExitImpl(Action value){
    Object oldValue = exit;
    exit = value;   
    propertyChangeSupport().firePropertyChange( "setExitImpl", oldValue, exit);
 }
 
 /**
  * Get
  * 
  * @return The Exit.
  */
 public Action getExit(){
    Object result = exit;
    if(exit instanceof Implementation)
       result =((Implementation)exit).self();
    return (Action)result;
 }

 ////////////////////// classifierInState association //////////////////////////////////////////
 /**
  * Add
  * 
  * @param value The classifierInState to add.
  */
 public void addClassifierInState(ClassifierInState value){
   ClassifierInStateImpl valueImpl = null;
   if(value instanceof Implementation){
     // The ternary loads ClassifierInStateImpl only while the static cache is null and stores it,
     // so later calls reuse the cached Class.
     valueImpl = (ClassifierInStateImpl)((Implementation)value).getImplementorFor(classifierInStateImplClass == null ?
                          classifierInStateImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInStateImpl") :
                          classifierInStateImplClass );
   }
   // Both ends change here: this list gets the implementor, and the classifier-in-state gets this
   // state through its addInStateImpl method.
   if( valueImpl != null){
     addClassifierInStateImpl(valueImpl);
     valueImpl.addInStateImpl(this);
   }
   else{
     // No implementor was found (the value is not an Implementation, or getImplementorFor gave
     // null), so the value itself is stored and the other end is left alone.
     addClassifierInStateImpl(value);
   }
 }
 
 /**
  * AddImpl
  * 
  * @param value the implementor of to add.
  */
 public void addClassifierInStateImpl(Object value){
   // contains uses equals, so adding an equal element again is a no-op and fires no event.
   if (!classifierInStates.contains(value)){
     classifierInStates.addElement(value);
     propertyChangeSupport().firePropertyChange("addClassifierInStateImpl", null, value);
   }
 }
   
 /**
  * Remove
  * 
  * @param value The classifierInState to remove.
  */
 public void removeClassifierInState(ClassifierInState value){
      ClassifierInStateImpl valueImpl = null;
      if(value instanceof Implementation)
        valueImpl = (ClassifierInStateImpl)((Implementation)value).getImplementorFor(classifierInStateImplClass == null ?
                               classifierInStateImplClass =  classForName("com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInStateImpl") :
                               classifierInStateImplClass );
      if( valueImpl != null){
        removeClassifierInStateImpl(valueImpl);
        valueImpl.removeInStateImpl(this);
      }
      else{
        removeClassifierInStateImpl(value);
      }
 }
	 
 /**
  * RemoveImpl
  * 
  * @param value the implementator of to remove.
  */
 public void removeClassifierInStateImpl(Object value){  
   // removeElement drops only the first equal element, and the event below fires even when nothing
   // was removed.
   classifierInStates.removeElement(value);
   propertyChangeSupport().firePropertyChange("removeClassifierInStateImpl", value, null);
 }
 
 /**
  * GetClassifierInStateList
  * 
  * @return The list of ClassifierInStates.
  */
 public Enumeration getClassifierInStateList(){
    // The list is copied into a fresh Vector, so later adds and removes do not affect the returned
    // Enumeration, and each Implementation is replaced by its self() view.
    Enumeration objects = classifierInStates.elements();
    Vector result = new Vector();
    while(objects.hasMoreElements()){
      Object retObj = objects.nextElement();
      if(retObj instanceof Implementation)
        retObj = ((Implementation)retObj).self(); 
      result.addElement(retObj);
     } 
    return result.elements();
 }
 
  ////////////////// stateMachine association /////////////////////////////////////////////////

 /**
  * Set
  * 
  * @param value The stateMachine to set.
  */
 public void setStateMachine(StateMachine value){
   StateMachineImpl oldValueImpl = null;
   StateMachineImpl valueImpl = null;
   if(stateMachine instanceof Implementation)
     oldValueImpl = (StateMachineImpl)((Implementation)stateMachine).getImplementorFor(stateMachineImplClass == null ?
                           stateMachineImplClass =  classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateMachineImpl") :
                           stateMachineImplClass );
   if(value instanceof Implementation)
     valueImpl = (StateMachineImpl)((Implementation)value).getImplementorFor(stateMachineImplClass == null ?
                         stateMachineImplClass =  classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateMachineImpl") :
                         stateMachineImplClass );
   // Example: for state S moved from machine A to machine B, A's top becomes null, S.stateMachine
   // becomes B, and then B's top becomes S.
   if(oldValueImpl != null)
     oldValueImpl.setTopImpl(null);
   setStateMachineImpl(value);
   if(valueImpl != null)
     valueImpl.setTopImpl(this);     
  }
  
  /**
   * SetImpl
   * 
   * @param value The stateMachine to set.
   */
 public void setStateMachineImpl(StateMachine value){
    Object oldValue = stateMachine;
    stateMachine = value;
	// The pairing methods on StateMachineImpl call this directly, so it must not call back to the
	// machine or the two would loop.
	propertyChangeSupport().firePropertyChange("setStateMachineImpl", oldValue, stateMachine);
 }

  /**
   * Get
   * 
   * @return The StateMachine.
   */
 public StateMachine getStateMachine(){
    Object result = stateMachine;
    if(stateMachine instanceof Implementation)
      result =((Implementation)stateMachine).self();
    return (StateMachine)result;
  }

  ///////////////// deferrable event association /////////////////////////////////////////////////
  /**
   * Add
   * 
   * @param value the deferrable event to add.
   */
 public void addDeferrableEvent(Event value){
   EventImpl valueImpl = null;
   if(value instanceof Implementation){
     valueImpl = (EventImpl)((Implementation)value).getImplementorFor(eventImplClass == null ?
                             eventImplClass =  classForName("com.welmero.umlapi.behavioralElements.stateMachines.EventImpl") :
                             eventImplClass );
   }
   if( valueImpl != null){
     addDeferrableEventImpl(valueImpl);
     // The resolved event also records this state through addStateImpl, so the link is visible
     // from both sides.
     valueImpl.addStateImpl(this);
   }  
   else{
     addDeferrableEventImpl(value);
   }
 }
 /**
  * AddImpl
  * 
  * @param value The deferrable event to add.
  */
 public void addDeferrableEventImpl(Object value){
   if ( !deferrableEvents.contains(value) ){
     deferrableEvents.addElement(value);
	 propertyChangeSupport().firePropertyChange("addDeferrableEventImpl", null, value);
   }  
 }

 /**
  * Remove
  * 
  * @param value The deferrable event to remove.
  */
 public void removeDeferrableEvent(Event value){
      EventImpl valueImpl = null;
      if(value instanceof Implementation)
        valueImpl = (EventImpl)((Implementation)value).getImplementorFor(eventImplClass == null ?
                                eventImplClass =  classForName("com.welmero.umlapi.behavioralElements.stateMachines.EventImpl") :
                                eventImplClass );
      if( valueImpl != null){
        removeDeferrableEventImpl(valueImpl);
        // Unlinks in the same order as adding: this list first, then the event's link back to this
        // state.
        valueImpl.removeStateImpl(this);
      }  
      else{  
        removeDeferrableEventImpl(value);
      }
 }
     
 /**
   * RemoveImpl
   * 
   * @param value The deferrable event to remove.
   */     
 public void removeDeferrableEventImpl(Object value){
   deferrableEvents.removeElement(value);
   propertyChangeSupport().firePropertyChange("removeDeferrableEventImpl", value, null);
 }
   
 /**
  * getDeferrableEventList
  * 
  * @return The List of DeferrableEvents.
  */
 public Enumeration getDeferrableEventList(){
   Enumeration objects = deferrableEvents.elements();
   Vector result = new Vector();
   while(objects.hasMoreElements()){
     Object retObj = objects.nextElement();
     if(retObj instanceof Implementation)
       retObj = ((Implementation)retObj).self(); 
     result.addElement(retObj);
   } 
   return result.elements();
 }

  //////////////////////// internalTransiton association /////////////////////////////////////////////
  /**
   * Add
   * 
   * @param value The internalTransition to add.
   */
 public void addInternalTransition(Transition value){
   TransitionImpl valueImpl = null;
   if(value instanceof Implementation){
     valueImpl = (TransitionImpl)((Implementation)value).getImplementorFor(transitionImplClass == null ?
                        transitionImplClass =  classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl") :
                        transitionImplClass );
   }
   if( valueImpl != null){
     addInternalTransitionImpl(valueImpl);
     // An internal transition points back to a single state, so the transition's state is replaced
     // with this one instead of appended to.
     valueImpl.setStateImpl(this);
   }
   else{
     addInternalTransitionImpl(value);
   }
 }
 /**
  * AddImpl
  * 
  * @param value the implementator of to add.
  */
 public void addInternalTransitionImpl(Object value){
   if (!internalTransitions.contains(value)){
     internalTransitions.addElement(value);
     propertyChangeSupport().firePropertyChange("addInternalTransitionImpl", null, value);
   }  
 }
 
 /**
  * Remove
  * 
  * @param value The internalTransition to remove.
  */
 public void removeInternalTransition(Transition value){
      TransitionImpl valueImpl = null;
      if(value instanceof Implementation)
        valueImpl = (TransitionImpl)((Implementation)value).getImplementorFor(transitionImplClass == null ?
                           transitionImplClass =  classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl") :
                           transitionImplClass );
      if( valueImpl != null){
        removeInternalTransitionImpl(valueImpl);
        // Removing clears the transition's state to null, whatever state it pointed to before.
        valueImpl.setStateImpl(null);
      }
      else{
        removeInternalTransitionImpl(value);
      }
 }
     
 /**
  * RemoveImpl
  * 
  * @param value the implementator of to remove.
  */     
 public void removeInternalTransitionImpl(Object value){
   internalTransitions.removeElement(value);
   propertyChangeSupport().firePropertyChange("removeInternalTransitionImpl", value, null);
 }
     
   
 /**
  * GetInternalTransitionList
  * 
  * @return The list of InternalTransitions.
  */
 public Enumeration getInternalTransitionList(){
   Enumeration objects = internalTransitions.elements();
   Vector result = new Vector();
   while(objects.hasMoreElements()){
     Object retObj = objects.nextElement();
     if(retObj instanceof Implementation)
       retObj = ((Implementation)retObj).self(); 
     result.addElement(retObj);
    } 
   return result.elements();
 }
 
////////////////////////////// DoActivity association ///////////////////////////////////////////////
 /**
  * Set
  * 
  * @param value the doActivity to set.
  */
 public void setDoActivity(Action value){
   // Like entry and exit, only this state's field changes.
   setDoActivityImpl(value);
 }
 
 /**
  * SetImpl
  * 
  * @param value the doActivity to set.
  */
 public void setDoActivityImpl(Action value){
  Object oldValue = doActivity;
  doActivity = value;
  propertyChangeSupport().firePropertyChange("setDoActivityImpl", oldValue, doActivity);
 }
 
 /**
  * Get
  * 
  * @return The DoActivity.
  */
 public Action getDoActivity(){
   Object result = doActivity;
   if(doActivity instanceof Implementation)
     result =((Implementation)doActivity).self();
   return (Action)result;
 }
  
 /**
  * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the
  * message, so the ternaries in the association methods need no try block.
  */
 static Class classForName(String className) 
 {
	try { return Class.forName(className); } 
	catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
 }	
 /**
  * These class caches start as null and are filled lazily by the ternary expressions; they are
  * static, so every StateImpl shares them.
  */
 static Class classifierInStateImplClass; 
 static Class stateMachineImplClass;
 static Class eventImplClass;
 static Class transitionImplClass;
}
