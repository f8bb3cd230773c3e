/*
 * Stores a component instance's node instance and its residents, and keeps both relations
 * two-sided. setNodeInstance moves this component from one node implementation's resident list to
 * another's. addResident and removeResident update the residents Vector and then set or clear the
 * resident's component reference. The *Impl methods change only this side and fire property change
 * events. Reads unwrap Implementation objects through self(), so getResidentList returns a fresh
 * snapshot of those objects.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class ComponentInstanceImpl extends	InstanceImpl									implements	ComponentInstance	{














  
  
  private NodeInstance    nodeInstance;
  /**
   * Holds either InstanceImpl implementors or plain Instance objects, and addResidentImpl keeps
   * out duplicates.
   */
  private Vector          residents	=	new Vector();





  public ComponentInstanceImpl() { this(null, null); }

  public ComponentInstanceImpl(java.lang.Object cominp, PropertyChangeSupport singleton) {	super(cominp, singleton);   	}


  /**
   * Uses the same detach, store, attach order as the other setters; the node lookups read the
   * current field before setNodeInstanceImpl replaces it.
   */
  public void setNodeInstance(NodeInstance aParam)  {
	NodeInstanceImpl implFor = null;
	NodeInstanceImpl implForAParam = null;
	if (nodeInstance instanceof Implementation)
	  implFor = (NodeInstanceImpl)
		(((Implementation) nodeInstance).getImplementorFor(nodeInstanceImplClass == null ? nodeInstanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.NodeInstanceImpl") : nodeInstanceImplClass));
	if (aParam instanceof Implementation)
	  implForAParam = (NodeInstanceImpl)
		(((Implementation) aParam).getImplementorFor(nodeInstanceImplClass == null ? nodeInstanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.NodeInstanceImpl") : nodeInstanceImplClass));
	if (implFor != null)
	  implFor.removeResidentImpl(this);
	setNodeInstanceImpl(aParam);
	if (implForAParam != null)
	  implForAParam.addResidentImpl(this);
  }

  public void setNodeInstanceImpl(NodeInstance anImpl)  {
	NodeInstance oldValue  = nodeInstance;
	nodeInstance = anImpl;
	getChangeSupport().firePropertyChange("setNodeInstanceImpl", oldValue, nodeInstance);
  }

  public NodeInstance getNodeInstance() {
	NodeInstance result  = nodeInstance;
	if (nodeInstance instanceof Implementation)
      result  =  (NodeInstance) ((Implementation) nodeInstance).self();
    return result;
  }

	/**
	 * When the parameter resolves to an InstanceImpl, that implementor is stored instead of the
	 * parameter and is told that its component is this one. Otherwise the parameter itself is
	 * stored and no back-reference is set.
	 */
	public void addResident(Instance aParam) {
	  InstanceImpl implFor = null;
	  if (aParam instanceof Implementation)
		implFor	=	(InstanceImpl) ((Implementation) aParam).getImplementorFor(instanceImplClass == null ? instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl") : instanceImplClass);
	  if (implFor != null)	{
		addResidentImpl(implFor);
		implFor.setComponentInstanceImpl(this);
	  }
	  else
		addResidentImpl(aParam);
	}

	/**
	 * contains uses equals, so adding an object that is already present does nothing and fires no
	 * event.
	 */
	public void addResidentImpl(java.lang.Object addedObj) {
	  if (!residents.contains(addedObj))	{
		residents.addElement(addedObj);
		getChangeSupport().firePropertyChange("addResidentImpl", null, addedObj);
	  }
	}

	/**
	 * Resolves the parameter the same way addResident does, so the removal targets the same object
	 * that was stored, and then sets the resident's component reference to null.
	 */
	public void removeResident(Instance aParam) {
	  InstanceImpl implFor = null;
	  if (aParam instanceof Implementation)
		implFor	=	(InstanceImpl) ((Implementation) aParam).getImplementorFor(instanceImplClass == null ? instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl") : instanceImplClass);
	  if (implFor != null)	{
		removeResidentImpl(implFor);
		implFor.setComponentInstanceImpl(null);
	  }
	  else
		removeResidentImpl(aParam);
	}

	/**
	 * The result of removeElement is not checked, so the removal event fires even when the object
	 * was not in the list.
	 */
	public void removeResidentImpl(java.lang.Object removedObj) {
	  residents.removeElement(removedObj);
	  getChangeSupport().firePropertyChange("removeResidentImpl", removedObj, null);
	}


  /**
   * Copies into a new Vector, so later adds or removes do not affect the returned Enumeration; an
   * empty residents list gives an empty enumeration.
   */
  public Enumeration getResidentList() {
	Enumeration elems = residents.elements();
	  Vector retElements = new Vector();
	  while (elems.hasMoreElements())	{
		java.lang.Object obj = elems.nextElement();
		if (obj instanceof Implementation)	{
		 obj = ((Implementation) obj).self();
		}
		retElements.addElement(obj);
	  }
	  return retElements.elements();
  }


  /**
   * Turns ClassNotFoundException into NoClassDefFoundError; the two static fields below cache the
   * results after first use.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  static Class nodeInstanceImplClass;
  static Class instanceImplClass;
}
