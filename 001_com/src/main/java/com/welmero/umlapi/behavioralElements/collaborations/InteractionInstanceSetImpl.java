package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.behavioralElements.commonBehavior.Stimulus;
import com.welmero.umlapi.behavioralElements.commonBehavior.StimulusImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/** The description of an InteractionInstanceSet.  An InteractionInstanceSet<BR>
 * holds a set of participating Stimuli, the Interaction it belongs to<BR>
 * and its CollaborationInstanceSet context.<BR>
 */
public  class InteractionInstanceSetImpl extends ModelElementImpl implements InteractionInstanceSet {

//  Fields

    /** The participating Stimuli.<BR>
     */
    private Vector participatingStimuli = new Vector();
    /** The Interaction that this InteractionInstanceSet belongs to.<BR>
     */
    private Interaction interaction;
    /** The CollaborationInstanceSet context of this InteractionInstanceSet.<BR>
     */
    private CollaborationInstanceSet context;


//  Constructors

    /** Default constructor.
     */
    public InteractionInstanceSetImpl() {
        this(null, null);
    }

    /** Construct an instance with the given container and
     *  PropertyChangeSupport.
     */
    public InteractionInstanceSetImpl(Object container, PropertyChangeSupport propSupport) {
        super(container, propSupport);
    }


//  Basis methods

    /** Add an element to the relation InteractionInstanceSet::participatingStimulus.  That is,<BR>
     * add <I>stimulus</I> to <I>interactionInstanceSet</I>'s <I>participatingStimuli</I> value.<BR>
     */
    public void addParticipatingStimulus(
        Stimulus stimulus) {
        // Same pattern as the add methods of InteractionImpl, with StimulusImpl as the implementor
        // class. On the stimulus side the call is an add, not a set, so the other end is a
        // collection as well.
        StimulusImpl stimulusImpl = null;
        if (stimulus instanceof Implementation) {
            stimulusImpl = (StimulusImpl)
                          ((Implementation) stimulus)
                          .getImplementorFor(stimulusImplClass == null ? stimulusImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.StimulusImpl") : stimulusImplClass);
        }
        if (stimulusImpl != null) {
            // Add to the implementation object.
            addParticipatingStimulusImpl(stimulusImpl);
            // Add to the implementor of argument.
            stimulusImpl.addInteractionInstanceSetImpl(this);
        } else {
            // Add to this implementation object.
            addParticipatingStimulusImpl(stimulus);
        }
    }

    /** Add an element <I>stimulusImpl<I> to the reference property
     *  "interactionInstanceSet"'s "participatingStimulus".  That is,
     *  add <I>stimulusImpl<I> to <I>interactionInstanceSet<I>'s
     *  <I>participatingStimuli</I> reference property.
     */
    public void addParticipatingStimulusImpl(
        Object stimulusImpl) {
        // Vector.contains uses equals, so an equal stimulus already present is ignored and no
        // event is fired.
        if (participatingStimuli.contains(stimulusImpl)) {
            return;
        }

        // Add the element to the array.
        participatingStimuli.addElement(stimulusImpl);

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("addParticipatingStimulusImpl",
                     null,
                     stimulusImpl);
    }

    /** Remove the given element <I>stimulus</I> from the relation<BR>
     * InteractionInstanceSet::participatingStimulus.  That is,<BR>
     * remove <I>stimulus</I> to <I>interactionInstanceSet</I>'s <I>participatingStimuli</I> value.<BR>
     */
    public void removeParticipatingStimulus(
        Stimulus stimulus) {
        // Mirrors addParticipatingStimulus; only this set is removed from the stimulus side.
        StimulusImpl stimulusImpl = null;
        if (stimulus instanceof Implementation) {
            stimulusImpl = (StimulusImpl)
                          ((Implementation) stimulus)
                          .getImplementorFor(stimulusImplClass == null ? stimulusImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.StimulusImpl") : stimulusImplClass);
        }
        if (stimulusImpl != null) {
            // Remove from the implementation object.
            removeParticipatingStimulusImpl(stimulusImpl);
            // Remove from the implementor of argument.
            stimulusImpl.removeInteractionInstanceSetImpl(this);
        } else {
            // Remove from this implementation object.
            removeParticipatingStimulusImpl(stimulus);
        }
    }

    /** Remove an element <I>stimulusImpl</I> to the reference property
     *  "interactionInstanceSet"'s "participatingStimulus".  That is,
     *  remove <I>stimulusImpl<I> to <I>interactionInstanceSet<I>'s
     *  <I>participatingStimuli</I> reference property.
     */
    public void removeParticipatingStimulusImpl(
        Object stimulusImpl) {
        // Remove the element to the array.
        participatingStimuli.removeElement(stimulusImpl);

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("removeParticipatingStimulusImpl",
                     stimulusImpl,
                     null);
    }

    /** Get an Enumeration representing the relation InteractionInstanceSet::participatingStimulus.<BR>
     */
    public Enumeration getParticipatingStimulusList() {
        // Returns a snapshot copied into a new Vector, with each implementor replaced by its
        // self() object. Later changes to the list do not reach the Enumeration.
        Enumeration ite = participatingStimuli.elements();
        Vector results = new Vector();
        while (ite.hasMoreElements()) {
            Object stimulusImpl = ite.nextElement();
            if (stimulusImpl instanceof Implementation) {
                stimulusImpl = ((Implementation) stimulusImpl).self();
            }
            results.addElement(stimulusImpl);
        }
        return results.elements();
    }

    /** Set the element of the relation InteractionInstanceSet::interaction<BR>
     * to <I>interaction</I>.  That is,<BR>
     * set <I>interaction</I> for <I>interactionInstanceSet</I>'s <I>interaction</I> value.<BR>
     */
    public void setInteraction(
        Interaction _interaction) {
        // Keeps the interactionInstanceSets list of the InteractionImpl in step. Its add and
        // remove Impl methods only change that list and fire events, and they do not call back
        // here. InteractionImpl.addInteractionInstanceSet calls setInteractionImpl, not this
        // method, so neither direction loops.
        InteractionImpl _oldInteractionImpl = null;
        InteractionImpl _newInteractionImpl = null;
        // The old implementor must be read from the field before setInteractionImpl overwrites it.
        if (interaction instanceof Implementation) {
            _oldInteractionImpl = (InteractionImpl)
                          ((Implementation) interaction)
                          .getImplementorFor(interactionImplClass == null ? interactionImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl") : interactionImplClass);
        }
        if (_interaction instanceof Implementation) {
            _newInteractionImpl = (InteractionImpl)
                          ((Implementation) _interaction)
                          .getImplementorFor(interactionImplClass == null ? interactionImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl") : interactionImplClass);
        }
        // Order is remove from the old interaction, store the new value, then add to the new one.
        // Passing null only detaches; passing the current interaction removes this set and adds it
        // back.
        if (_oldInteractionImpl != null) {
            // Remove from the old value
            _oldInteractionImpl.removeInteractionInstanceSetImpl(this);
        }
        // Store the new value in this implementation object.
        setInteractionImpl(_interaction);
        if (_newInteractionImpl != null) {
            // Add to the new value
            _newInteractionImpl.addInteractionInstanceSetImpl(this);
        }
    }

    /** Set the value of the reference property
     *  "interactionInstanceSet"'s "interaction" to <I>interactionImpl</I>.
     *  That is,
     *  set <I>interactionImpl</I> for <I>interactionInstanceSet</I>'s
     *  <I>interaction</I> reference property.
     */
    public void setInteractionImpl(
        Interaction _interaction) {
        // Remember the old value for the notification.
        Interaction _oldInteraction = interaction;

        // Assign a new value;
        interaction = _interaction;

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("setInteractionImpl",
                     _oldInteraction,
                     interaction);
    }

    /** Get the element of the relation InteractionInstanceSet::interaction<BR>
     */
    public Interaction getInteraction() {
        // Assign the return variable.
        Interaction interaction_ret_val = interaction;

        // For the case where the value is implemented object.
        if (interaction instanceof Implementation) {
            // Unwraps an implementation object to the public Interaction it stands for.
            interaction_ret_val = (com.welmero.umlapi.behavioralElements.collaborations.Interaction) ((Implementation) interaction).self();
        }

        return interaction_ret_val;
    }

    /** Set the element of the relation InteractionInstanceSet::context<BR>
     * to <I>collaborationInstanceSet</I>.  That is,<BR>
     * set <I>collaborationInstanceSet</I> for <I>interactionInstanceSet</I>'s <I>context</I> value.<BR>
     */
    public void setContext(
        CollaborationInstanceSet _collaborationInstanceSet) {
        // Same steps as setInteraction, on the CollaborationInstanceSetImpl side, through its
        // removeInteractionInstanceImpl and addInteractionInstanceImpl. The old value is read
        // before setContextImpl replaces it.
        CollaborationInstanceSetImpl _oldCollaborationInstanceSetImpl = null;
        CollaborationInstanceSetImpl _newCollaborationInstanceSetImpl = null;
        if (context instanceof Implementation) {
            _oldCollaborationInstanceSetImpl = (CollaborationInstanceSetImpl)
                          ((Implementation) context)
                          .getImplementorFor(collaborationInstanceSetImplClass == null ? collaborationInstanceSetImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSetImpl") : collaborationInstanceSetImplClass);
        }
        if (_collaborationInstanceSet instanceof Implementation) {
            _newCollaborationInstanceSetImpl = (CollaborationInstanceSetImpl)
                          ((Implementation) _collaborationInstanceSet)
                          .getImplementorFor(collaborationInstanceSetImplClass == null ? collaborationInstanceSetImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSetImpl") : collaborationInstanceSetImplClass);
        }
        if (_oldCollaborationInstanceSetImpl != null) {
            // Remove from the old value
            _oldCollaborationInstanceSetImpl.removeInteractionInstanceImpl(this);
        }
        // Store the new value in this implementation object.
        setContextImpl(_collaborationInstanceSet);
        if (_newCollaborationInstanceSetImpl != null) {
            // Add to the new value
            _newCollaborationInstanceSetImpl.addInteractionInstanceImpl(this);
        }
    }

    /** Set the value of the reference property
     *  "interactionInstanceSet"'s "context" to <I>collaborationInstanceSetImpl</I>.
     *  That is,
     *  set <I>collaborationInstanceSetImpl</I> for <I>interactionInstanceSet</I>'s
     *  <I>context</I> reference property.
     */
    public void setContextImpl(
        CollaborationInstanceSet _collaborationInstanceSet) {
        // Remember the old value for the notification.
        CollaborationInstanceSet _oldCollaborationInstanceSet = context;

        // Assign a new value;
        context = _collaborationInstanceSet;

        // Send out notification.
        getPropertyChangeSupport().firePropertyChange("setContextImpl",
                     _oldCollaborationInstanceSet,
                     context);
    }

    /** Get the element of the relation InteractionInstanceSet::context<BR>
     */
    public CollaborationInstanceSet getContext() {
        // Assign the return variable.
        CollaborationInstanceSet context_ret_val = context;

        // For the case where the value is implemented object.
        if (context instanceof Implementation) {
            // Unwraps an implementation object to the public CollaborationInstanceSet.
            context_ret_val = (com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSet) ((Implementation) context).self();
        }

        return context_ret_val;
    }

    /**
     * Class caches filled on first use by the conditional expressions above.
     */
    static Class stimulusImplClass;
    static Class interactionImplClass;
    static Class collaborationInstanceSetImplClass;

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError so that callers need
     * no throws clause. Only the message is carried over.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
