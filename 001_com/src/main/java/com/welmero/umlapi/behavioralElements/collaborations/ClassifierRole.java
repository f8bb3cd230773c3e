package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.Feature;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

import java.util.Enumeration;
import java.util.Set;

/**
 * A role played by instances of its base classifiers in a collaboration, with the features and
 * contents available to it.
 */
public interface ClassifierRole extends Classifier {

    public void setMultiplicity(Multiplicity multiplicity);
    public Multiplicity getMultiplicity();

    public void setCollaboration(Collaboration collaboration);
    public Collaboration getCollaboration();

    public void addConformingInstance(Instance conformingInstance);
    public void removeConformingInstance(Instance conformingInstance);
    public Enumeration getConformingInstanceList();

    public void addAvailableFeature(Feature availableFeature);
    public void removeAvailableFeature(Feature availableFeature);
    public Enumeration getAvailableFeatureList();

    public void addAssociationEndRole(AssociationEndRole associationEndRole);
    public void removeAssociationEndRole(AssociationEndRole associationEndRole);
    public Enumeration getAssociationEndRoleList();

    public void addBase(Classifier base);
    public void removeBase(Classifier base);
    public Enumeration getBaseList();

    public void addAvailableContents(ModelElement availableContents);
    public void removeAvailableContents(ModelElement availableContents);
    public Enumeration getAvailableContentsList();

    /**
     * Own available features and those of every ClassifierRole parent.
     */
    public Set allAvailableFeatures();

    /**
     * Own available contents and those of every ClassifierRole parent.
     */
    public Set allAvailableContents();
}
