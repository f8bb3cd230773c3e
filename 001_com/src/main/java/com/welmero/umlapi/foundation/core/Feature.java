package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.collaborations.ClassifierRole;

/**
 * Defines features that are connected to Classifiers.
 */
public interface Feature
    extends ModelElement
{
    void setOwnerScope(int i);
    int getOwnerScope();
    /**
     * @association itself
     */
    void setOwner(Classifier classifier);
    /**
     * setOwner keeps the owner and the owner's feature list in step.
     */
    Classifier getOwner();
    /**
     * Connects a ClassifierRole that provides additional information
     * about the Features that can be associated with a type of
     * ModelElement to the Feature. This intermediate entity is used to
     * specify for a ModelElement (which is a subtype of Feature) the
     * precise types of Features it can be collaboration with.
     * @supplier
     * @association itself
     * @see com.welmero.umlapi.behavioralElements.collaborations.ClassifierRole
     * @depend-relationship
     */
    void addClassifierRole(ClassifierRole classifierrole);
    void removeClassifierRole(ClassifierRole classifierrole);
    java.util.Enumeration getClassifierRoleList();
    /**
     * Visibility is not stored on the Feature. The implementation reads and writes it through the
     * object returned by getNamespace().
     */
    int getVisibility();
    void setVisibility( int i );
}
