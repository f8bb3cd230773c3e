package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
   A dependency states that the implementation or functioning of one or more elements
   (its clients) requires the presence of one or more other elements (its suppliers).
   @see Dependency
**/
public class DependencyImpl
  extends RelationshipImpl
  implements Dependency
{
  private Vector clients = new Vector();
  private Vector suppliers = new Vector();
  // These static variables cache the classes looked up by classForName(),
  // so that each target class is looked up only once
  static java.lang.Class modelElementImplClass;

/**  Default constructor */
  public DependencyImpl ()
  {
    this (null, null);
  }

/**
 * Construct an element for the given object and change support.
 * @param self is the public Interface of this instance
 */
  public DependencyImpl (Object self, PropertyChangeSupport cs)
  {
    super (self, cs);
  }

/**
 * Add to the 'client' property
 * @param n is the value to add to the 'client' property.
 */
  public void addClient (ModelElement n)
  {
    ModelElementImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ModelElementImpl)((Implementation)n).getImplementorFor (modelElementImplClass == null ? modelElementImplClass = classForName ("com.welmero.umlapi.foundation.core.ModelElementImpl") : modelElementImplClass);
    }
    if (nv != null) {
      addClientImpl (nv);
      nv.addClientDependencyImpl (this);
    } else {
      addClientImpl (n);
    }
  }
  public void addClientImpl (Object n)
  {
    if (!clients.contains (n)) {
      clients.addElement (n);
      getChangeSupport ().firePropertyChange ("addClientImpl", null, n);
    }
  }
  public void removeClient (ModelElement n)
  {
    ModelElementImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ModelElementImpl)((Implementation)n).getImplementorFor (modelElementImplClass == null ? modelElementImplClass = classForName ("com.welmero.umlapi.foundation.core.ModelElementImpl") : modelElementImplClass);
    }
    if (nv != null) {
      removeClientImpl (nv);
      nv.removeClientDependencyImpl (this);
    } else {
      removeClientImpl (n);
    }
  }
  public void removeClientImpl (Object n)
  {
    clients.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeClientImpl", n, null);
  }

/** Return an Enumeration of the clients for this element.
 * @return An Enumeration of the 'clients' for this element
 */
  public java.util.Enumeration getClientList ()
  {
    java.util.Enumeration e = clients.elements ();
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
 * Add to the 'supplier' property
 * @param n is the value to add to the 'supplier' property.
 */
  public void addSupplier (ModelElement n)
  {
    ModelElementImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ModelElementImpl)((Implementation)n).getImplementorFor (modelElementImplClass == null ? modelElementImplClass = classForName ("com.welmero.umlapi.foundation.core.ModelElementImpl") : modelElementImplClass);
    }
    if (nv != null) {
      addSupplierImpl (nv);
      nv.addSupplierDependencyImpl (this);
    } else {
      addSupplierImpl (n);
    }
  }
  public void addSupplierImpl (Object n)
  {
    if (!suppliers.contains (n)) {
      suppliers.addElement (n);
      getChangeSupport ().firePropertyChange ("addSupplierImpl", null, n);
    }
  }
  public void removeSupplier (ModelElement n)
  {
    ModelElementImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ModelElementImpl)((Implementation)n).getImplementorFor (modelElementImplClass == null ? modelElementImplClass = classForName ("com.welmero.umlapi.foundation.core.ModelElementImpl") : modelElementImplClass);
    }
    if (nv != null) {
      removeSupplierImpl (nv);
      nv.removeSupplierDependencyImpl (this);
    } else {
      removeSupplierImpl (n);
    }
  }
  public void removeSupplierImpl (Object n)
  {
    suppliers.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeSupplierImpl", n, null);
  }

/** Return an Enumeration of the suppliers for this element.
 * @return An Enumeration of the 'suppliers' for this element
 */
  public java.util.Enumeration getSupplierList ()
  {
    java.util.Enumeration e = suppliers.elements ();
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
