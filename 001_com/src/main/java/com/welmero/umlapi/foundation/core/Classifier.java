/*
 * Declares the contract for a model element that owns features and links to other model elements,
 * on top of what it inherits as a generalizable element and a namespace. Each kind of link is
 * reached through a matching add, remove and list method, and the list method returns an
 * Enumeration. The all… and similar queries return Sets instead. The interface fixes no state or
 * call order of its own; implementers supply both.
 */
package com.welmero.umlapi.foundation.core;

/**
   A classifier is an element that describes behavioral and structural features;
   it comes in several specific forms, such as class, data type and interface.
   @see ClassifierImpl
**/
public interface Classifier extends GeneralizableElement, Namespace {

    /**
     * Each link kind below keeps its own add, remove and list methods, so changing one kind leaves
     * the others untouched.
     */
    void addFeature(Feature f);
    void removeFeature(Feature f);
    java.util.Enumeration getFeatureList();
    void addTypedFeature(StructuralFeature sf);
    void removeTypedFeature(StructuralFeature sf);
    java.util.Enumeration getTypedFeatureList();
    void addTypedParameter(Parameter p);
    void removeTypedParameter(Parameter p);
    java.util.Enumeration getTypedParameterList();
    void addAssociation(AssociationEnd ae);
    void removeAssociation(AssociationEnd ae);
    java.util.Enumeration getAssociationList();
    void addSpecifiedEnd(AssociationEnd ae);
    void removeSpecifiedEnd(AssociationEnd ae);
    java.util.Enumeration getSpecifiedEndList();
    void addPowertypeRange(Generalization g);
    void removePowertypeRange(Generalization g);
    java.util.Enumeration getPowertypeRangeList();
    /**
     * The next four triples name activityGraphs and commonBehavior types by full name, so this
     * file needs no imports for them.
     */
    void addObjectFlowState(com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowState ofs);
    void removeObjectFlowState(com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowState ofs);
    java.util.Enumeration getObjectFlowStateList();
    void addClassifierInState(com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInState cis);
    void removeClassifierInState(com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInState cis);
    java.util.Enumeration getClassifierInStateList();
    void addInstance(com.welmero.umlapi.behavioralElements.commonBehavior.Instance i);
    void removeInstance(com.welmero.umlapi.behavioralElements.commonBehavior.Instance i);
    java.util.Enumeration getInstanceList();
    void addCreateAction(com.welmero.umlapi.behavioralElements.commonBehavior.CreateAction ac);
    void removeCreateAction(com.welmero.umlapi.behavioralElements.commonBehavior.CreateAction ac);
    java.util.Enumeration getCreateActionList();
    /**
     * These queries return java.util.Set, so a caller gets no duplicates and no promised order,
     * unlike the Enumeration lists above.
     */
    java.util.Set allFeatures();
    java.util.Set allOperations();
    java.util.Set allMethods();
    java.util.Set allAttributes();
    java.util.Set associations();
    java.util.Set allAssociations();
    java.util.Set oppositeAssociationEnds();
    java.util.Set allOppositeAssociationEnds();
    java.util.Set specification();
    java.util.Set allDiscriminators();

}
