package com.welmero.umlapi.behavioralElements.stateMachines;

import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Enumeration;

/**  A state vertex is an abstraction of a state or a pseudostate. It represents an abstraction of an element in a state machine graph, to which one or several transitions can 
	 	be connected.
     */
	
public interface StateVertex extends ModelElement {
	
	/**
	 * The container is the composite state that directly holds this vertex. Ancestor and LCA treat
	 * a null container as the top.
	 */
	public void setContainer(CompositeState value);
	//Get
	public CompositeState getContainer();
	
	public void addOutgoing(Transition value);
	public void removeOutgoing(Transition value);
	
	public Enumeration getOutgoingList();
	
	public void addIncoming(Transition value);
	public void removeIncoming(Transition value);
	
	public Enumeration getIncomingList();
	

}
