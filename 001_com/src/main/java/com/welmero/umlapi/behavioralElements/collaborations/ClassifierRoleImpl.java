/*
 * Keeps a collaboration role's links: a multiplicity, an owning collaboration, and five
 * duplicate-free lists of conforming instances, available features, association end roles, bases
 * and available contents. Each public add or remove call first resolves an Implementation argument
 * to its concrete implementor, then goes through a matching *Impl method that changes the list and
 * fires a property change named after that method. Read methods unwrap stored objects through
 * self() and hand back a fresh snapshot. For instances and features the public calls also update
 * the link on the other object, so both sides stay paired.
 */
package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ClassifierImpl;
import com.welmero.umlapi.foundation.core.Feature;
import com.welmero.umlapi.foundation.core.FeatureImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.ModelElementImpl;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Gets its change support and the self(), parent() and implementor lookup it relies on from
 * ClassifierImpl.
 */
public class ClassifierRoleImpl extends ClassifierImpl implements ClassifierRole
{
	/**
	 * Scalar links are stored exactly as given and may be Implementation wrappers, which the
	 * getters unwrap on read.
	 */
	private Multiplicity multiplicity;
  	private Collaboration collaboration;
  	/**
  	 * Each list may hold concrete implementors or plain arguments, depending on how the add call
  	 * resolved them. Duplicates are kept out by the add*Impl methods.
  	 */
  	private Vector conformingInstances = new Vector();
  	private Vector availableFeatures = new Vector();
  	private Vector associationEndRoles = new Vector();
  	private Vector bases = new Vector();
  	private Vector availableContents = new Vector();

	
	
	/**
	 * Delegates with a null outer object and null change support. What that means for event firing
	 * is left to the superclass.
	 */
	public ClassifierRoleImpl()
	{
		this(null, null);
	}
  

	/**
	 * The outer object and shared change support go straight to ClassifierImpl, so listeners
	 * registered there see this role's events.
	 */
	public ClassifierRoleImpl(Object outer, PropertyChangeSupport changeSupport)
  	{
    	super(outer, changeSupport);
  	}
 
	public void setMultiplicity(Multiplicity pNewMultiplicity)
	{
		setMultiplicityImpl(pNewMultiplicity);
	}
	
	/**
	 * Fires even when the new value equals the old one. The property name passed is the method
	 * name rather than a field name, so listeners must match on "setMultiplicityImpl".
	 */
	public void setMultiplicityImpl(Multiplicity pNewMultiplicity)
	{
	     Multiplicity oldVal = multiplicity;
	     multiplicity = pNewMultiplicity;
	      
	     getChangeSupport().firePropertyChange("setMultiplicityImpl",oldVal,
	                                                multiplicity);
	}
	/**
	 * Returns the stored value, or its self() when it is an Implementation, so callers see the
	 * public face. A null field passes the instanceof test as false and comes back null.
	 */
	public Multiplicity getMultiplicity(){
	 	Multiplicity result = multiplicity;
	    if (multiplicity instanceof Implementation)
			result = (Multiplicity )((Implementation)multiplicity).self();
	    return result;
	}	
	
	public void setCollaboration(Collaboration pNewCollaboration)
	{
		setCollaborationImpl(pNewCollaboration);
	}
	
	/**
	 * Same pattern as setMultiplicityImpl: swap the field, then report the old and new values
	 * under the method's own name.
	 */
	public void setCollaborationImpl(Collaboration pNewCollaboration)
	{
	     Collaboration oldVal = collaboration;
	     collaboration = pNewCollaboration;
	      
	     getChangeSupport().firePropertyChange("setCollaborationImpl",oldVal,
	                                                collaboration);
	}
	public Collaboration getCollaboration(){
	 	Collaboration result = collaboration;
	    if (collaboration instanceof Implementation)
			result = (Collaboration )((Implementation)collaboration).self();
	    return result;
	}	
	
  	public void addConformingInstance(Instance pConformingInstance)
  	{
    	InstanceImpl impl = null;
    	// The InstanceImpl class object is loaded by name on first use and cached in the static
    	// field below; later calls reuse it.
    	if(pConformingInstance instanceof Implementation)
    	{
      		impl =(InstanceImpl)((Implementation)pConformingInstance).
            getImplementorFor(instanceImplClass == null
                ? (instanceImplClass = 
                	classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"))
                : instanceImplClass);
    	}
   		if(impl != null)
    	{
      		addConformingInstanceImpl(impl);
      		impl.addPlayedRoleImpl(this);
    	}
    	else
    	{
      		addConformingInstanceImpl(pConformingInstance);
    	}
  	}
	/**
	 * Cache for the InstanceImpl class, filled lazily by the add and remove paths.
	 */
	static Class instanceImplClass;
	
  	/**
  	 * Vector.contains compares with equals, so an element equal to one already held is skipped and
  	 * no event fires. New entries are reported with a null old value.
  	 */
  	public void addConformingInstanceImpl(Object pConformingInstance)
  	{
    	if(!conformingInstances.contains(pConformingInstance))
    	{
      		conformingInstances.addElement(pConformingInstance);
      		getChangeSupport().firePropertyChange("addConformingInstanceImpl",
                          null,pConformingInstance); 
    	}    
  	}
  
  	/**
  	 * Mirrors addConformingInstance: the implementor is resolved the same way, so a wrapper
  	 * removes the implementor that add stored.
  	 */
  	public void removeConformingInstance(Instance pConformingInstance)
  	{
    	InstanceImpl impl = null;
    	if(pConformingInstance instanceof Implementation)
    	{
      		impl =(InstanceImpl)((Implementation)pConformingInstance).
            getImplementorFor(instanceImplClass == null
                ? (instanceImplClass = 
                	classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"))
                : instanceImplClass);
    	}
    	if(impl != null)
    	{
      		removeConformingInstanceImpl(impl);
      		impl.removePlayedRoleImpl(this);
    	}
    	else
    	{
      		removeConformingInstanceImpl(pConformingInstance);
    	}
  	}
  
  	/**
  	 * removeElement drops only the first equal element and does nothing when none matches. The
  	 * change event fires either way, with the removed object as old value and null as new.
  	 */
  	public void removeConformingInstanceImpl(Object pConformingInstance)
  	{
    	conformingInstances.removeElement(pConformingInstance);
    	getChangeSupport().firePropertyChange("removeConformingInstanceImpl", 
                                pConformingInstance,null);
  	}
  
  	/**
  	 * Builds a new Vector so the returned Enumeration is a snapshot. Later adds or removes do not
  	 * disturb an iteration in progress. Implementation entries are replaced by their self().
  	 */
  	public Enumeration getConformingInstanceList()
  	{
	    Enumeration resultList = conformingInstances.elements();
	    Vector v = new Vector();
	    while(resultList.hasMoreElements())
	    {
	      Object any = resultList.nextElement();
	      
	      if(any instanceof Implementation)
	      {
	        any = ((Implementation)any).self();
	      }

	      v.addElement(any);
	    }
	    
	    return(v.elements());
  	}  
	
  	/**
  	 * Same resolution as for instances. When a FeatureImpl is found, that feature also records
  	 * this role through addClassifierRoleImpl, keeping the two sides paired.
  	 */
  	public void addAvailableFeature(Feature pAvailableFeature)
  	{
    	FeatureImpl impl = null;
    	if(pAvailableFeature instanceof Implementation)
    	{
      		impl =(FeatureImpl)((Implementation)pAvailableFeature).
            getImplementorFor(featureImplClass == null
                ? (featureImplClass = 
                	classForName("com.welmero.umlapi.foundation.core.FeatureImpl"))
                : featureImplClass);
    	}
   		if(impl != null)
    	{
      		addAvailableFeatureImpl(impl);
      		impl.addClassifierRoleImpl(this);
    	}
    	else
    	{
      		addAvailableFeatureImpl(pAvailableFeature);
    	}
  	}
	/**
	 * Cache for the FeatureImpl class, shared by the feature add and remove paths.
	 */
	static Class featureImplClass;
	
  	/**
  	 * Duplicate-free insert with an add event; the same rule applies as for conforming instances.
  	 */
  	public void addAvailableFeatureImpl(Object pAvailableFeature)
  	{
    	if(!availableFeatures.contains(pAvailableFeature))
    	{
      		availableFeatures.addElement(pAvailableFeature);
      		getChangeSupport().firePropertyChange("addAvailableFeatureImpl",
                          null,pAvailableFeature); 
    	}    
  	}
  
  	/**
  	 * Resolves a wrapper to its FeatureImpl before removing. The feature's reverse link is then
  	 * cleared as well.
  	 */
  	public void removeAvailableFeature(Feature pAvailableFeature)
  	{
    	FeatureImpl impl = null;
    	if(pAvailableFeature instanceof Implementation)
    	{
      		impl =(FeatureImpl)((Implementation)pAvailableFeature).
            getImplementorFor(featureImplClass == null
                ? (featureImplClass = 
                	classForName("com.welmero.umlapi.foundation.core.FeatureImpl"))
                : featureImplClass);
    	}
    	if(impl != null)
    	{
      		removeAvailableFeatureImpl(impl);
      		impl.removeClassifierRoleImpl(this);
    	}
    	else
    	{
      		removeAvailableFeatureImpl(pAvailableFeature);
    	}
  	}
  
  	/**
  	 * Removes at most one matching element and fires the event even when nothing was removed.
  	 */
  	public void removeAvailableFeatureImpl(Object pAvailableFeature)
  	{
    	availableFeatures.removeElement(pAvailableFeature);
    	getChangeSupport().firePropertyChange("removeAvailableFeatureImpl", 
                                pAvailableFeature,null);
  	}
  
  	/**
  	 * Returns a snapshot copy with each Implementation entry unwrapped to its self().
  	 */
  	public Enumeration getAvailableFeatureList()
  	{
    	Enumeration resultList = availableFeatures.elements();
	    Vector v = new Vector();
	    while(resultList.hasMoreElements())
	    {
	      Object any = resultList.nextElement();
	      
	      if(any instanceof Implementation)
	      {
	        any = ((Implementation)any).self();
	      }

	      v.addElement(any);
	    }
	    
	    return(v.elements());
  	} 
	
	/**
	 * Stores the resolved AssociationEndRoleImpl when one exists. Unlike instances and features,
	 * no reverse link is set on the end role here.
	 */
	public void addAssociationEndRole(AssociationEndRole pAssociationEndRole)
    {
      	AssociationEndRoleImpl impl = null;
      	if(pAssociationEndRole instanceof Implementation)
      	{
		  impl =(AssociationEndRoleImpl)((Implementation)pAssociationEndRole).
				getImplementorFor(associationEndRoleImplClass == null
					? (associationEndRoleImplClass = 
		              classForName("com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRoleImpl"))
					: associationEndRoleImplClass);
		}
		if(impl != null)
		{
			addAssociationEndRoleImpl(impl);
		}
		else
		{
			addAssociationEndRoleImpl(pAssociationEndRole);
		}
    }
	/**
	 * Cache for the AssociationEndRoleImpl class, shared with the remove path.
	 */
	static Class associationEndRoleImplClass;
	
    /**
     * Skips an element equal to one already listed; only a real insertion fires an event.
     */
    public void addAssociationEndRoleImpl(Object pAssociationEndRole)
    {
      	if(!associationEndRoles.contains(pAssociationEndRole))
      	{
	        associationEndRoles.addElement(pAssociationEndRole);
	        getChangeSupport().firePropertyChange("addAssociationEndRoleImpl",
	                                null,pAssociationEndRole); 
      	}    
    }
    
    public void removeAssociationEndRole
    	(AssociationEndRole pAssociationEndRole)
    {
      	AssociationEndRoleImpl impl = null;
      	if(pAssociationEndRole instanceof Implementation)
      	{
        	impl =(AssociationEndRoleImpl)((Implementation)pAssociationEndRole).
            getImplementorFor(associationEndRoleImplClass == null
                ? (associationEndRoleImplClass = 
                	classForName("com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRoleImpl"))
                : associationEndRoleImplClass);
      	}
      	if(impl != null)
      	{
        	removeAssociationEndRoleImpl(impl);
      	}
      	else
      	{
        	removeAssociationEndRoleImpl(pAssociationEndRole);
      	}
    }
    
    /**
     * Fires the removal event whether or not the element was in the list.
     */
    public void removeAssociationEndRoleImpl(Object pAssociationEndRole)
    {
      	associationEndRoles.removeElement(pAssociationEndRole);
      	getChangeSupport().firePropertyChange("removeAssociationEndRoleImpl", 
	                                pAssociationEndRole,null);
    }
    
    /**
     * Snapshot copy with wrappers unwrapped; changing the returned enumeration's source has no
     * effect on this role.
     */
    public Enumeration getAssociationEndRoleList()
    {
      	Enumeration resultList = associationEndRoles.elements();
      	Vector v = new Vector();
     	while(resultList.hasMoreElements())
		{
			Object any = resultList.nextElement();
			if(any instanceof Implementation)
			any = ((Implementation)any).self();
			v.addElement(any);
		}
		return(v.elements());
    } 
	
  	/**
  	 * Bases go through the same resolve-then-store path, keyed on the ClassifierImpl class. No
  	 * reverse link is kept on the base classifier.
  	 */
  	public void addBase(Classifier pBase)
  	{
    	ClassifierImpl impl = null;
    	if(pBase instanceof Implementation)
    	{
      		impl =(ClassifierImpl)((Implementation)pBase).
            getImplementorFor(classifierImplClass == null
                ? (classifierImplClass = 
                	classForName("com.welmero.umlapi.foundation.core.ClassifierImpl"))
                : classifierImplClass);
    	}
   		if(impl != null)
    	{
      		addBaseImpl(impl);
    	}
    	else
    	{
      		addBaseImpl(pBase);
    	}
  	}
	/**
	 * Cache for the ClassifierImpl class, used by addBase and removeBase.
	 */
	static Class classifierImplClass;
	
  	/**
  	 * Duplicate check by equals before the insert and its event.
  	 */
  	public void addBaseImpl(Object pBase)
  	{
    	if(!bases.contains(pBase))
    	{
      		bases.addElement(pBase);
      		getChangeSupport().firePropertyChange("addBaseImpl",
                          null,pBase); 
    	}    
  	}
  
  	/**
  	 * Resolves the argument the same way as addBase, so the stored implementor is what gets
  	 * removed.
  	 */
  	public void removeBase(Classifier pBase)
  	{
    	ClassifierImpl impl = null;
    	if(pBase instanceof Implementation)
    	{
      		impl =(ClassifierImpl)((Implementation)pBase).
            getImplementorFor(classifierImplClass == null
                ? (classifierImplClass = 
                	classForName("com.welmero.umlapi.foundation.core.ClassifierImpl"))
                : classifierImplClass);
    	}
    	if(impl != null)
    	{
      		removeBaseImpl(impl);
    	}
    	else
    	{
      		removeBaseImpl(pBase);
    	}
  	}
  
  	/**
  	 * Removes the first equal element, if any, and always reports it as removed.
  	 */
  	public void removeBaseImpl(Object pBase)
  	{
    	bases.removeElement(pBase);
    	getChangeSupport().firePropertyChange("removeBaseImpl", 
                                pBase,null);
  	}
  
  	/**
  	 * Returns a detached snapshot of the bases, each unwrapped through self() when it is an
  	 * Implementation.
  	 */
  	public Enumeration getBaseList()
  	{
    	Enumeration resultList = bases.elements();
	    Vector v = new Vector();
	    while(resultList.hasMoreElements())
	    {
	      Object any = resultList.nextElement();
	      
	      if(any instanceof Implementation)
	      {
	        any = ((Implementation)any).self();
	      }

	      v.addElement(any);
	    }
	    
	    return(v.elements());
  	} 
	
  	/**
  	 * Contents resolve to ModelElementImpl when the argument is an Implementation; otherwise the
  	 * argument itself is stored. No reverse link is set.
  	 */
  	public void addAvailableContents(ModelElement pAvailableContents)
  	{
    	ModelElementImpl impl = null;
    	if(pAvailableContents instanceof Implementation)
    	{
      		impl =(ModelElementImpl)((Implementation)pAvailableContents).
            getImplementorFor(modelElementImplClass == null
                ? (modelElementImplClass = 
                	classForName("com.welmero.umlapi.foundation.core.ModelElementImpl"))
                : modelElementImplClass);
    	}
   		if(impl != null)
    	{
      		addAvailableContentsImpl(impl);
    	}
    	else
    	{
      		addAvailableContentsImpl(pAvailableContents);
    	}
  	}
	/**
	 * Cache for the ModelElementImpl class, shared with removeAvailableContents.
	 */
	static Class modelElementImplClass;
	
  	/**
  	 * Same duplicate-free insert as the other lists; a repeated add fires nothing.
  	 */
  	public void addAvailableContentsImpl(Object pAvailableContents)
  	{
    	if(!availableContents.contains(pAvailableContents))
    	{
      		availableContents.addElement(pAvailableContents);
      		getChangeSupport().firePropertyChange("addAvailableContentsImpl",
                          null,pAvailableContents); 
    	}    
  	}
  
  	public void removeAvailableContents(ModelElement pAvailableContents)
  	{
    	ModelElementImpl impl = null;
    	if(pAvailableContents instanceof Implementation)
    	{
      		impl =(ModelElementImpl)((Implementation)pAvailableContents).
            getImplementorFor(modelElementImplClass == null
                ? (modelElementImplClass = 
                	classForName("com.welmero.umlapi.foundation.core.ModelElementImpl"))
                : modelElementImplClass);
    	}
    	if(impl != null)
    	{
      		removeAvailableContentsImpl(impl);
    	}
    	else
    	{
      		removeAvailableContentsImpl(pAvailableContents);
    	}
  	}
  
  	/**
  	 * Fires the removal event even if the element was absent.
  	 */
  	public void removeAvailableContentsImpl(Object pAvailableContents)
  	{
    	availableContents.removeElement(pAvailableContents);
    	getChangeSupport().firePropertyChange("removeAvailableContentsImpl", 
                                pAvailableContents,null);
  	}
  
  	/**
  	 * Snapshot copy of the contents with wrappers unwrapped.
  	 */
  	public Enumeration getAvailableContentsList()
  	{
    	Enumeration resultList = availableContents.elements();
	    Vector v = new Vector();
	    while(resultList.hasMoreElements())
	    {
	      Object any = resultList.nextElement();
	      
	      if(any instanceof Implementation)
	      {
	        any = ((Implementation)any).self();
	      }

	      v.addElement(any);
	    }
	    
	    return(v.elements());
  	} 
	
	
    /**
     * Works on self() so any wrapper's view of the lists and parents is used. The result is this
     * role's own features plus, recursively, those of every parent that is itself a
     * ClassifierRole. The HashSet merges a feature reached along several paths into one entry.
     */
    public java.util.Set allAvailableFeatures()
    {
      	ClassifierRole theClassifierRole = (ClassifierRole) self();
      	java.util.HashSet elements = new java.util.HashSet();
      	java.util.Enumeration iter = theClassifierRole.getAvailableFeatureList();
      	// Parents that are not ClassifierRoles are passed over; only role parents add to the
      	// result.
      	java.util.Iterator theIter = theClassifierRole.parent().iterator();
      	while (iter.hasMoreElements())
		{
			elements.add(iter.nextElement());
		}
      	Object any;
      	while(theIter.hasNext())
		{
			any = theIter.next();
			if (any instanceof ClassifierRole)
			{
				// Each parent call returns its own full set, so inherited features from every
				// ancestor role end up here.
				elements.addAll(((ClassifierRole)any).allAvailableFeatures());
			}
		}
      	return(elements);
    }
    
        
    /**
     * Same recursion as allAvailableFeatures, but over available contents: own contents first,
     * then the sets of parent roles, merged without duplicates.
     */
    public java.util.Set allAvailableContents()
    {
      	ClassifierRole theClassifierRole = (ClassifierRole) self();
      	java.util.HashSet elements = new java.util.HashSet();
      	java.util.Enumeration iter = theClassifierRole.getAvailableContentsList();
      	java.util.Iterator theIter = theClassifierRole.parent().iterator();
      	while (iter.hasMoreElements())
		{
			elements.add(iter.nextElement());
		}
      	Object any;
      	while(theIter.hasNext())
		{
			any = theIter.next();
			if (any instanceof ClassifierRole)
			{
				elements.addAll(((ClassifierRole)any).allAvailableContents());
			}
		}
      	return(elements);
    }
	
	
	// Loads a class by name; a missing class is reported as a linkage error.
	static Class classForName(String name)
	{
		try
		{
			return(Class.forName(name));
		}
		catch(ClassNotFoundException cnfe)
		{
			// The checked exception becomes an unchecked Error, so the lazy-cache expressions that
			// call this need no try block.
			throw(new NoClassDefFoundError(cnfe.getMessage()));
		}
	}
}
