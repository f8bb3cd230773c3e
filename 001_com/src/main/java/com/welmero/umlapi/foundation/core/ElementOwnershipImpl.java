/*
 * Holds the link between one owned model element and its owning namespace. It also carries a
 * visibility code and a specification flag, and reports every stored change through the shared
 * PropertyChangeSupport. The public partner setters keep both ends in step: they resolve the old
 * and new partners to their implementation objects, detach this link from the old one, store the
 * new value through the matching Impl setter, and then attach to the new one. The Impl setters
 * only store a value and fire an event, and they call no partner. Getters return each partner's
 * self(), so callers see the outward-facing object rather than the implementor.
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.NeptuneUMLClass;

import java.beans.PropertyChangeSupport;

/**
 * Encapsulates the relationship between a ModelElement and the
 * Namespace that owns it.
 * @stereotype metatype
 */
public class ElementOwnershipImpl
    extends NeptuneUMLClass
    implements ElementOwnership, Implementation
{
    public ElementOwnershipImpl()
    {
        this(null, null);
    }

    /**
     * When the delegate is non-null, self() returns it instead of this object, so an outer object
     * can stand in for this link. The support object goes to the superclass constructor.
     */
    public ElementOwnershipImpl(Object delegate, PropertyChangeSupport support)
    {
        super(support);
        m_delegate = delegate;
    }

    /**
     * Visibility has no partner end to update, so the public setter just forwards to
     * setVisibilityImpl.
     */
    public void setVisibility(int i )
    {
        setVisibilityImpl(i);
    }

    public void setVisibilityImpl(int i)
    {
        // The old value is boxed before the field is overwritten. PropertyChangeSupport fires no
        // event when the old and new values are equal and non-null, so setting the current value
        // again notifies no one. The event is named after the method, not the property.
        Integer old = new Integer(m_visibility);
        m_visibility = i;
        getPropertyChangeSupport().firePropertyChange("setVisibilityImpl", old, new Integer(m_visibility));
    }

    public int getVisibility()
    {
        return m_visibility;
    }

    /**
     * @stereotype stereotype
     */
    public void setSpecification(boolean b)
    {
        setSpecificationImpl(b);
    }

    public void setSpecificationImpl(boolean b)
    {
        // Follows the same pattern as visibility: if the flag is set to the value it already
        // holds, no event is fired.
        Boolean old = new Boolean(m_specification);
        m_specification = b;
        getPropertyChangeSupport().firePropertyChange("setSpecificationImpl", old, new Boolean(m_specification));
    }

    public boolean isSpecification()
    {
        return m_specification;
    }

    public void setNamespace(Namespace n)
    {
        NamespaceImpl oldImpl = null;

        // Check for old Partner
        if (m_namespace instanceof Implementation) {
        // The old partner must be resolved before setNamespaceImpl overwrites m_namespace, or the
        // previous namespace could no longer be reached. namespaceImplClass is loaded by name on
        // first use and cached in the static field.
        oldImpl = (NamespaceImpl)((Implementation)m_namespace).
            getImplementorFor(
                (namespaceImplClass == null)
                    ? namespaceImplClass =
                        classForName("com.welmero.umlapi.foundation.core.NamespaceImpl")
                    : namespaceImplClass);
        }

        NamespaceImpl newImpl = null;
        if (n instanceof Implementation) {
        newImpl = (NamespaceImpl)((Implementation)n).
            getImplementorFor(
                (namespaceImplClass == null)
                    ? namespaceImplClass =
                        classForName("com.welmero.umlapi.foundation.core.NamespaceImpl")
                    : namespaceImplClass);
        }
        // The order is detach, store, attach, so passing null only detaches. For example, a move
        // from namespace A to namespace B calls removeOwnedElementImpl(this) on A's implementor,
        // stores B, then calls addOwnedElementImpl(this) on B's implementor. A partner that is not
        // an Implementation, or that resolves to null, is stored but not told.
        if (oldImpl != null) {
            oldImpl.removeOwnedElementImpl(this);
        }
        setNamespaceImpl (n);
        if (newImpl != null) {
            newImpl.addOwnedElementImpl(this);
        }
    }

    /**
     * Stores the value and fires the event without calling any partner, so it can be used for
     * updates that come from the other end.
     */
    public void setNamespaceImpl(Namespace n)
    {
        Namespace old = m_namespace;
        m_namespace = n;
        getPropertyChangeSupport().firePropertyChange("setNamespaceImpl", old, m_namespace);
    }

    public Namespace getNamespace()
    {
        // A partner that is an Implementation is returned as its self(), which may be its
        // delegate. Any other partner is returned as stored.
        Namespace namespace = m_namespace;
        if (m_namespace instanceof Implementation) {
        namespace = (Namespace)((Implementation)m_namespace).self();
        }

        return namespace;
    }

    public void setOwnedElement(ModelElement m)
    {
        ModelElementImpl oldImpl = null;

        // Check for old Partner
        if (m_ownedelement instanceof Implementation) {
            oldImpl = (ModelElementImpl)((Implementation)m_ownedelement).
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
        // Unlike the namespace end, the owned element keeps no list here. The old element's
        // namespace is cleared to null, and the new element's namespace is pointed at this link
        // object through setNamespaceImpl(this).
        if (oldImpl != null) {
            oldImpl.setNamespaceImpl(null);
        }
        setOwnedElementImpl (m);
        if (newImpl != null) {
            newImpl.setNamespaceImpl(this);
        }
    }

    public void setOwnedElementImpl(ModelElement m)
    {
        ModelElement old = m_ownedelement;
        m_ownedelement = m;
        getPropertyChangeSupport().firePropertyChange("setOwnedElementImpl", old, m_ownedelement);
    }

    public ModelElement getOwnedElement()
    {
        ModelElement modelelement = m_ownedelement;
        if (m_ownedelement instanceof Implementation) {
        modelelement = (ModelElement)((Implementation)m_ownedelement).self();
        }

        return modelelement;
    }
    /**
     * Bridge routine between details-level object and meta-object
     */
    public Object self()
    {
       // Returns the delegate when one was given and this object otherwise, so partner getters
       // elsewhere resolve to the same outward object.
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
      // Returns this only when the hint is this object's runtime class or a supertype of it, and
      // null otherwise. For example, a hint of Implementation.class yields this, because the class
      // implements that interface. The setters treat a null result as meaning there is no partner
      // to update.
      if (interfacehint.isAssignableFrom(getClass()) != false)
          return this;
      return null;
    }

    /**
     * Converts a missing class into NoClassDefFoundError, which is unchecked, so the lazy lookups
     * inside the setters need no try block.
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
    /**
     * @stereotype stereotype
     */
    private boolean m_specification;
    private Namespace m_namespace;
    private ModelElement m_ownedelement;
    private Object m_delegate;
    /**
     * Static caches shared by every instance; each stays null until a setter first needs its
     * class.
     */
    static java.lang.Class namespaceImplClass;
    static java.lang.Class modelElementImplClass;
}
