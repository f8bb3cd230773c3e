/*
 * InstanceImpl keeps one model instance's links to other elements in single fields (component
 * instance, owner, interaction) and in Vectors (stimuli, classifiers, slots, attribute links,
 * owned instances, action instances, collaboration instance sets, played roles, link ends, owned
 * links). Each public add, remove or set method first asks the other element for its implementor
 * through getImplementorFor. It then updates this side and calls the matching ...Impl method on
 * the other side, so both ends stay in step. The ...Impl methods change only this object and fire
 * a property change named after themselves. The getters and the set queries at the end return
 * objects mapped through self() rather than the stored implementors.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.behavioralElements.collaborations.ClassifierRole;
import com.welmero.umlapi.behavioralElements.collaborations.ClassifierRoleImpl;
import com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSet;
import com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSetImpl;
import com.welmero.umlapi.behavioralElements.collaborations.Interaction;
import com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl;
import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.Attribute;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ClassifierImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class InstanceImpl extends ModelElementImpl implements Instance {


	/**
	 * Holds whatever object was passed to setComponentInstance, not the resolved implementor;
	 * getComponentInstance maps it through self() on the way out.
	 */
	private ComponentInstance componentInstance;

	/**
	 * Stores StimulusImpl implementors when addStimulus can resolve them, otherwise the Stimulus
	 * argument itself, so the Vector may mix both kinds.
	 */
	private Vector stimuli = new Vector();

	private Vector classifiers = new Vector();

	/**
	 * Attribute links whose instance is this object; addSlot sets the link's instance side to
	 * this.
	 */
	private Vector slots = new Vector();

	/**
	 * Attribute links whose value is this object; addAttributeLink sets the link's value side to
	 * this, which is what separates this Vector from slots.
	 */
	private Vector attributeLinks = new Vector();

	/**
	 * Like componentInstance, stores the argument of setOwner as given; the owner's implementor
	 * keeps this object in its ownedInstances Vector.
	 */
	private Instance owner;

	/**
	 * Instances owned by this one; kept in step with each owned instance's owner field by
	 * addOwnedInstance, removeOwnedInstance and setOwner.
	 */
	private Vector ownedInstances = new Vector();

	private Interaction interaction;

	private Vector actionInstances = new Vector();

	private Vector collaborationInstanceSets = new Vector();

	private Vector playedRoles = new Vector();

	private Vector linkEnds = new Vector();

	private Vector ownedLinks = new Vector();

	// Implementation classes, resolved lazily for getImplementorFor lookups
	static Class componentInstanceImplClass;

	static Class stimulusImplClass;

	static Class classifierImplClass;

	static Class attributeLinkImplClass;

	static Class instanceImplClass;

	static Class interactionImplClass;

	static Class actionInstanceImplClass;

	static Class collaborationInstanceSetImplClass;

	static Class classifierRoleImplClass;

	static Class linkEndImplClass;

	static Class linkImplClass;

	/**
	 * Passes null for both the implementing object and the change support; what the superclass
	 * does with nulls is decided there.
	 */
	public InstanceImpl() {
		this(null, null);
	}

	/**
	 * The impl and change-support arguments go straight to ModelElementImpl; this class keeps no
	 * copy of them.
	 */
	public InstanceImpl(java.lang.Object impl,
			PropertyChangeSupport propertyChange) {
		super(impl, propertyChange);

	}


	/**
	 * Both implementors are resolved before the field changes, because once
	 * setComponentInstanceImpl overwrites the field the old component instance can no longer be
	 * reached. Passing null detaches this instance from its current component instance and leaves
	 * it with none.
	 */
	public void setComponentInstance(ComponentInstance componentInstance) {

		ComponentInstanceImpl old = null;

		ComponentInstanceImpl newer = null;

		if (this.componentInstance instanceof Implementation) {
			// The ternary loads the class once and caches it in the static field; later calls
			// reuse the cached Class. The same pattern guards every other getImplementorFor lookup
			// in this class.
			old = (ComponentInstanceImpl) ((Implementation) this.componentInstance)
					.getImplementorFor(componentInstanceImplClass == null ? (componentInstanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ComponentInstanceImpl"))
							: componentInstanceImplClass);

		}

		if (componentInstance instanceof Implementation) {
			newer = (ComponentInstanceImpl) ((Implementation) componentInstance)
					.getImplementorFor(componentInstanceImplClass == null ? (componentInstanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ComponentInstanceImpl"))
							: componentInstanceImplClass);

		}

		// Removing from the old side before adding to the new one means that re-setting the same
		// component instance removes and then re-adds this resident, which leaves the final state
		// unchanged.
		if (old != null) {
			old.removeResidentImpl(this);
		}

		// Goes through the ...Impl setter so the property change fires exactly once, with the
		// previous and new values.
		setComponentInstanceImpl(componentInstance);

		if (newer != null) {
			newer.addResidentImpl(this);
		}
	}

	/**
	 * Changes only this side: the component instance's resident list is not touched. Callers on
	 * the other end use this to avoid a recursive call back into setComponentInstance.
	 */
	public void setComponentInstanceImpl(ComponentInstance componentInstance) {

		ComponentInstance old = this.componentInstance;

		this.componentInstance = componentInstance;

		getChangeSupport().firePropertyChange("setComponentInstanceImpl", old,
				this.componentInstance);
	}

	/**
	 * If the stored object is an Implementation, the object its self() returns is handed out
	 * instead, so callers see that object rather than the stored one.
	 */
	public ComponentInstance getComponentInstance() {

		ComponentInstance componentInstance = this.componentInstance;

		if (this.componentInstance instanceof Implementation) {
			componentInstance = (ComponentInstance) ((Implementation) this.componentInstance)
					.self();
		}
		return componentInstance;
	}

	/**
	 * When the stimulus resolves to a StimulusImpl, that implementor is stored here and this
	 * instance is added to its arguments. Otherwise, including for a null argument, only the raw
	 * argument is stored and the stimulus is not told.
	 */
	public void addStimulus(Stimulus stimulus) {

		StimulusImpl impl = null;

		if (stimulus instanceof Implementation) {
			impl = (StimulusImpl) ((Implementation) stimulus)
					.getImplementorFor(stimulusImplClass == null ? (stimulusImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.StimulusImpl"))
							: stimulusImplClass);
		}

		// This side is updated first; the other side's add...Impl is called directly so it does
		// not call back into addStimulus.
		if (impl != null) {
			addStimulusImpl(impl);
			impl.addArgumentImpl(this);
		} else {
			addStimulusImpl(stimulus);
		}

	}

	/**
	 * The contains check uses equals, so adding the same element twice leaves one copy and fires
	 * no second event.
	 */
	public void addStimulusImpl(java.lang.Object impl) {
		if (!stimuli.contains(impl)) {
			stimuli.addElement(impl);
			getChangeSupport()
					.firePropertyChange("addStimulusImpl", null, impl);
		}

	}

	/**
	 * Mirrors addStimulus: it must resolve the same implementor that addStimulus stored, or
	 * removeElement finds nothing to remove.
	 */
	public void removeStimulus(Stimulus stimulus) {
		StimulusImpl impl = null;

		if (stimulus instanceof Implementation) {
			impl = (StimulusImpl) ((Implementation) stimulus)
					.getImplementorFor(stimulusImplClass == null ? (stimulusImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.StimulusImpl"))
							: stimulusImplClass);
		}

		if (impl != null) {
			removeStimulusImpl(impl);
			impl.removeArgumentImpl(this);
		} else {
			removeStimulusImpl(stimulus);
		}

	}

	/**
	 * Unlike the add variant, the event fires even if the element was not in the Vector;
	 * removeElement drops only the first match.
	 */
	public void removeStimulusImpl(java.lang.Object impl) {
		stimuli.removeElement(impl);
		getChangeSupport().firePropertyChange("removeStimulusImpl", impl, null);
	}

	/**
	 * Builds a new Vector on each call, so the returned Enumeration is a snapshot that later adds
	 * or removes do not affect. Each Implementation element is replaced by the object its self()
	 * returns.
	 */
	public Enumeration getStimulusList() {
		Enumeration stimulusImpls = stimuli.elements();
		Vector stimulusList = new Vector();
		while (stimulusImpls.hasMoreElements()) {
			java.lang.Object element = stimulusImpls.nextElement();

			if (element instanceof Implementation) {
				element = ((Implementation) element).self();
			}

			stimulusList.addElement(element);

		}
		return stimulusList.elements();
	}

	/**
	 * Resolves a ClassifierImpl and registers this object as one of its instances; a classifier
	 * that does not resolve is stored alone, with no back reference.
	 */
	public void addClassifier(Classifier classifier) {

		ClassifierImpl impl = null;

		if (classifier instanceof Implementation) {
			impl = (ClassifierImpl) ((Implementation) classifier)
					.getImplementorFor(classifierImplClass == null ? (classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl"))
							: classifierImplClass);
		}

		if (impl != null) {
			addClassifierImpl(impl);
			impl.addInstanceImpl(this);
		} else {
			addClassifierImpl(classifier);
		}
	}

	/**
	 * Duplicate classifiers are ignored by the contains check, so an instance lists each
	 * classifier at most once.
	 */
	public void addClassifierImpl(java.lang.Object impl) {
		if (!classifiers.contains(impl)) {
			classifiers.addElement(impl);
			getChangeSupport().firePropertyChange("addClassifierImpl", null,
					impl);
		}
	}

	/**
	 * The classifier's own instance list is updated only when an implementor is found, as in
	 * addClassifier.
	 */
	public void removeClassifier(Classifier classifier) {

		ClassifierImpl impl = null;

		if (classifier instanceof Implementation) {
			impl = (ClassifierImpl) ((Implementation) classifier)
					.getImplementorFor(classifierImplClass == null ? (classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl"))
							: classifierImplClass);
		}

		if (impl != null) {
			removeClassifierImpl(impl);
			impl.removeInstanceImpl(this);
		} else {
			removeClassifierImpl(classifier);
		}
	}

	public void removeClassifierImpl(java.lang.Object impl) {
		classifiers.removeElement(impl);
		getChangeSupport().firePropertyChange("removeClassifierImpl", impl,
				null);
	}

	/**
	 * Same snapshot-and-map pattern as getStimulusList, applied to classifiers.
	 */
	public Enumeration getClassifierList() {
		Enumeration classifierImpls = classifiers.elements();
		Vector classifierList = new Vector();
		while (classifierImpls.hasMoreElements()) {
			java.lang.Object element = classifierImpls.nextElement();

			if (element instanceof Implementation) {
				element = ((Implementation) element).self();
			}

			classifierList.addElement(element);

		}
		return classifierList.elements();
	}

	/**
	 * Makes this object the slot's owning instance through setInstanceImpl. Adding the slot here
	 * does not remove it from another instance's slots Vector.
	 */
	public void addSlot(AttributeLink slot) {

		AttributeLinkImpl impl = null;

		if (slot instanceof Implementation) {
			impl = (AttributeLinkImpl) ((Implementation) slot)
					.getImplementorFor(attributeLinkImplClass == null ? (attributeLinkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.AttributeLinkImpl"))
							: attributeLinkImplClass);
		}

		if (impl != null) {
			addSlotImpl(impl);
			// The slot side is updated with its ...Impl setter so no event loops back into
			// addSlot.
			impl.setInstanceImpl(this);
		} else {
			addSlotImpl(slot);
		}

	}

	public void addSlotImpl(java.lang.Object impl) {
		if (!slots.contains(impl)) {
			slots.addElement(impl);
			getChangeSupport().firePropertyChange("addSlotImpl", null, impl);
		}
	}

	public void removeSlot(AttributeLink slot) {

		AttributeLinkImpl impl = null;

		if (slot instanceof Implementation) {
			impl = (AttributeLinkImpl) ((Implementation) slot)
					.getImplementorFor(attributeLinkImplClass == null ? (attributeLinkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.AttributeLinkImpl"))
							: attributeLinkImplClass);
		}

		if (impl != null) {
			removeSlotImpl(impl);
			// Clears the slot's instance side to null, so the link no longer points at any
			// instance.
			impl.setInstanceImpl(null);
		} else {
			removeSlotImpl(slot);
		}

	}

	public void removeSlotImpl(java.lang.Object impl) {
		slots.removeElement(impl);
		getChangeSupport().firePropertyChange("removeSlotImpl", impl, null);
	}

	/**
	 * Results feed selectedAttributeLinks, which reads them through self().getSlotList().
	 */
	public Enumeration getSlotList() {
		Enumeration slotImpls = slots.elements();
		Vector slotList = new Vector();
		while (slotImpls.hasMoreElements()) {
			java.lang.Object element = slotImpls.nextElement();

			if (element instanceof Implementation) {
				element = ((Implementation) element).self();
			}

			slotList.addElement(element);

		}
		return slotList.elements();
	}

	/**
	 * Makes this instance the link's value, unlike addSlot, which makes it the link's instance.
	 */
	public void addAttributeLink(AttributeLink link) {
		AttributeLinkImpl impl = null;

		if (link instanceof Implementation) {
			impl = (AttributeLinkImpl) ((Implementation) link)
					.getImplementorFor(attributeLinkImplClass == null ? (attributeLinkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.AttributeLinkImpl"))
							: attributeLinkImplClass);
		}

		if (impl != null) {
			addAttributeLinkImpl(impl);
			impl.setValueImpl(this);
		} else {
			addAttributeLinkImpl(link);
		}
	}

	public void addAttributeLinkImpl(java.lang.Object impl) {
		if (!attributeLinks.contains(impl)) {
			attributeLinks.addElement(impl);
			getChangeSupport().firePropertyChange("addAttributeLinkImpl", null,
					impl);
		}
	}

	public void removeAttributeLink(AttributeLink link) {
		AttributeLinkImpl impl = null;

		if (link instanceof Implementation) {
			impl = (AttributeLinkImpl) ((Implementation) link)
					.getImplementorFor(attributeLinkImplClass == null ? (attributeLinkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.AttributeLinkImpl"))
							: attributeLinkImplClass);
		}

		if (impl != null) {
			removeAttributeLinkImpl(impl);
			// Clears the link's value side, so after removal the attribute link holds no value
			// from this instance.
			impl.setValueImpl(null);
		} else {
			removeAttributeLinkImpl(link);
		}
	}

	public void removeAttributeLinkImpl(java.lang.Object impl) {
		attributeLinks.removeElement(impl);
		getChangeSupport().firePropertyChange("removeAttributeLinkImpl", impl,
				null);
	}

	public Enumeration getAttributeLinkList() {

		Enumeration attributeLinkImpls = attributeLinks.elements();
		Vector attributeLinkList = new Vector();
		while (attributeLinkImpls.hasMoreElements()) {
			java.lang.Object element = attributeLinkImpls.nextElement();

			if (element instanceof Implementation) {
				element = ((Implementation) element).self();
			}

			attributeLinkList.addElement(element);

		}
		return attributeLinkList.elements();
	}

	/**
	 * Both the old and the new owner implementors are resolved before the field changes. For
	 * example, with owner A and a call of setOwner(B), A drops this instance from its owned
	 * instances, the field becomes B, and then B adds this instance. With setOwner(null) only the
	 * first two steps happen.
	 */
	public void setOwner(Instance owner) {
		InstanceImpl old = null;

		InstanceImpl newer = null;

		if (this.owner instanceof Implementation) {
			old = (InstanceImpl) ((Implementation) this.owner)
					.getImplementorFor(instanceImplClass == null ? (instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"))
							: instanceImplClass);
		}

		if (owner instanceof Implementation) {
			newer = (InstanceImpl) ((Implementation) owner)
					.getImplementorFor(instanceImplClass == null ? (instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"))
							: instanceImplClass);
		}

		if (old != null) {
			old.removeOwnedInstanceImpl(this);
		}

		setOwnerImpl(owner);

		if (newer != null) {
			newer.addOwnedInstanceImpl(this);
		}

	}

	/**
	 * Only this field changes; the owner's ownedInstances Vector is left as it is.
	 */
	public void setOwnerImpl(Instance owner) {
		Instance old = this.owner;
		this.owner = owner;

		getChangeSupport().firePropertyChange("setOwnerImpl", old, this.owner);
	}

	public Instance getOwner() {
		Instance owner = this.owner;

		if (this.owner instanceof Implementation) {
			owner = (Instance) ((Implementation) this.owner).self();
		}

		return owner;
	}

	/**
	 * The reverse direction of setOwner: the owned instance's owner field is set to this. Any
	 * earlier owner of that instance keeps it in its own ownedInstances.
	 */
	public void addOwnedInstance(Instance ownedInstance) {
		InstanceImpl impl = null;

		if (ownedInstance instanceof Implementation) {
			impl = (InstanceImpl) ((Implementation) ownedInstance)
					.getImplementorFor(instanceImplClass == null ? (instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"))
							: instanceImplClass);
		}

		if (impl != null) {
			addOwnedInstanceImpl(impl);
			// Sets the owner field on the owned instance directly, without going through setOwner,
			// so its old owner is not told.
			impl.setOwnerImpl(this);
		} else {
			addOwnedInstanceImpl(ownedInstance);
		}
	}

	public void addOwnedInstanceImpl(java.lang.Object ownedInstanceImpl) {
		if (!ownedInstances.contains(ownedInstanceImpl)) {
			ownedInstances.addElement(ownedInstanceImpl);
			getChangeSupport().firePropertyChange("addOwnedInstanceImpl", null,
					ownedInstanceImpl);
		}
	}

	public void removeOwnedInstance(Instance ownedInstance) {
		InstanceImpl impl = null;

		if (ownedInstance instanceof Implementation) {
			impl = (InstanceImpl) ((Implementation) ownedInstance)
					.getImplementorFor(instanceImplClass == null ? (instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"))
							: instanceImplClass);
		}

		if (impl != null) {
			removeOwnedInstanceImpl(impl);
			// Clears the owned instance's owner even if some other instance had become its owner
			// in the meantime.
			impl.setOwnerImpl(null);
		} else {
			removeOwnedInstanceImpl(ownedInstance);
		}
	}

	public void removeOwnedInstanceImpl(java.lang.Object ownedInstanceImpl) {
		ownedInstances.removeElement(ownedInstanceImpl);
		getChangeSupport().firePropertyChange("removeOwnedInstanceImpl",
				ownedInstanceImpl, null);
	}

	/**
	 * The owned instances returned here also make up part of contents().
	 */
	public Enumeration getOwnedInstanceList() {
		Enumeration ownedInstanceImpls = ownedInstances.elements();
		Vector ownedInstanceList = new Vector();
		while (ownedInstanceImpls.hasMoreElements()) {
			java.lang.Object element = ownedInstanceImpls.nextElement();

			if (element instanceof Implementation) {
				element = ((Implementation) element).self();
			}

			ownedInstanceList.addElement(element);

		}
		return ownedInstanceList.elements();
	}

	/**
	 * Follows the same resolve-both, remove-old, set, add-new order as setOwner; here the
	 * interaction's instance list is the other side.
	 */
	public void setInteraction(Interaction interaction) {
		InteractionImpl old = null;

		InteractionImpl newer = null;

		if (this.interaction instanceof Implementation) {
			old = (InteractionImpl) ((Implementation) this.interaction)
					.getImplementorFor(interactionImplClass == null ? (interactionImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl"))
							: interactionImplClass);
		}

		if (interaction instanceof Implementation) {
			newer = (InteractionImpl) ((Implementation) interaction)
					.getImplementorFor(interactionImplClass == null ? (interactionImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl"))
							: interactionImplClass);
		}

		if (old != null) {
			old.removeInstanceImpl(this);
		}

		setInteractionImpl(interaction);

		if (newer != null) {
			newer.addInstanceImpl(this);
		}
	}

	/**
	 * Changes only this side; the interaction is not told.
	 */
	public void setInteractionImpl(Interaction interactionImpl) {
		Interaction old = this.interaction;

		this.interaction = interactionImpl;

		getChangeSupport().firePropertyChange("setInteractionImpl", old,
				this.interaction);
	}

	public Interaction getInteraction() {
		Interaction interactionImpl = this.interaction;

		if (this.interaction instanceof Implementation) {
			interactionImpl = (Interaction) ((Implementation) this.interaction)
					.self();
		}

		return interactionImpl;
	}

	/**
	 * Sets this object as the action instance's instance through its ...Impl setter.
	 */
	public void addActionInstance(ActionInstance actionInstance) {
		ActionInstanceImpl impl = null;

		if (actionInstance instanceof Implementation) {
			impl = (ActionInstanceImpl) ((Implementation) actionInstance)
					.getImplementorFor(actionInstanceImplClass == null ? (actionInstanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionInstanceImpl"))
							: actionInstanceImplClass);
		}

		if (impl != null) {
			addActionInstanceImpl(impl);
			impl.setInstanceImpl(this);
		} else {
			addActionInstanceImpl(actionInstance);
		}
	}

	public void addActionInstanceImpl(java.lang.Object actionInstanceImpl) {
		if (!actionInstances.contains(actionInstanceImpl)) {
			actionInstances.addElement(actionInstanceImpl);
			getChangeSupport().firePropertyChange("addActionInstanceImpl",
					null, actionInstanceImpl);
		}
	}

	public void removeActionInstance(ActionInstance actionInstance) {
		ActionInstanceImpl impl = null;

		if (actionInstance instanceof Implementation) {
			impl = (ActionInstanceImpl) ((Implementation) actionInstance)
					.getImplementorFor(actionInstanceImplClass == null ? (actionInstanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ActionInstanceImpl"))
							: actionInstanceImplClass);
		}

		if (impl != null) {
			removeActionInstanceImpl(impl);
			// Sets the action instance's instance side to null whether or not this object was the
			// one recorded there.
			impl.setInstanceImpl(null);
		} else {
			removeActionInstanceImpl(actionInstance);
		}
	}

	public void removeActionInstanceImpl(java.lang.Object actionInstanceImpl) {
		actionInstances.removeElement(actionInstanceImpl);
		getChangeSupport().firePropertyChange("removeActionInstanceImpl",
				actionInstanceImpl, null);
	}

	public Enumeration getActionInstanceList() {
		Enumeration actionInstanceImpls = actionInstances.elements();
		Vector actionInstanceList = new Vector();
		while (actionInstanceImpls.hasMoreElements()) {
			java.lang.Object element = actionInstanceImpls.nextElement();

			if (element instanceof Implementation) {
				element = ((Implementation) element).self();
			}

			actionInstanceList.addElement(element);

		}
		return actionInstanceList.elements();
	}

	/**
	 * Adds this object to the set's participating instances, so the two sides agree on membership.
	 */
	public void addCollaborationInstanceSet(
			CollaborationInstanceSet collaborationInstanceSet) {
		CollaborationInstanceSetImpl impl = null;

		if (collaborationInstanceSet instanceof Implementation) {
			impl = (CollaborationInstanceSetImpl) ((Implementation) collaborationInstanceSet)
					.getImplementorFor(collaborationInstanceSetImplClass == null ? (collaborationInstanceSetImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSetImpl"))
							: collaborationInstanceSetImplClass);
		}

		if (impl != null) {
			addCollaborationInstanceSetImpl(impl);
			impl.addParticipatingInstanceImpl(this);
		} else {
			addCollaborationInstanceSetImpl(collaborationInstanceSet);
		}
	}

	public void addCollaborationInstanceSetImpl(
			java.lang.Object collaborationInstanceSetImpl) {
		if (!collaborationInstanceSets.contains(collaborationInstanceSetImpl)) {
			collaborationInstanceSets.addElement(collaborationInstanceSetImpl);
			getChangeSupport().firePropertyChange(
					"addCollaborationInstanceSetImpl", null,
					collaborationInstanceSetImpl);
		}
	}

	public void removeCollaborationInstanceSet(
			CollaborationInstanceSet collaborationInstanceSet) {
		CollaborationInstanceSetImpl impl = null;

		if (collaborationInstanceSet instanceof Implementation) {
			impl = (CollaborationInstanceSetImpl) ((Implementation) collaborationInstanceSet)
					.getImplementorFor(collaborationInstanceSetImplClass == null ? (collaborationInstanceSetImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSetImpl"))
							: collaborationInstanceSetImplClass);
		}

		if (impl != null) {
			removeCollaborationInstanceSetImpl(impl);
			impl.removeParticipatingInstanceImpl(this);
		} else {
			removeCollaborationInstanceSetImpl(collaborationInstanceSet);
		}
	}

	public void removeCollaborationInstanceSetImpl(
			java.lang.Object collaborationInstanceSetImpl) {
		collaborationInstanceSets.removeElement(collaborationInstanceSetImpl);
		getChangeSupport().firePropertyChange(
				"removeCollaborationInstanceSetImpl",
				collaborationInstanceSetImpl, null);

	}

	public Enumeration getCollaborationInstanceSetList() {
		Enumeration collaborationInstanceSetImpls = collaborationInstanceSets
				.elements();
		Vector collaborationInstanceSetList = new Vector();
		while (collaborationInstanceSetImpls.hasMoreElements()) {
			java.lang.Object element = collaborationInstanceSetImpls
					.nextElement();

			if (element instanceof Implementation) {
				element = ((Implementation) element).self();
			}

			collaborationInstanceSetList.addElement(element);

		}
		return collaborationInstanceSetList.elements();
	}

	/**
	 * The role gains this instance as a conforming instance; a role that does not resolve is
	 * stored alone.
	 */
	public void addPlayedRole(ClassifierRole role) {
		ClassifierRoleImpl impl = null;

		if (role instanceof Implementation) {
			impl = (ClassifierRoleImpl) ((Implementation) role)
					.getImplementorFor(classifierRoleImplClass == null ? (classifierRoleImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.ClassifierRoleImpl"))
							: classifierRoleImplClass);
		}

		if (impl != null) {
			addPlayedRoleImpl(impl);
			impl.addConformingInstanceImpl(this);
		} else {
			addPlayedRoleImpl(role);

		}
	}

	public void addPlayedRoleImpl(java.lang.Object playedRoleImpl) {
		if (!playedRoles.contains(playedRoleImpl)) {
			playedRoles.addElement(playedRoleImpl);
			getChangeSupport().firePropertyChange("addPlayedRoleImpl", null,
					playedRoleImpl);
		}
	}

	public void removePlayedRole(ClassifierRole role) {
		ClassifierRoleImpl impl = null;

		if (role instanceof Implementation) {
			impl = (ClassifierRoleImpl) ((Implementation) role)
					.getImplementorFor(classifierRoleImplClass == null ? (classifierRoleImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.ClassifierRoleImpl"))
							: classifierRoleImplClass);
		}

		if (impl != null) {
			removePlayedRoleImpl(impl);
			impl.removeConformingInstanceImpl(this);
		} else {
			removePlayedRoleImpl(role);
		}
	}

	public void removePlayedRoleImpl(java.lang.Object playedRoleImpl) {
		playedRoles.removeElement(playedRoleImpl);
		getChangeSupport().firePropertyChange("removePlayedRoleImpl",
				playedRoleImpl, null);
	}

	/**
	 * The roles come back mapped through self(), in the order they were added.
	 */
	public Enumeration getPlayedRoleList() {
		Enumeration playedRoleImpls = playedRoles.elements();
		Vector playedRoleList = new Vector();
		while (playedRoleImpls.hasMoreElements()) {
			java.lang.Object element = playedRoleImpls.nextElement();

			if (element instanceof Implementation) {
				element = ((Implementation) element).self();
			}

			playedRoleList.addElement(element);

		}
		return playedRoleList.elements();
	}

	/**
	 * Makes this the link end's instance. The ends collected here are what allLinks walks to find
	 * links.
	 */
	public void addLinkEnd(LinkEnd linkEnd) {
		LinkEndImpl impl = null;

		if (linkEnd instanceof Implementation) {
			impl = (LinkEndImpl) ((Implementation) linkEnd)
					.getImplementorFor(linkEndImplClass == null ? (linkEndImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkEndImpl"))
							: linkEndImplClass);
		}

		if (impl != null) {
			addLinkEndImpl(impl);
			impl.setInstanceImpl(this);
		} else {
			addLinkEndImpl(linkEnd);

		}

	}

	public void addLinkEndImpl(java.lang.Object linkEndImpl) {
		if (!linkEnds.contains(linkEndImpl)) {
			linkEnds.addElement(linkEndImpl);
			getChangeSupport().firePropertyChange("addLinkEndImpl", null,
					linkEndImpl);
		}
	}

	public void removeLinkEnd(LinkEnd linkEnd) {
		LinkEndImpl impl = null;

		if (linkEnd instanceof Implementation) {
			impl = (LinkEndImpl) ((Implementation) linkEnd)
					.getImplementorFor(linkEndImplClass == null ? (linkEndImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkEndImpl"))
							: linkEndImplClass);
		}

		if (impl != null) {
			removeLinkEndImpl(impl);
			// Setting the link end's instance to null after removal leaves that end attached to no
			// instance.
			impl.setInstanceImpl(null);
		} else {
			removeLinkEndImpl(linkEnd);
		}
	}

	public void removeLinkEndImpl(java.lang.Object linkEndImpl) {
		linkEnds.removeElement(linkEndImpl);
		getChangeSupport().firePropertyChange("removeLinkEndImpl", linkEndImpl,
				null);
	}

	/**
	 * The elements are expected to be LinkEnds; allLinks casts each one without a check.
	 */
	public Enumeration getLinkEndList() {
		Enumeration linkEndImpls = linkEnds.elements();
		Vector linkEndList = new Vector();
		while (linkEndImpls.hasMoreElements()) {
			java.lang.Object element = linkEndImpls.nextElement();

			if (element instanceof Implementation) {
				element = ((Implementation) element).self();
			}

			linkEndList.addElement(element);

		}
		return linkEndList.elements();
	}

	/**
	 * Records the link as owned by this instance and sets the link's owner side to this.
	 */
	public void addOwnedLink(Link link) {
		LinkImpl impl = null;

		if (link instanceof Implementation) {
			impl = (LinkImpl) ((Implementation) link)
					.getImplementorFor(linkImplClass == null ? (linkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl"))
							: linkImplClass);
		}

		if (impl != null) {
			addOwnedLinkImpl(impl);
			impl.setOwnerImpl(this);
		} else {
			addOwnedLinkImpl(link);
		}
	}

	public void addOwnedLinkImpl(java.lang.Object linkImpl) {
		if (!ownedLinks.contains(linkImpl)) {
			ownedLinks.addElement(linkImpl);
			getChangeSupport().firePropertyChange("addOwnedLinkImpl", null,
					linkImpl);
		}
	}

	public void removeOwnedLink(Link link) {
		LinkImpl impl = null;

		if (link instanceof Implementation) {
			impl = (LinkImpl) ((Implementation) link)
					.getImplementorFor(linkImplClass == null ? (linkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl"))
							: linkImplClass);
		}

		if (impl != null) {
			removeOwnedLinkImpl(impl);
			impl.setOwnerImpl(null);
		} else {
			removeOwnedLinkImpl(link);
		}
	}

	public void removeOwnedLinkImpl(java.lang.Object linkImpl) {
		ownedLinks.removeElement(linkImpl);
		getChangeSupport().firePropertyChange("removeOwnedLinkImpl", linkImpl,
				null);
	}

	/**
	 * The owned links returned here also make up part of contents().
	 */
	public Enumeration getOwnedLinkList() {
		Enumeration linkImpls = ownedLinks.elements();
		Vector linkList = new Vector();
		while (linkImpls.hasMoreElements()) {
			java.lang.Object element = linkImpls.nextElement();

			if (element instanceof Implementation) {
				element = ((Implementation) element).self();
			}

			linkList.addElement(element);

		}
		return linkList.elements();
	}

	/**
	 * Works through self() and its getLinkEndList, so the result reflects the object self()
	 * returns. The HashSet removes duplicates: a link with two ends at this instance appears once.
	 * A null getLink() result is added as a null element.
	 */
	public Set allLinks() {
		Instance self = (Instance) self();
		HashSet result = new HashSet();
		Enumeration _enum = self.getLinkEndList();
		while (_enum.hasMoreElements()) {
			Link link = ((LinkEnd) _enum.nextElement()).getLink();
			result.add(link);
		}
		return result;
	}

	/**
	 * For each link, keeps the ends whose instance does not equal this one. For example, a link
	 * A–B seen from A yields B's end. A link whose ends are both at A yields nothing, and an end
	 * with a null instance is always kept.
	 */
	public Set allOppositeLinkEnds() {
		Instance self = (Instance) self();
		HashSet result = new HashSet();
		// Copies the set into a Vector so it can be walked by index; the order follows the HashSet
		// iteration order, which is unspecified.
		Vector links = new Vector(self.allLinks());
		for (int i = 0; i < links.size(); i++) {
			Enumeration _enum = ((Link) links.elementAt(i))
					.getConnectionList();
			while (_enum.hasMoreElements()) {
				LinkEnd end = (LinkEnd) _enum.nextElement();
				if (!self.equals(end.getInstance()))
					result.add(end);
			}

		}
		return result;
	}

	/**
	 * Filters the opposite ends by identity (==) with the given association end, so an equal but
	 * distinct AssociationEnd object does not match. A null argument matches ends whose
	 * association end is null.
	 */
	public Set selectedLinkEnds(AssociationEnd ae) {
		Instance self = (Instance) self();
		HashSet result = new HashSet();
		Vector allLinkEnds = new Vector(self.allOppositeLinkEnds());
		for (int i = 0; i < allLinkEnds.size(); i++) {
			LinkEnd end = (LinkEnd) allLinkEnds.elementAt(i);
			if (end.getAssociationEnd() == ae)
				result.add(end);
		}
		return result;
	}

	/**
	 * Slots are filtered by identity with the attribute. Because slots holds only links whose
	 * instance is this object, links where this instance is the value are never returned here.
	 */
	public Set selectedAttributeLinks(Attribute attr) {
		Instance self = (Instance) self();
		HashSet result = new HashSet();
		Enumeration _enum = self.getSlotList();
		while (_enum.hasMoreElements()) {
			AttributeLink al = (AttributeLink) _enum.nextElement();
			if (al.getAttribute() == attr)
				result.add(al);
		}

		return result;
	}

	/**
	 * Contents are the union of owned links and owned instances, both read through self(). The
	 * HashSet drops any element that appears in both lists.
	 */
	public Set contents() {
		Instance self = (Instance) self();
		Set result = new HashSet();
		Enumeration _enum = self.getOwnedLinkList();
		while (_enum.hasMoreElements()) {
			result.add(_enum.nextElement());
		}
		_enum = self.getOwnedInstanceList();
		while (_enum.hasMoreElements()) {
			result.add(_enum.nextElement());
		}
		return result;
	}

	/**
	 * Resolves implementation classes by name for the static caches above. A missing class is
	 * rethrown as NoClassDefFoundError with the same message, so callers see an Error rather than
	 * a checked exception.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
