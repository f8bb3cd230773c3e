package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.behavioralElements.collaborations.Message;
import com.welmero.umlapi.behavioralElements.collaborations.MessageImpl;
import com.welmero.umlapi.behavioralElements.stateMachines.Transition;
import com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;
import com.welmero.umlapi.foundation.dataTypes.ActionExpression;
import com.welmero.umlapi.foundation.dataTypes.IterationExpression;
import com.welmero.umlapi.foundation.dataTypes.ObjectSetExpression;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Represents an operation on objects that is invoked from another object via a
 * message invocation. A message invocation is an occurrence of a stimulus
 * sent to an object.
 *
 * Attributes:
 *   recurrence [1..1]: IterationExpression
 *   target [1..1]: ObjectSetExpression
 *   isAsynchronous [1..1]: Boolean
 *      A Boolean indicating whether or not an invocation of this action
 *      should be invoked asynchronously or not.
 *   script [0..1]: ActionExpression
 *
 * Associations:
 *   actualArguments [0..*]: Argument
 *      The action uses arguments as components of its expression.
 *      inv: The actual arguments refer to parameters of the signature
 *              of the operation of the stimulus.
 *   actionSequence [0..1]: ActionSequence
 *      The actions executed in the executed in this context
 *      are part of this action sequence.
 *   transition [0..1]: Transition
 *      The action belongs to this transition.
 *   stimuli [0..*]: Stimulus
 *      The action is component of this stimuli.
 *   messages [0..*]: Message
 *      The action is part of this messages.
 */
public class ActionImpl extends ModelElementImpl implements Action
{

    //Attributes
    private IterationExpression recurrence;
    private ObjectSetExpression target;
    /**
     * Defaults to false, as any boolean field does, until a setter runs.
     */
    private boolean asynchronous;
    private ActionExpression script;

    //Associations
    private Vector stimuli = new Vector();
    /**
     * Transition and action sequence are the single ends of two-way links. setTransition and
     * setActionSequence also update the other side, so it points back at this action.
     */
    private Transition transition;
    /**
     * The vectors hold the implementation object where one was found, otherwise the interface
     * object as given. The list getters map each entry back through self(). Entries are unique by
     * equals.
     */
    private Vector messages = new Vector();
    private Vector actualArguments = new Vector();
    private ActionSequence actionSequence;

    public ActionImpl()
    {
        this(null, null);
    }

    public ActionImpl(java.lang.Object subclassRef, PropertyChangeSupport bap)
    {
        super(subclassRef, bap);
    }

    /**
     * Set the recurrence of the action.
     * @param recurrence The recurrence of the Action.
     */
    public void setRecurrence(IterationExpression recurrence)
    {
        setRecurrenceImpl(recurrence);
    }

    /**
     * Set the recurrence of the action.
     * @param recurrence The recurrence of the Action.
     */
    public void setRecurrenceImpl(IterationExpression recurrence)
    {
        // The public setter only delegates here, so both raise the same event, named after this
        // method. PropertyChangeSupport skips the event when old and new values are equal and
        // non-null.
        IterationExpression oldRecurrence = this.recurrence;
        this.recurrence = recurrence;
        getChangeSupport().firePropertyChange("setRecurrenceImpl", oldRecurrence, this.recurrence);
    }

    /**
     * Return the recurrence
     * @return The iterationExpression
     */
    public IterationExpression getRecurrence()
    {
        // Returns the interface view: an Implementation is replaced by its self() object, and
        // anything else is returned as stored.
        IterationExpression result = recurrence;
        if (result != null && result instanceof Implementation)
            result = (IterationExpression)((Implementation)result).self();
        
        return result;
    }

    /**
     * Set the target of the action.
     * @param target The target of the Action.
     */
    public void setTarget(ObjectSetExpression target)
    {
        setTargetImpl(target);
    }

    /**
     * Set the target of the action.
     * @param target The target of the Action.
     */
    public void setTargetImpl(ObjectSetExpression target)
    {
        ObjectSetExpression oldTarget = this.target;
        this.target = target;
        getChangeSupport().firePropertyChange("setTargetImpl", oldTarget, this.target);
    }

    /**
     * Return the target
     * @return The ObjectSetExpression
     */
    public ObjectSetExpression getTarget()
    {
        ObjectSetExpression result = target;
        if (result != null && result instanceof Implementation)
            result = (ObjectSetExpression)((Implementation)result).self();
        
        return result;
    }

    /**
     * Set the boolean value isAsynchronous. The default value is false.
     * @param asynchronous The boolean value of isAynchronous.
     */
    public void setAsynchronous(boolean asynchronous)
    {
        setAsynchronousImpl(asynchronous);
    }

    /**
     * Set the boolean value isAsynchronous.
     * @param asynchronous The boolean value of isAynchronous.
     */
    public void setAsynchronousImpl(boolean asynchronous)
    {
        // The flags are boxed for the event. Because equal old and new values are not reported,
        // setting the same flag twice raises only one event.
        Boolean oldAsynchronous = new Boolean(this.asynchronous);
        this.asynchronous = asynchronous;
        getChangeSupport().firePropertyChange("setAsynchronousImpl", oldAsynchronous, new Boolean(this.asynchronous));
    }

    /**
     * Return true if the message must be sent asynchronously.
     * @return true if the message must be send asynchronously.
     */
    public boolean isAsynchronous()
    {
        return asynchronous;
    }

    /**
     * Set the script of the Action.
     * @param script The script of the Action.
     */
    public void setScript(ActionExpression script)
    {
        setScriptImpl(script);
    }

    /**
     * Set the script of the Action.
     * @param script The script of the Action.
     */
    public void setScriptImpl(ActionExpression script)
    {
        ActionExpression oldScript = this.script;
        this.script = script;
        getChangeSupport().firePropertyChange("setScriptImpl", oldScript, this.script);
    }

    /**
     * Return the actionExpression
     * @return The ActionExpression
     */
    public ActionExpression getScript()
    {
        ActionExpression result = script;
        if (result != null && result instanceof Implementation)
            result = (ActionExpression)((Implementation)result).self();
        
        return result;
    }

    /**
     * Return the related object of the stimulus parameter.
     * If it does not exist, add it.
     * @param stimulus The stimulus to add an action.
     */
    public void addStimulus(Stimulus stimulus)
    {
        // Only a StimulusImpl found through getImplementorFor has its dispatch action set. A plain
        // Stimulus, or one whose lookup yields null, is stored as given and its side is left
        // unchanged.
        StimulusImpl stimulusImpl = null;
        if (stimulus instanceof Implementation) {
            stimulusImpl = (StimulusImpl)((Implementation)stimulus).getImplementorFor(stimulusImplClass != null ? stimulusImplClass : (stimulusImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.StimulusImpl")));
        }
            
        if (stimulusImpl != null) {
            addStimulusImpl(stimulusImpl);
            // Uses the Impl setter so the stimulus does not call back into this action and
            // recurse. The list is updated first.
            stimulusImpl.setDispatchActionImpl(this);
        }
        else {
            addStimulusImpl(stimulus);
        }
    }

    /**
     * Add the stimulus to the vector of stimuli.
     * @param stimulus The stimulus to add an action.
     */
    public void addStimulusImpl(java.lang.Object stimulus)
    {
        // A duplicate, judged by equals, is ignored and raises no event.
        if (!stimuli.contains(stimulus)) {
            stimuli.addElement(stimulus);
            getChangeSupport().firePropertyChange("addStimulusImpl", null, stimulus);
        }
    }

    /**
     * Return the related object of the stimulus parameter.
     * If it does not exist, just return.
     * @param stimulus The stimulus to remove the action.
     */
    public void removeStimulus(Stimulus stimulus)
    {
        // The implementation object is removed because that is what addStimulus stored. A
        // non-Implementation stimulus is removed as given.
        StimulusImpl stimulusImpl = null;
        if (stimulus instanceof Implementation) {
            stimulusImpl = (StimulusImpl)((Implementation)stimulus).getImplementorFor(stimulusImplClass != null ? stimulusImplClass : (stimulusImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.StimulusImpl")));
        }
            
        if (stimulusImpl != null) {
            removeStimulusImpl(stimulusImpl);
            // Clears the stimulus's dispatch action whether or not it was in this list.
            stimulusImpl.setDispatchActionImpl(null);
        }
        else {
            removeStimulusImpl(stimulus);
        }
    }

    /**
     * Remove the stimulus from this action.
     * @param stimulus The stimulus to remove its action.
     */
    public void removeStimulusImpl(java.lang.Object stimulus)
    {
        // Removing an absent element leaves the vector unchanged. The event is still raised,
        // because its new value is null.
        stimuli.removeElement(stimulus);
        getChangeSupport().firePropertyChange("removeStimulusImpl", stimulus, null);
    }

    /**
     * Return the enumeration of the stimuli acting on this Action.
     * @return The enumeration of Stimulus.
     */
    public Enumeration getStimulusList()
    {
        // Builds a copy, so the returned enumeration cannot change stimuli and does not reflect
        // later additions.
        Enumeration stimulusList = stimuli.elements();	//Get the list that may contains its own implementation object
        Vector resultList = new Vector();	//Create a new vector to get the interface objects
        while (stimulusList.hasMoreElements())	//For each object in the original vector
        {
            java.lang.Object stimulus = stimulusList.nextElement();
            if (stimulus instanceof Implementation)
                stimulus = ((Implementation)stimulus).self();	//Get the interface object
            
            resultList.addElement(stimulus);	//Add the interface object to the new vector
        }

        return resultList.elements();	//Return the new vector
    }

    /**
     * Set the transition of the action and Action's transition to this
     * action.
     * @param transition The transition to add an action.
     */
    public void setTransition(Transition transition)
    {
        TransitionImpl oldTransitionImpl = null, transitionImpl = null;
        // The current transition's implementor must be looked up before the field changes, because
        // afterwards it can no longer be reached.
        if (this.transition instanceof Implementation)
            oldTransitionImpl = (TransitionImpl)((Implementation)this.transition).getImplementorFor(transitionImplClass != null ? transitionImplClass : (transitionImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl")));
        
        if (transition instanceof Implementation)
            transitionImpl = (TransitionImpl)((Implementation)transition).getImplementorFor(transitionImplClass != null ? transitionImplClass : (transitionImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.TransitionImpl")));

        // Order is detach from the old transition, set this side, then attach the new one. Passing
        // the same transition again clears and then restores its effect, so the link ends intact.
        // Passing null only detaches.
        if (oldTransitionImpl != null)
            oldTransitionImpl.setEffectImpl(null);	//Call the impl method to avoid cycle

        setTransitionImpl(transition);	//Call the impl method to avoid cycle

        if (transitionImpl != null)
            transitionImpl.setEffectImpl(this);	//Call the impl method to avoid cycle
    }

    /**
     * Set the transition of the action.
     * @param transition The transition to add an action.
     */
    public void setTransitionImpl(Transition transition)
    {
        Transition oldTransition = this.transition;
        this.transition = transition;
        getChangeSupport().firePropertyChange("setTransitionImpl", oldTransition, this.transition);
    }

    /**
     * Return the transition of this action.
     * @return The transition of this action.
     */
    public Transition getTransition()
    {
        Transition result = transition;
        if (result != null && result instanceof Implementation)
            result = (Transition)((Implementation)result).self();
        
        return result;
    }

    /**
     * Return the related object of the message parameter.
     * If it does not exist, add it.
     * @param message The message to add an action.
     */
    public void addMessage(Message message)
    {
        MessageImpl messageImpl = null;
        if (message instanceof Implementation) {
            // As in addStimulus, only a MessageImpl gets its action pointed back at this one.
            // Other messages are stored as given.
            messageImpl = (MessageImpl)((Implementation)message).getImplementorFor(messageImplClass != null ? messageImplClass : (messageImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.MessageImpl")));
        }
            
        if (messageImpl != null) {
            addMessageImpl(messageImpl);
            messageImpl.setActionImpl(this);
        }
        else {
            addMessageImpl(message);
        }
    }

    /**
     * Add the message to the vector of messages.
     * @param message The message to add an action.
     */
    public void addMessageImpl(java.lang.Object message)
    {
        if (!messages.contains(message)) {
            messages.addElement(message);
            getChangeSupport().firePropertyChange("addMessageImpl", null, message);
        }
    }

    /**
     * Return the related object of the message parameter.
     * If it does not exist, just return.
     * @param message The message to remove the action.
     */
    public void removeMessage(Message message)
    {
        MessageImpl messageImpl = null;
        if (message instanceof Implementation) {
            messageImpl = (MessageImpl)((Implementation)message).getImplementorFor(messageImplClass != null ? messageImplClass : (messageImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.MessageImpl")));
        }
            
        if (messageImpl != null) {
            removeMessageImpl(messageImpl);
            messageImpl.setActionImpl(null);
        }
        else {
            removeMessageImpl(message);
        }
    }

    /**
     * Remove the message from this action.
     * @param message The message to remove its action.
     */
    public void removeMessageImpl(java.lang.Object message)
    {
        // As with stimuli, the removal event is raised whether or not the message was present.
        messages.removeElement(message);
        getChangeSupport().firePropertyChange("removeMessageImpl", message, null);
    }

    /**
     * Return the enumeration of the messages acting on this Action.
     * @return The enumeration of Message.
     */
    public Enumeration getMessageList()
    {
        // Returns a fresh vector's enumeration, mapped through self() as in getStimulusList.
        Enumeration stimulusList = messages.elements();	//Get the list that may contains its own implementation object
        Vector resultList = new Vector();	//Create a new vector to get the interface objects
        while (stimulusList.hasMoreElements())	//For each object in the original vector
        {
            java.lang.Object stimulus = stimulusList.nextElement();
            if (stimulus instanceof Implementation)
                stimulus = ((Implementation)stimulus).self();	//Get the interface object
            
            resultList.addElement(stimulus);	//Add the interface object to the new vector
        }

        return resultList.elements();	//Return the new vector
    }

    /**
     * Return the related object of the argument parameter.
     * If it does not exist, add it.
     * @param argument The argument to add an action.
     */
    public void addActualArgument(Argument argument)
    {
        ArgumentImpl argumentImpl = null;
        if (argument instanceof Implementation) {
            argumentImpl = (ArgumentImpl)((Implementation)argument).getImplementorFor(argumentImplClass != null ? argumentImplClass : (argumentImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ArgumentImpl")));
        }
            
        if (argumentImpl != null) {
            addActualArgumentImpl(argumentImpl);
            // The Impl setter only sets the argument's field, so it does not call back into
            // addActualArgument.
            argumentImpl.setActionImpl(this);
        }
        else {
            addActualArgumentImpl(argument);
        }
    }

    /**
     * Add the argument to the vector of actual arguments.
     * @param argument The argument to add an action.
     */
    public void addActualArgumentImpl(java.lang.Object argument)
    {
        if (!actualArguments.contains(argument)) {
            actualArguments.addElement(argument);
            getChangeSupport().firePropertyChange("addActualArgumentImpl", null, argument);
        }
    }

    /**
     * Return the related object of the argument parameter.
     * If it does not exist, just return.
     * @param argument The argument to remove the action.
     */
    public void removeActualArgument(Argument argument)
    {
        ArgumentImpl argumentImpl = null;
        if (argument instanceof Implementation) {
            argumentImpl = (ArgumentImpl)((Implementation)argument).getImplementorFor(argumentImplClass != null ? argumentImplClass : (argumentImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ArgumentImpl")));
        }
            
        if (argumentImpl != null) {
            removeActualArgumentImpl(argumentImpl);
            argumentImpl.setActionImpl(null);
        }
        else {
            removeActualArgumentImpl(argument);
        }
    }

    /**
     * Remove the argument from this action.
     * @param argument The argument to remove its action.
     */
    public void removeActualArgumentImpl(java.lang.Object argument)
    {
        // The removal event is raised even when the argument was not in the list.
        actualArguments.removeElement(argument);
        getChangeSupport().firePropertyChange("removeActualArgumentImpl", argument, null);
    }

    /**
     * Return the enumeration of the actual arguments acting on this Action.
     * @return The enumeration of Argument.
     */
    public Enumeration getActualArgumentList()
    {
        Enumeration argumentList = actualArguments.elements();	//Get the list that may contains its own implementation object
        Vector resultList = new Vector();	//Create a new vector to get the interface objects
        while (argumentList.hasMoreElements())	//For each object in the original vector
        {
            java.lang.Object argument = argumentList.nextElement();
            if (argument instanceof Implementation)
                argument = ((Implementation)argument).self();	//Get the interface object
            
            resultList.addElement(argument);	//Add the interface object to the new vector
        }

        return resultList.elements();	//Return the new vector
    }

    /**
     * Set the action sequence of the action and Action's action sequence to this
     * action.
     * @param actionSequence The action sequence to add an action.
     */
    public void setActionSequence(ActionSequence actionSequence)
    {
        ActionSequenceImpl oldActionSequenceImpl = null, actionSequenceImpl = null;
        // As in setTransition, the old sequence's implementor must be found before the field is
        // overwritten.
        if (this.actionSequence instanceof Implementation)
            oldActionSequenceImpl = (ActionSequenceImpl)((Implementation)this.actionSequence).getImplementorFor(actionSequenceImplClass != null ? actionSequenceImplClass : (actionSequenceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionSequenceImpl")));
        
        if (actionSequence instanceof Implementation)
            actionSequenceImpl = (ActionSequenceImpl)((Implementation)actionSequence).getImplementorFor(actionSequenceImplClass != null ? actionSequenceImplClass : (actionSequenceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionSequenceImpl")));

        // Detach, set, attach. Setting the same sequence again removes and re-adds this action,
        // which moves it to the end of that sequence's action list.
        if (oldActionSequenceImpl != null)
            oldActionSequenceImpl.removeActionImpl(this);	//Call the impl method to avoid cycle

        setActionSequenceImpl(actionSequence);	//Call the impl method to avoid cycle

        if (actionSequenceImpl != null)
            actionSequenceImpl.addActionImpl(this);	//Call the impl method to avoid cycle
    }

    /**
     * Set the action sequence of the action.
     * @param actionSequence The action sequence to add an action.
     */
    public void setActionSequenceImpl(ActionSequence actionSequence)
    {
        ActionSequence oldActionSequence = this.actionSequence;
        this.actionSequence = actionSequence;
        getChangeSupport().firePropertyChange("setActionSequenceImpl", oldActionSequence, this.actionSequence);
    }

    /**
     * Return the action sequence of this action.
     * @return The action sequence of this action.
     */
    public ActionSequence getActionSequence()
    {
        ActionSequence result = actionSequence;
        if (result != null && result instanceof Implementation)
            result = (ActionSequence)((Implementation)result).self();
        
        return result;
    }

    /**
     * Class objects for the implementor lookups are resolved by name on first use and cached in
     * these fields.
     */
    static Class stimulusImplClass;
    static Class transitionImplClass;
    static Class messageImplClass;
    static Class argumentImplClass;
    static Class actionSequenceImplClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so a missing implementation class
     * surfaces as an unchecked Error at the first association call that needs it.
     */
    static Class classForName(String s)
    {
        try { return Class.forName(s); }
        catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }
}
