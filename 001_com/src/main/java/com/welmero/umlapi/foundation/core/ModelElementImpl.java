package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.activityGraphs.Partition;
import com.welmero.umlapi.behavioralElements.activityGraphs.PartitionImpl;
import com.welmero.umlapi.behavioralElements.stateMachines.StateMachine;
import com.welmero.umlapi.behavioralElements.stateMachines.StateMachineImpl;
import com.welmero.umlapi.foundation.extensionMechanisms.Stereotype;
import com.welmero.umlapi.foundation.extensionMechanisms.StereotypeImpl;
import com.welmero.umlapi.foundation.extensionMechanisms.TaggedValue;
import com.welmero.umlapi.foundation.extensionMechanisms.TaggedValueImpl;
import com.welmero.umlapi.modelManagement.ElementImport;
import com.welmero.umlapi.modelManagement.ElementImportImpl;
import com.welmero.umlapi.modelManagement.Model;

import java.beans.PropertyChangeSupport;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * ModelElementImpl implements ModelElement, keeping its links and firing
 * a property change on each update.
 */
public class ModelElementImpl
  extends ElementImpl
  implements ModelElement
{
  private String name;
  private ElementOwnership namespace;
  /**
   * Each entry in these lists is the implementor returned by getImplementorFor when the added
   * value is an Implementation that resolves one; otherwise it is the value exactly as passed.
   * contains and removeElement compare that stored form with equals. The get*List methods map
   * entries back through self() before handing them out.
   */
  private Vector containers = new Vector();
  private Vector templateParameters = new Vector();
  private TemplateParameter template;
  private Vector constraints = new Vector();
  private Vector sourceFlows = new Vector();
  private Vector targetFlows = new Vector();
  private Vector presentations = new Vector();
  private Vector comments = new Vector();
  private Vector supplierDependencies = new Vector();
  private Vector clientDependencies = new Vector();
  private Vector stereotypes = new Vector();
  private Vector taggedValues = new Vector();
  private Vector referenceTags = new Vector();
  private Vector behaviors = new Vector();
  private Vector partitions = new Vector();
  private Vector elementImports = new Vector();
  // These static variables cache the classes looked up by classForName(),
  // so that each target class is looked up only once
  static java.lang.Class elementOwnershipImplClass;
  static java.lang.Class elementResidenceImplClass;
  static java.lang.Class templateParameterImplClass;
  static java.lang.Class constraintImplClass;
  static java.lang.Class flowImplClass;
  static java.lang.Class presentationElementImplClass;
  static java.lang.Class commentImplClass;
  static java.lang.Class dependencyImplClass;
  static java.lang.Class stereotypeImplClass;
  static java.lang.Class taggedValueImplClass;
  static java.lang.Class stateMachineImplClass;
  static java.lang.Class partitionImplClass;
  static java.lang.Class elementImportImplClass;

/**  Default constructor */
  public ModelElementImpl ()
  {
    this (null, null);
  }

/**
 * Construct an element for the given object and change support.
 * @param self is the public Interface of this instance
 */
  public ModelElementImpl (Object self, PropertyChangeSupport cs)
  {
    super (self, cs);
  }

/**
 * Set the 'name' property
 * @param n is the value for the 'name' property.
 */
  public void setName (String n) { setNameImpl (n); }
  public void setNameImpl (String n)
  {
    String ov = name;
    name = n;
    // The event is named after this method, not after the property, so listeners must match
    // "setNameImpl". PropertyChangeSupport skips the event when the old and new values are equal
    // and non-null, so setting the same name twice fires only once.
    getChangeSupport ().firePropertyChange ("setNameImpl", ov, name);
  }

/** Access to the 'name' property.
 * @return The value of the 'name' property.
 */
  public String getName () { return (name); }

/**
 * Set the 'namespace' property
 * @param n is the value for the 'namespace' property.
 */
  public void setNamespace (ElementOwnership n)
  {
    // Both ends are resolved to their ElementOwnershipImpl first. A value that is not an
    // Implementation, or that resolves to null, changes only this element's field and leaves the
    // other object untouched.
    ElementOwnershipImpl ov = null;
    ElementOwnershipImpl nv = null;
    if (namespace instanceof Implementation) {
      ov = (ElementOwnershipImpl)((Implementation)namespace).getImplementorFor (elementOwnershipImplClass == null ? elementOwnershipImplClass = classForName ("com.welmero.umlapi.foundation.core.ElementOwnershipImpl") : elementOwnershipImplClass);
    }
    if (n instanceof Implementation) {
      nv = (ElementOwnershipImpl)((Implementation)n).getImplementorFor (elementOwnershipImplClass == null ? elementOwnershipImplClass = classForName ("com.welmero.umlapi.foundation.core.ElementOwnershipImpl") : elementOwnershipImplClass);
    }
    // The old ownership is cleared before the field changes, and the new one is pointed at this
    // element afterwards. Listeners therefore see the detach, then the field change, then the
    // attach. Only the *Impl setter is called on the other object, and this class's own *Impl
    // methods update one side and call nothing else. The public setter is the one place that does
    // the pairing.
    if (ov != null) {
      ov.setOwnedElementImpl (null);
    }
    setNamespaceImpl (n);
    if (nv != null) {
      nv.setOwnedElementImpl (this);
    }
  }
  /**
   * Changes only this side of the link and fires an event. It does not touch either
   * ElementOwnership, so direct callers must keep the other end in step themselves.
   */
  public void setNamespaceImpl (ElementOwnership n)
  {
    ElementOwnership ov = namespace;
    namespace = n;
    getChangeSupport ().firePropertyChange ("setNamespaceImpl", ov, namespace);
  }

/** Access to the 'namespace' property.
 * @return The value of the 'namespace' property.
 */
  public ElementOwnership getNamespace ()
  {
    // The stored value may be the implementor object. Callers get the public interface back
    // through self(), or else the raw value, which may be null.
    ElementOwnership n = namespace;
    if (namespace instanceof Implementation) {
      n = (ElementOwnership)(((Implementation)namespace).self ());
    }
    return (n);
  }

/**
 * Add to the 'container' property
 * @param n is the value to add to the 'container' property.
 */
  public void addContainer (ElementResidence n)
  {
    // Pattern for every paired add and remove below: resolve the implementor, update this list
    // with it, then update the opposite end through its *Impl method. When n is null, is not an
    // Implementation, or resolves to no implementor, only this list changes and n itself is
    // stored.
    ElementResidenceImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ElementResidenceImpl)((Implementation)n).getImplementorFor (elementResidenceImplClass == null ? elementResidenceImplClass = classForName ("com.welmero.umlapi.foundation.core.ElementResidenceImpl") : elementResidenceImplClass);
    }
    if (nv != null) {
      addContainerImpl (nv);
      // The residence holds one resident, which this call replaces; removeContainer sets it back
      // to null.
      nv.setResidentImpl (this);
    } else {
      addContainerImpl (n);
    }
  }
  /**
   * A duplicate is ignored without an event, so adding the same residence twice leaves one entry
   * and one "addContainerImpl" event. The old value passed is null, so PropertyChangeSupport
   * always fires for a real addition.
   */
  public void addContainerImpl (Object n)
  {
    if (!containers.contains (n)) {
      containers.addElement (n);
      getChangeSupport ().firePropertyChange ("addContainerImpl", null, n);
    }
  }
  public void removeContainer (ElementResidence n)
  {
    ElementResidenceImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ElementResidenceImpl)((Implementation)n).getImplementorFor (elementResidenceImplClass == null ? elementResidenceImplClass = classForName ("com.welmero.umlapi.foundation.core.ElementResidenceImpl") : elementResidenceImplClass);
    }
    if (nv != null) {
      removeContainerImpl (nv);
      nv.setResidentImpl (null);
    } else {
      removeContainerImpl (n);
    }
  }
  /**
   * The removal event fires whether or not n was present, because the result of removeElement is
   * not checked. n must be in the stored form, the implementor object when one exists; otherwise
   * nothing is removed.
   */
  public void removeContainerImpl (Object n)
  {
    containers.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeContainerImpl", n, null);
  }

/** Return an Enumeration of the residences for this element.
 * @return An Enumeration of the 'residences' for this element
 */
  public java.util.Enumeration getContainerList ()
  {
    // Returns an enumeration over a fresh copy, so later adds or removes on this element do not
    // affect it. An empty list gives an enumeration with no elements.
    java.util.Enumeration e = containers.elements ();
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
 * Add to the 'templateParameter' property
 * @param n is the value to add to the 'templateParameter' property.
 */
  public void addTemplateParameter (TemplateParameter n)
  {
    TemplateParameterImpl nv = null;
    if (n instanceof Implementation) {
      nv = (TemplateParameterImpl)((Implementation)n).getImplementorFor (templateParameterImplClass == null ? templateParameterImplClass = classForName ("com.welmero.umlapi.foundation.core.TemplateParameterImpl") : templateParameterImplClass);
    }
    if (nv != null) {
      addTemplateParameterImpl (nv);
      nv.setTemplateImpl (this);
    } else {
      addTemplateParameterImpl (n);
    }
  }
  public void addTemplateParameterImpl (Object n)
  {
    if (!templateParameters.contains (n)) {
      templateParameters.addElement (n);
      getChangeSupport ().firePropertyChange ("addTemplateParameterImpl", null, n);
    }
  }
  public void removeTemplateParameter (TemplateParameter n)
  {
    TemplateParameterImpl nv = null;
    if (n instanceof Implementation) {
      nv = (TemplateParameterImpl)((Implementation)n).getImplementorFor (templateParameterImplClass == null ? templateParameterImplClass = classForName ("com.welmero.umlapi.foundation.core.TemplateParameterImpl") : templateParameterImplClass);
    }
    if (nv != null) {
      removeTemplateParameterImpl (nv);
      nv.setTemplateImpl (null);
    } else {
      removeTemplateParameterImpl (n);
    }
  }
  public void removeTemplateParameterImpl (Object n)
  {
    templateParameters.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeTemplateParameterImpl", n, null);
  }

/** Return an Enumeration of the templateParameters for this element.
 * @return An Enumeration of the 'templateParameters' for this element
 */
  public java.util.Enumeration getTemplateParameterList ()
  {
    java.util.Enumeration e = templateParameters.elements ();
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
 * Set the 'template' property
 * @param n is the value for the 'template' property.
 */
  public void setTemplate (TemplateParameter n)
  {
    // Same order as setNamespace. The previous TemplateParameterImpl is detached first, then the
    // field is set, then the new one is attached, each through the *Impl setter on the other
    // object.
    TemplateParameterImpl ov = null;
    TemplateParameterImpl nv = null;
    if (template instanceof Implementation) {
      ov = (TemplateParameterImpl)((Implementation)template).getImplementorFor (templateParameterImplClass == null ? templateParameterImplClass = classForName ("com.welmero.umlapi.foundation.core.TemplateParameterImpl") : templateParameterImplClass);
    }
    if (n instanceof Implementation) {
      nv = (TemplateParameterImpl)((Implementation)n).getImplementorFor (templateParameterImplClass == null ? templateParameterImplClass = classForName ("com.welmero.umlapi.foundation.core.TemplateParameterImpl") : templateParameterImplClass);
    }
    if (ov != null) {
      ov.setTemplateParameterImpl (null);
    }
    setTemplateImpl (n);
    if (nv != null) {
      nv.setTemplateParameterImpl (this);
    }
  }
  public void setTemplateImpl (TemplateParameter n)
  {
    TemplateParameter ov = template;
    template = n;
    getChangeSupport ().firePropertyChange ("setTemplateImpl", ov, template);
  }

/** Access to the 'template' property.
 * @return The value of the 'template' property.
 */
  public TemplateParameter getTemplate ()
  {
    TemplateParameter n = template;
    if (template instanceof Implementation) {
      n = (TemplateParameter)(((Implementation)template).self ());
    }
    return (n);
  }

/**
 * Add to the 'constraint' property
 * @param n is the value to add to the 'constraint' property.
 */
  public void addConstraint (Constraint n)
  {
    ConstraintImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ConstraintImpl)((Implementation)n).getImplementorFor (constraintImplClass == null ? constraintImplClass = classForName ("com.welmero.umlapi.foundation.core.ConstraintImpl") : constraintImplClass);
    }
    if (nv != null) {
      addConstraintImpl (nv);
      nv.addConstrainedElementImpl (this);
    } else {
      addConstraintImpl (n);
    }
  }
  public void addConstraintImpl (Object n)
  {
    if (!constraints.contains (n)) {
      constraints.addElement (n);
      getChangeSupport ().firePropertyChange ("addConstraintImpl", null, n);
    }
  }
  public void removeConstraint (Constraint n)
  {
    ConstraintImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ConstraintImpl)((Implementation)n).getImplementorFor (constraintImplClass == null ? constraintImplClass = classForName ("com.welmero.umlapi.foundation.core.ConstraintImpl") : constraintImplClass);
    }
    if (nv != null) {
      removeConstraintImpl (nv);
      nv.removeConstrainedElementImpl (this);
    } else {
      removeConstraintImpl (n);
    }
  }
  public void removeConstraintImpl (Object n)
  {
    constraints.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeConstraintImpl", n, null);
  }

/** Return an Enumeration of the constraints for this element.
 * @return An Enumeration of the 'constraints' for this element
 */
  public java.util.Enumeration getConstraintList ()
  {
    java.util.Enumeration e = constraints.elements ();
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
 * Add to the 'sourceFlow' property
 * @param n is the value to add to the 'sourceFlow' property.
 */
  public void addSourceFlow (Flow n)
  {
    FlowImpl nv = null;
    if (n instanceof Implementation) {
      nv = (FlowImpl)((Implementation)n).getImplementorFor (flowImplClass == null ? flowImplClass = classForName ("com.welmero.umlapi.foundation.core.FlowImpl") : flowImplClass);
    }
    if (nv != null) {
      addSourceFlowImpl (nv);
      nv.addSourceImpl (this);
    } else {
      addSourceFlowImpl (n);
    }
  }
  public void addSourceFlowImpl (Object n)
  {
    if (!sourceFlows.contains (n)) {
      sourceFlows.addElement (n);
      getChangeSupport ().firePropertyChange ("addSourceFlowImpl", null, n);
    }
  }
  public void removeSourceFlow (Flow n)
  {
    FlowImpl nv = null;
    if (n instanceof Implementation) {
      nv = (FlowImpl)((Implementation)n).getImplementorFor (flowImplClass == null ? flowImplClass = classForName ("com.welmero.umlapi.foundation.core.FlowImpl") : flowImplClass);
    }
    if (nv != null) {
      removeSourceFlowImpl (nv);
      nv.removeSourceImpl (this);
    } else {
      removeSourceFlowImpl (n);
    }
  }
  public void removeSourceFlowImpl (Object n)
  {
    sourceFlows.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeSourceFlowImpl", n, null);
  }

/** Return an Enumeration of the sourceFlows for this element.
 * @return An Enumeration of the 'sourceFlows' for this element
 */
  public java.util.Enumeration getSourceFlowList ()
  {
    java.util.Enumeration e = sourceFlows.elements ();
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
 * Add to the 'targetFlow' property
 * @param n is the value to add to the 'targetFlow' property.
 */
  public void addTargetFlow (Flow n)
  {
    FlowImpl nv = null;
    if (n instanceof Implementation) {
      nv = (FlowImpl)((Implementation)n).getImplementorFor (flowImplClass == null ? flowImplClass = classForName ("com.welmero.umlapi.foundation.core.FlowImpl") : flowImplClass);
    }
    if (nv != null) {
      addTargetFlowImpl (nv);
      nv.addTargetImpl (this);
    } else {
      addTargetFlowImpl (n);
    }
  }
  public void addTargetFlowImpl (Object n)
  {
    if (!targetFlows.contains (n)) {
      targetFlows.addElement (n);
      getChangeSupport ().firePropertyChange ("addTargetFlowImpl", null, n);
    }
  }
  public void removeTargetFlow (Flow n)
  {
    FlowImpl nv = null;
    if (n instanceof Implementation) {
      nv = (FlowImpl)((Implementation)n).getImplementorFor (flowImplClass == null ? flowImplClass = classForName ("com.welmero.umlapi.foundation.core.FlowImpl") : flowImplClass);
    }
    if (nv != null) {
      removeTargetFlowImpl (nv);
      nv.removeTargetImpl (this);
    } else {
      removeTargetFlowImpl (n);
    }
  }
  public void removeTargetFlowImpl (Object n)
  {
    targetFlows.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeTargetFlowImpl", n, null);
  }

/** Return an Enumeration of the targetFlows for this element.
 * @return An Enumeration of the 'targetFlows' for this element
 */
  public java.util.Enumeration getTargetFlowList ()
  {
    java.util.Enumeration e = targetFlows.elements ();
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
 * Add to the 'presentation' property
 * @param n is the value to add to the 'presentation' property.
 */
  public void addPresentation (PresentationElement n)
  {
    PresentationElementImpl nv = null;
    if (n instanceof Implementation) {
      nv = (PresentationElementImpl)((Implementation)n).getImplementorFor (presentationElementImplClass == null ? presentationElementImplClass = classForName ("com.welmero.umlapi.foundation.core.PresentationElementImpl") : presentationElementImplClass);
    }
    if (nv != null) {
      addPresentationImpl (nv);
      nv.addSubjectImpl (this);
    } else {
      addPresentationImpl (n);
    }
  }
  public void addPresentationImpl (Object n)
  {
    if (!presentations.contains (n)) {
      presentations.addElement (n);
      getChangeSupport ().firePropertyChange ("addPresentationImpl", null, n);
    }
  }
  public void removePresentation (PresentationElement n)
  {
    PresentationElementImpl nv = null;
    if (n instanceof Implementation) {
      nv = (PresentationElementImpl)((Implementation)n).getImplementorFor (presentationElementImplClass == null ? presentationElementImplClass = classForName ("com.welmero.umlapi.foundation.core.PresentationElementImpl") : presentationElementImplClass);
    }
    if (nv != null) {
      removePresentationImpl (nv);
      nv.removeSubjectImpl (this);
    } else {
      removePresentationImpl (n);
    }
  }
  public void removePresentationImpl (Object n)
  {
    presentations.removeElement (n);
    getChangeSupport ().firePropertyChange ("removePresentationImpl", n, null);
  }

/** Return an Enumeration of the presentations for this element.
 * @return An Enumeration of the 'presentations' for this element
 */
  public java.util.Enumeration getPresentationList ()
  {
    java.util.Enumeration e = presentations.elements ();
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
 * Add to the 'comment' property
 * @param n is the value to add to the 'comment' property.
 */
  public void addComment (Comment n)
  {
    CommentImpl nv = null;
    if (n instanceof Implementation) {
      nv = (CommentImpl)((Implementation)n).getImplementorFor (commentImplClass == null ? commentImplClass = classForName ("com.welmero.umlapi.foundation.core.CommentImpl") : commentImplClass);
    }
    if (nv != null) {
      addCommentImpl (nv);
      nv.addAnnotatedElementImpl (this);
    } else {
      addCommentImpl (n);
    }
  }
  public void addCommentImpl (Object n)
  {
    if (!comments.contains (n)) {
      comments.addElement (n);
      getChangeSupport ().firePropertyChange ("addCommentImpl", null, n);
    }
  }
  public void removeComment (Comment n)
  {
    CommentImpl nv = null;
    if (n instanceof Implementation) {
      nv = (CommentImpl)((Implementation)n).getImplementorFor (commentImplClass == null ? commentImplClass = classForName ("com.welmero.umlapi.foundation.core.CommentImpl") : commentImplClass);
    }
    if (nv != null) {
      removeCommentImpl (nv);
      nv.removeAnnotatedElementImpl (this);
    } else {
      removeCommentImpl (n);
    }
  }
  public void removeCommentImpl (Object n)
  {
    comments.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeCommentImpl", n, null);
  }

/** Return an Enumeration of the comments for this element.
 * @return An Enumeration of the 'comments' for this element
 */
  public java.util.Enumeration getCommentList ()
  {
    java.util.Enumeration e = comments.elements ();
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
 * Add to the 'supplierDependency' property
 * @param n is the value to add to the 'supplierDependency' property.
 */
  public void addSupplierDependency (Dependency n)
  {
    DependencyImpl nv = null;
    if (n instanceof Implementation) {
      nv = (DependencyImpl)((Implementation)n).getImplementorFor (dependencyImplClass == null ? dependencyImplClass = classForName ("com.welmero.umlapi.foundation.core.DependencyImpl") : dependencyImplClass);
    }
    if (nv != null) {
      addSupplierDependencyImpl (nv);
      nv.addSupplierImpl (this);
    } else {
      addSupplierDependencyImpl (n);
    }
  }
  public void addSupplierDependencyImpl (Object n)
  {
    if (!supplierDependencies.contains (n)) {
      supplierDependencies.addElement (n);
      getChangeSupport ().firePropertyChange ("addSupplierDependencyImpl", null, n);
    }
  }
  public void removeSupplierDependency (Dependency n)
  {
    DependencyImpl nv = null;
    if (n instanceof Implementation) {
      nv = (DependencyImpl)((Implementation)n).getImplementorFor (dependencyImplClass == null ? dependencyImplClass = classForName ("com.welmero.umlapi.foundation.core.DependencyImpl") : dependencyImplClass);
    }
    if (nv != null) {
      removeSupplierDependencyImpl (nv);
      nv.removeSupplierImpl (this);
    } else {
      removeSupplierDependencyImpl (n);
    }
  }
  public void removeSupplierDependencyImpl (Object n)
  {
    supplierDependencies.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeSupplierDependencyImpl", n, null);
  }

/** Return an Enumeration of the supplierDependencies for this element.
 * @return An Enumeration of the 'supplierDependencies' for this element
 */
  public java.util.Enumeration getSupplierDependencyList ()
  {
    java.util.Enumeration e = supplierDependencies.elements ();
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
 * Add to the 'clientDependency' property
 * @param n is the value to add to the 'clientDependency' property.
 */
  public void addClientDependency (Dependency n)
  {
    DependencyImpl nv = null;
    if (n instanceof Implementation) {
      nv = (DependencyImpl)((Implementation)n).getImplementorFor (dependencyImplClass == null ? dependencyImplClass = classForName ("com.welmero.umlapi.foundation.core.DependencyImpl") : dependencyImplClass);
    }
    if (nv != null) {
      addClientDependencyImpl (nv);
      nv.addClientImpl (this);
    } else {
      addClientDependencyImpl (n);
    }
  }
  public void addClientDependencyImpl (Object n)
  {
    if (!clientDependencies.contains (n)) {
      clientDependencies.addElement (n);
      getChangeSupport ().firePropertyChange ("addClientDependencyImpl", null, n);
    }
  }
  public void removeClientDependency (Dependency n)
  {
    DependencyImpl nv = null;
    if (n instanceof Implementation) {
      nv = (DependencyImpl)((Implementation)n).getImplementorFor (dependencyImplClass == null ? dependencyImplClass = classForName ("com.welmero.umlapi.foundation.core.DependencyImpl") : dependencyImplClass);
    }
    if (nv != null) {
      removeClientDependencyImpl (nv);
      nv.removeClientImpl (this);
    } else {
      removeClientDependencyImpl (n);
    }
  }
  public void removeClientDependencyImpl (Object n)
  {
    clientDependencies.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeClientDependencyImpl", n, null);
  }

/** Return an Enumeration of the clientDependencies for this element.
 * @return An Enumeration of the 'clientDependencies' for this element
 */
  public java.util.Enumeration getClientDependencyList ()
  {
    java.util.Enumeration e = clientDependencies.elements ();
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
 * Add to the 'stereotype' property
 * @param n is the value to add to the 'stereotype' property.
 */
  public void addStereotype (Stereotype n)
  {
    StereotypeImpl nv = null;
    if (n instanceof Implementation) {
      nv = (StereotypeImpl)((Implementation)n).getImplementorFor (stereotypeImplClass == null ? stereotypeImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.StereotypeImpl") : stereotypeImplClass);
    }
    if (nv != null) {
      addStereotypeImpl (nv);
      nv.addExtendedElementImpl (this);
    } else {
      addStereotypeImpl (n);
    }
  }
  public void addStereotypeImpl (Object n)
  {
    if (!stereotypes.contains (n)) {
      stereotypes.addElement (n);
      getChangeSupport ().firePropertyChange ("addStereotypeImpl", null, n);
    }
  }
  public void removeStereotype (Stereotype n)
  {
    StereotypeImpl nv = null;
    if (n instanceof Implementation) {
      nv = (StereotypeImpl)((Implementation)n).getImplementorFor (stereotypeImplClass == null ? stereotypeImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.StereotypeImpl") : stereotypeImplClass);
    }
    if (nv != null) {
      removeStereotypeImpl (nv);
      nv.removeExtendedElementImpl (this);
    } else {
      removeStereotypeImpl (n);
    }
  }
  public void removeStereotypeImpl (Object n)
  {
    stereotypes.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeStereotypeImpl", n, null);
  }

/** Return an Enumeration of the stereotypes for this element.
 * @return An Enumeration of the 'stereotypes' for this element
 */
  public java.util.Enumeration getStereotypeList ()
  {
    java.util.Enumeration e = stereotypes.elements ();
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
 * Add to the 'taggedValue' property
 * @param n is the value to add to the 'taggedValue' property.
 */
  public void addTaggedValue (TaggedValue n)
  {
    TaggedValueImpl nv = null;
    if (n instanceof Implementation) {
      nv = (TaggedValueImpl)((Implementation)n).getImplementorFor (taggedValueImplClass == null ? taggedValueImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.TaggedValueImpl") : taggedValueImplClass);
    }
    // The tagged value's back reference holds a single element and is set outright. This call does
    // not take the tagged value out of the list of any element it pointed to before.
    // removeTaggedValue sets that reference back to null.
    if (nv != null) {
      addTaggedValueImpl (nv);
      nv.setModelElementImpl (this);
    } else {
      addTaggedValueImpl (n);
    }
  }
  public void addTaggedValueImpl (Object n)
  {
    if (!taggedValues.contains (n)) {
      taggedValues.addElement (n);
      getChangeSupport ().firePropertyChange ("addTaggedValueImpl", null, n);
    }
  }
  public void removeTaggedValue (TaggedValue n)
  {
    TaggedValueImpl nv = null;
    if (n instanceof Implementation) {
      nv = (TaggedValueImpl)((Implementation)n).getImplementorFor (taggedValueImplClass == null ? taggedValueImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.TaggedValueImpl") : taggedValueImplClass);
    }
    if (nv != null) {
      removeTaggedValueImpl (nv);
      nv.setModelElementImpl (null);
    } else {
      removeTaggedValueImpl (n);
    }
  }
  public void removeTaggedValueImpl (Object n)
  {
    taggedValues.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeTaggedValueImpl", n, null);
  }

/** Return an Enumeration of the taggedValues for this element.
 * @return An Enumeration of the 'taggedValues' for this element
 */
  public java.util.Enumeration getTaggedValueList ()
  {
    java.util.Enumeration e = taggedValues.elements ();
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
 * Add to the 'referenceTag' property
 * @param n is the value to add to the 'referenceTag' property.
 */
  public void addReferenceTag (TaggedValue n)
  {
    TaggedValueImpl nv = null;
    if (n instanceof Implementation) {
      nv = (TaggedValueImpl)((Implementation)n).getImplementorFor (taggedValueImplClass == null ? taggedValueImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.TaggedValueImpl") : taggedValueImplClass);
    }
    if (nv != null) {
      addReferenceTagImpl (nv);
      nv.addReferenceValueImpl (this);
    } else {
      addReferenceTagImpl (n);
    }
  }
  public void addReferenceTagImpl (Object n)
  {
    if (!referenceTags.contains (n)) {
      referenceTags.addElement (n);
      getChangeSupport ().firePropertyChange ("addReferenceTagImpl", null, n);
    }
  }
  public void removeReferenceTag (TaggedValue n)
  {
    TaggedValueImpl nv = null;
    if (n instanceof Implementation) {
      nv = (TaggedValueImpl)((Implementation)n).getImplementorFor (taggedValueImplClass == null ? taggedValueImplClass = classForName ("com.welmero.umlapi.foundation.extensionMechanisms.TaggedValueImpl") : taggedValueImplClass);
    }
    if (nv != null) {
      removeReferenceTagImpl (nv);
      nv.removeReferenceValueImpl (this);
    } else {
      removeReferenceTagImpl (n);
    }
  }
  public void removeReferenceTagImpl (Object n)
  {
    referenceTags.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeReferenceTagImpl", n, null);
  }

/** Return an Enumeration of the referenceTags for this element.
 * @return An Enumeration of the 'referenceTags' for this element
 */
  public java.util.Enumeration getReferenceTagList ()
  {
    java.util.Enumeration e = referenceTags.elements ();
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
 * Add to the 'behavior' property
 * @param n is the value to add to the 'behavior' property.
 */
  public void addBehavior (StateMachine n)
  {
    StateMachineImpl nv = null;
    if (n instanceof Implementation) {
      nv = (StateMachineImpl)((Implementation)n).getImplementorFor (stateMachineImplClass == null ? stateMachineImplClass = classForName ("com.welmero.umlapi.behavioralElements.stateMachines.StateMachineImpl") : stateMachineImplClass);
    }
    if (nv != null) {
      // The state machine's context is a single reference that is overwritten, while this element
      // keeps a list of behaviors.
      addBehaviorImpl (nv);
      nv.setContextImpl (this);
    } else {
      addBehaviorImpl (n);
    }
  }
  public void addBehaviorImpl (Object n)
  {
    if (!behaviors.contains (n)) {
      behaviors.addElement (n);
      getChangeSupport ().firePropertyChange ("addBehaviorImpl", null, n);
    }
  }
  public void removeBehavior (StateMachine n)
  {
    StateMachineImpl nv = null;
    if (n instanceof Implementation) {
      nv = (StateMachineImpl)((Implementation)n).getImplementorFor (stateMachineImplClass == null ? stateMachineImplClass = classForName ("com.welmero.umlapi.behavioralElements.stateMachines.StateMachineImpl") : stateMachineImplClass);
    }
    if (nv != null) {
      removeBehaviorImpl (nv);
      nv.setContextImpl (null);
    } else {
      removeBehaviorImpl (n);
    }
  }
  public void removeBehaviorImpl (Object n)
  {
    behaviors.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeBehaviorImpl", n, null);
  }

/** Return an Enumeration of the behaviors for this element.
 * @return An Enumeration of the 'behaviors' for this element
 */
  public java.util.Enumeration getBehaviorList ()
  {
    java.util.Enumeration e = behaviors.elements ();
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
 * Add to the 'partition' property
 * @param n is the value to add to the 'partition' property.
 */
  public void addPartition (Partition n)
  {
    PartitionImpl nv = null;
    if (n instanceof Implementation) {
      nv = (PartitionImpl)((Implementation)n).getImplementorFor (partitionImplClass == null ? partitionImplClass = classForName ("com.welmero.umlapi.behavioralElements.activityGraphs.PartitionImpl") : partitionImplClass);
    }
    if (nv != null) {
      addPartitionImpl (nv);
      nv.addContentsImpl (this);
    } else {
      addPartitionImpl (n);
    }
  }
  public void addPartitionImpl (Object n)
  {
    if (!partitions.contains (n)) {
      partitions.addElement (n);
      getChangeSupport ().firePropertyChange ("addPartitionImpl", null, n);
    }
  }
  public void removePartition (Partition n)
  {
    PartitionImpl nv = null;
    if (n instanceof Implementation) {
      nv = (PartitionImpl)((Implementation)n).getImplementorFor (partitionImplClass == null ? partitionImplClass = classForName ("com.welmero.umlapi.behavioralElements.activityGraphs.PartitionImpl") : partitionImplClass);
    }
    if (nv != null) {
      removePartitionImpl (nv);
      nv.removeContentsImpl (this);
    } else {
      removePartitionImpl (n);
    }
  }
  public void removePartitionImpl (Object n)
  {
    partitions.removeElement (n);
    getChangeSupport ().firePropertyChange ("removePartitionImpl", n, null);
  }

/** Return an Enumeration of the partitions for this element.
 * @return An Enumeration of the 'partitions' for this element
 */
  public java.util.Enumeration getPartitionList ()
  {
    java.util.Enumeration e = partitions.elements ();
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
 * Add to the 'elementImport' property
 * @param n is the value to add to the 'elementImport' property.
 */
  public void addElementImport (ElementImport n)
  {
    ElementImportImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ElementImportImpl)((Implementation)n).getImplementorFor (elementImportImplClass == null ? elementImportImplClass = classForName ("com.welmero.umlapi.modelManagement.ElementImportImpl") : elementImportImplClass);
    }
    if (nv != null) {
      addElementImportImpl (nv);
      // The import names one imported element, which is replaced here; removeElementImport sets it
      // back to null.
      nv.setImportedElementImpl (this);
    } else {
      addElementImportImpl (n);
    }
  }
  public void addElementImportImpl (Object n)
  {
    if (!elementImports.contains (n)) {
      elementImports.addElement (n);
      getChangeSupport ().firePropertyChange ("addElementImportImpl", null, n);
    }
  }
  public void removeElementImport (ElementImport n)
  {
    ElementImportImpl nv = null;
    if (n instanceof Implementation) {
      nv = (ElementImportImpl)((Implementation)n).getImplementorFor (elementImportImplClass == null ? elementImportImplClass = classForName ("com.welmero.umlapi.modelManagement.ElementImportImpl") : elementImportImplClass);
    }
    if (nv != null) {
      removeElementImportImpl (nv);
      nv.setImportedElementImpl (null);
    } else {
      removeElementImportImpl (n);
    }
  }
  public void removeElementImportImpl (Object n)
  {
    elementImports.removeElement (n);
    getChangeSupport ().firePropertyChange ("removeElementImportImpl", n, null);
  }

/** Return an Enumeration of the elementImports for this element.
 * @return An Enumeration of the 'elementImports' for this element
 */
  public java.util.Enumeration getElementImportList ()
  {
    java.util.Enumeration e = elementImports.elements ();
    Vector newArg = new Vector ();
    while (e.hasMoreElements ()) {
      Object obj = e.nextElement ();
      if (obj instanceof Implementation)
        obj = ((Implementation)obj).self ();
      newArg.addElement (obj);
    }
    return (newArg.elements ());
  }

/** Return all the modelElements reachable via outgoing dependency relationships.
 * @return All the modelElements reachable via outgoing dependency relationships
 * @see ModelElement#allSuppliers
 */
  public Set supplier ()
  {
    // Calls go through self(), so the public interface, not this implementor, answers
    // getClientDependencyList. Suppliers shared by several dependencies appear once: D1 with
    // suppliers {A, B} and D2 with {B, C} give {A, B, C}. No client dependencies give an empty
    // set. An entry that is not a Dependency fails the cast with ClassCastException.
    ModelElement aModelElement = (ModelElement)self ();
    Set result = new HashSet ();
    // walk each client dependency of this model element
    java.util.Enumeration supplierDE = aModelElement.getClientDependencyList ();
    while (supplierDE.hasMoreElements ())
     // put the supplier model elements of a dependency into the result set
    {
      // Each dependency's supplier list is already mapped through self(), so the set holds public
      // interfaces, not implementors.
      java.util.Enumeration modelEE = ((Dependency)supplierDE.nextElement ()).getSupplierList ();
      while (modelEE.hasMoreElements ()) result.add (modelEE.nextElement ());
    }
    return result;
  } // end of supplier()


/** Return all the elements reachable via supplier relationship by transitive closure
 * @return All the elements reachable via supplier relationship by transitive closure
 * @see ModelElement
 */
  public Set allSuppliers ()
  {
    // Transitive closure by a work list: each newly found supplier adds its own direct suppliers.
    // For A depending on B and B depending on C, oneHop is {B} and the result is {B, C}. Each
    // supplier is expanded once, so cycles in the supplier graph end the walk normally.
    Set oneHop = ((ModelElement)this.self ()).supplier ();
    // oneHop is copied, so the direct suppliers stay in the result and the set returned by
    // supplier() is left unchanged.
    Set moreHops = new HashSet (oneHop);
    Vector pending = new Vector (oneHop);
    while (!pending.isEmpty ())
      for (Iterator modelElementI = ((ModelElement)pending.remove (0)).supplier ().iterator(); modelElementI.hasNext();)
      {
        Object next = modelElementI.next();
        if (moreHops.add (next)) pending.addElement (next);
      }
    return moreHops;
  } // end of allSuppliers()


/** Return the namespace of this element's namespace and the surrounding models
 * @return The namespace of this element's namespace and the surrounding models
 * @see ModelElement
 */
  public Set model ()
  {
    // Precondition: this element has a namespace, and that ownership's own getNamespace() is
    // non-null; otherwise the chained calls throw NullPointerException. The result is that
    // namespace plus every surrounding namespace that is a Model, with duplicates merged by the
    // set.
    ModelElement aModelElement = (ModelElement)self ();
    Set result = new HashSet ();
    // set result to the set consisting of the nearest Namespace of this
    // model element
    Object nearestNamespace = null;
    result.add (aModelElement.getNamespace ().getNamespace ());
    // add each surrounding namespace that is a Model
    for (Object enclosing : aModelElement.getNamespace ().getNamespace ().allSurroundingNamespaces ())
    {
      if (enclosing instanceof Model) result.add (enclosing);
    } // end of for loop
    return result;
  } // end of model()


/** Return "TRUE" if the modelElements "templateParameters" attribute is non empty
 * @return "TRUE" if the modelElements "templateParameters" attribute is non empty
 * @see ModelElement
 */
  public boolean isTemplate ()
  {
    // True as soon as one template parameter exists; the list call still copies every entry before
    // the check.
    java.util.Enumeration e = ((ModelElement)this.self ()).getTemplateParameterList ();
    return e.hasMoreElements ();
  } // end of isTemplate()


/** Return "TRUE" if the clientDependencies collect one or more binding
 * @return "TRUE" if the clientDependencies collect one or more binding
 * @see ModelElement
 */
  public boolean isInstantiated ()
  {
    Object element = null;
    // The check sees the public forms returned by getClientDependencyList. An entry counts only if
    // its self() value is a Binding. The scan stops at the first Binding, and no client
    // dependencies give false.
    java.util.Enumeration e = ((ModelElement)this.self ()).getClientDependencyList ();
    while (e.hasMoreElements ())
    {
     element = e.nextElement ();
      if (element instanceof Binding) return true;
    } 
    return false;
  } // end of isInstantiated()


/** Return the set of model elements that are arguments in the binding of this model element
 * @return The set of model elements that are arguments in the binding of this model element
 * @see ModelElement
 */
  public Set templateArguments ()
  {
    // Only Binding dependencies contribute, and each of their arguments must be a
    // TemplateArgument. Arguments naming the same model element collapse into one entry. A null
    // model element is kept as a single null entry, since HashSet accepts null.
    ModelElement aModelElement = (ModelElement)this.self ();
    Set result = new HashSet ();
    //  get the set of arguments for each binding
    java.util.Enumeration e = aModelElement.getClientDependencyList ();
    Object element = null;
    while (e.hasMoreElements ())
    {
     // grab the arguments for this binding
     element = e.nextElement ();
     // Dependencies of any other kind are skipped.
     if (element instanceof Binding)
     {
      java.util.Enumeration ee = ((Binding)element).getArgumentList ();
      while (ee.hasMoreElements ()) result.add (((TemplateArgument)ee.nextElement ()).getModelElement ());
     } // end of if
    } // end of while
    return result;
  } // end of templateArguments()


  /**
   * Fills the static Class caches above. The check-then-assign at each call site is not
   * synchronized, so two threads may both look up the same class. Class.forName returns the same
   * Class for both, so the cache ends up the same either way.
   */
  static java.lang.Class classForName (String className)
  {
    try
    {
      return (java.lang.Class.forName (className));
    }
    catch (ClassNotFoundException e)
    {
      // NoClassDefFoundError turns the checked exception into an Error, so the many call sites
      // need no throws clause. A missing class surfaces at the first add, remove or set that needs
      // it. The cache field stays null, so each later call tries the lookup again.
      throw (new NoClassDefFoundError (e.getMessage ()));
    }
  }

}
