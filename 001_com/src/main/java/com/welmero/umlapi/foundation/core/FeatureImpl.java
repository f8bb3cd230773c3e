/*
 * Represents a feature with an owner-scope code, one owning classifier, and a list of classifier
 * roles, and fires a property change for each stored change. setOwner moves the feature between
 * classifiers' feature lists. addClassifierRole and removeClassifierRole update this list and the
 * role's available-feature list together. The Impl methods change only this side. Visibility is
 * not stored here: both of its accessors read and write it on the namespace of self(). Role lists
 * are returned as snapshots with implementors mapped to self().
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.collaborations.ClassifierRole;
import com.welmero.umlapi.behavioralElements.collaborations.ClassifierRoleImpl;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
 * Defines features that are connected to Classifiers.
 */
public class FeatureImpl
    extends ModelElementImpl
    implements Feature
{
    public FeatureImpl()
    {
        this(null, null);
    }

    public FeatureImpl(Object delegate, PropertyChangeSupport support)
    {
        super(delegate, support);
        // Created after the superclass constructor, so the role list is empty but never null.
        m_classifierroles = new Vector();
    }

    public void setOwnerScope(int i)
    {
        setOwnerScopeImpl(i);
    }

    public void setOwnerScopeImpl(int i)
    {
        // No event is fired when the scope is set to its current value.
        Integer old = new Integer(m_ownerscope);
        m_ownerscope = i;
        getPropertyChangeSupport().firePropertyChange("setOwnerScopeImpl", old, new Integer(m_ownerscope));
    }

    public int getOwnerScope()
    {
        return m_ownerscope;
    }
    /**
     * @association itself
     */
    public void setOwner(Classifier c)
    {
        ClassifierImpl oldImpl = null;

        // Check for old Partner
        if (m_owner instanceof Implementation) {
        // The old owner is resolved while m_owner still holds it, using the cached
        // classifierImplClass.
        oldImpl = (ClassifierImpl)((Implementation)m_owner).
            getImplementorFor(
                (classifierImplClass == null)
                    ? classifierImplClass =
                        classForName("com.welmero.umlapi.foundation.core.ClassifierImpl")
                    : classifierImplClass);
        }

        ClassifierImpl newImpl = null;
        if (c instanceof Implementation) {
        newImpl = (ClassifierImpl)((Implementation)c).
            getImplementorFor(
                (classifierImplClass == null)
                    ? classifierImplClass =
                        classForName("com.welmero.umlapi.foundation.core.ClassifierImpl")
                    : classifierImplClass);
        }
        // The old classifier gets removeFeatureImpl(this), the owner is stored, and the new
        // classifier gets addFeatureImpl(this). Passing null only detaches, and an owner that does
        // not resolve is stored with no list update.
        if (oldImpl != null) {
            oldImpl.removeFeatureImpl(this);
        }
        setOwnerImpl (c);
        if (newImpl != null) {
            newImpl.addFeatureImpl(this);
        }
    }

    /**
     * Stores and fires only; no classifier list is touched.
     */
    public void setOwnerImpl(Classifier c)
    {
        Classifier old = m_owner;
        m_owner = c;
        getPropertyChangeSupport().firePropertyChange("setOwnerImpl", old, m_owner);
    }

    public Classifier getOwner()
    {
        // Returns the owner's self() when it is an Implementation, and the stored value otherwise.
        Classifier classifier = m_owner;
        if (m_owner instanceof Implementation) {
        classifier = (Classifier)((Implementation)m_owner).self();
        }

        return classifier;
    }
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
    public void addClassifierRole(ClassifierRole c)
    {
        // A role that resolves to ClassifierRoleImpl is stored as that implementor and told about
        // this feature through addAvailableFeatureImpl(this). Any other role is stored as passed
        // and is not told.
        ClassifierRoleImpl newImpl = null;
        if (c instanceof Implementation) {
        newImpl = (ClassifierRoleImpl)((Implementation)c).
            getImplementorFor(
                (classifierRoleImplClass == null)
                    ? classifierRoleImplClass =
                        classForName("com.welmero.umlapi.behavioralElements.collaborations.ClassifierRoleImpl")
                    : classifierRoleImplClass);
        }
        if (newImpl != null) {
            addClassifierRoleImpl(newImpl);
            newImpl.addAvailableFeatureImpl(this);
        }
        else {
            addClassifierRoleImpl (c);
        }

    }

    public void addClassifierRoleImpl(Object c)
    {
        // The duplicate test uses equals, so a role already present is neither added again nor
        // announced.
        if (!m_classifierroles.contains(c)) {
            m_classifierroles.addElement(c);
            getPropertyChangeSupport().firePropertyChange("addClassifierRoleImpl", null, c);
        }
    }

    public void removeClassifierRole(ClassifierRole c)
    {
        ClassifierRoleImpl newImpl = null;
        if (c instanceof Implementation) {
        newImpl = (ClassifierRoleImpl)((Implementation)c).
            getImplementorFor(
                (classifierRoleImplClass == null)
                    ? classifierRoleImplClass =
                        classForName("com.welmero.umlapi.behavioralElements.collaborations.ClassifierRoleImpl")
                    : classifierRoleImplClass);
        }
        // Removes the implementor, matching what addClassifierRole stored, and then removes this
        // feature from the role's available features.
        if (newImpl != null) {
            removeClassifierRoleImpl(newImpl);
            newImpl.removeAvailableFeatureImpl(this);
        }
        else {
            removeClassifierRoleImpl (c);
        }

    }

    public void removeClassifierRoleImpl(Object c)
    {
        // Fires the removal event whether or not c was in the list.
        m_classifierroles.removeElement(c);
        getPropertyChangeSupport().firePropertyChange("removeClassifierRoleImpl", c, null);
    }

    public java.util.Enumeration getClassifierRoleList()
    {
        // Builds a fresh Vector, so the returned enumeration is unaffected by later changes.
        // Entries that are Implementations are replaced by their self().
        java.util.Enumeration values = m_classifierroles.elements();
        Vector vector = new Vector();
        while (values.hasMoreElements()) {
            Object oValue = values.nextElement();
            if (oValue instanceof Implementation) {
                oValue = ((Implementation)oValue).self();
        }
            vector.addElement(oValue);
        }
        return vector.elements();


    }

    public int getVisibility()
    {
        // Goes through self(), which must be a Feature, and then its namespace, so features that
        // share a namespace read the same visibility. The call relies on getNamespace returning a
        // namespace.
        return ((Feature)self()).getNamespace().getVisibility();
    }

    /**
     * The write also lands on the namespace, so it changes what every feature in that namespace
     * reads. No event is fired on this feature's own support object.
     */
    public void setVisibility( int i )
    {
        ((Feature)self()).getNamespace().setVisibility( i );
    }

    /**
     * Reports a missing class as NoClassDefFoundError, an unchecked error.
     */
    static java.lang.Class classForName(String s)
    {
        try
        {
            return java.lang.Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    private int m_ownerscope;
    private Classifier m_owner;
    /**
     * @supplier
     * @association itself
     * @see com.welmero.umlapi.behavioralElements.collaborations.ClassifierRole
     * @depend-relationship
     */
    private Vector m_classifierroles;
    /**
     * Static caches filled on first use and shared by all instances.
     */
    static java.lang.Class classifierImplClass;
    static java.lang.Class classifierRoleImplClass;
}
