/*
 * Models a subsystem by extending PackageImpl for imports and owned elements and forwarding every
 * classifier operation to a ClassifierImpl that shares the same self reference and change support.
 * An instantiable flag reports changes as property events, allSpecificationElements filters the
 * package's allContents, and contents is redefined as owned plus imported elements.
 * getImplementorFor here falls back to the classifier delegate instead of the namespace one, so a
 * type that neither this class nor the classifier provides yields null.
 */
package com.welmero.umlapi.modelManagement;

import com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInState;
import com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowState;
import com.welmero.umlapi.behavioralElements.commonBehavior.CreateAction;
import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.ClassifierImpl;
import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.Feature;
import com.welmero.umlapi.foundation.core.Generalization;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.Parameter;
import com.welmero.umlapi.foundation.core.StructuralFeature;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SubsystemImpl extends PackageImpl 
                           implements Subsystem {
  private boolean instantiable;  
  /**
   * Initialised after PackageImpl's constructor and field initialisers finish, so the superclass
   * namespace delegate already exists when this one is built.
   */
  private ClassifierImpl classifier = new ClassifierImpl(self(), changeSupport());

  public SubsystemImpl() {
    this(null,null);
  }

  public SubsystemImpl(Object theSelfReference,PropertyChangeSupport cs) {
    super(theSelfReference,cs);
  }

  /**
   * Routes through the Impl variant, which is what fires the change event.
   */
  public void setInstantiable(boolean instantiable) {
    setInstantiableImpl(instantiable);
  }

  public void setInstantiableImpl(boolean instantiable) {
    // Old and new values are boxed for the event; PropertyChangeSupport fires nothing when they
    // are equal, so setting true on a flag that is already true notifies no one.
    Boolean oldValue = new Boolean(this.instantiable);
    this.instantiable = instantiable;
    changeSupport().firePropertyChange("setInstantiableImpl",
                                       oldValue,
                                       new Boolean(this.instantiable));
  }

  public boolean isInstantiable() {
    return instantiable;
  }





  /**
   * Keeps only elements from allContents whose namespace link is non-null and reports
   * isSpecification; elements with no namespace link are skipped rather than failing.
   */
  public Set allSpecificationElements() {
    Package self = (Subsystem)self();
    Set ret = new HashSet();
    
    Set ae = self.allContents();
    Iterator j = ae.iterator();        
    while(j.hasNext()) {
      ModelElement element = (ModelElement)j.next();
      if(element.getNamespace() != null &&
         element.getNamespace().isSpecification())
        ret.add(element);
    }
    return ret;
  }

  /**
   * Builds the same union as the package version; reading owned elements before imports has no
   * effect on the returned HashSet, and an element reached both ways appears once.
   */
  public Set contents() {
    Subsystem self = (Subsystem)self();
    Set ret = new HashSet();
    
    Enumeration enumeration = self.getOwnedElementList();
    while(enumeration.hasMoreElements()) {
      ElementOwnership elementOwnership = 
        (ElementOwnership)enumeration.nextElement();
      ret.add(elementOwnership.getOwnedElement());
    }

    enumeration = self.getImportedElementList();
    while(enumeration.hasMoreElements()) {
      ElementImport elementImport = (ElementImport)enumeration.nextElement();
      ret.add(elementImport.getImportedElement());
    }

    return ret;
  }

  /**
   * Overrides the package version completely: once this class does not match, only the classifier
   * delegate is asked.
   */
  public Object getImplementorFor(Class someInterface) {

    if(someInterface.isAssignableFrom(this.getClass())) {
      return this;
    } else {
      if(classifier instanceof Implementation) {
        return ((Implementation)classifier).getImplementorFor(someInterface);
      } else {
        return null;
      }
    }
  }

  /**
   * Features and all other classifier links below are stored only in the classifier delegate; this
   * class keeps no copy of them.
   */
  public void addFeature(Feature feature) {

    classifier.addFeature(feature);
  }

  public void removeFeature(Feature feature) {

    classifier.removeFeature(feature);
  }

  public Enumeration getFeatureList() {

    return classifier.getFeatureList();
  }

  public void addTypedFeature(StructuralFeature feature) {

    classifier.addTypedFeature(feature);
  }

  public void removeTypedFeature(StructuralFeature feature) {

    classifier.removeTypedFeature(feature);
  }

  public Enumeration getTypedFeatureList() {

    return classifier.getTypedFeatureList();
  }

  public void addTypedParameter(Parameter parameter) {

    classifier.addTypedParameter(parameter);
  }

  public void removeTypedParameter(Parameter parameter) {

    classifier.removeTypedParameter(parameter);
  }

  public Enumeration getTypedParameterList() {

    return classifier.getTypedParameterList();
  }

  /**
   * Association ends are recorded by the delegate, so associations and allAssociations further
   * down read the same lists.
   */
  public void addAssociation(AssociationEnd end) {

    classifier.addAssociation(end);
  }

  public void removeAssociation(AssociationEnd end) {

    classifier.removeAssociation(end);
  }

  public Enumeration getAssociationList() {

    return classifier.getAssociationList();
  }

  public void addSpecifiedEnd(AssociationEnd end) {

    classifier.addSpecifiedEnd(end);
  }

  public void removeSpecifiedEnd(AssociationEnd end) {

    classifier.removeSpecifiedEnd(end);
  }

  public Enumeration getSpecifiedEndList() {

    return classifier.getSpecifiedEndList();
  }

  public void addPowertypeRange(Generalization generalization) {

    classifier.addPowertypeRange(generalization);
  }

  public void removePowertypeRange(Generalization generalization) {

    classifier.removePowertypeRange(generalization);
  }

  public Enumeration getPowertypeRangeList() {

    return classifier.getPowertypeRangeList();
  }

  /**
   * Activity-graph states, instances and create actions follow the same pattern: add, remove and
   * an enumeration getter, each passed straight to the delegate.
   */
  public void addObjectFlowState(ObjectFlowState state) {

    classifier.addObjectFlowState(state);
  }

  public void removeObjectFlowState(ObjectFlowState state) {

    classifier.removeObjectFlowState(state);
  }

  public Enumeration getObjectFlowStateList() {

    return classifier.getObjectFlowStateList();
  }

  public void addClassifierInState(ClassifierInState state) {

    classifier.addClassifierInState(state);
  }

  public void removeClassifierInState(ClassifierInState state) {

    classifier.removeClassifierInState(state);
  }

  public Enumeration getClassifierInStateList() {

    return classifier.getClassifierInStateList();
  }

  public void addInstance(Instance instance) {

    classifier.addInstance(instance);
  }

  public void removeInstance(Instance instance) {

    classifier.removeInstance(instance);
  }

  public Enumeration getInstanceList() {

    return classifier.getInstanceList();
  }

  public void addCreateAction(CreateAction action) {

    classifier.addCreateAction(action);
  }

  public void removeCreateAction(CreateAction action) {

    classifier.removeCreateAction(action);
  }

  public Enumeration getCreateActionList() {

    return classifier.getCreateActionList();
  }

  /**
   * Derived queries are computed by the delegate from its own lists; the results are whatever
   * ClassifierImpl returns.
   */
  public Set allFeatures() {

    return classifier.allFeatures();
  }

  public Set allOperations() {

    return classifier.allOperations();
  }

  public Set allMethods() {

    return classifier.allMethods();
  }

  public Set allAttributes() {

    return classifier.allAttributes();
  }

  public Set associations() {

    return classifier.associations();
  }

  public Set allAssociations() {

    return classifier.allAssociations();
  }

  public Set oppositeAssociationEnds() {

    return classifier.oppositeAssociationEnds();
  }

  public Set allOppositeAssociationEnds() {

    return classifier.allOppositeAssociationEnds();
  }

  public Set specification() {

    return classifier.specification();
  }

  public Set allDiscriminators() {

    return classifier.allDiscriminators();
  }

}
