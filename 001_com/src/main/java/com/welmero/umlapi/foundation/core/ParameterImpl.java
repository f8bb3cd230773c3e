/*
 * Holds a parameter's default Expression and int kind, plus its links to a BehavioralFeature, a
 * Classifier type, an Event and two sets of ObjectFlowState, and keeps each link matched with the
 * object at its other end. Each public setter, add or remove asks the other end for its
 * implementation object through getImplementorFor. It then detaches this parameter from the old
 * end, stores the value through the matching *Impl method and attaches it to the new end. The
 * *Impl methods change only this object and fire a property change named after themselves, so the
 * other end can call them without looping back.
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowState;
import com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowStateImpl;
import com.welmero.umlapi.behavioralElements.stateMachines.Event;
import com.welmero.umlapi.behavioralElements.stateMachines.EventImpl;
import com.welmero.umlapi.foundation.dataTypes.Expression;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
   A Parameter represents the specification of an argument of an
   operation or a parameter of an event.
   @see Parameter
**/
public class ParameterImpl extends ModelElementImpl implements Parameter {

  private Expression defaultValue;
  /**
   * The default value has no back link, so the public setter only delegates to the *Impl method.
   */
  public void setDefaultValue(Expression x) {
    setDefaultValueImpl(x);
  }
  public void setDefaultValueImpl(Expression nv) {
    Expression ov = defaultValue;
    defaultValue = nv;
    getChangeSupport().firePropertyChange("setDefaultValueImpl", ov, defaultValue);
  }
  /**
   * When the stored value is an Implementation, the caller gets whatever its self() returns; any
   * other value, including null, comes back as stored.
   */
  public Expression getDefaultValue() {
    Expression rv = defaultValue;
    if (defaultValue instanceof Implementation)
      rv = (Expression)((Implementation)defaultValue).self();
    return rv;
  }

  private int kind;
  public void setKind(int x) {
    setKindImpl(x);
  }
  /**
   * The kind is stored as a bare int with no range check; the event boxes old and new as Integer,
   * so going from 0 to 2 fires old 0 and new 2.
   */
  public void setKindImpl(int nv) {
    Integer ov = new Integer(kind);
    kind = nv;
    getChangeSupport().firePropertyChange("setKindImpl", ov, new Integer(kind));
  }
  public int getKind() {
    return kind;
  }

  private BehavioralFeature behavioralFeature;
  public void setBehavioralFeature(BehavioralFeature x) {
    BehavioralFeatureImpl ov = null;
    BehavioralFeatureImpl nv = null;
    // ov stays null when the current feature is null, is not an Implementation, or
    // getImplementorFor returns null; in that case nothing is detached.
    if (behavioralFeature instanceof Implementation)
      ov = (BehavioralFeatureImpl)((Implementation)behavioralFeature).getImplementorFor((BehavioralFeatureImplClass==null) ? (BehavioralFeatureImplClass = classForName("com.welmero.umlapi.foundation.core.BehavioralFeatureImpl")) : BehavioralFeatureImplClass);
    if (x instanceof Implementation)
      nv = (BehavioralFeatureImpl)((Implementation)x).getImplementorFor((BehavioralFeatureImplClass==null) ? (BehavioralFeatureImplClass = classForName("com.welmero.umlapi.foundation.core.BehavioralFeatureImpl")) : BehavioralFeatureImplClass);
    // The old feature drops this parameter before the field changes, and the new one adds it only
    // afterwards, so both ends agree once the call returns; passing null only detaches.
    if (ov != null)
      ov.removeParameterImpl(this);
    setBehavioralFeatureImpl(x);
    if (nv != null)
      nv.addParameterImpl(this);
  }
  /**
   * Only this side changes, so calling this alone leaves the feature's parameter list as it was.
   */
  public void setBehavioralFeatureImpl(BehavioralFeature nv) {
    BehavioralFeature ov = behavioralFeature;
    behavioralFeature = nv;
    getChangeSupport().firePropertyChange("setBehavioralFeatureImpl", ov, behavioralFeature);
  }
  public BehavioralFeature getBehavioralFeature() {
    BehavioralFeature rv = behavioralFeature;
    if (behavioralFeature instanceof Implementation)
      rv = (BehavioralFeature)((Implementation)behavioralFeature).self();
    return rv;
  }

  private Classifier type;
  /**
   * Uses the same detach, store, attach order as setBehavioralFeature, but the Classifier keeps
   * this parameter through its *TypedParameterImpl methods.
   */
  public void setType(Classifier x) {
    ClassifierImpl ov = null;
    ClassifierImpl nv = null;
    if (type instanceof Implementation)
      ov = (ClassifierImpl)((Implementation)type).getImplementorFor((ClassifierImplClass==null) ? (ClassifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl")) : ClassifierImplClass);
    if (x instanceof Implementation)
      nv = (ClassifierImpl)((Implementation)x).getImplementorFor((ClassifierImplClass==null) ? (ClassifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl")) : ClassifierImplClass);
    if (ov != null)
      ov.removeTypedParameterImpl(this);
    setTypeImpl(x);
    if (nv != null)
      nv.addTypedParameterImpl(this);
  }
  public void setTypeImpl(Classifier nv) {
    Classifier ov = type;
    type = nv;
    getChangeSupport().firePropertyChange("setTypeImpl", ov, type);
  }
  public Classifier getType() {
    Classifier rv = type;
    if (type instanceof Implementation)
      rv = (Classifier)((Implementation)type).self();
    return rv;
  }

  private Event event;
  /**
   * Pairs with the Event's parameter set in the same detach, store, attach order.
   */
  public void setEvent(Event x) {
    EventImpl ov = null;
    EventImpl nv = null;
    if (event instanceof Implementation)
      ov = (EventImpl)((Implementation)event).getImplementorFor((EventImplClass==null) ? (EventImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.EventImpl")) : EventImplClass);
    if (x instanceof Implementation)
      nv = (EventImpl)((Implementation)x).getImplementorFor((EventImplClass==null) ? (EventImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.EventImpl")) : EventImplClass);
    if (ov != null)
      ov.removeParameterImpl(this);
    setEventImpl(x);
    if (nv != null)
      nv.addParameterImpl(this);
  }
  public void setEventImpl(Event nv) {
    Event ov = event;
    event = nv;
    getChangeSupport().firePropertyChange("setEventImpl", ov, event);
  }
  public Event getEvent() {
    Event rv = event;
    if (event instanceof Implementation)
      rv = (Event)((Implementation)event).self();
    return rv;
  }

  /**
   * On the other end, each of these states points back here through setAvailableImpl(this) rather
   * than by adding to a list.
   */
  private Vector objectFlowStates = new Vector();
  public void addObjectFlowState(ObjectFlowState x) {
    ObjectFlowStateImpl xi = null;
    if (x instanceof Implementation)
      xi = (ObjectFlowStateImpl)((Implementation)x).getImplementorFor((ObjectFlowStateImplClass==null) ? (ObjectFlowStateImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowStateImpl")) : ObjectFlowStateImplClass);
    // A state that is not an Implementation, or yields no ObjectFlowStateImpl, is still stored but
    // gets no back link.
    if (xi != null) {
      addObjectFlowStateImpl(xi);
      xi.setAvailableImpl(this);
    } else
      addObjectFlowStateImpl(x);
  }
  public void addObjectFlowStateImpl(Object item) {
    // contains compares with equals, so adding the same state twice leaves one entry and fires no
    // second event.
    if (!objectFlowStates.contains(item)) {
      objectFlowStates.addElement(item);
      getChangeSupport().firePropertyChange("addObjectFlowStateImpl", null, item );    }
  }
  public void removeObjectFlowState(ObjectFlowState x) {
    ObjectFlowStateImpl xi = null;
    if (x instanceof Implementation)
      xi = (ObjectFlowStateImpl)((Implementation)x).getImplementorFor((ObjectFlowStateImplClass==null) ? (ObjectFlowStateImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowStateImpl")) : ObjectFlowStateImplClass);
    if (xi != null) {
      removeObjectFlowStateImpl(xi);
      xi.setAvailableImpl(null);
    } else
      removeObjectFlowStateImpl(x);
  }
  /**
   * Removes the first equal entry; the event fires even when the item was not in the list.
   */
  public void removeObjectFlowStateImpl(Object item) {
    objectFlowStates.removeElement(item);
    getChangeSupport().firePropertyChange("removeObjectFlowStateImpl", item, null);
  }
  /**
   * Copies the entries into a fresh Vector, mapping each through self(), so the returned
   * enumeration is a snapshot that later adds or removes do not change.
   */
  public java.util.Enumeration getObjectFlowStateList() {
    java.util.Enumeration e = objectFlowStates.elements();
    Vector v = new Vector();
    while (e.hasMoreElements()) {
      Object p = e.nextElement();
      if (p instanceof Implementation)
        p = ((Implementation)p).self();
      v.addElement(p);
    }
    return v.elements();
  }

  /**
   * Unlike objectFlowStates, this set pairs with a parameter list on the state's side, kept
   * through its addParameterImpl and removeParameterImpl.
   */
  private Vector states = new Vector();
  public void addState(ObjectFlowState x) {
    ObjectFlowStateImpl xi = null;
    if (x instanceof Implementation)
      xi = (ObjectFlowStateImpl)((Implementation)x).getImplementorFor((ObjectFlowStateImplClass==null) ? (ObjectFlowStateImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowStateImpl")) : ObjectFlowStateImplClass);
    if (xi != null) {
      addStateImpl(xi);
      // The local list is updated first; the state then records this parameter on its own side.
      xi.addParameterImpl(this);
    } else
      addStateImpl(x);
  }
  public void addStateImpl(Object item) {
    if (!states.contains(item)) {
      states.addElement(item);
      getChangeSupport().firePropertyChange("addStateImpl", null, item );    }
  }
  public void removeState(ObjectFlowState x) {
    ObjectFlowStateImpl xi = null;
    if (x instanceof Implementation)
      xi = (ObjectFlowStateImpl)((Implementation)x).getImplementorFor((ObjectFlowStateImplClass==null) ? (ObjectFlowStateImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowStateImpl")) : ObjectFlowStateImplClass);
    if (xi != null) {
      removeStateImpl(xi);
      xi.removeParameterImpl(this);
    } else
      removeStateImpl(x);
  }
  public void removeStateImpl(Object item) {
    states.removeElement(item);
    getChangeSupport().firePropertyChange("removeStateImpl", item, null);
  }
  public java.util.Enumeration getStateList() {
    java.util.Enumeration e = states.elements();
    Vector v = new Vector();
    while (e.hasMoreElements()) {
      Object p = e.nextElement();
      if (p instanceof Implementation)
        p = ((Implementation)p).self();
      v.addElement(p);
    }
    return v.elements();
  }
/**
  The default constructor.
**/
  public ParameterImpl() {
    this(null, null);
  }
/**
  Creates the object with the given 'self' implementor and change support.
  @param implementor The 'self' object that implements this interface.
  @param c The PropertyChangeSupport object to use.
**/
  public ParameterImpl(Object implementor, PropertyChangeSupport c) {
    super(implementor, c);
  }
  /**
   * These Class objects start null and are filled on first use by the ternaries in the setters, so
   * Class.forName runs once per name rather than on every call.
   */
  static java.lang.Class BehavioralFeatureImplClass;
  static java.lang.Class ClassifierImplClass;
  static java.lang.Class EventImplClass;
  static java.lang.Class ObjectFlowStateImplClass;
/**
  Loads the named class for the implementor lookups.
**/
  static java.lang.Class classForName(String s) {
    try {
      return java.lang.Class.forName(s);
    } catch (ClassNotFoundException e) {
      // Rethrowing as NoClassDefFoundError, an Error, means the setters declare no checked
      // exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
