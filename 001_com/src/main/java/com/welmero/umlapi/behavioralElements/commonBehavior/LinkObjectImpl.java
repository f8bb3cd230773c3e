/*
 * Represents a link that is also an object. It extends ObjectImpl for the object side and forwards
 * its link methods to a LinkImpl it creates in its constructor. getImplementorFor answers with
 * this object when the requested class fits and otherwise passes the request to that LinkImpl.
 * Code asking for a LinkImpl implementor, such as LinkEndImpl.setLink, therefore reaches the
 * wrapped one.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.behavioralElements.collaborations.AssociationRole;
import com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSet;
import com.welmero.umlapi.behavioralElements.collaborations.Interaction;
import com.welmero.umlapi.foundation.core.Association;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;

public class LinkObjectImpl extends ObjectImpl implements LinkObject {

	// Implementation specific code


	private LinkImpl link;


	public LinkObjectImpl()

	{

		this(null,null);

	
		}

	public LinkObjectImpl(java.lang.Object realReference,PropertyChangeSupport p)

	{

		super(realReference,p);

		// Built after super so that self() and getPropertyChangeSupport() are available; the
		// wrapped link is given this object's self() and property change support.
		link=new LinkImpl(self(),getPropertyChangeSupport());

	
		}

	// Link features are served by the wrapped LinkImpl
	public java.lang.Object getImplementorFor(Class interfaceClass)

	{

		// isAssignableFrom tests the runtime class, so subclasses still return themselves. Because
		// this class extends ObjectImpl and not LinkImpl, a request for LinkImpl falls through to
		// the wrapped link.
		if (interfaceClass.isAssignableFrom(getClass())) {
			return this;
	
			}
		if (link instanceof Implementation) {
			return link.getImplementorFor(interfaceClass);
	
			}
		return null;
	
		}

	/**
	 * Partners reached through these calls receive the wrapped LinkImpl, since it passes itself as
	 * this, not this LinkObjectImpl.
	 */
	public void setInteraction(Interaction interaction)

	{

		link.setInteraction(interaction);

	}

	public Interaction getInteraction()

	{

		return link.getInteraction();

	}

	public void addPlayedRole(AssociationRole associationRole)

	{

		link.addPlayedRole(associationRole);

	}

	public void removePlayedRole(AssociationRole associationRole)

	{

		link.removePlayedRole(associationRole);

	}

	public Enumeration getPlayedRoleList()

	{

		return link.getPlayedRoleList();

	}

	public void addCollaborationInstanceSet(CollaborationInstanceSet collaborationInstanceSet)

	{

		link.addCollaborationInstanceSet(collaborationInstanceSet);

	}

	public void removeCollaborationInstanceSet(CollaborationInstanceSet collaborationInstanceSet)

	{

		link.removeCollaborationInstanceSet(collaborationInstanceSet);

	}

	public Enumeration getCollaborationInstanceSetList()

	{

		return link.getCollaborationInstanceSetList();

	}

	public void setAssociation(Association association)

	{

		link.setAssociation(association);

	}

	public Association getAssociation()

	{

		return link.getAssociation();

	}

	public void addConnection(LinkEnd linkEnd)

	{

		link.addConnection(linkEnd);

	}

	public void removeConnection(LinkEnd linkEnd)

	{

		link.removeConnection(linkEnd);

	}

	public Enumeration getConnectionList()

	{

		return link.getConnectionList();

	}

	public void addStimulus(Stimulus stimulus)

	{

		link.addStimulus(stimulus);

	}

	public void removeStimulus(Stimulus stimulus)

	{

		link.removeStimulus(stimulus);

	}

	public Enumeration getStimulusList()

	{

		return link.getStimulusList();

	}

	public void setOwner(Instance instance)

	{

		link.setOwner(instance);

	}

	public Instance getOwner()

	{

		return link.getOwner();

	}

}
