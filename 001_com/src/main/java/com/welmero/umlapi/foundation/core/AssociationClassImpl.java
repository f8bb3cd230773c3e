/*
 * Implements an association class by inheriting the association side from AssociationImpl and
 * forwarding the class-side methods to an inner ClassImpl built in the constructor. That inner
 * object is given this object's self() as its outer object and the same change support, so its
 * events reach the same listeners. getImplementorFor chooses between the two sides by the
 * requested implementation class, and allConnections gathers the connection ends of this
 * association and of its associative parents.
 */
package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;
import java.util.HashSet;
import java.util.Set;

public class AssociationClassImpl extends com.welmero.umlapi.foundation.core.AssociationImpl implements com.welmero.umlapi.foundation.core.AssociationClass {

  /**
   * Holds all class-side state; it is set once in the constructor, so the forwarding methods below
   * rely on it being non-null.
   */
  private com.welmero.umlapi.foundation.core.ClassImpl classImpl;

  public AssociationClassImpl() {
    this(null, null);
  }

  public AssociationClassImpl(Object outer, PropertyChangeSupport container) {
    super(outer, container);
    // Created after super so that self() and getChangeSupport() from the superclass are ready to
    // pass in.
    classImpl = new com.welmero.umlapi.foundation.core.ClassImpl(self(), getChangeSupport());
  }

  public Set allConnections() {
    // Reads connections and parents through self(), so the outer view's lists are the ones
    // gathered.
    com.welmero.umlapi.foundation.core.AssociationClass self = (com.welmero.umlapi.foundation.core.AssociationClass)self();
    // A HashSet drops an end reached more than once, for example through two parents.
    Set allConnections = new HashSet();
    java.util.Enumeration enumerator = self.getConnectionList();
    while (enumerator.hasMoreElements()) {
      allConnections.add(enumerator.nextElement());
    }
    // Only parents that are associations add their ends, recursively; other parents are skipped.
    // With own ends {a, b} and one associative parent returning {c}, the result is {a, b, c}.
    for (Object obj : self.parent()) {
      if (obj instanceof com.welmero.umlapi.foundation.core.Association) {
        allConnections.addAll(((com.welmero.umlapi.foundation.core.Association)obj).allConnections());
      }
    }
    return allConnections;
  }

  /**
   * Lets callers such as ArtifactImpl ask for a specific implementation class and get the side
   * that provides it.
   */
  public Object getImplementorFor(java.lang.Class target) {
    // A request for AssociationClassImpl or any of its supertypes, such as AssociationImpl, is
    // answered by this object.
    if (target.isAssignableFrom(getClass())) {
      return this;
    }
    // Other requests, such as one for ClassImpl, go to the inner object when it is an
    // Implementation; null means neither side matches.
    if (classImpl instanceof Implementation) {
      return classImpl.getImplementorFor(target);
    }
    return null;
  }

  /**
   * The active flag lives in the inner ClassImpl, not in this object.
   */
  public void setActive(boolean active) {
    classImpl.setActive(active);
  }

  public boolean isActive() {
    return classImpl.isActive();
  }

  /**
   * Features and the typed features and parameters below are stored only in the inner ClassImpl.
   */
  public void addFeature(com.welmero.umlapi.foundation.core.Feature feature) {
    classImpl.addFeature(feature);
  }

  public void removeFeature(com.welmero.umlapi.foundation.core.Feature feature) {
    classImpl.removeFeature(feature);
  }

  public java.util.Enumeration getFeatureList() {
    return classImpl.getFeatureList();
  }

  public void addTypedFeature(com.welmero.umlapi.foundation.core.StructuralFeature feature) {
    classImpl.addTypedFeature(feature);
  }

  public void removeTypedFeature(com.welmero.umlapi.foundation.core.StructuralFeature feature) {
    classImpl.removeTypedFeature(feature);
  }

  public java.util.Enumeration getTypedFeatureList() {
    return classImpl.getTypedFeatureList();
  }

  public void addTypedParameter(com.welmero.umlapi.foundation.core.Parameter parameter) {
    classImpl.addTypedParameter(parameter);
  }

  public void removeTypedParameter(com.welmero.umlapi.foundation.core.Parameter parameter) {
    classImpl.removeTypedParameter(parameter);
  }

  public java.util.Enumeration getTypedParameterList() {
    return classImpl.getTypedParameterList();
  }

  /**
   * These association ends are the classifier-side participations kept by the inner ClassImpl,
   * separate from the connection list read by allConnections.
   */
  public void addAssociation(com.welmero.umlapi.foundation.core.AssociationEnd associationEnd) {
    classImpl.addAssociation(associationEnd);
  }

  public void removeAssociation(com.welmero.umlapi.foundation.core.AssociationEnd associationEnd) {
    classImpl.removeAssociation(associationEnd);
  }

  public java.util.Enumeration getAssociationList() {
    return classImpl.getAssociationList();
  }

  public void addSpecifiedEnd(com.welmero.umlapi.foundation.core.AssociationEnd end) {
    classImpl.addSpecifiedEnd(end);
  }

  public void removeSpecifiedEnd(com.welmero.umlapi.foundation.core.AssociationEnd end) {
    classImpl.removeSpecifiedEnd(end);
  }

  public java.util.Enumeration getSpecifiedEndList() {
    return classImpl.getSpecifiedEndList();
  }

  public void addPowertypeRange(com.welmero.umlapi.foundation.core.Generalization range) {
    classImpl.addPowertypeRange(range);
  }

  public void removePowertypeRange(com.welmero.umlapi.foundation.core.Generalization range) {
    classImpl.removePowertypeRange(range);
  }

  public java.util.Enumeration getPowertypeRangeList() {
    return classImpl.getPowertypeRangeList();
  }

  public void addObjectFlowState(com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowState objectFlowState) {
    classImpl.addObjectFlowState(objectFlowState);
  }

  public void removeObjectFlowState(com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowState objectFlowState) {
    classImpl.removeObjectFlowState(objectFlowState);
  }

  public java.util.Enumeration getObjectFlowStateList() {
    return classImpl.getObjectFlowStateList();
  }

  public void addClassifierInState(com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInState classifierInState) {
    classImpl.addClassifierInState(classifierInState);
  }

  public void removeClassifierInState(com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInState classifierInState) {
    classImpl.removeClassifierInState(classifierInState);
  }

  public java.util.Enumeration getClassifierInStateList() {
    return classImpl.getClassifierInStateList();
  }

  public void addInstance(com.welmero.umlapi.behavioralElements.commonBehavior.Instance instance) {
    classImpl.addInstance(instance);
  }

  public void removeInstance(com.welmero.umlapi.behavioralElements.commonBehavior.Instance instance) {
    classImpl.removeInstance(instance);
  }

  public java.util.Enumeration getInstanceList() {
    return classImpl.getInstanceList();
  }

  public void addCreateAction(com.welmero.umlapi.behavioralElements.commonBehavior.CreateAction createAction) {
    classImpl.addCreateAction(createAction);
  }

  public void removeCreateAction(com.welmero.umlapi.behavioralElements.commonBehavior.CreateAction createAction) {
    classImpl.removeCreateAction(createAction);
  }

  public java.util.Enumeration getCreateActionList() {
    return classImpl.getCreateActionList();
  }

  /**
   * The derived set queries are answered by the inner ClassImpl alone, so they reflect its
   * features and associations and not the connections of the association side.
   */
  public Set allFeatures() {
    return classImpl.allFeatures();
  }

  public Set allOperations() {
    return classImpl.allOperations();
  }

  public Set allMethods() {
    return classImpl.allMethods();
  }

  public Set allAttributes() {
    return classImpl.allAttributes();
  }

  public Set associations() {
    return classImpl.associations();
  }

  public Set allAssociations() {
    return classImpl.allAssociations();
  }

  public Set oppositeAssociationEnds() {
    return classImpl.oppositeAssociationEnds();
  }

  public Set allOppositeAssociationEnds() {
    return classImpl.allOppositeAssociationEnds();
  }

  public Set specification() {
    return classImpl.specification();
  }

  public Set allContents() {
    return classImpl.allContents();
  }

  public Set allDiscriminators() {
    return classImpl.allDiscriminators();
  }

  /**
   * Namespace ownership also goes through the inner ClassImpl, so owned elements and the contents
   * and visibility queries that follow read from it.
   */
  public void addOwnedElement(com.welmero.umlapi.foundation.core.ElementOwnership ownedElement) {
    classImpl.addOwnedElement(ownedElement);
  }

  public void removeOwnedElement(com.welmero.umlapi.foundation.core.ElementOwnership ownedElement) {
    classImpl.removeOwnedElement(ownedElement);
  }

  public java.util.Enumeration getOwnedElementList() {
    return classImpl.getOwnedElementList();
  }

  public Set contents() {
    return classImpl.contents();
  }

  public Set allVisibleElements() {
    return classImpl.allVisibleElements();
  }

  public Set allSurroundingNamespaces() {
    return classImpl.allSurroundingNamespaces();
  }
}
