/*
 * Keeps the classifier side of two-way model links: ten Vector-backed collections, each with a
 * public add/remove pair that finds the other object's implementation through getImplementorFor,
 * stores it, and then updates that object's back-reference through one of its ...Impl methods. The
 * ...Impl add/remove methods of this class change only the local vector and fire a property change
 * on the shared change support. The list getters return snapshots in which stored implementation
 * objects are replaced by their self() facade. The derived queries (allFeatures, allAssociations,
 * allOppositeAssociationEnds, allContents, allDiscriminators and the rest) work through self(),
 * and the recursive ones walk parent() to merge inherited results into HashSets. Namespace
 * behaviour is handed to an embedded NamespaceImpl that shares this object's self() and change
 * support, and getImplementorFor answers either with this object or by asking that delegate.
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.foundation.extensionMechanisms.Stereotype;

public class ClassifierImpl extends com.welmero.umlapi.foundation.core.GeneralizableElementImpl
  implements com.welmero.umlapi.foundation.core.Classifier {
    /**
     * Each of these vectors keeps insertion order and never holds two equal entries, because every
     * add path ends in an ...Impl method that checks contains() before adding. An entry is either
     * the implementation object returned by getImplementorFor or, when none was found, the object
     * the caller passed in.
     */
    private java.util.Vector features = new java.util.Vector();
    private java.util.Vector typedFeatures = new java.util.Vector();
    private java.util.Vector typedParameters = new java.util.Vector();
    /**
     * Association ends whose participant was set to this classifier by addAssociation;
     * associations() and oppositeAssociationEnds() read this collection through
     * getAssociationList.
     */
    private java.util.Vector associationEnds = new java.util.Vector();
    /**
     * Ends that list this classifier as a specification; the end is updated with
     * addSpecificationImpl/removeSpecificationImpl, an add/remove pair, so one end can list
     * several classifiers.
     */
    private java.util.Vector specifiedEnds = new java.util.Vector();
    /**
     * Generalizations whose powertype was pointed at this classifier through setPowertypeImpl.
     */
    private java.util.Vector powertypeRanges = new java.util.Vector();
    private java.util.Vector objectFlowStates = new java.util.Vector();
    private java.util.Vector classifierInStates = new java.util.Vector();
    /**
     * Instances that were linked here; each instance side is updated with
     * addClassifierImpl/removeClassifierImpl, so an instance can name several classifiers.
     */
    private java.util.Vector instances = new java.util.Vector();
    private java.util.Vector createActions = new java.util.Vector();
    /**
     * Field initializers run after the superclass constructor returns, so the delegate receives
     * whatever self() and changeSupport() yield once the superclass has stored the constructor
     * arguments. The namespace methods below forward to this object, and any events the delegate
     * fires go through the same change support as this class's own events.
     */
    private com.welmero.umlapi.foundation.core.NamespaceImpl namespace2 = new com.welmero.umlapi.foundation.core.NamespaceImpl(self(), changeSupport());

    // lazily loaded implementation classes used for getImplementorFor lookups
    static java.lang.Class featureImplClass;
    /**
     * Each cache starts null and is filled the first time one of the add/remove methods needs it.
     * There is no synchronization, so two threads arriving together may both call classForName;
     * both store the Class that the same loader resolves for that name.
     */
    static java.lang.Class structuralFeatureImplClass;
    static java.lang.Class parameterImplClass;
    static java.lang.Class associationEndImplClass;
    static java.lang.Class generalizationImplClass;
    static java.lang.Class objectFlowStateImplClass;
    static java.lang.Class classifierInStateImplClass;
    static java.lang.Class instanceImplClass;
    static java.lang.Class createActionImplClass;



            
    /**
     * Passes null for both the facade and the change support; what self() and changeSupport() then
     * return is decided by the superclass.
     */
    public ClassifierImpl() {
         this(null, null);
    }
    /**
     * Both values go to the superclass and, through the namespace2 initializer, to the embedded
     * NamespaceImpl, so both objects report the same facade and notify the same listeners.
     */
    public ClassifierImpl(java.lang.Object self, java.beans.PropertyChangeSupport changeSupport) {
        super(self, changeSupport);
    }
    /**
     * Links a feature to this classifier from both sides when the feature can supply a
     * FeatureImpl. That implementation object is stored here, and its owner is set to this object
     * with setOwnerImpl. When it cannot supply one, the object itself is stored and no
     * back-reference is set, so the link is only visible from this side.
     */
    public void addFeature(com.welmero.umlapi.foundation.core.Feature f) {
        com.welmero.umlapi.foundation.core.FeatureImpl fImpl = null;
        if (f instanceof Implementation) {
            // The class cache is filled inline on first use, and classForName turns a missing
            // class into an Error. getImplementorFor may return null when f has no FeatureImpl to
            // offer, and a non-null result is cast directly.
            fImpl = (com.welmero.umlapi.foundation.core.FeatureImpl)((Implementation)f).getImplementorFor((featureImplClass == null ? (featureImplClass = classForName("com.welmero.umlapi.foundation.core.FeatureImpl")) : featureImplClass));
        }
        // The else branch covers two cases: f does not implement Implementation, or it does but
        // its lookup returned null.
        if (fImpl != null) {
           addFeatureImpl(fImpl);
           // The entry is stored before the back-reference is set, so if setOwnerImpl throws, the
           // feature stays listed here without its owner updated.
           fImpl.setOwnerImpl(this);
        }
        else {
           addFeatureImpl(f);
        }
    }
    /**
     * contains() compares with equals, so a duplicate add changes nothing and fires no event. A
     * first add fires "addFeatureImpl" with null as old value and the added object as new value.
     */
    public void addFeatureImpl(java.lang.Object f) {
        if (!this.features.contains(f)) {
            this.features.addElement(f);
            changeSupport().firePropertyChange("addFeatureImpl", null, f);
        }
    }
    /**
     * Mirrors addFeature: the same implementation lookup decides what to remove, the local entry
     * is removed first, and then the feature's owner is cleared to null.
     */
    public void removeFeature(com.welmero.umlapi.foundation.core.Feature f) {
        com.welmero.umlapi.foundation.core.FeatureImpl fImpl = null;
        if (f instanceof Implementation) {
            fImpl = (com.welmero.umlapi.foundation.core.FeatureImpl)((Implementation)f).getImplementorFor((featureImplClass == null ? (featureImplClass = classForName("com.welmero.umlapi.foundation.core.FeatureImpl")) : featureImplClass));
        }
        if (fImpl != null) {
           removeFeatureImpl(fImpl);
           fImpl.setOwnerImpl(null);
        }
        else {
           removeFeatureImpl(f);
        }
    }
    /**
     * removeElement drops only the first equal entry and does nothing when there is none, but the
     * "removeFeatureImpl" event is fired in both cases. Listeners can therefore get a removal
     * event for an object that was never listed.
     */
    public void removeFeatureImpl(java.lang.Object f) {
        this.features.removeElement(f);
        changeSupport().firePropertyChange("removeFeatureImpl", f, null);
    }
    /**
     * Builds a new Vector on each call, so the Enumeration is a snapshot that later adds or
     * removes do not affect. Stored implementation objects are mapped to their self() facade; any
     * other entry is returned as stored. For example, a stored FeatureImpl whose self() is facade
     * F comes back as F, and an empty collection gives an empty Enumeration.
     */
    public java.util.Enumeration getFeatureList() {
        java.util.Enumeration e = this.features.elements();
        java.util.Vector v = new java.util.Vector();
        while (e.hasMoreElements()) {
            java.lang.Object member = e.nextElement();
            if (member instanceof Implementation) {
                member = ((Implementation) member).self();
            }
            v.addElement(member);
        }
        return v.elements();
    }
    /**
     * Same resolve, store and link flow as addFeature; the back-reference is the structural
     * feature's type, set to this object through setTypeImpl.
     */
    public void addTypedFeature(com.welmero.umlapi.foundation.core.StructuralFeature sf) {
        com.welmero.umlapi.foundation.core.StructuralFeatureImpl sfImpl = null;
        if (sf instanceof Implementation) {
            sfImpl = (com.welmero.umlapi.foundation.core.StructuralFeatureImpl)((Implementation)sf).getImplementorFor((structuralFeatureImplClass == null ? (structuralFeatureImplClass = classForName("com.welmero.umlapi.foundation.core.StructuralFeatureImpl")) : structuralFeatureImplClass));
        }
        if (sfImpl != null) {
           addTypedFeatureImpl(sfImpl);
           sfImpl.setTypeImpl(this);
        }
        else {
           addTypedFeatureImpl(sf);
        }
    }
    /**
     * Duplicate-checked add that fires "addTypedFeatureImpl" only when the entry was new.
     */
    public void addTypedFeatureImpl(java.lang.Object sf) {
        if (!this.typedFeatures.contains(sf)) {
            this.typedFeatures.addElement(sf);
            changeSupport().firePropertyChange("addTypedFeatureImpl", null, sf);
        }
    }
    /**
     * Removes the local entry first, then clears the structural feature's type with
     * setTypeImpl(null).
     */
    public void removeTypedFeature(com.welmero.umlapi.foundation.core.StructuralFeature sf) {
        com.welmero.umlapi.foundation.core.StructuralFeatureImpl sfImpl = null;
        if (sf instanceof Implementation) {
            sfImpl = (com.welmero.umlapi.foundation.core.StructuralFeatureImpl)((Implementation)sf).getImplementorFor((structuralFeatureImplClass == null ? (structuralFeatureImplClass = classForName("com.welmero.umlapi.foundation.core.StructuralFeatureImpl")) : structuralFeatureImplClass));
        }
        if (sfImpl != null) {
           removeTypedFeatureImpl(sfImpl);
           sfImpl.setTypeImpl(null);
        }
        else {
           removeTypedFeatureImpl(sf);
        }
    }
    /**
     * Fires its event whether or not the object was present.
     */
    public void removeTypedFeatureImpl(java.lang.Object sf) {
        this.typedFeatures.removeElement(sf);
        changeSupport().firePropertyChange("removeTypedFeatureImpl", sf, null);
    }
    /**
     * Snapshot of typedFeatures with implementation objects mapped to self().
     */
    public java.util.Enumeration getTypedFeatureList() {
        java.util.Enumeration e = this.typedFeatures.elements();
        java.util.Vector v = new java.util.Vector();
        while (e.hasMoreElements()) {
            java.lang.Object member = e.nextElement();
            if (member instanceof Implementation) {
                member = ((Implementation) member).self();
            }
            v.addElement(member);
        }
        return v.elements();
    }
    /**
     * Same flow for parameters; the parameter's type is set to this object through setTypeImpl.
     */
    public void addTypedParameter(com.welmero.umlapi.foundation.core.Parameter p) {
        com.welmero.umlapi.foundation.core.ParameterImpl pImpl = null;
        if (p instanceof Implementation) {
            pImpl = (com.welmero.umlapi.foundation.core.ParameterImpl)((Implementation)p).getImplementorFor((parameterImplClass == null ? (parameterImplClass = classForName("com.welmero.umlapi.foundation.core.ParameterImpl")) : parameterImplClass));
        }
        if (pImpl != null) {
           addTypedParameterImpl(pImpl);
           pImpl.setTypeImpl(this);
        }
        else {
           addTypedParameterImpl(p);
        }
    }
    public void addTypedParameterImpl(java.lang.Object p) {
        if (!this.typedParameters.contains(p)) {
            this.typedParameters.addElement(p);
            changeSupport().firePropertyChange("addTypedParameterImpl", null, p);
        }
    }
    /**
     * Local removal first, then the parameter's type is cleared to null.
     */
    public void removeTypedParameter(com.welmero.umlapi.foundation.core.Parameter p) {
        com.welmero.umlapi.foundation.core.ParameterImpl pImpl = null;
        if (p instanceof Implementation) {
            pImpl = (com.welmero.umlapi.foundation.core.ParameterImpl)((Implementation)p).getImplementorFor((parameterImplClass == null ? (parameterImplClass = classForName("com.welmero.umlapi.foundation.core.ParameterImpl")) : parameterImplClass));
        }
        if (pImpl != null) {
           removeTypedParameterImpl(pImpl);
           pImpl.setTypeImpl(null);
        }
        else {
           removeTypedParameterImpl(p);
        }
    }
    public void removeTypedParameterImpl(java.lang.Object p) {
        this.typedParameters.removeElement(p);
        changeSupport().firePropertyChange("removeTypedParameterImpl", p, null);
    }
    /**
     * Snapshot of typedParameters mapped to self() facades.
     */
    public java.util.Enumeration getTypedParameterList() {
        java.util.Enumeration e = this.typedParameters.elements();
        java.util.Vector v = new java.util.Vector();
        while (e.hasMoreElements()) {
            java.lang.Object member = e.nextElement();
            if (member instanceof Implementation) {
                member = ((Implementation) member).self();
            }
            v.addElement(member);
        }
        return v.elements();
    }

    /**
     * Makes this object the participant of the association end through setParticipantImpl. Ends
     * added here are what associations() and oppositeAssociationEnds() later read.
     */
    public void addAssociation(com.welmero.umlapi.foundation.core.AssociationEnd ae) {
        com.welmero.umlapi.foundation.core.AssociationEndImpl aeImpl = null;
        if (ae instanceof Implementation) {
            aeImpl = (com.welmero.umlapi.foundation.core.AssociationEndImpl)((Implementation)ae).getImplementorFor((associationEndImplClass == null ? (associationEndImplClass = classForName("com.welmero.umlapi.foundation.core.AssociationEndImpl")) : associationEndImplClass));
        }
        if (aeImpl != null) {
           addAssociationImpl(aeImpl);
           aeImpl.setParticipantImpl(this);
        }
        else {
           addAssociationImpl(ae);
        }
    }
    /**
     * Fires "addAssociationImpl" only for a new entry.
     */
    public void addAssociationImpl(java.lang.Object ae) {
        if (!this.associationEnds.contains(ae)) {
            this.associationEnds.addElement(ae);
            changeSupport().firePropertyChange("addAssociationImpl", null, ae);
        }
    }
    /**
     * Removes the end locally, then clears its participant to null.
     */
    public void removeAssociation(com.welmero.umlapi.foundation.core.AssociationEnd ae) {
        com.welmero.umlapi.foundation.core.AssociationEndImpl aeImpl = null;
        if (ae instanceof Implementation) {
            aeImpl = (com.welmero.umlapi.foundation.core.AssociationEndImpl)((Implementation)ae).getImplementorFor((associationEndImplClass == null ? (associationEndImplClass = classForName("com.welmero.umlapi.foundation.core.AssociationEndImpl")) : associationEndImplClass));
        }
        if (aeImpl != null) {
           removeAssociationImpl(aeImpl);
           aeImpl.setParticipantImpl(null);
        }
        else {
           removeAssociationImpl(ae);
        }
    }
     /**
      * The event is fired even when the end was not present.
      */
     public void removeAssociationImpl(java.lang.Object ae) {
        this.associationEnds.removeElement(ae);
        changeSupport().firePropertyChange("removeAssociationImpl", ae, null);
    }
    /**
     * Snapshot of associationEnds; the entries are cast to AssociationEnd by associations(), so
     * this list is expected to hold only association ends.
     */
    public java.util.Enumeration getAssociationList() {
        java.util.Enumeration e = this.associationEnds.elements();
        java.util.Vector v = new java.util.Vector();
        while (e.hasMoreElements()) {
            java.lang.Object member = e.nextElement();
            if (member instanceof Implementation) {
                member = ((Implementation) member).self();
            }
            v.addElement(member);
        }
        return v.elements();
    }
    /**
     * Unlike the single-valued setters used elsewhere, the end is updated with
     * addSpecificationImpl, which adds this object to a collection on the end rather than
     * replacing a value.
     */
    public void addSpecifiedEnd(com.welmero.umlapi.foundation.core.AssociationEnd ae) {
        com.welmero.umlapi.foundation.core.AssociationEndImpl aeImpl = null;
        if (ae instanceof Implementation) {
            aeImpl = (com.welmero.umlapi.foundation.core.AssociationEndImpl)((Implementation)ae).getImplementorFor((associationEndImplClass == null ? (associationEndImplClass = classForName("com.welmero.umlapi.foundation.core.AssociationEndImpl")) : associationEndImplClass));
        }
        if (aeImpl != null) {
           addSpecifiedEndImpl(aeImpl);
           aeImpl.addSpecificationImpl(this);
        }
        else {
           addSpecifiedEndImpl(ae);
        }
    }
    public void addSpecifiedEndImpl(java.lang.Object ae) {
        if (!this.specifiedEnds.contains(ae)) {
            this.specifiedEnds.addElement(ae);
            changeSupport().firePropertyChange("addSpecifiedEndImpl", null, ae);
        }
    }
    /**
     * removeSpecificationImpl takes only this classifier off the end and leaves any other
     * specifications it holds.
     */
    public void removeSpecifiedEnd(com.welmero.umlapi.foundation.core.AssociationEnd ae) {
        com.welmero.umlapi.foundation.core.AssociationEndImpl aeImpl = null;
        if (ae instanceof Implementation) {
            aeImpl = (com.welmero.umlapi.foundation.core.AssociationEndImpl)((Implementation)ae).getImplementorFor((associationEndImplClass == null ? (associationEndImplClass = classForName("com.welmero.umlapi.foundation.core.AssociationEndImpl")) : associationEndImplClass));
        }
        if (aeImpl != null) {
           removeSpecifiedEndImpl(aeImpl);
           aeImpl.removeSpecificationImpl(this);
        }
        else {
           removeSpecifiedEndImpl(ae);
        }
    }
    public void removeSpecifiedEndImpl(java.lang.Object ae) {
        this.specifiedEnds.removeElement(ae);
        changeSupport().firePropertyChange("removeSpecifiedEndImpl", ae, null);
    }
    /**
     * Snapshot of specifiedEnds mapped to self() facades.
     */
    public java.util.Enumeration getSpecifiedEndList() {
        java.util.Enumeration e = this.specifiedEnds.elements();
        java.util.Vector v = new java.util.Vector();
        while (e.hasMoreElements()) {
            java.lang.Object member = e.nextElement();
            if (member instanceof Implementation) {
                member = ((Implementation) member).self();
            }
            v.addElement(member);
        }
        return v.elements();
    }
    /**
     * Sets the generalization's powertype to this object through setPowertypeImpl after storing
     * it.
     */
    public void addPowertypeRange(com.welmero.umlapi.foundation.core.Generalization g) {
        com.welmero.umlapi.foundation.core.GeneralizationImpl gImpl = null;
        if (g instanceof Implementation) {
            gImpl = (com.welmero.umlapi.foundation.core.GeneralizationImpl)((Implementation)g).getImplementorFor((generalizationImplClass == null ? (generalizationImplClass = classForName("com.welmero.umlapi.foundation.core.GeneralizationImpl")) : generalizationImplClass));
        }
        if (gImpl != null) {
           addPowertypeRangeImpl(gImpl);
           gImpl.setPowertypeImpl(this);
        }
        else {
           addPowertypeRangeImpl(g);
        }
    }
    public void addPowertypeRangeImpl(java.lang.Object g) {
        if (!this.powertypeRanges.contains(g)) {
            this.powertypeRanges.addElement(g);
            changeSupport().firePropertyChange("addPowertypeRangeImpl", null, g);
        }
    }
    /**
     * Local removal first, then the generalization's powertype is cleared to null.
     */
    public void removePowertypeRange(com.welmero.umlapi.foundation.core.Generalization g) {
        com.welmero.umlapi.foundation.core.GeneralizationImpl gImpl = null;
        if (g instanceof Implementation) {
            gImpl = (com.welmero.umlapi.foundation.core.GeneralizationImpl)((Implementation)g).getImplementorFor((generalizationImplClass == null ? (generalizationImplClass = classForName("com.welmero.umlapi.foundation.core.GeneralizationImpl")) : generalizationImplClass));
        }
        if (gImpl != null) {
           removePowertypeRangeImpl(gImpl);
           gImpl.setPowertypeImpl(null);
        }
        else {
           removePowertypeRangeImpl(g);
        }
    }
    public void removePowertypeRangeImpl(java.lang.Object g) {
        this.powertypeRanges.removeElement(g);
        changeSupport().firePropertyChange("removePowertypeRangeImpl", g, null);
    }
    /**
     * Snapshot of powertypeRanges mapped to self() facades.
     */
    public java.util.Enumeration getPowertypeRangeList() {
        java.util.Enumeration e = this.powertypeRanges.elements();
        java.util.Vector v = new java.util.Vector();
        while (e.hasMoreElements()) {
            java.lang.Object member = e.nextElement();
            if (member instanceof Implementation) {
                member = ((Implementation) member).self();
            }
            v.addElement(member);
        }
        return v.elements();
    }
    /**
     * Same flow for object flow states from the activity graph package; the state's type is set to
     * this object with setTypeImpl.
     */
    public void addObjectFlowState(com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowState ofs) {
        com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowStateImpl ofsImpl = null;
        if (ofs instanceof Implementation) {
            ofsImpl = (com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowStateImpl)((Implementation)ofs).getImplementorFor((objectFlowStateImplClass == null ? (objectFlowStateImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowStateImpl")) : objectFlowStateImplClass));
        }
        if (ofsImpl != null) {
           addObjectFlowStateImpl(ofsImpl);
           ofsImpl.setTypeImpl(this);
        }
        else {
           addObjectFlowStateImpl(ofs);
        }
    }
    public void addObjectFlowStateImpl(java.lang.Object ofs) {
        if (!this.objectFlowStates.contains(ofs)) {
            this.objectFlowStates.addElement(ofs);
            changeSupport().firePropertyChange("addObjectFlowStateImpl", null, ofs);
        }
    }
    /**
     * Local removal first, then the state's type is cleared to null.
     */
    public void removeObjectFlowState(com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowState ofs) {
        com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowStateImpl ofsImpl = null;
        if (ofs instanceof Implementation) {
            ofsImpl = (com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowStateImpl)((Implementation)ofs).getImplementorFor((objectFlowStateImplClass == null ? (objectFlowStateImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowStateImpl")) : objectFlowStateImplClass));
        }
        if (ofsImpl != null) {
           removeObjectFlowStateImpl(ofsImpl);
           ofsImpl.setTypeImpl(null);
        }
        else {
           removeObjectFlowStateImpl(ofs);
        }
    }
    public void removeObjectFlowStateImpl(java.lang.Object ofs) {
        this.objectFlowStates.removeElement(ofs);
        changeSupport().firePropertyChange("removeObjectFlowStateImpl", ofs, null);
    }
    /**
     * Snapshot of objectFlowStates mapped to self() facades.
     */
    public java.util.Enumeration getObjectFlowStateList() {
        java.util.Enumeration e = this.objectFlowStates.elements();
        java.util.Vector v = new java.util.Vector();
        while (e.hasMoreElements()) {
            java.lang.Object member = e.nextElement();
            if (member instanceof Implementation) {
                member = ((Implementation) member).self();
            }
            v.addElement(member);
        }
        return v.elements();
    }
    /**
     * Same flow for classifier-in-state elements; their type is set to this object through
     * setTypeImpl.
     */
    public void addClassifierInState(com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInState cis) {
        com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInStateImpl cisImpl = null;
        if (cis instanceof Implementation) {
            cisImpl = (com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInStateImpl)((Implementation)cis).getImplementorFor((classifierInStateImplClass == null ? (classifierInStateImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInStateImpl")) : classifierInStateImplClass));
        }
        if (cisImpl != null) {
           addClassifierInStateImpl(cisImpl);
           cisImpl.setTypeImpl(this);
        }
        else {
           addClassifierInStateImpl(cis);
        }
    }
    public void addClassifierInStateImpl(java.lang.Object cis) {
        if (!this.classifierInStates.contains(cis)) {
            this.classifierInStates.addElement(cis);
            changeSupport().firePropertyChange("addClassifierInStateImpl", null, cis);
        }
    }
    /**
     * Local removal first, then the element's type is cleared to null.
     */
    public void removeClassifierInState(com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInState cis) {
        com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInStateImpl cisImpl = null;
        if (cis instanceof Implementation) {
            cisImpl = (com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInStateImpl)((Implementation)cis).getImplementorFor((classifierInStateImplClass == null ? (classifierInStateImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.ClassifierInStateImpl")) : classifierInStateImplClass));
        }
        if (cisImpl != null) {
           removeClassifierInStateImpl(cisImpl);
           cisImpl.setTypeImpl(null);
        }
        else {
           removeClassifierInStateImpl(cis);
        }
    }
    public void removeClassifierInStateImpl(java.lang.Object cis) {
        this.classifierInStates.removeElement(cis);
        changeSupport().firePropertyChange("removeClassifierInStateImpl", cis, null);
    }
    /**
     * Snapshot of classifierInStates mapped to self() facades.
     */
    public java.util.Enumeration getClassifierInStateList() {
        java.util.Enumeration e = this.classifierInStates.elements();
        java.util.Vector v = new java.util.Vector();
        while (e.hasMoreElements()) {
            java.lang.Object member = e.nextElement();
            if (member instanceof Implementation) {
                member = ((Implementation) member).self();
            }
            v.addElement(member);
        }
        return v.elements();
    }
    /**
     * The instance side is updated with addClassifierImpl, which adds this object to the
     * instance's classifiers rather than replacing a single value.
     */
    public void addInstance(com.welmero.umlapi.behavioralElements.commonBehavior.Instance i) {
        com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl iImpl = null;
        if (i instanceof Implementation) {
            iImpl = (com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl)((Implementation)i).getImplementorFor((instanceImplClass == null ? (instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl")) : instanceImplClass));
        }
        if (iImpl != null) {
           addInstanceImpl(iImpl);
           iImpl.addClassifierImpl(this);
        }
        else {
           addInstanceImpl(i);
        }
    }
    public void addInstanceImpl(java.lang.Object i) {
        if (!this.instances.contains(i)) {
            this.instances.addElement(i);
            changeSupport().firePropertyChange("addInstanceImpl", null, i);
        }
    }
    /**
     * removeClassifierImpl takes only this classifier off the instance.
     */
    public void removeInstance(com.welmero.umlapi.behavioralElements.commonBehavior.Instance i) {
        com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl iImpl = null;
        if (i instanceof Implementation) {
            iImpl = (com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl)((Implementation)i).getImplementorFor((instanceImplClass == null ? (instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl")) : instanceImplClass));
        }
        if (iImpl != null) {
           removeInstanceImpl(iImpl);
           iImpl.removeClassifierImpl(this);
        }
        else {
           removeInstanceImpl(i);
        }
    }
    public void removeInstanceImpl(java.lang.Object i) {
        this.instances.removeElement(i);
        changeSupport().firePropertyChange("removeInstanceImpl", i, null);
    }
    /**
     * Snapshot of instances mapped to self() facades.
     */
    public java.util.Enumeration getInstanceList() {
        java.util.Enumeration e = this.instances.elements();
        java.util.Vector v = new java.util.Vector();
        while (e.hasMoreElements()) {
            java.lang.Object member = e.nextElement();
            if (member instanceof Implementation) {
                member = ((Implementation) member).self();
            }
            v.addElement(member);
        }
        return v.elements();
    }
    /**
     * Records the create action and sets its instantiation to this object with
     * setInstantiationImpl.
     */
    public void addCreateAction(com.welmero.umlapi.behavioralElements.commonBehavior.CreateAction ac) {
        com.welmero.umlapi.behavioralElements.commonBehavior.CreateActionImpl acImpl = null;
        if (ac instanceof Implementation) {
            acImpl = (com.welmero.umlapi.behavioralElements.commonBehavior.CreateActionImpl)((Implementation)ac).getImplementorFor((createActionImplClass == null ? (createActionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.CreateActionImpl")) : createActionImplClass));
        }
        if (acImpl != null) {
           addCreateActionImpl(acImpl);
           acImpl.setInstantiationImpl(this);
        }
        else {
           addCreateActionImpl(ac);
        }
    }
    public void addCreateActionImpl(java.lang.Object ac) {
        if (!this.createActions.contains(ac)) {
            this.createActions.addElement(ac);
            changeSupport().firePropertyChange("addCreateActionImpl", null, ac);
        }
    }
    /**
     * Local removal first, then the action's instantiation is cleared to null.
     */
    public void removeCreateAction(com.welmero.umlapi.behavioralElements.commonBehavior.CreateAction ac) {
        com.welmero.umlapi.behavioralElements.commonBehavior.CreateActionImpl acImpl = null;
        if (ac instanceof Implementation) {
            acImpl = (com.welmero.umlapi.behavioralElements.commonBehavior.CreateActionImpl)((Implementation)ac).getImplementorFor((createActionImplClass == null ? (createActionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.CreateActionImpl")) : createActionImplClass));
        }
        if (acImpl != null) {
           removeCreateActionImpl(acImpl);
           acImpl.setInstantiationImpl(null);
        }
        else {
           removeCreateActionImpl(ac);
        }
    }
    public void removeCreateActionImpl(java.lang.Object ac) {
        this.createActions.removeElement(ac);
        changeSupport().firePropertyChange("removeCreateActionImpl", ac, null);
    }
    /**
     * Snapshot of createActions mapped to self() facades.
     */
    public java.util.Enumeration getCreateActionList() {
        java.util.Enumeration e = this.createActions.elements();
        java.util.Vector v = new java.util.Vector();
        while (e.hasMoreElements()) {
            java.lang.Object member = e.nextElement();
            if (member instanceof Implementation) {
                member = ((Implementation) member).self();
            }
            v.addElement(member);
        }
        return v.elements();
    }
    /**
     * Returns the receiver's own features plus, recursively, every feature reachable through
     * parents that are Classifiers. Duplicates collapse in the HashSet, so with a diamond the
     * shared ancestor's features appear once. For example, B has feature x and parent A, and A has
     * y and z, so the result is {x, y, z}. The recursion ends only if the parent() chain has no
     * cycle.
     */
    public java.util.Set allFeatures() {
        // Working through self() means the facade's own getFeatureList and parent() are used, and
        // the members come back as facades. A self() that is not a Classifier throws
        // ClassCastException here.
        com.welmero.umlapi.foundation.core.Classifier cReceiver = (com.welmero.umlapi.foundation.core.Classifier) this.self();
        java.util.Enumeration eFeatures = cReceiver.getFeatureList();
        java.util.Set featureSet = new java.util.HashSet();
        while (eFeatures.hasMoreElements()) {
            featureSet.add(eFeatures.nextElement());
        }
        java.util.Set parentSet = cReceiver.parent();
        java.util.Iterator iParentSet = parentSet.iterator();
        while (iParentSet.hasNext()) {
            java.lang.Object obj = iParentSet.next();
            // Parents that are not Classifiers add nothing.
            if (obj instanceof com.welmero.umlapi.foundation.core.Classifier) {
                com.welmero.umlapi.foundation.core.Classifier cParent = (com.welmero.umlapi.foundation.core.Classifier) obj;
                java.util.Set inheritedFeatures = cParent.allFeatures();
                featureSet.addAll(inheritedFeatures);
            }
        }
        return featureSet;
    }
    /**
     * Filters the full inherited feature set down to Operation instances. The test is made on the
     * objects allFeatures returns, which are the self() facades, and a new set is built on each
     * call.
     */
    public java.util.Set allOperations() {
        com.welmero.umlapi.foundation.core.Classifier cReceiver = (com.welmero.umlapi.foundation.core.Classifier) this.self();
        java.util.Set allFeatures = cReceiver.allFeatures();
        java.util.Set operationSet = new java.util.HashSet();
        Object featureObject;
        java.util.Iterator i = allFeatures.iterator();
        while (i.hasNext()) {
            featureObject = i.next();
            if (featureObject instanceof Operation) {
                operationSet.add(featureObject);
            }
        }
        return operationSet;
    }
    /**
     * Same filter as allOperations, keeping Method instances.
     */
    public java.util.Set allMethods() {
        com.welmero.umlapi.foundation.core.Classifier cReceiver = (com.welmero.umlapi.foundation.core.Classifier) this.self();
        java.util.Set allFeatures = cReceiver.allFeatures();
        java.util.Set methodSet = new java.util.HashSet();
        Object featureObject;
        java.util.Iterator i = allFeatures.iterator();
        while (i.hasNext()) {
            featureObject = i.next();
            if (featureObject instanceof Method) {
                methodSet.add(featureObject);
            }
        }
        return methodSet;
    }
    /**
     * Same filter, keeping Attribute instances.
     */
    public java.util.Set allAttributes() {
        com.welmero.umlapi.foundation.core.Classifier cReceiver = (com.welmero.umlapi.foundation.core.Classifier) this.self();
        java.util.Set allFeatures = cReceiver.allFeatures();
        java.util.Set attributeSet = new java.util.HashSet();
        Object featureObject;
        java.util.Iterator i = allFeatures.iterator();
        while (i.hasNext()) {
            featureObject = i.next();
            if (featureObject instanceof Attribute) {
                attributeSet.add(featureObject);
            }
        }
        return attributeSet;
    }
    /**
     * Maps each association end attached here to its Association. The HashSet removes repeats, so
     * a reflexive association reached through two ends is returned once.
     */
    public java.util.Set associations() {
        com.welmero.umlapi.foundation.core.Classifier cReceiver = (com.welmero.umlapi.foundation.core.Classifier) this.self();
        java.util.Set agaRSet = new java.util.HashSet();
        java.util.Enumeration eAssocAEs = cReceiver.getAssociationList();
        while (eAssocAEs.hasMoreElements()) {
            // Every list entry is cast to AssociationEnd, so any other stored object throws
            // ClassCastException here.
            com.welmero.umlapi.foundation.core.AssociationEnd curAssocAE = (AssociationEnd) eAssocAEs.nextElement();
            com.welmero.umlapi.foundation.core.Association curAssoc = curAssocAE.getAssociation();
            agaRSet.add(curAssoc);
        }
        return agaRSet;
    }
    /**
     * Adds inherited associations straight into the set returned by associations(), which in this
     * class is a new HashSet on each call, then recurses through Classifier parents.
     */
    public java.util.Set allAssociations() {
        com.welmero.umlapi.foundation.core.Classifier cReceiver = (com.welmero.umlapi.foundation.core.Classifier) this.self();
        java.util.Set agaRSet = cReceiver.associations();
        java.util.Set cReceiverParentSet = cReceiver.parent();
        java.util.Iterator iCReceiverParentSet = cReceiverParentSet.iterator();
        while (iCReceiverParentSet.hasNext()) {
           java.lang.Object cReceiverParentObj = iCReceiverParentSet.next();
           if (cReceiverParentObj instanceof Classifier) {
                java.util.Set allAssocsFromParents = ((com.welmero.umlapi.foundation.core.Classifier) cReceiverParentObj).allAssociations();
                agaRSet.addAll(allAssocsFromParents);
            }
        }
        return agaRSet;
    }
    /**
     * For each association of the receiver, collects the ends on the far side. The participants of
     * its ends are compared by identity with the receiver, and the count chooses the case: an
     * association with ends (receiver, X) counts 1 and yields only the X end. An association with
     * ends (receiver, receiver) counts 2 and yields both ends. An association in which no end
     * reports the receiver yields nothing.
     */
    public java.util.Set oppositeAssociationEnds() {
        com.welmero.umlapi.foundation.core.Classifier cReceiver = (com.welmero.umlapi.foundation.core.Classifier) this.self();
        java.util.Set cReceiverAssocs = cReceiver.associations();
        java.util.Set agraRSet = new java.util.HashSet();

        java.util.Iterator iAssocs = cReceiverAssocs.iterator();
        while (iAssocs.hasNext()) {
            com.welmero.umlapi.foundation.core.Association curAssoc = (Association) iAssocs.next();
            java.util.Enumeration curAssocAEs = curAssoc.getConnectionList();
            java.util.ArrayList curAssocAEArray = new java.util.ArrayList();
            // == is used rather than equals, so a participant only matches when it is the very
            // same object as self().
            int classifierTypeCount = 0;
            while (curAssocAEs.hasMoreElements()) {
                AssociationEnd curAssocAE = (AssociationEnd) curAssocAEs.nextElement();
                curAssocAEArray.add(curAssocAE);
                com.welmero.umlapi.foundation.core.Classifier curAssocAEClassifier = curAssocAE.getParticipant();
                if (curAssocAEClassifier == cReceiver) {
                    classifierTypeCount++;
                }
            }
            // With exactly one end on the receiver, every end that names another participant
            // counts as opposite. In a three-way association (receiver, X, Y), this gives the X
            // and Y ends.
            if (classifierTypeCount == 1) {
                for (int j = 0; j < curAssocAEArray.size(); j++) {
                    AssociationEnd curAssocAE = (AssociationEnd) curAssocAEArray.get(j);
                    com.welmero.umlapi.foundation.core.Classifier curAssocAEClassifier = curAssocAE.getParticipant();
                    if (curAssocAEClassifier != cReceiver) {
                        agraRSet.add(curAssocAE);
                    }
                }
            } else if (classifierTypeCount > 1) {
                // When the receiver takes part more than once, every end is added, including the
                // receiver's own ends.
                agraRSet.addAll(curAssocAEArray);
            }
        }
        return agraRSet;
    }
        /**
         * Combines the receiver's opposite ends with those of every Classifier parent, found
         * recursively, adding into the set returned by oppositeAssociationEnds().
         */
        public java.util.Set allOppositeAssociationEnds() {
         com.welmero.umlapi.foundation.core.Classifier cReceiver = (com.welmero.umlapi.foundation.core.Classifier) this.self();
         java.util.Set agraRSet = cReceiver.oppositeAssociationEnds();
         java.util.Set cReceiverParentSet = cReceiver.parent();
         java.util.Iterator iCReceiverParentSet = cReceiverParentSet.iterator();
         while (iCReceiverParentSet.hasNext()) {
                java.lang.Object cReceiverParentObj = iCReceiverParentSet.next();
                if (cReceiverParentObj instanceof Classifier) {
                        java.util.Set allOppositeAssocAEsFromParents = ((com.welmero.umlapi.foundation.core.Classifier) cReceiverParentObj).allOppositeAssociationEnds();
                        agraRSet.addAll(allOppositeAssocAEsFromParents);
                }
         }
         return agraRSet;
    }
    /**
     * Gathers the classifiers that the receiver realizes. Only client dependencies that are
     * Abstractions count, and only when one of their stereotypes is named exactly "realize"
     * (case-sensitive equals). From each such Abstraction, every Classifier supplier is added;
     * suppliers of any other type are skipped.
     */
    public java.util.Set specification() {

        com.welmero.umlapi.foundation.core.Classifier cReceiver = (com.welmero.umlapi.foundation.core.Classifier) this.self();
        java.util.Set receiverSet = new java.util.HashSet();
        Object dependentObject;
        java.util.Enumeration eDependencies = cReceiver.getClientDependencyList();
        java.util.Enumeration eSuppliers;
        while (eDependencies.hasMoreElements()) {
            dependentObject = eDependencies.nextElement();
            if (dependentObject instanceof com.welmero.umlapi.foundation.core.Abstraction) {
                com.welmero.umlapi.foundation.core.Abstraction dependentComp = (Abstraction) dependentObject;
                java.util.Enumeration eStereotypeList = dependentComp.getStereotypeList();
                boolean matchedRealize = false;
                // Stops scanning stereotypes at the first match, so further stereotypes on the
                // same abstraction are not read.
                while (eStereotypeList.hasMoreElements() && (!matchedRealize)) {
                    com.welmero.umlapi.foundation.extensionMechanisms.Stereotype curStereotype = (Stereotype) eStereotypeList.nextElement();
                    if (curStereotype.getName().equals("realize")) {
                        matchedRealize = true;
                    }
                }
                // only "realize" abstractions contribute their classifier suppliers
                while (matchedRealize) {
                    // now traverse suppliers
                    eSuppliers = dependentComp.getSupplierList();
                    while (eSuppliers.hasMoreElements()) {
                        java.lang.Object curSupplier = eSuppliers.nextElement();
                        if (curSupplier instanceof Classifier) {
                            receiverSet.add(curSupplier);
                        }
                    }
                    // Clearing the flag ends the enclosing while after a single pass, so it acts
                    // as an if; without this line the suppliers would be added again and the loop
                    // would never end.
                    matchedRealize = false;
                }
            }
        }
        return receiverSet;
    }
    /**
     * Starts from the receiver's own contents and adds inherited contents from Classifier parents,
     * found recursively, keeping only elements whose namespace reports visibility 1 or 2. An
     * inherited element passes this filter at each level it climbs through. For example, a parent
     * element whose namespace visibility is 2 is kept, and one with 3 is dropped.
     */
    public java.util.Set allContents() {
        // first accumulate the set of 'contents' for the class
        com.welmero.umlapi.foundation.core.Classifier cReceiver = (com.welmero.umlapi.foundation.core.Classifier) this.self();
        // Copying into a new HashSet keeps the inherited additions out of the set returned by the
        // namespace delegate.
        java.util.Set classContents = new java.util.HashSet(cReceiver.contents());
        // accumulate inherited contents whose namespace visibility is 2 or 1
        java.util.Iterator iParent = cReceiver.parent().iterator();
        while (iParent.hasNext()) {
            java.lang.Object cParentObj = iParent.next();
            if (cParentObj instanceof com.welmero.umlapi.foundation.core.Classifier) {
                java.util.Iterator iCParentContents = ((com.welmero.umlapi.foundation.core.Classifier) cParentObj).allContents().iterator();
                while (iCParentContents.hasNext()) {
                    com.welmero.umlapi.foundation.core.ModelElement curContent = (ModelElement) iCParentContents.next();
                    // The visibility comes from the element's namespace, not from the element
                    // itself; each inherited entry must be a ModelElement with a namespace for
                    // this line to succeed.
                    int curContentVisibility = curContent.getNamespace().getVisibility();
                    if ((curContentVisibility == 2) || (curContentVisibility == 1)) {
                        classContents.add(curContent);
                    }
                }
            }
        }
        return classContents;
    }
    /**
     * Gathers the discriminator of each generalization on the receiver, then merges in the
     * discriminators of every Classifier parent, found recursively. A generalization without a
     * discriminator adds whatever getDiscriminator returns; HashSet accepts null, so null can
     * appear in the result.
     */
    public java.util.Set allDiscriminators() {

        // The variable is typed as GeneralizableElement, but the cast is to Classifier, so a
        // self() that is not a Classifier fails here. getGeneralizationList and parent() come from
        // the generalizable-element side.
        com.welmero.umlapi.foundation.core.GeneralizableElement cReceiver = (com.welmero.umlapi.foundation.core.Classifier) this.self();
        java.util.Set receiverSet = new java.util.HashSet();
        Object dependentObject;
        java.util.Enumeration eGeneralizations = cReceiver.getGeneralizationList();
        while (eGeneralizations.hasMoreElements()) {
            com.welmero.umlapi.foundation.core.Generalization dependentGen = (Generalization) eGeneralizations.nextElement();
            receiverSet.add(dependentGen.getDiscriminator());
        }
        java.util.Set parentSet = cReceiver.parent();
        java.util.Iterator iParentSet = parentSet.iterator();
        while (iParentSet.hasNext()) {
            dependentObject = iParentSet.next();
            if (dependentObject instanceof Classifier) {
                com.welmero.umlapi.foundation.core.Classifier cParent = (com.welmero.umlapi.foundation.core.Classifier) dependentObject;
                java.util.Set inheritedDiscriminators = cParent.allDiscriminators();
                receiverSet.addAll(inheritedDiscriminators);
            }
        }

        return receiverSet;
    }
        /**
         * Answers with this object when the requested class is a supertype or interface of the
         * runtime class, e.g. ClassifierImpl or GeneralizableElementImpl. Any other request goes
         * to the namespace delegate if it is an Implementation, and otherwise the result is null.
         * The add/remove methods above depend on this contract when they call getImplementorFor on
         * other objects.
         */
        public java.lang.Object getImplementorFor(java.lang.Class implCls) {
        if (implCls.isAssignableFrom(getClass())) {
            return this;
        }
        // Only these two places are consulted; if the delegate does not implement Implementation
        // at runtime, any class this object does not match gives null.
        if (namespace2 instanceof Implementation) {
            return ((Implementation)namespace2).getImplementorFor(implCls);
        }
        return null;
    }
    /**
     * Ownership is handled entirely by the namespace delegate, and this class keeps no
     * owned-element state of its own.
     */
    public void addOwnedElement(com.welmero.umlapi.foundation.core.ElementOwnership eo) {
        this.namespace2.addOwnedElement(eo);
    }
    public void removeOwnedElement(com.welmero.umlapi.foundation.core.ElementOwnership eo) {
        this.namespace2.removeOwnedElement(eo);
    }
    /**
     * Returns whatever enumeration the delegate produces, without mapping entries through self().
     */
    public java.util.Enumeration getOwnedElementList() {
        return this.namespace2.getOwnedElementList();
    }
    /**
     * allContents() copies this set before adding inherited elements, so the delegate's set is not
     * modified there.
     */
    public java.util.Set contents() {
        return this.namespace2.contents();
    }
    /**
     * Visibility and surrounding-namespace queries are answered by the delegate, which was built
     * with this object's self().
     */
    public java.util.Set allVisibleElements() {
        return this.namespace2.allVisibleElements();
    }
    public java.util.Set allSurroundingNamespaces() {
        return this.namespace2.allSurroundingNamespaces();
    }

        /**
         * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error,
         * so the inline cache expressions in the add/remove methods need no try/catch. A missing
         * implementation class therefore ends the call with an Error, and the cache field stays
         * null.
         */
        static java.lang.Class classForName(String className) {
        try {
            // Class.forName(String) resolves through the loader that defined this class and
            // initializes the loaded class if it has not been initialized yet.
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
