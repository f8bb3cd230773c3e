/*
 * Links a model element to the component it resides in and carries a visibility code, firing a
 * property change for each stored value. setContainer and setResident keep both ends consistent.
 * They resolve the old and new partners to ComponentImpl or ModelElementImpl, detach this link
 * from the old partner, store the new value, and then attach the link to the new partner. The Impl
 * setters store and fire an event and touch no partner. Getters return each partner's self(), so
 * callers receive the outward-facing object.
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.NeptuneUMLClass;

import java.beans.PropertyChangeSupport;

/**
 * Encapsulates the relationship between a ModelElement and the
 * Component in which it resides.
 * @stereotype metatype
 */
public class ElementResidenceImpl
    extends NeptuneUMLClass
    implements ElementResidence, Implementation
{
    public ElementResidenceImpl()
    {
        this(null, null);
    }

    /**
     * A non-null delegate becomes what self() returns; the support object is handed to the
     * superclass constructor.
     */
    public ElementResidenceImpl(Object delegate, PropertyChangeSupport support)
    {
        super(support);
        m_delegate = delegate;
    }

    public void setVisibility(int i)
    {
        setVisibilityImpl(i);
    }

    public void setVisibilityImpl(int i)
    {
        // No event fires when the value is unchanged, because equal boxed old and new values are
        // skipped by PropertyChangeSupport.
        Integer old = new Integer(m_visibility);
        m_visibility = i;
        getPropertyChangeSupport().firePropertyChange("setVisibilityImpl", old, new Integer(m_visibility));
    }

    public int getVisibility()
    {
        return m_visibility;
    }
    /**
     * @association itself
     */
    public void setContainer(Component c)
    {
        ComponentImpl oldImpl = null;

        // Check for old Partner
        if (m_container instanceof Implementation) {
        // Resolving happens before m_container is replaced; otherwise the old component could not
        // be told to drop this link. componentImplClass is looked up by name once and then cached.
        oldImpl = (ComponentImpl)((Implementation)m_container).
            getImplementorFor(
                (componentImplClass == null)
                    ? componentImplClass =
                        classForName("com.welmero.umlapi.foundation.core.ComponentImpl")
                    : componentImplClass);
        }

        ComponentImpl newImpl = null;
        if (c instanceof Implementation) {
        newImpl = (ComponentImpl)((Implementation)c).
            getImplementorFor(
                (componentImplClass == null)
                    ? componentImplClass =
                        classForName("com.welmero.umlapi.foundation.core.ComponentImpl")
                    : componentImplClass);
        }
        // The old component gets removeResidentImpl(this), the field is stored, and the new
        // component gets addResidentImpl(this). With c null, only the detach happens. With a c
        // that does not resolve, the value is stored but no component list changes.
        if (oldImpl != null) {
            oldImpl.removeResidentImpl(this);
        }
        setContainerImpl (c);
        if (newImpl != null) {
            newImpl.addResidentImpl(this);
        }
    }

    /**
     * Stores and fires only; the component side is left untouched.
     */
    public void setContainerImpl(Component c)
    {
        Component old = m_container;
        m_container = c;
        getPropertyChangeSupport().firePropertyChange("setContainerImpl", old, m_container);
    }

    public Component getContainer()
    {
        // Maps an Implementation partner to its self(); other values are returned as they are.
        Component component = m_container;
        if (m_container instanceof Implementation) {
        component = (Component)((Implementation)m_container).self();
        }

        return component;
    }
    /**
     * @association itself
     */
    public void setResident(ModelElement m)
    {
        ModelElementImpl oldImpl = null;

        // Check for old Partner
        if (m_resident instanceof Implementation) {
        // The old resident is resolved while m_resident still holds it, using the cached
        // modelElementImplClass.
        oldImpl = (ModelElementImpl)((Implementation)m_resident).
            getImplementorFor(
                (modelElementImplClass == null)
                    ? modelElementImplClass =
                        classForName("com.welmero.umlapi.foundation.core.ModelElementImpl")
                    : modelElementImplClass);
        }

        ModelElementImpl newImpl = null;
        if (m instanceof Implementation) {
        newImpl = (ModelElementImpl)((Implementation)m).
            getImplementorFor(
                (modelElementImplClass == null)
                    ? modelElementImplClass =
                        classForName("com.welmero.umlapi.foundation.core.ModelElementImpl")
                    : modelElementImplClass);
        }
        // On the resident side the model element holds a collection of containers, so the old
        // element gets removeContainerImpl(this) before the store, and the new element gets
        // addContainerImpl(this) after it.
        if (oldImpl != null) {
            oldImpl.removeContainerImpl(this);
        }
        setResidentImpl (m);
        if (newImpl != null) {
            newImpl.addContainerImpl(this);
        }
    }

    /**
     * Changes only this end and fires the event; the model element is not called.
     */
    public void setResidentImpl(ModelElement m)
    {
        ModelElement old = m_resident;
        m_resident = m;
        getPropertyChangeSupport().firePropertyChange("setResidentImpl", old, m_resident);
    }

    public ModelElement getResident()
    {
        ModelElement modelelement = m_resident;
        if (m_resident instanceof Implementation) {
        modelelement = (ModelElement)((Implementation)m_resident).self();
        }

        return modelelement;
    }
    /**
     * Bridge routine between details-level object and meta-object
     */
    public Object self()
    {
       // Returns the delegate if set, otherwise this object.
       if (m_delegate != null)
           return m_delegate;
       else
           return this;
    }

    /**
     * Bridge routine implementing lookup of component
     */
    public Object getImplementorFor(java.lang.Class interfacehint)
    {
      // Answers this for a hint that is the runtime class or one of its supertypes, and null for
      // any other class.
      if (interfacehint.isAssignableFrom(getClass()) != false)
          return this;
      return null;
    }

    /**
     * A class missing at run time is reported as NoClassDefFoundError rather than a checked
     * exception.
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

    private int m_visibility;
    private Component m_container;
    private ModelElement m_resident;
    private Object m_delegate;
    /**
     * Lazily filled static caches; null until first use.
     */
    static java.lang.Class componentImplClass;
    static java.lang.Class modelElementImplClass;
}
