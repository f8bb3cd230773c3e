package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
   A binding is a dependency that binds a template to the arguments that replace
   its template parameters.
   @see Binding
**/
public class BindingImpl
  extends DependencyImpl
  implements Binding
{
  private Vector arguments = new Vector();
  // These static variables cache the classes looked up by classForName(),
  // so that each target class is looked up only once
  static java.lang.Class templateArgumentImplClass;

/**  Default constructor */
  public BindingImpl ()
  {
    this (null, null);
  }

/**
 * Construct an element for the given object and change support.
 * @param self is the public Interface of this instance
 */
  public BindingImpl (Object self, PropertyChangeSupport cs)
  {
    super (self, cs);
  }

/**
 * Add to the 'argument' property
 * @param n is the value to add to the 'argument' property.
 */
  public void addArgument (TemplateArgument n)
  {
    TemplateArgumentImpl nv = null;
    if (n instanceof Implementation) {
      nv = (TemplateArgumentImpl)((Implementation)n).getImplementorFor (templateArgumentImplClass == null ? templateArgumentImplClass = classForName ("com.welmero.umlapi.foundation.core.TemplateArgumentImpl") : templateArgumentImplClass);
    }
    if (nv != null) {
      addArgumentImpl (nv);
      nv.setBindingImpl (this);
    } else {
      addArgumentImpl (n);
    }
  }
  public void addArgumentImpl (Object n)
  {
    if (!arguments.contains (n)) {
      arguments.addElement (n);
      getChangeSupport ().firePropertyChange ("addArgumentImpl", null, n);
    }
  }
  public void removeArgument (TemplateArgument n)
  {
    TemplateArgumentImpl nv = null;
    if (n instanceof Implementation) {
      nv = (TemplateArgumentImpl)((Implementation)n).getImplementorFor (templateArgumentImplClass == null ? templateArgumentImplClass = classForName ("com.welmero.umlapi.foundation.core.TemplateArgumentImpl") : templateArgumentImplClass);
    }
    if (nv != null) {
      removeArgumentImpl (nv);
      nv.setBindingImpl (null);
    } else {
      removeArgumentImpl (n);
    }
  }
  public void removeArgumentImpl (Object n)
  {
    arguments.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeArgumentImpl", n, null);
  }

/** Return an Enumeration of the arguments for this element.
 * @return An Enumeration of the 'arguments' for this element
 */
  public java.util.Enumeration getArgumentList ()
  {
    java.util.Enumeration e = arguments.elements ();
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
