/*
 * Holds a link between instances: the interaction and association it belongs to, its owning
 * instance, and lists of played association roles, collaboration instance sets, link ends
 * (connections) and stimuli. Each public mutator resolves the partner's implementor via
 * getImplementorFor. Single-valued setters first detach from the old partner, store through the
 * matching ...Impl method, then attach to the new one. Add and remove methods change this side's
 * list first, then the partner's back reference. The ...Impl methods only change this object's
 * state and fire a property change named after themselves. Getters map stored Implementation
 * objects back through self(), and list methods hand out copies.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.behavioralElements.collaborations.AssociationRole;
import com.welmero.umlapi.behavioralElements.collaborations.AssociationRoleImpl;
import com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSet;
import com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSetImpl;
import com.welmero.umlapi.behavioralElements.collaborations.Interaction;
import com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl;
import com.welmero.umlapi.foundation.core.Association;
import com.welmero.umlapi.foundation.core.AssociationImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class LinkImpl extends ModelElementImpl implements Link

{

	// Implementation specific code


	private Interaction interaction;
	/**
	 * Each list holds the implementor resolved from an added object when one exists, otherwise the
	 * object as passed; the contains checks keep entries unique by equals.
	 */
	private Vector playedRoles=new Vector();
	private Vector collaborationInstanceSets=new Vector();
	private Association association;
	private Vector connections=new Vector();
	private Vector stimuli=new Vector();
	/**
	 * setOwner keeps this instance's owned-link list in step with the field.
	 */
	private Instance owner;
	/**
	 * Lazily filled class caches shared by all links, loaded by classForName the first time each
	 * lookup runs.
	 */
	static Class interactionImplClass;
	static Class associationRoleImplClass;
	static Class collaborationInstanceSetImplClass;
	static Class associationImplClass;
	static Class linkEndImplClass;
	static Class stimulusImplClass;
	static Class instanceImplClass;


	public LinkImpl()

	{

		this(null,null);

	
		}

	/**
	 * Both arguments go to ModelElementImpl, and every mutator below fires through the
	 * getPropertyChangeSupport() it provides.
	 */
	public LinkImpl(java.lang.Object realReference,PropertyChangeSupport p)

	{

		super(realReference,p);

	
		}

	public void setInteraction(Interaction interaction)

	{

		InteractionImpl oldImpl=null;
		InteractionImpl newImpl=null;
		// The old implementor is read before setInteractionImpl replaces the field. A value that
		// is not an Implementation, or has no InteractionImpl, leaves that partner untouched while
		// the field still changes.
		if (this.interaction instanceof Implementation) {
			oldImpl=(InteractionImpl)((Implementation)this.interaction).getImplementorFor(interactionImplClass==null?interactionImplClass=classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl"):interactionImplClass);
	
			}
		if (interaction instanceof Implementation) {
			newImpl=(InteractionImpl)((Implementation)interaction).getImplementorFor(interactionImplClass==null?interactionImplClass=classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl"):interactionImplClass);
	
			}
		// Example: moving from I1 to I2 runs I1's removeLinkImpl(this), stores I2 and fires (I1,
		// I2), then runs I2's addLinkImpl(this). Setting null only detaches from I1.
		if (oldImpl!=null) {
			oldImpl.removeLinkImpl(this);
	
			}
		setInteractionImpl(interaction);
		if (newImpl!=null) {
			newImpl.addLinkImpl(this);
	
			}
	
		}

	public void setInteractionImpl(Interaction interaction)

	{

		Interaction oldValue=this.interaction;
		this.interaction=interaction;
		// No event goes out when old and new are equal and non-null, so re-setting the same
		// interaction is silent.
		getPropertyChangeSupport().firePropertyChange("setInteractionImpl",oldValue,this.interaction);
		}

	public Interaction getInteraction()

	{

		Interaction returnValue=interaction;
		// A stored Implementation is returned as its self() object; other values, including null,
		// come back as stored.
		if (interaction instanceof Implementation) {
			returnValue=(Interaction)((Implementation)interaction).self();
	
			}
		return returnValue;
	
		}

	public void addPlayedRole(AssociationRole associationRole)

	{

		AssociationRoleImpl impl=null;
		if (associationRole instanceof Implementation) {
			impl=(AssociationRoleImpl)((Implementation)associationRole).getImplementorFor(associationRoleImplClass==null?associationRoleImplClass=classForName("com.welmero.umlapi.behavioralElements.collaborations.AssociationRoleImpl"):associationRoleImplClass);
	
			}
		// The AssociationRoleImpl itself is stored and, through addConformingLinkImpl, records
		// this link; an object without one is stored as passed and gets no back reference.
		if (impl!=null) {
			addPlayedRoleImpl(impl);
			impl.addConformingLinkImpl(this);
	
			}
		else {
			addPlayedRoleImpl(associationRole);
	
			}
	
		}

	public void addPlayedRoleImpl(java.lang.Object associationRole)

	{

		// A role already present, by equals, is neither added again nor announced.
		if (!playedRoles.contains(associationRole)) {
			playedRoles.addElement(associationRole);
			getPropertyChangeSupport().firePropertyChange("addPlayedRoleImpl",null,associationRole);
	
			}
	
		}

	public void removePlayedRole(AssociationRole associationRole)

	{

		AssociationRoleImpl impl=null;
		if (associationRole instanceof Implementation) {
			impl=(AssociationRoleImpl)((Implementation)associationRole).getImplementorFor(associationRoleImplClass==null?associationRoleImplClass=classForName("com.welmero.umlapi.behavioralElements.collaborations.AssociationRoleImpl"):associationRoleImplClass);
	
			}
		// Resolves the same implementor addPlayedRole stored, so removeElement can match it.
		if (impl!=null) {
			removePlayedRoleImpl(impl);
			impl.removeConformingLinkImpl(this);
	
			}
		else {
			removePlayedRoleImpl(associationRole);
	
			}
	
		}

	public void removePlayedRoleImpl(java.lang.Object associationRole)

	{

		// The event fires even when the role was not in the list.
		playedRoles.removeElement(associationRole);
		getPropertyChangeSupport().firePropertyChange("removePlayedRoleImpl",associationRole,null);
	
		}

	public Enumeration getPlayedRoleList()

	{

		// Copies into a new Vector, so the caller's enumeration is unaffected by later changes to
		// the list.
		Enumeration elements=playedRoles.elements();
		Vector vector=new Vector();
		java.lang.Object object;
		while (elements.hasMoreElements()) {
			object=elements.nextElement();
			if (object instanceof Implementation) {
				object=((Implementation)object).self();
	
				}
			vector.addElement(object);
	
			}
		return vector.elements();
	
		}

	public void addCollaborationInstanceSet(CollaborationInstanceSet collaborationInstanceSet)

	{

		CollaborationInstanceSetImpl impl=null;
		if (collaborationInstanceSet instanceof Implementation) {
			impl=(CollaborationInstanceSetImpl)((Implementation)collaborationInstanceSet).getImplementorFor(collaborationInstanceSetImplClass==null?collaborationInstanceSetImplClass=classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSetImpl"):collaborationInstanceSetImplClass);
	
			}
		// As with played roles, the implementor is stored and registers this link as a
		// participating link.
		if (impl!=null) {
			addCollaborationInstanceSetImpl(impl);
			impl.addParticipatingLinkImpl(this);
	
			}
		else {
			addCollaborationInstanceSetImpl(collaborationInstanceSet);
	
			}
	
		}

	public void addCollaborationInstanceSetImpl(java.lang.Object collaborationInstanceSet)

	{

		// Duplicate sets are ignored silently.
		if (!collaborationInstanceSets.contains(collaborationInstanceSet)) {
			collaborationInstanceSets.addElement(collaborationInstanceSet);
			getPropertyChangeSupport().firePropertyChange("addCollaborationInstanceSetImpl",null,collaborationInstanceSet);
	
			}
	
		}

	public void removeCollaborationInstanceSet(CollaborationInstanceSet collaborationInstanceSet)

	{

		CollaborationInstanceSetImpl impl=null;
		if (collaborationInstanceSet instanceof Implementation) {
			impl=(CollaborationInstanceSetImpl)((Implementation)collaborationInstanceSet).getImplementorFor(collaborationInstanceSetImplClass==null?collaborationInstanceSetImplClass=classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSetImpl"):collaborationInstanceSetImplClass);
	
			}
		if (impl!=null) {
			removeCollaborationInstanceSetImpl(impl);
			// Called even when the set was not in this link's list.
			impl.removeParticipatingLinkImpl(this);
	
			}
		else {
			removeCollaborationInstanceSetImpl(collaborationInstanceSet);
	
			}
	
		}

	public void removeCollaborationInstanceSetImpl(java.lang.Object collaborationInstanceSet)

	{

		collaborationInstanceSets.removeElement(collaborationInstanceSet);
		getPropertyChangeSupport().firePropertyChange("removeCollaborationInstanceSetImpl",collaborationInstanceSet,null);
	
		}

	public Enumeration getCollaborationInstanceSetList()

	{

		// Same snapshot copy as getPlayedRoleList.
		Enumeration elements=collaborationInstanceSets.elements();
		Vector vector=new Vector();
		java.lang.Object object;
		while (elements.hasMoreElements()) {
			object=elements.nextElement();
			if (object instanceof Implementation) {
				object=((Implementation)object).self();
	
				}
			vector.addElement(object);
	
			}
		return vector.elements();
	
		}

	public void setAssociation(Association association)

	{

		AssociationImpl oldImpl=null;
		AssociationImpl newImpl=null;
		// Old partner first, as in setInteraction, here keeping the association's link list in
		// step.
		if (this.association instanceof Implementation) {
			oldImpl=(AssociationImpl)((Implementation)this.association).getImplementorFor(associationImplClass==null?associationImplClass=classForName("com.welmero.umlapi.foundation.core.AssociationImpl"):associationImplClass);
	
			}
		if (association instanceof Implementation) {
			newImpl=(AssociationImpl)((Implementation)association).getImplementorFor(associationImplClass==null?associationImplClass=classForName("com.welmero.umlapi.foundation.core.AssociationImpl"):associationImplClass);
	
			}
		if (oldImpl!=null) {
			oldImpl.removeLinkImpl(this);
	
			}
		// Stores through setAssociationImpl, which only assigns and fires, between the removal
		// from the old association and the add to the new one.
		setAssociationImpl(association);
		if (newImpl!=null) {
			newImpl.addLinkImpl(this);
	
			}
	
		}

	public void setAssociationImpl(Association association)

	{

		Association oldValue=this.association;
		this.association=association;
		getPropertyChangeSupport().firePropertyChange("setAssociationImpl",oldValue,this.association);
		}

	public Association getAssociation()

	{

		Association returnValue=association;
		if (association instanceof Implementation) {
			returnValue=(Association)((Implementation)association).self();
	
			}
		return returnValue;
	
		}

	public void addConnection(LinkEnd linkEnd)

	{

		LinkEndImpl impl=null;
		if (linkEnd instanceof Implementation) {
			// addConnection and LinkEndImpl.setLink are two entry points for the same pair of
			// fields. Here the list changes first, then the end's link field is set through
			// setLinkImpl, which only stores and fires, so no call comes back into this link.
			impl=(LinkEndImpl)((Implementation)linkEnd).getImplementorFor(linkEndImplClass==null?linkEndImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkEndImpl"):linkEndImplClass);
	
			}
		if (impl!=null) {
			// Example: adding end E with implementor EI stores EI and fires "addConnectionImpl"
			// (null, EI), then sets EI's link to this, firing "setLinkImpl" through EI's support.
			addConnectionImpl(impl);
			impl.setLinkImpl(this);
	
			}
		else {
			addConnectionImpl(linkEnd);
	
			}
	
		}

	public void addConnectionImpl(java.lang.Object linkEnd)

	{

		if (!connections.contains(linkEnd)) {
			connections.addElement(linkEnd);
			getPropertyChangeSupport().firePropertyChange("addConnectionImpl",null,linkEnd);
	
			}
	
		}

	public void removeConnection(LinkEnd linkEnd)

	{

		LinkEndImpl impl=null;
		if (linkEnd instanceof Implementation) {
			impl=(LinkEndImpl)((Implementation)linkEnd).getImplementorFor(linkEndImplClass==null?linkEndImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkEndImpl"):linkEndImplClass);
	
			}
		if (impl!=null) {
			removeConnectionImpl(impl);
			// The end's link field becomes null without checking that it pointed at this link.
			impl.setLinkImpl(null);
	
			}
		else {
			removeConnectionImpl(linkEnd);
	
			}
	
		}

	public void removeConnectionImpl(java.lang.Object linkEnd)

	{

		// The event fires even if the end was not connected.
		connections.removeElement(linkEnd);
		getPropertyChangeSupport().firePropertyChange("removeConnectionImpl",linkEnd,null);
	
		}

	public Enumeration getConnectionList()

	{

		// Returns each end's self() view, copied into a new Vector.
		Enumeration elements=connections.elements();
		Vector vector=new Vector();
		java.lang.Object object;
		while (elements.hasMoreElements()) {
			object=elements.nextElement();
			if (object instanceof Implementation) {
				object=((Implementation)object).self();
	
				}
			vector.addElement(object);
	
			}
		return vector.elements();
	
		}

	public void addStimulus(Stimulus stimulus)

	{

		StimulusImpl impl=null;
		if (stimulus instanceof Implementation) {
			impl=(StimulusImpl)((Implementation)stimulus).getImplementorFor(stimulusImplClass==null?stimulusImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.StimulusImpl"):stimulusImplClass);
	
			}
		if (impl!=null) {
			addStimulusImpl(impl);
			// Points the stimulus's communication link at this link; removeStimulus sets it back
			// to null.
			impl.setCommunicationLinkImpl(this);
	
			}
		else {
			addStimulusImpl(stimulus);
	
			}
	
		}

	public void addStimulusImpl(java.lang.Object stimulus)

	{

		// Adding a stimulus already present does nothing.
		if (!stimuli.contains(stimulus)) {
			stimuli.addElement(stimulus);
			getPropertyChangeSupport().firePropertyChange("addStimulusImpl",null,stimulus);
	
			}
	
		}

	public void removeStimulus(Stimulus stimulus)

	{

		StimulusImpl impl=null;
		if (stimulus instanceof Implementation) {
			impl=(StimulusImpl)((Implementation)stimulus).getImplementorFor(stimulusImplClass==null?stimulusImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.StimulusImpl"):stimulusImplClass);
	
			}
		if (impl!=null) {
			removeStimulusImpl(impl);
			impl.setCommunicationLinkImpl(null);
	
			}
		else {
			removeStimulusImpl(stimulus);
	
			}
	
		}

	public void removeStimulusImpl(java.lang.Object stimulus)

	{

		// Fires whether or not the stimulus was present.
		stimuli.removeElement(stimulus);
		getPropertyChangeSupport().firePropertyChange("removeStimulusImpl",stimulus,null);
	
		}

	public Enumeration getStimulusList()

	{

		// Snapshot of the stimuli, mapped through self().
		Enumeration elements=stimuli.elements();
		Vector vector=new Vector();
		java.lang.Object object;
		while (elements.hasMoreElements()) {
			object=elements.nextElement();
			if (object instanceof Implementation) {
				object=((Implementation)object).self();
	
				}
			vector.addElement(object);
	
			}
		return vector.elements();
	
		}

	public void setOwner(Instance instance)

	{

		InstanceImpl oldImpl=null;
		InstanceImpl newImpl=null;
		// Reads the current owner before setOwnerImpl replaces it. The previous owner's owned-link
		// list loses this link and the new owner's gains it; a null argument only detaches.
		if (owner instanceof Implementation) {
			oldImpl=(InstanceImpl)((Implementation)owner).getImplementorFor(instanceImplClass==null?instanceImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"):instanceImplClass);
	
			}
		if (instance instanceof Implementation) {
			newImpl=(InstanceImpl)((Implementation)instance).getImplementorFor(instanceImplClass==null?instanceImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"):instanceImplClass);
	
			}
		if (oldImpl!=null) {
			oldImpl.removeOwnedLinkImpl(this);
	
			}
		setOwnerImpl(instance);
		if (newImpl!=null) {
			newImpl.addOwnedLinkImpl(this);
	
			}
	
		}

	public void setOwnerImpl(Instance instance)

	{

		Instance oldValue=this.owner;
		this.owner=instance;
		getPropertyChangeSupport().firePropertyChange("setOwnerImpl",oldValue,this.owner);
		}

	public Instance getOwner()

	{

		Instance returnValue=owner;
		// A stored Implementation is returned as its self() object.
		if (owner instanceof Implementation) {
			returnValue=(Instance)((Implementation)owner).self();
	
			}
		return returnValue;
	
		}

	static Class classForName(String name)

	{

		try {
			// ClassNotFoundException becomes NoClassDefFoundError, so the conditional class
			// lookups need no try block.
			return Class.forName(name);
	
			}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
	
			}
	
		}

}
