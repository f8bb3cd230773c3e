/*
 * Holds the single enumeration a literal belongs to, which is the other end of the literal list
 * kept by EnumerationImpl. setEnumeration removes the literal from the old enumeration's list,
 * stores the new value through setEnumerationImpl, and then appends the literal to the new
 * enumeration's list. setEnumerationImpl only stores and fires an event; EnumerationImpl calls it
 * when it edits its own list. getEnumeration returns the stored enumeration's self().
 */
package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;

/**
 * Is a ModelElement; is a user-definable named value for use within
 * an Enumeration.
 */
public class EnumerationLiteralImpl
    extends ModelElementImpl
    implements EnumerationLiteral
{
    public EnumerationLiteralImpl()
    {
        this(null, null);
    }

    public EnumerationLiteralImpl(Object delegate, PropertyChangeSupport support)
    {
        super(delegate, support);
    }
    /**
     * @association itself
     */
    public void setEnumeration(Enumeration e)
    {
        EnumerationImpl oldImpl = null;

        // Check for old Partner
        if (m_enumeration instanceof Implementation) {
        // The old enumeration is resolved before setEnumerationImpl replaces the field, so it can
        // still be told to drop this literal. enumerationImplClass is loaded once and cached.
        oldImpl = (EnumerationImpl)((Implementation)m_enumeration).
            getImplementorFor(
                (enumerationImplClass == null)
                    ? enumerationImplClass =
                        classForName("com.welmero.umlapi.foundation.core.EnumerationImpl")
                    : enumerationImplClass);
        }

        EnumerationImpl newImpl = null;
        if (e instanceof Implementation) {
        newImpl = (EnumerationImpl)((Implementation)e).
            getImplementorFor(
                (enumerationImplClass == null)
                    ? enumerationImplClass =
                        classForName("com.welmero.umlapi.foundation.core.EnumerationImpl")
                    : enumerationImplClass);
        }
        // For example, a move from E1 to E2 calls removeLiteralImpl(this) on E1, stores E2, then
        // calls addLiteralImpl(this) on E2, which ignores a duplicate. Passing null only detaches,
        // and an enumeration that does not resolve is stored with no list change.
        if (oldImpl != null) {
            oldImpl.removeLiteralImpl(this);
        }
        setEnumerationImpl (e);
        if (newImpl != null) {
            newImpl.addLiteralImpl(this);
        }
    }

    /**
     * Touches no list; this is the entry point EnumerationImpl uses.
     */
    public void setEnumerationImpl(Enumeration e)
    {
        Enumeration old = m_enumeration;
        m_enumeration = e;
        getPropertyChangeSupport().firePropertyChange("setEnumerationImpl", old, m_enumeration);
    }

    public Enumeration getEnumeration()
    {
        // An Implementation is returned as its self(), which may be a delegate; any other value
        // comes back unchanged.
        Enumeration enumeration = m_enumeration;
        if (m_enumeration instanceof Implementation) {
        enumeration = (Enumeration)((Implementation)m_enumeration).self();
        }

        return enumeration;
    }

    /**
     * Reports a missing class as NoClassDefFoundError.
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

    private Enumeration m_enumeration;
    static java.lang.Class enumerationImplClass;
}
