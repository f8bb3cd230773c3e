/*
 * Keeps an artifact's component list in a Vector and keeps both sides of the link in step. When a
 * component is an Implementation that yields a ComponentImpl, add and remove update this list with
 * that ComponentImpl and then call it so it records or drops this artifact; any other component is
 * stored as given. The Impl methods change only this side and fire a property change event named
 * after themselves. Reads unwrap stored Implementation objects through self() and return a new
 * Enumeration.
 */
package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

public class ArtifactImpl extends com.welmero.umlapi.foundation.core.ClassifierImpl implements com.welmero.umlapi.foundation.core.Artifact {

  /**
   * Holds either ComponentImpl objects or plain components, depending on how each was added.
   */
  private Vector implementationLocations = new Vector();

  public ArtifactImpl() {
    this(null, null);
  }

  public ArtifactImpl(Object outer, PropertyChangeSupport container) {
    super(outer, container);
  }

  public void addImplementationLocation(com.welmero.umlapi.foundation.core.Component inComponent) {
    com.welmero.umlapi.foundation.core.ComponentImpl impl = null;
    if (inComponent instanceof Implementation) {
      // The ComponentImpl class is looked up by name on first use and cached in the static field;
      // a failed lookup surfaces as NoClassDefFoundError.
      impl = (com.welmero.umlapi.foundation.core.ComponentImpl)((Implementation)inComponent).getImplementorFor((componentImplClass == null ? (componentImplClass = classForName("com.welmero.umlapi.foundation.core.ComponentImpl")) : componentImplClass));
    }
    // With no ComponentImpl behind it, the component itself is stored and nothing is written on
    // its side.
    if (impl != null) {
      addImplementationLocationImpl(impl);
      impl.addImplementationImpl(this);
    } else {
      addImplementationLocationImpl(inComponent);
    }
  }
  /**
   * Changes only this side, so it can be called from the component's side without calling back; a
   * value already present is ignored and then no event is fired.
   */
  public void addImplementationLocationImpl(Object implementationLocation) {
    if (!implementationLocations.contains(implementationLocation)) {
      implementationLocations.addElement(implementationLocation);
      getChangeSupport().firePropertyChange("addImplementationLocationImpl", null, implementationLocation);
    }
  }

  public void removeImplementationLocation(com.welmero.umlapi.foundation.core.Component inComponent) {
    com.welmero.umlapi.foundation.core.ComponentImpl impl = null;
    if (inComponent instanceof Implementation) {
      impl = (com.welmero.umlapi.foundation.core.ComponentImpl)((Implementation)inComponent).getImplementorFor((componentImplClass == null ? (componentImplClass = classForName("com.welmero.umlapi.foundation.core.ComponentImpl")) : componentImplClass));
    }
    if (impl != null) {
      removeImplementationLocationImpl(impl);
      impl.removeImplementationImpl(this);
    } else {
      removeImplementationLocationImpl(inComponent);
    }
  }
  /**
   * Unlike the add path, this fires its event even when the value was not in the list.
   */
  public void removeImplementationLocationImpl(Object implementationLocation) {
    implementationLocations.removeElement(implementationLocation);
    getChangeSupport().firePropertyChange("removeImplementationLocationImpl", implementationLocation, null);
  }

  /**
   * Copies into a fresh Vector, so later changes to the list do not show in an Enumeration already
   * handed out.
   */
  public java.util.Enumeration getImplementationLocationList() {
    java.util.Enumeration enumerator = implementationLocations.elements();
    Vector vector = new Vector();
    while (enumerator.hasMoreElements()) {
      Object obj  = enumerator.nextElement();
      if (obj instanceof Implementation) {
        obj = ((Implementation)obj).self();
      }
      vector.addElement(obj);
    }
    return vector.elements();
  }

  // ComponentImpl class, resolved lazily on first use
  static java.lang.Class componentImplClass;

  /**
   * Converts the checked ClassNotFoundException into an Error so the lazy lookups above need no
   * throws clause.
   */
  static java.lang.Class classForName(String fqClassName) {
    try {
      return java.lang.Class.forName(fqClassName);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

}
