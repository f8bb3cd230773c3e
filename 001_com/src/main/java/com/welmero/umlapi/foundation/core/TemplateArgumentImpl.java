package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.NeptuneUMLClass;

import java.beans.PropertyChangeSupport;

/**
   TemplateArgument is an argument to instantiate a template to obtain a model element. 
**/
public class TemplateArgumentImpl extends NeptuneUMLClass implements TemplateArgument, Implementation {

/**
  The model element given as the argument.
**/
  private ModelElement modelElement;

/**
 * Single-valued with no back-link, so set forwards to the one-sided setter.
 */
public void setModelElement(ModelElement x) {
  setModelElementImpl(x);
}
public void setModelElementImpl(ModelElement nv) {
  ModelElement ov = modelElement;
  modelElement = nv;
  getChangeSupport().firePropertyChange("setModelElementImpl", ov, modelElement);
}
public ModelElement getModelElement() {
  ModelElement rv = modelElement;
  if (modelElement instanceof Implementation)
    rv = (ModelElement)((Implementation)modelElement).self();
  return rv;
}

/**
  The binding this argument belongs to.
**/
  private Binding binding;

/**
 * Removes this argument from the old binding, stores x, then adds it to the new binding. Only
 * values whose implementor is a BindingImpl are linked.
 */
public void setBinding(Binding x) {
  BindingImpl ov = null;
  BindingImpl nv = null;
  if (binding instanceof Implementation)
    ov = (BindingImpl)((Implementation)binding).getImplementorFor((BindingImplClass==null) ? (BindingImplClass = classForName("com.welmero.umlapi.foundation.core.BindingImpl")) : BindingImplClass);
  if (x instanceof Implementation)
    nv = (BindingImpl)((Implementation)x).getImplementorFor((BindingImplClass==null) ? (BindingImplClass = classForName("com.welmero.umlapi.foundation.core.BindingImpl")) : BindingImplClass);
  if (ov != null)
    ov.removeArgumentImpl(this);
  setBindingImpl(x);
  if (nv != null)
    nv.addArgumentImpl(this);
}
public void setBindingImpl(Binding nv) {
  Binding ov = binding;
  binding = nv;
  getChangeSupport().firePropertyChange("setBindingImpl", ov, binding);
}
public Binding getBinding() {
  Binding rv = binding;
  if (binding instanceof Implementation)
    rv = (Binding)((Implementation)binding).self();
  return rv;
}

/**
 The object that is returned by a call to 'self()'. 
**/
private Object implementor;

/**
  The default constructor creates a new object of the implementation type.
**/
public TemplateArgumentImpl() {
  this(null, null);
}
/**
  This constructor creates a new object of the implementation type
  and installs "implementor" as its associated implementation object.
  @param implementor the implementation object that corresponds
                     to this interface object.
  @param c is the PropertyChangeSupport object.
**/
public TemplateArgumentImpl(Object implementor, PropertyChangeSupport c) {
  // The implementor is kept as given; null means self() returns this object.
  super(c);
  this.implementor = implementor;
}
/**
  This method returns the implementor of this object, or this object if none is set.
**/
public Object self() {
  // Every getter in these classes unwraps stored values through self(), so callers see the
  // implementor, not this wrapper.
  if (implementor != null)
    return implementor;
  return this;
}
/**
  Returns this object if its class is assignable to "clazz", otherwise null.
**/
public Object getImplementorFor(java.lang.Class clazz) {
  // Only this object itself is checked; no delegate is consulted. A null clazz throws.
  java.lang.Class implementor = getClass();
  if (clazz.isAssignableFrom(implementor))
    return this;
  return null;
}
  /**
   * Cached BindingImpl class, loaded on the first setBinding that needs it.
   */
  static java.lang.Class BindingImplClass;
/**
  Loads the named class for the implementor lookups.
**/
  static java.lang.Class classForName(String s) {
    try {
      return java.lang.Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
