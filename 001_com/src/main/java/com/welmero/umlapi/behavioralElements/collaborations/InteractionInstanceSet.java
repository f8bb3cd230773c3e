package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.behavioralElements.commonBehavior.Stimulus;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Enumeration;

/** The description of an InteractionInstanceSet.  An InteractionInstanceSet<BR>
 * holds a set of participating Stimuli, the Interaction it belongs to<BR>
 * and its CollaborationInstanceSet context.<BR>
 */
public  interface InteractionInstanceSet extends ModelElement {

//  Basis methods

    /** Add an element to the relation InteractionInstanceSet::participatingStimulus.  That is,<BR>
     * add <I>stimulus</I> to <I>interactionInstanceSet</I>'s <I>participatingStimuli</I> value.<BR>
     */
    public void addParticipatingStimulus(
        Stimulus stimulus);

    /** Remove the given element <I>stimulus</I> from the relation<BR>
     * InteractionInstanceSet::participatingStimulus.  That is,<BR>
     * remove <I>stimulus</I> to <I>interactionInstanceSet</I>'s <I>participatingStimuli</I> value.<BR>
     */
    public void removeParticipatingStimulus(
        Stimulus stimulus);

    /** Get an Enumeration representing the relation InteractionInstanceSet::participatingStimulus.<BR>
     */
    public Enumeration getParticipatingStimulusList();

    /** Set the element of the relation InteractionInstanceSet::interaction<BR>
     * to <I>interaction</I>.  That is,<BR>
     * set <I>interaction</I> for <I>interactionInstanceSet</I>'s <I>interaction</I> value.<BR>
     */
    public void setInteraction(
        Interaction interaction);

    /** Get the element of the relation InteractionInstanceSet::interaction<BR>
     */
    public Interaction getInteraction();

    /** Set the element of the relation InteractionInstanceSet::context<BR>
     * to <I>collaborationInstanceSet</I>.  That is,<BR>
     * set <I>collaborationInstanceSet</I> for <I>interactionInstanceSet</I>'s <I>context</I> value.<BR>
     */
    public void setContext(
        CollaborationInstanceSet collaborationInstanceSet);

    /** Get the element of the relation InteractionInstanceSet::context<BR>
     */
    public CollaborationInstanceSet getContext();
}
