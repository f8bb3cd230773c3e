/*
 * Keeps the source and target model elements of a flow in two separate lists, each free of
 * duplicates, and mirrors each change onto the element itself. addSource, removeSource, addTarget
 * and removeTarget resolve an element to its ModelElementImpl and update the matching list through
 * the Impl method. They then call the element's addSourceFlowImpl, removeSourceFlowImpl,
 * addTargetFlowImpl or removeTargetFlowImpl. Elements that do not resolve are stored as passed,
 * with no back-link. The two lists are checked independently, so one element can be both a source
 * and a target.
 */
package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
 * Is a Relationship; is a relationship between two versions of an
 * element.
 */
public class FlowImpl
    extends RelationshipImpl
    implements Flow
{
    public FlowImpl()
    {
        this(null, null);
    }

    public FlowImpl(Object delegate, PropertyChangeSupport support)
    {
        super(delegate, support);
        // Both lists start empty and are never null.
        m_sources = new Vector();
        m_targets = new Vector();
    }
    /**
     * @association itself
     */
    public void addSource(ModelElement m)
    {
        // The resolved implementor, not the argument, is what gets stored. removeSource resolves
        // the same way, so both calls agree on the entry.
        ModelElementImpl newImpl = null;
        if (m instanceof Implementation) {
        newImpl = (ModelElementImpl)((Implementation)m).
            getImplementorFor(
                (modelElementImplClass == null)
                    ? modelElementImplClass =
                        classForName("com.welmero.umlapi.foundation.core.ModelElementImpl")
                    : modelElementImplClass);
        }
        // The element's implementor is told through addSourceFlowImpl(this) after the list is
        // updated. An element that does not resolve is stored as given, and no back-link is made.
        if (newImpl != null) {
            addSourceImpl(newImpl);
            newImpl.addSourceFlowImpl(this);
        }
        else {
            addSourceImpl (m);
        }

    }

    public void addSourceImpl(Object m)
    {
        // Because contains relies on equals, a repeated add keeps one entry and fires no second
        // event.
        if (!m_sources.contains(m)) {
            m_sources.addElement(m);
            getPropertyChangeSupport().firePropertyChange("addSourceImpl", null, m);
        }
    }

    public void removeSource(ModelElement m)
    {
        ModelElementImpl newImpl = null;
        if (m instanceof Implementation) {
        newImpl = (ModelElementImpl)((Implementation)m).
            getImplementorFor(
                (modelElementImplClass == null)
                    ? modelElementImplClass =
                        classForName("com.welmero.umlapi.foundation.core.ModelElementImpl")
                    : modelElementImplClass);
        }
        // Removes the implementor from the list, then removes this flow from the element's source
        // flows.
        if (newImpl != null) {
            removeSourceImpl(newImpl);
            newImpl.removeSourceFlowImpl(this);
        }
        else {
            removeSourceImpl (m);
        }

    }

    public void removeSourceImpl(Object m)
    {
        // The event fires even when m was not a source.
        m_sources.removeElement(m);
        getPropertyChangeSupport().firePropertyChange("removeSourceImpl", m, null);
    }

    public java.util.Enumeration getSourceList()
    {
        // Returns a copy in which Implementation entries are replaced by self(). For example,
        // [implA, x] becomes [implA.self(), x].
        java.util.Enumeration values = m_sources.elements();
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
    /**
     * @association itself
     */
    public void addTarget(ModelElement m)
    {
        ModelElementImpl newImpl = null;
        if (m instanceof Implementation) {
        newImpl = (ModelElementImpl)((Implementation)m).
            getImplementorFor(
                (modelElementImplClass == null)
                    ? modelElementImplClass =
                        classForName("com.welmero.umlapi.foundation.core.ModelElementImpl")
                    : modelElementImplClass);
        }
        // Mirrors addSource, but updates m_targets and calls addTargetFlowImpl(this) on the
        // element.
        if (newImpl != null) {
            addTargetImpl(newImpl);
            newImpl.addTargetFlowImpl(this);
        }
        else {
            addTargetImpl (m);
        }

    }

    public void addTargetImpl(Object m)
    {
        // Duplicate check for targets only; an element already in m_sources is still accepted
        // here.
        if (!m_targets.contains(m)) {
            m_targets.addElement(m);
            getPropertyChangeSupport().firePropertyChange("addTargetImpl", null, m);
        }
    }

    public void removeTarget(ModelElement m)
    {
        ModelElementImpl newImpl = null;
        if (m instanceof Implementation) {
        newImpl = (ModelElementImpl)((Implementation)m).
            getImplementorFor(
                (modelElementImplClass == null)
                    ? modelElementImplClass =
                        classForName("com.welmero.umlapi.foundation.core.ModelElementImpl")
                    : modelElementImplClass);
        }
        // Removes the stored implementor, then removes this flow from the element's target flows.
        if (newImpl != null) {
            removeTargetImpl(newImpl);
            newImpl.removeTargetFlowImpl(this);
        }
        else {
            removeTargetImpl (m);
        }

    }

    public void removeTargetImpl(Object m)
    {
        // Fires whether or not m was present.
        m_targets.removeElement(m);
        getPropertyChangeSupport().firePropertyChange("removeTargetImpl", m, null);
    }

    public java.util.Enumeration getTargetList()
    {
        // A snapshot of the targets, with implementors mapped to their self() objects.
        java.util.Enumeration values = m_targets.elements();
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

    /**
     * Turns a missing class into NoClassDefFoundError for the lazy lookups.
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

    /**
     * @association itself
     */
    private Vector m_sources;
    /**
     * @association itself
     */
    private Vector m_targets;
    /**
     * A single cache serves both the source methods and the target methods; it stays null until
     * the first of them runs.
     */
    static java.lang.Class modelElementImplClass;
}
