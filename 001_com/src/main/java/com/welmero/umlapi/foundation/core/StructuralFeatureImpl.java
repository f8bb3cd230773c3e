/*
 * Stores a structural feature's multiplicity, three int properties and its Classifier type, and
 * fires a property change named after the *Impl method on every store. The Multiplicity and int
 * setters only delegate to their *Impl methods. setType also moves this feature from the old
 * Classifier's typed-feature set to the new one's. Getters return self() for stored values that
 * are Implementation objects.
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

import java.beans.PropertyChangeSupport;

/**
   StructualFeature represents a structural feature of a Classifier
   @see StructuralFeature
**/
public class StructuralFeatureImpl extends FeatureImpl implements StructuralFeature {

  private Multiplicity multiplicity;
  public void setMultiplicity(Multiplicity x) {
    setMultiplicityImpl(x);
  }
  public void setMultiplicityImpl(Multiplicity nv) {
    Multiplicity ov = multiplicity;
    multiplicity = nv;
    getChangeSupport().firePropertyChange("setMultiplicityImpl", ov, multiplicity);
  }
  public Multiplicity getMultiplicity() {
    Multiplicity rv = multiplicity;
    if (multiplicity instanceof Implementation)
      rv = (Multiplicity)((Implementation)multiplicity).self();
    return rv;
  }

  private int changeability;
  public void setChangeability(int x) {
    setChangeabilityImpl(x);
  }
  /**
   * The ints are stored without a range check; old and new values are boxed as Integer for the
   * event, so going from 0 to 1 fires old 0 and new 1.
   */
  public void setChangeabilityImpl(int nv) {
    Integer ov = new Integer(changeability);
    changeability = nv;
    getChangeSupport().firePropertyChange("setChangeabilityImpl", ov, new Integer(changeability));
  }
  public int getChangeability() {
    return changeability;
  }

  private int targetScope;
  public void setTargetScope(int x) {
    setTargetScopeImpl(x);
  }
  public void setTargetScopeImpl(int nv) {
    Integer ov = new Integer(targetScope);
    targetScope = nv;
    getChangeSupport().firePropertyChange("setTargetScopeImpl", ov, new Integer(targetScope));
  }
  public int getTargetScope() {
    return targetScope;
  }

  private int ordering;
  public void setOrdering(int x) {
    setOrderingImpl(x);
  }
  public void setOrderingImpl(int nv) {
    Integer ov = new Integer(ordering);
    ordering = nv;
    getChangeSupport().firePropertyChange("setOrderingImpl", ov, new Integer(ordering));
  }
  public int getOrdering() {
    return ordering;
  }

  private Classifier type;
  public void setType(Classifier x) {
    ClassifierImpl ov = null;
    ClassifierImpl nv = null;
    if (type instanceof Implementation)
      ov = (ClassifierImpl)((Implementation)type).getImplementorFor((ClassifierImplClass==null) ? (ClassifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl")) : ClassifierImplClass);
    if (x instanceof Implementation)
      nv = (ClassifierImpl)((Implementation)x).getImplementorFor((ClassifierImplClass==null) ? (ClassifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl")) : ClassifierImplClass);
    // The old Classifier drops this feature before the field changes and the new one adds it
    // after. If either end is null, is not an Implementation, or yields no ClassifierImpl, that
    // end is skipped.
    if (ov != null)
      ov.removeTypedFeatureImpl(this);
    setTypeImpl(x);
    if (nv != null)
      nv.addTypedFeatureImpl(this);
  }
  /**
   * Only this field changes, so calling this directly leaves the Classifier's typed-feature set as
   * it was.
   */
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
/**
  The default constructor.
**/
  public StructuralFeatureImpl() {
    this(null, null);
  }
/**
  Creates the object with the given 'self' implementor and change support.
  @param implementor The 'self' object that implements this interface.
  @param c The PropertyChangeSupport object to use.
**/
  public StructuralFeatureImpl(Object implementor, PropertyChangeSupport c) {
    super(implementor, c);
  }
  /**
   * Starts null and is filled with the ClassifierImpl class the first time setType needs it.
   */
  static java.lang.Class ClassifierImplClass;
/**
  Loads the named class for the implementor lookups.
**/
  static java.lang.Class classForName(String s) {
    try {
      return java.lang.Class.forName(s);
    } catch (ClassNotFoundException e) {
      // A missing class becomes NoClassDefFoundError, so setType throws no checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
