/*
 * Keeps an ordered list of an enumeration type's literals with no duplicates, and keeps each
 * literal's back-pointer to its enumeration in step with that list. addLiteral and removeLiteral
 * resolve a literal to its EnumerationLiteralImpl, update the list through addLiteralImpl or
 * removeLiteralImpl, and then set or clear the literal's enumeration field. The Impl methods touch
 * only the list and fire events. getLiteralList hands out a snapshot in which implementors are
 * replaced by their self() objects.
 */
package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
 * Is a DataType; is Data Type for a user-definable list of
 * EnumerationLiterals.
 */
public class EnumerationImpl
    extends DataTypeImpl
    implements Enumeration
{
    public EnumerationImpl()
    {
        this(null, null);
    }

    public EnumerationImpl(Object delegate, PropertyChangeSupport support)
    {
        super(delegate, support);
        // The list is created after the superclass constructor returns, so every instance starts
        // with an empty list, never a null one.
        m_literals = new Vector();
    }
    /**
     * @depend-relationship
     */
    public void addLiteral(EnumerationLiteral m)
    {
        // When the literal resolves to an EnumerationLiteralImpl, it leaves the enumeration it
        // belonged to, the list holds that implementor and the literal is pointed back here.
        // Otherwise the literal itself is stored and nothing points back.
        EnumerationLiteralImpl newImpl = null;
        if (m instanceof Implementation) {
        newImpl = (EnumerationLiteralImpl)((Implementation)m).
            getImplementorFor(
                (enumerationLiteralImplClass == null)
                    ? enumerationLiteralImplClass =
                        classForName("com.welmero.umlapi.foundation.core.EnumerationLiteralImpl")
                    : enumerationLiteralImplClass);
        }
        if (newImpl != null) {
            // getEnumeration returns the previous owner's self(), which is mapped back to its
            // EnumerationImpl. The prevImpl != this test keeps a literal re-added to its own
            // enumeration where it is. Without it, the literal would be removed and then appended
            // at the end, firing two events.
            if (newImpl.getEnumeration() instanceof Implementation) {
                EnumerationImpl prevImpl = (EnumerationImpl)((Implementation)newImpl.getEnumeration()).getImplementorFor(EnumerationImpl.class);
                if (prevImpl != null && prevImpl != this) prevImpl.removeLiteralImpl(newImpl);
            }
            addLiteralImpl(newImpl);
            newImpl.setEnumerationImpl(this);
        }
        else {
            addLiteralImpl (m);
        }

    }

    public void addLiteralImpl(Object m)
    {
        // Membership uses Vector.contains, which relies on equals. Adding the same literal twice
        // keeps one entry and fires one event.
        if (!m_literals.contains(m)) {
            m_literals.addElement(m);
            getPropertyChangeSupport().firePropertyChange("addLiteralImpl", null, m);
        }
    }

    public void removeLiteral(EnumerationLiteral m)
    {
        EnumerationLiteralImpl newImpl = null;
        if (m instanceof Implementation) {
        newImpl = (EnumerationLiteralImpl)((Implementation)m).
            getImplementorFor(
                (enumerationLiteralImplClass == null)
                    ? enumerationLiteralImplClass =
                        classForName("com.welmero.umlapi.foundation.core.EnumerationLiteralImpl")
                    : enumerationLiteralImplClass);
        }
        // The implementor is what addLiteral stored, so it is the entry removed. The literal's
        // enumeration field is then cleared without checking that it pointed here.
        if (newImpl != null) {
            removeLiteralImpl(newImpl);
            newImpl.setEnumerationImpl(null);
        }
        else {
            removeLiteralImpl (m);
        }

    }

    public void removeLiteralImpl(Object m)
    {
        // The removal event fires even when m was not in the list.
        m_literals.removeElement(m);
        getPropertyChangeSupport().firePropertyChange("removeLiteralImpl", m, null);
    }

    public java.util.Enumeration getLiteralList()
    {
        // Copies into a new Vector, so later adds or removes do not change an enumeration already
        // handed out. For example, a list of [implA, x] yields [implA.self(), x].
        java.util.Enumeration values = m_literals.elements();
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
     * Turns ClassNotFoundException into NoClassDefFoundError for the lazy class lookups above.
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

    private Vector m_literals;
    /**
     * Static cache shared by all instances; null until the first add or remove resolves a literal.
     */
    static java.lang.Class enumerationLiteralImplClass;
}
