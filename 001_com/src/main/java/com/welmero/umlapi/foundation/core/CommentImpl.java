package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
   A comment is an annotation attached to a set of model elements.
   @see Comment
**/
public class CommentImpl
  extends ModelElementImpl
  implements Comment
{
  private String body;
  private Vector annotatedElements = new Vector();
  // These static variables cache the classes looked up by classForName(),
  // so that each target class is looked up only once
  static java.lang.Class modelElementImplClass;

/**  Default constructor */
  public CommentImpl ()
  {
    this (null, null);
  }

/**
 * Construct an element for the given object and change support.
 * @param self is the public Interface of this instance
 */
  public CommentImpl (Object self, PropertyChangeSupport cs)
  {
    super (self, cs);
  }

/**
 * Set the 'body' property
 * @param n is the value for the 'body' property.
 */
  public void setBody (String n) { setBodyImpl (n); }
  public void setBodyImpl (String n)
  {
    String ov = body;
    body = n;
    getChangeSupport ().firePropertyChange ("setBodyImpl", ov, body);
  }

/** Access to the 'body' property.
 * @return The value of the 'body' property.
 */
  public String getBody ()
  {
    return (body);
  }

/**
 * Add to the 'annotatedElement' property
 * @param n is the value to add to the 'annotatedElement' property.
 */
  public void addAnnotatedElement (ModelElement n)
  {
    ModelElementImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ModelElementImpl)((Implementation)n).getImplementorFor (modelElementImplClass == null ? modelElementImplClass = classForName ("com.welmero.umlapi.foundation.core.ModelElementImpl") : modelElementImplClass);
    }
    if (nv != null) {
      addAnnotatedElementImpl (nv);
      nv.addCommentImpl (this);
    } else {
      addAnnotatedElementImpl (n);
    }
  }
  public void addAnnotatedElementImpl (Object n)
  {
    if (!annotatedElements.contains (n)) {
      annotatedElements.addElement (n);
      getChangeSupport ().firePropertyChange ("addAnnotatedElementImpl", null, n);
    }
  }
  public void removeAnnotatedElement (ModelElement n)
  {
    ModelElementImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ModelElementImpl)((Implementation)n).getImplementorFor (modelElementImplClass == null ? modelElementImplClass = classForName ("com.welmero.umlapi.foundation.core.ModelElementImpl") : modelElementImplClass);
    }
    if (nv != null) {
      removeAnnotatedElementImpl (nv);
      nv.removeCommentImpl (this);
    } else {
      removeAnnotatedElementImpl (n);
    }
  }
  public void removeAnnotatedElementImpl (Object n)
  {
    annotatedElements.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeAnnotatedElementImpl", n, null);
  }

/** Return an Enumeration of the annotatedElements for this element.
 * @return An Enumeration of the 'annotatedElements' for this element
 */
  public java.util.Enumeration getAnnotatedElementList ()
  {
    java.util.Enumeration e = annotatedElements.elements ();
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
