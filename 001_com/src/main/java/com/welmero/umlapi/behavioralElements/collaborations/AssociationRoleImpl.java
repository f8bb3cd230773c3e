package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.behavioralElements.commonBehavior.Link;
import com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl;
import com.welmero.umlapi.foundation.core.Association;
import com.welmero.umlapi.foundation.core.AssociationImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
An implementation of the AssociationRole interface.


@see AssociationRole
*/
public class AssociationRoleImpl extends AssociationImpl implements AssociationRole {
/**
    *The multiplicity defines the number of "instances" of a particular role that can be
    *associated with a particular instantiation of the other roles in the association.
    */
    private Multiplicity multiplicity;

    /**
    *The Collaboration containing the AssociationRole.
    */
    private Collaboration collaboration;
    
    /**
    * The links that conform to this AssociationRole.
    */
    private Vector conformingLinks = new Vector();

    /**
    *The Association of which the AssociationRole is a Role.
    */
    private Association base;
    
    /**
     * Holds MessageImpl implementors where available, otherwise the Messages themselves, with no
     * duplicates.
     */
    private Vector messages = new Vector();
	/**
 	* Class variable for the LinkImpl class. 
 	* This class variable is lazily initialized to avoid 
 	* cyclicInitialization errors.
	*/ 
    static Class linkImplClass;
	/**
 	* Class variable for the AssociationImpl class. This class
 	* variable is lazily initialized to avoid cyclic initialization
 	* errors.
	*/
	static Class associationImplClass;
    /**
 	* Class variable for the MessageImpl class. This class
 	* variable is lazily initialized to avoid cyclic initialization
 	* errors.
	*/
	static Class messageImplClass;

    
    /**
    *Creates a AssociationRoleImpl with default properties.
    */
    public AssociationRoleImpl() {
		// Passes no bean and no change-support proxy, so AssociationImpl decides what those
		// defaults mean.
		this(null, null);
    };
    
    /**
    *Creates a AssociationRoleImpl with specified properties.
    */
	public AssociationRoleImpl( Object bean, PropertyChangeSupport pcsProxy ) {
	    super(bean, pcsProxy);
	}
    
    /**
    *Modifies the multiplicity property of this element.
    */
    public void setMultiplicity(Multiplicity m){
        // The value is stored as given. Only the getter unwraps it through self().
        setMultiplicityImpl(m);
    }
	
	public void setMultiplicityImpl(Multiplicity mi) {
		Multiplicity oldMultiplicity = multiplicity;
    	multiplicity = mi;
		// Listeners must match the event name "setMultiplicityImpl", not "multiplicity".
		getPropertyChangeSupport().firePropertyChange("setMultiplicityImpl", oldMultiplicity, multiplicity);
	}
    
    /**
    *Returns the value of this AssociationRole's multiplicity property.
    * @returns The multiplicity of this AssociationRole.
    */
    public Multiplicity getMultiplicity (){
	    Multiplicity returnedMultiplicity = multiplicity;
    	// Callers get the outward object that the stored implementor reports through self(), never
    	// the implementor itself.
    	if (multiplicity instanceof Implementation) {
	    	returnedMultiplicity = (Multiplicity)((Implementation)multiplicity).self();
	    }
    	
        return returnedMultiplicity;
    }
    
    /**
    *Modifies the collaboration property of this element.
    */
    public void setCollaboration(Collaboration c) {
        setCollaborationImpl(c);
    }
	
	public void setCollaborationImpl(Collaboration ci) {
		Collaboration oldCollaboration = collaboration;
    	collaboration = ci;
		// The event is named after the method, "setCollaborationImpl". No back-reference on the
		// Collaboration is updated here.
		getPropertyChangeSupport().firePropertyChange("setCollaborationImpl", oldCollaboration, collaboration);
	}
    
    /**
    *Returns the value of this AssociationRole's collaboration property.
    * @returns The collaboration of this AssociationRole.
    */
    public Collaboration getCollaboration () {
	    Collaboration returnedCollaboration = collaboration;
    	if (collaboration instanceof Implementation) {
	    	returnedCollaboration = (Collaboration)((Implementation)collaboration).self();
	    }
    	
        return returnedCollaboration;
    }
	
	/**
	*Adds a conforming link and registers this role as played by that link.
	*/
	public void addConformingLink(Link value) {
		LinkImpl valueImpl = null;
		// LinkImpl is resolved from the Link, and its class field is filled on first use.
		if(value instanceof Implementation) {
			valueImpl = (LinkImpl)((Implementation)value).getImplementorFor(
																(linkImplClass == null)
																? (linkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl"))
																: linkImplClass);
		}
	    // The implementor is stored, not the Link, so removeConformingLink must resolve the same
	    // implementor to find it. The link then records this role as one it plays.
	    if( valueImpl != null ) {
			addConformingLinkImpl(valueImpl);
			valueImpl.addPlayedRoleImpl(this);
		} else {
			// Without an implementor, the Link itself is stored and it gets no back-reference.
			addConformingLinkImpl(value);
		}
	}
    
    public void addConformingLinkImpl(Object valueImpl) {
        // Adding a link that is already present does nothing and fires no event.
        if( !conformingLinks.contains(valueImpl) ) {
			conformingLinks.addElement(valueImpl);
			getPropertyChangeSupport().firePropertyChange("addConformingLinkImpl", null, valueImpl);
		}
    }
    
    public void removeConformingLink(Link value) {
	    LinkImpl valueImpl = null;
		if(value instanceof Implementation) {
			valueImpl = (LinkImpl)((Implementation)value).getImplementorFor(
																(linkImplClass == null)
																? (linkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl"))
																: linkImplClass);
		}

	    if( valueImpl != null ) {
			removeConformingLinkImpl(valueImpl);
			valueImpl.removePlayedRoleImpl(this);
		} else {
			removeConformingLinkImpl(value);
		}
	}
    
    /**
     * This only edits this side. The event fires even if the value was absent.
     */
    public void removeConformingLinkImpl(Object valueImpl) {
	    conformingLinks.removeElement(valueImpl);
		getPropertyChangeSupport().firePropertyChange("removeConformingLinkImpl", valueImpl, null);
    }

    public Enumeration getConformingLinkList(){
        // The returned Enumeration walks a fresh copy, so it stays valid when links are added or
        // removed afterwards.
        Enumeration connectionEnum = conformingLinks.elements();
		Vector returnList = new Vector();
		// for each entry, return the implementor.
		while(connectionEnum.hasMoreElements()) {
			Object element = connectionEnum.nextElement();
			if(element instanceof Implementation) {
				element = ((Implementation)element).self();
			}
			returnList.addElement(element);
		}
		
		return returnList.elements();
    }
    
    public void setBase(Association a) {
		AssociationImpl oldImpl = null;
		AssociationImpl newImpl = null;
		// The previous Association's implementor is resolved before setBaseImpl replaces base,
		// since afterwards the old value is gone.
		if(base instanceof Implementation) {
			oldImpl = (AssociationImpl)((Implementation)base).getImplementorFor(
							(associationImplClass == null)
							? (associationImplClass = classForName("com.welmero.umlapi.foundation.core.AssociationImpl"))
							: associationImplClass);
		}
		if(a instanceof Implementation) {
			newImpl = (AssociationImpl)((Implementation)a).getImplementorFor(
							(associationImplClass == null)
							? (associationImplClass = classForName("com.welmero.umlapi.foundation.core.AssociationImpl"))
							: associationImplClass);
		}
		
		// The old base forgets this role before the switch and the new base learns it after. Each
		// half is skipped when no AssociationImpl implementor is found.
		if(oldImpl != null) {
			oldImpl.removeAssociationRoleImpl(this);
		}
        setBaseImpl(a);
		if(newImpl != null) {
			newImpl.addAssociationRoleImpl(this);
		}
    }
    
    /**
     * Only this role's field changes. setBase also keeps the AssociationImpl's list of roles in
     * step.
     */
    public void setBaseImpl(Association base) {
		Association oldBase = this.base;
		this.base = base;
		getPropertyChangeSupport().firePropertyChange("setBaseImpl",
									oldBase, 
									this.base);
    }
    
    public Association getBase() {
		Association returnedBase = base;
    	if (base instanceof Implementation) {
	    	returnedBase = (Association)((Implementation)base).self();
	    }
    	
        return returnedBase;
    }
    
    public void addMessage(Message valueMessage) {
		MessageImpl valueMessageImpl = null;
		// MessageImpl is resolved lazily, like the other implementor classes.
		if(valueMessage instanceof Implementation) {
			valueMessageImpl = (MessageImpl)((Implementation)valueMessage).getImplementorFor(
																(messageImplClass == null)
																? (messageImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.MessageImpl"))
																: messageImplClass);
		}
	    if( valueMessageImpl != null ) {
			addMessageImpl( valueMessageImpl );
			// The message's communication connection is pointed at this role, so both ends refer
			// to each other.
			valueMessageImpl.setCommunicationConnectionImpl(this);
		} else {
			addMessageImpl( valueMessage );
		}
    }
	
    public void addMessageImpl(Object value) {
        if( !messages.contains( value ) ){
	    	messages.addElement(value);
			getPropertyChangeSupport().firePropertyChange("addMessageImpl", null, value);
	    }
	} 
	
	public void removeMessage(Message valueMessage) {
	    MessageImpl valueMessageImpl = null;
		if(valueMessage instanceof Implementation) {
			valueMessageImpl = (MessageImpl)((Implementation)valueMessage).getImplementorFor(
																(messageImplClass == null)
																? (messageImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.MessageImpl"))
																: messageImplClass);
		}

	    if( valueMessageImpl != null ) {
			removeMessageImpl( valueMessageImpl );
			// The message's communication connection is cleared to null after removal.
			valueMessageImpl.setCommunicationConnectionImpl( null );
		} else {
			removeMessageImpl( valueMessage );
		}
	}
	
	/**
	 * The event fires whether or not the value was in the list.
	 */
	public void removeMessageImpl(Object value) {
	    messages.removeElement(value);
		getPropertyChangeSupport().firePropertyChange("removeMessageImpl",value, null);
    }

    public Enumeration getMessageList(){
        // Each stored implementor is unwrapped through self() into a new Vector, so callers never
        // see implementors or the live list.
        Enumeration messageEnum = messages.elements();
		Vector returnList = new Vector();
		
		// for each entry, return the implementor.
		while (messageEnum.hasMoreElements()) {
			Object element = messageEnum.nextElement();
			if(element instanceof Implementation) {
				element = ((Implementation)element).self();
			}
			returnList.addElement(element);
		}
		
		return returnList.elements();
    }
	/**
	* Utility function to support lazy evaluation of class variables.
	*/
	static Class classForName(String name) {
		// A missing class surfaces as NoClassDefFoundError rather than a checked exception.
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
