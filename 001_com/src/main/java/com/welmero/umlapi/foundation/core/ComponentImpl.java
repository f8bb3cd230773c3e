package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
   A component is a modular, deployable and replaceable part of a system that
   packages implementation and exposes a set of interfaces.
   @see Component
**/
public class ComponentImpl
  extends ClassifierImpl
  implements Component
{
  private Vector deploymentLocations = new Vector();
  private Vector residents = new Vector();
  private Vector implementations = new Vector();
  // These static variables cache the classes looked up by classForName(),
  // so that each target class is looked up only once
  static java.lang.Class nodeImplClass;
  static java.lang.Class elementResidenceImplClass;
  static java.lang.Class artifactImplClass;

/**  Default constructor */
  public ComponentImpl ()
  {
    this (null, null);
  }

/**
 * Construct an element for the given object and change support.
 * @param self is the public Interface of this instance
 */
  public ComponentImpl (Object self, PropertyChangeSupport cs)
  {
    super (self, cs);
  }

/**
 * Add to the 'deploymentLocation' property
 * @param n is the value to add to the 'deploymentLocation' property.
 */
  public void addDeploymentLocation (Node n)
  {
    NodeImpl nv = null;
    if (n instanceof Implementation) {
      nv = (NodeImpl)((Implementation)n).getImplementorFor (nodeImplClass == null ? nodeImplClass = classForName ("com.welmero.umlapi.foundation.core.NodeImpl") : nodeImplClass);
    }
    if (nv != null) {
      addDeploymentLocationImpl (nv);
      nv.addDeployedComponentImpl (this);
    } else {
      addDeploymentLocationImpl (n);
    }
  }
  public void addDeploymentLocationImpl (Object n)
  {
    if (!deploymentLocations.contains (n)) {
      deploymentLocations.addElement (n);
      getChangeSupport ().firePropertyChange ("addDeploymentLocationImpl", null, n);
    }
  }
  public void removeDeploymentLocation (Node n)
  {
    NodeImpl nv = null;
    if (n instanceof Implementation) {
      nv = (NodeImpl)((Implementation)n).getImplementorFor (nodeImplClass == null ? nodeImplClass = classForName ("com.welmero.umlapi.foundation.core.NodeImpl") : nodeImplClass);
    }
    if (nv != null) {
      removeDeploymentLocationImpl (nv);
      nv.removeDeployedComponentImpl (this);
    } else {
      removeDeploymentLocationImpl (n);
    }
  }
  public void removeDeploymentLocationImpl (Object n)
  {
    deploymentLocations.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeDeploymentLocationImpl", n, null);
  }

/** Return an Enumeration of the deploymentLocations for this element.
 * @return An Enumeration of the 'deploymentLocations' for this element
 */
  public java.util.Enumeration getDeploymentLocationList ()
  {
    java.util.Enumeration e = deploymentLocations.elements ();
    Vector newArg = new Vector ();
    while (e.hasMoreElements ()) {
      Object obj = e.nextElement ();
      if (obj instanceof Implementation)
        obj = ((Implementation)obj).self ();
      newArg.addElement (obj);
    }
    return (newArg.elements ());
  }

/**
 * Add to the 'resident' property
 * @param n is the value to add to the 'resident' property.
 */
  public void addResident (ElementResidence n)
  {
    ElementResidenceImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ElementResidenceImpl)((Implementation)n).getImplementorFor (elementResidenceImplClass == null ? elementResidenceImplClass = classForName ("com.welmero.umlapi.foundation.core.ElementResidenceImpl") : elementResidenceImplClass);
    }
    if (nv != null) {
      addResidentImpl (nv);
      nv.setContainerImpl (this);
    } else {
      addResidentImpl (n);
    }
  }
  public void addResidentImpl (Object n)
  {
    if (!residents.contains (n)) {
      residents.addElement (n);
      getChangeSupport ().firePropertyChange ("addResidentImpl", null, n);
    }
  }
  public void removeResident (ElementResidence n)
  {
    ElementResidenceImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ElementResidenceImpl)((Implementation)n).getImplementorFor (elementResidenceImplClass == null ? elementResidenceImplClass = classForName ("com.welmero.umlapi.foundation.core.ElementResidenceImpl") : elementResidenceImplClass);
    }
    if (nv != null) {
      removeResidentImpl (nv);
      nv.setContainerImpl (null);
    } else {
      removeResidentImpl (n);
    }
  }
  public void removeResidentImpl (Object n)
  {
    residents.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeResidentImpl", n, null);
  }

/** Return an Enumeration of the residents for this element.
 * @return An Enumeration of the 'residents' for this element
 */
  public java.util.Enumeration getResidentList ()
  {
    java.util.Enumeration e = residents.elements ();
    Vector newArg = new Vector ();
    while (e.hasMoreElements ()) {
      Object obj = e.nextElement ();
      if (obj instanceof Implementation)
        obj = ((Implementation)obj).self ();
      newArg.addElement (obj);
    }
    return (newArg.elements ());
  }

/**
 * Add to the 'implementation' property
 * @param n is the value to add to the 'implementation' property.
 */
  public void addImplementation (Artifact n)
  {
    ArtifactImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ArtifactImpl)((Implementation)n).getImplementorFor (artifactImplClass == null ? artifactImplClass = classForName ("com.welmero.umlapi.foundation.core.ArtifactImpl") : artifactImplClass);
    }
    if (nv != null) {
      addImplementationImpl (nv);
      nv.addImplementationLocationImpl (this);
    } else {
      addImplementationImpl (n);
    }
  }
  public void addImplementationImpl (Object n)
  {
    if (!implementations.contains (n)) {
      implementations.addElement (n);
      getChangeSupport ().firePropertyChange ("addImplementationImpl", null, n);
    }
  }
  public void removeImplementation (Artifact n)
  {
    ArtifactImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ArtifactImpl)((Implementation)n).getImplementorFor (artifactImplClass == null ? artifactImplClass = classForName ("com.welmero.umlapi.foundation.core.ArtifactImpl") : artifactImplClass);
    }
    if (nv != null) {
      removeImplementationImpl (nv);
      nv.removeImplementationLocationImpl (this);
    } else {
      removeImplementationImpl (n);
    }
  }
  public void removeImplementationImpl (Object n)
  {
    implementations.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeImplementationImpl", n, null);
  }

/** Return an Enumeration of the implementations for this element.
 * @return An Enumeration of the 'implementations' for this element
 */
  public java.util.Enumeration getImplementationList ()
  {
    java.util.Enumeration e = implementations.elements ();
    Vector newArg = new Vector ();
    while (e.hasMoreElements ()) {
      Object obj = e.nextElement ();
      if (obj instanceof Implementation)
        obj = ((Implementation)obj).self ();
      newArg.addElement (obj);
    }
    return (newArg.elements ());
  }

/**
 * Fills the static Class caches above; a missing class is thrown as NoClassDefFoundError.
 */
  static java.lang.Class classForName (String className)
  {
    try
    {
      return (java.lang.Class.forName (className));
    }
    catch (ClassNotFoundException e)
    {
      throw (new NoClassDefFoundError (e.getMessage ()));
    }
  }

}
