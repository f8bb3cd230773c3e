package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.AssociationEndImpl;
import com.welmero.umlapi.foundation.core.Attribute;
import com.welmero.umlapi.foundation.core.AttributeImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
An implementation of the AssociationEndRole interface.


@see AssociationEndRole
*/
public class AssociationEndRoleImpl extends AssociationEndImpl implements AssociationEndRole {
    /**
    *The multiplicity specifies the number of "instances" of a particular
    *role that can be associated with a particular instantiation of the other roles in the
    *associations.
    */
    private Multiplicity collaborationMultiplicity;

    /**
    *The AssociationEnd of which this AssociationEndRole is a role.
    */
    private AssociationEnd base;

    /**
    *The Attributes that are available to be used to refine this role.
    * These objects are AttributeImpl implementors where available,
    * otherwise the Attributes themselves.
    */
    private Vector availableQualifiers = new Vector();

    /**
    *The AssociationRole containing the AssociationEndRole.
    */
    private AssociationRole associationRole;
	/**
 	* Class variable for the AssociationEndImpl class. 
 	* This class variable is lazily initialized to avoid 
 	* cyclicInitialization errors.
	*/ 
    static Class associationEndImplClass;
	/**
 	* Class variable for the AttributeImpl class. This class
 	* variable is lazily initialized to avoid cyclic initialization
 	* errors.
	*/
	static Class attributeImplClass;

    /**
    *Creates an AssociationEndRoleImpl with default properties.
    */
    public AssociationEndRoleImpl(){
		// Passes no bean and no change-support proxy, so AssociationEndImpl decides what those
		// defaults mean.
		this(null, null);
    };
	
	/**
    *Creates an AssociationEndRoleImpl with specified properties.
    */
	public AssociationEndRoleImpl( Object bean, PropertyChangeSupport pcsProxy ) {
	    super(bean, pcsProxy);
	}
    
    /**
    *Modifies the collaborationMultiplicity property of this element.
    */
    public void setCollaborationMultiplicity(Multiplicity cm) {
        // Like the Impl variant, this stores the value exactly as given and never resolves an
        // implementor.
        setCollaborationMultiplicityImpl( cm );
    }
	
	public void setCollaborationMultiplicityImpl(Multiplicity cmi) {
		Multiplicity oldCollaborationMultiplicity = collaborationMultiplicity;
		collaborationMultiplicity = cmi;
		// The event name is the method name, not the property name, so listeners must match
		// "setCollaborationMultiplicityImpl".
		getPropertyChangeSupport().firePropertyChange("setCollaborationMultiplicityImpl",
									oldCollaborationMultiplicity, 
									collaborationMultiplicity);
	}
    
    /**
    *Returns the value of this AssociationEndRole's collaborationMultiplicity property.
    * @returns The collaborationMultiplicity of this AssociationEndRole.
    */
    public Multiplicity getCollaborationMultiplicity () {
	    Multiplicity returnedCollaborationMultiplicity = collaborationMultiplicity;
    	// A wrapped value is unwrapped through self(), so callers get the outward object rather
    	// than an implementor.
    	if (collaborationMultiplicity instanceof Implementation) {
	    	returnedCollaborationMultiplicity = (Multiplicity)((Implementation)collaborationMultiplicity).self();
	    }
    	
        return returnedCollaborationMultiplicity;
    }
    
    public void setBase(AssociationEnd be) {
		AssociationEndImpl oldImpl = null;
		AssociationEndImpl newImpl = null;
		// The old implementor must be looked up before setBaseImpl overwrites base, or the
		// previous end could not be told to drop this role. The class field is filled on first
		// use.
		if(base instanceof Implementation) {
			oldImpl = (AssociationEndImpl)((Implementation)base).getImplementorFor(
							(associationEndImplClass == null)
							? (associationEndImplClass = classForName("com.welmero.umlapi.foundation.core.AssociationEndImpl"))
							: associationEndImplClass);
		}
		if(be instanceof Implementation) {
			newImpl = (AssociationEndImpl)((Implementation)be).getImplementorFor(
							(associationEndImplClass == null)
							? (associationEndImplClass = classForName("com.welmero.umlapi.foundation.core.AssociationEndImpl"))
							: associationEndImplClass);
		}
		
		// Unlink from the old end first and link to the new one last. A null or non-Implementation
		// argument skips that half.
		if(oldImpl != null) {
			oldImpl.removeAssociationEndRoleImpl(this);
		}
        setBaseImpl(be);
		if(newImpl != null) {
			newImpl.addAssociationEndRoleImpl(this);
		}
    }
    
    /**
     * Only this side changes. Use setBase when the AssociationEndImpl should also record or forget
     * this role.
     */
    public void setBaseImpl(AssociationEnd bei) {
		AssociationEnd oldBase = base;
		base = bei;
		getPropertyChangeSupport().firePropertyChange("setBaseImpl", oldBase, base);
    }
    
    public AssociationEnd getBase() {
		AssociationEnd returnedBase = base;
    	if (base instanceof Implementation) {
	    	returnedBase = (AssociationEnd)((Implementation)base).self();
	    }
    	
        return returnedBase;
    }
	
	public void addAvailableQualifier(Attribute aq) {
		AttributeImpl aqi = null;
		// When an AttributeImpl implementor exists, it is stored instead of the Attribute and is
		// told about this role. Otherwise the Attribute itself is stored with no back-link.
		if(aq instanceof Implementation) {
			aqi = (AttributeImpl)((Implementation)aq).getImplementorFor(
																(attributeImplClass == null)
																? (attributeImplClass = classForName("com.welmero.umlapi.foundation.core.AttributeImpl"))
																: attributeImplClass);
		}
	    if( aqi != null ) {
			addAvailableQualifierImpl(aqi);
			aqi.addAssociationEndRoleImpl(this);
		} else {
			addAvailableQualifierImpl(aq);
		}
	}
    
    public void addAvailableQualifierImpl(Object aqi) {
        // A value already present is ignored, and no event fires.
        if( !availableQualifiers.contains(aqi) ) {
			availableQualifiers.addElement(aqi);
			getPropertyChangeSupport().firePropertyChange("addAvailableQualifierImpl", null, aqi);
		}
    }
    
    public void removeAvailableQualifier(Attribute aq) {
	    AttributeImpl aqi = null;
		if(aq instanceof Implementation) {
			aqi = (AttributeImpl)((Implementation)aq).getImplementorFor(
																(attributeImplClass == null)
																? (attributeImplClass = classForName("com.welmero.umlapi.foundation.core.AttributeImpl"))
																: attributeImplClass);
		}

	    // Removal resolves the same implementor that addAvailableQualifier stored, so
	    // removeElement finds the stored entry.
	    if( aqi != null ) {
			removeAvailableQualifierImpl(aqi);
			aqi.removeAssociationEndRoleImpl(this);
		} else {
			removeAvailableQualifierImpl(aq);
		}
	}
    
    /**
     * The removal event fires even when the element was not in the list.
     */
    public void removeAvailableQualifierImpl(Object aqi) {
	    availableQualifiers.removeElement(aqi);
		getPropertyChangeSupport().firePropertyChange("removeAvailableQualifierImpl", aqi, null);
    }

    public Enumeration getAvailableQualifierList(){
        // The result is built from a copy, so later adds or removes do not affect the returned
        // Enumeration.
        Enumeration aqEnum = availableQualifiers.elements();
		Vector returnList = new Vector();
		// for each entry, return the implementor.
		while(aqEnum.hasMoreElements()) {
			Object element = aqEnum.nextElement();
			if(element instanceof Implementation) {
				element = ((Implementation)element).self();
			}
			returnList.addElement(element);
		}
		
		return returnList.elements();
    }
    
    /**
    *Modifies the associationRole property of this element.
    */
    public void setAssociationRole(AssociationRole ar) {
        setAssociationRoleImpl(ar);
    }
	
	public void setAssociationRoleImpl(AssociationRole ari) {
		AssociationRole oldAssociationRole = associationRole;
		associationRole = ari;
		getPropertyChangeSupport().firePropertyChange("setAssociationRoleImpl", oldAssociationRole, associationRole);
	}
    
    /**
    *Returns the value of this AssociationEndRole's associationRole property.
    * @returns The associationRole of this AssociationEndRole.
    */
    public AssociationRole getAssociationRole() {
	    AssociationRole returnedAssociationRole = associationRole;
    	if (associationRole instanceof Implementation) {
	    	returnedAssociationRole = (AssociationRole)((Implementation)associationRole).self();
	    }
    	
        return returnedAssociationRole;
    }
	/**
	* Utility function to support lazy evaluation of class variables.
	*/
	static Class classForName(String name) {
		// ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error, so
		// callers need no throws clause.
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
