package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Keeps actions in the order they were added. Adding an action already present leaves its position
 * unchanged.
 */
public class ActionSequenceImpl extends ActionImpl implements ActionSequence
{
    //Associations
    private Vector actions = new Vector();

    public ActionSequenceImpl()
    {
        this(null, null);
    }

    public ActionSequenceImpl(java.lang.Object subclassRef, PropertyChangeSupport bap)
    {
        super(subclassRef, bap);
    }

    /**
     * Return the related object of the action parameter.
     * If it does not exist, add it.
     * @param action The action to add an actionSequence.
     */
    public void addAction(Action action)
    {
        ActionImpl actionImpl = null;
        if (action instanceof Implementation) {
            actionImpl = (ActionImpl)((Implementation)action).getImplementorFor(actionImplClass != null ? actionImplClass : (actionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionImpl")));
        }
            
        if (actionImpl != null) {
            addActionImpl(actionImpl);
            // setActionSequenceImpl only sets the action's field, so it does not call back here.
            // An action with no ActionImpl implementor is stored as given and is not linked back.
            actionImpl.setActionSequenceImpl(this);
        }
        else {
            addActionImpl(action);
        }
    }

    /**
     * Add the action to the vector of actions.
     * @param action The action to add an actionSequence.
     */
    public void addActionImpl(java.lang.Object action)
    {
        // Duplicates by equals are skipped without an event, so the existing position is kept.
        if (!actions.contains(action)) {
            actions.addElement(action);
            getChangeSupport().firePropertyChange("addActionImpl", null, action);
        }
    }

    /**
     * Return the related object of the action parameter.
     * If it does not exist, just return.
     * @param action The action to remove the actionSequence.
     */
    public void removeAction(Action action)
    {
        ActionImpl actionImpl = null;
        if (action instanceof Implementation) {
            actionImpl = (ActionImpl)((Implementation)action).getImplementorFor(actionImplClass != null ? actionImplClass : (actionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionImpl")));
        }
            
        if (actionImpl != null) {
            removeActionImpl(actionImpl);
            actionImpl.setActionSequenceImpl(null);
        }
        else {
            removeActionImpl(action);
        }
    }

    /**
     * Remove the action from this actionSequence.
     * @param action The action to remove its actionSequence.
     */
    public void removeActionImpl(java.lang.Object action)
    {
        // The removal event is raised even when the action was not present.
        actions.removeElement(action);
        getChangeSupport().firePropertyChange("removeActionImpl", action, null);
    }

    /**
     * Return the enumeration of the actions acting on this ActionSequence.
     * @return The enumeration of Action.
     */
    public Enumeration getActionList()
    {
        // Returns a snapshot in insertion order, mapped through self().
        Enumeration actionList = actions.elements();	//Get the list that may contains its own implementation object
        Vector resultList = new Vector();	//Create a new vector to get the interface objects
        while (actionList.hasMoreElements())	//For each object in the original vector
        {
            java.lang.Object action = actionList.nextElement();
            if (action instanceof Implementation)
                action = ((Implementation)action).self();	//Get the interface object
            
            resultList.addElement(action);	//Add the interface object to the new vector
        }

        return resultList.elements();	//Return the new vector
    }

    static Class actionImplClass;
    /**
     * Hides ActionImpl.classForName with the same behavior. actionImplClass caches its result.
     */
    static Class classForName(String s)
    {
        try { return Class.forName(s); }
        catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }
}
