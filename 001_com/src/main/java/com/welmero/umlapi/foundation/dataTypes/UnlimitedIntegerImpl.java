package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLClass;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

/**
 * Holds the value read from its text form: "*" (or "-1", as XMI writes it) is unlimited, other
 * text must be a non-negative decimal integer. The value is fixed at construction.
 */
public class UnlimitedIntegerImpl extends NeptuneUMLClass implements UnlimitedInteger, Implementation {

    private int value;

    private Object implementor;

    //*************************************************************************************************
    // Construction and Initialization
    //*************************************************************************************************
    public UnlimitedIntegerImpl(String text) {
        this(text, null, null);
    }

    /**
     * @throws NumberFormatException when text is null, not a decimal integer or negative.
     */
    public UnlimitedIntegerImpl(String text, Object implementor, PropertyChangeSupport changeSupport) {
        super(changeSupport);
        this.implementor = implementor;
        if ("*".equals(text) || "-1".equals(text)) {
            value = UNLIMITED;
        } else {
            value = java.lang.Integer.parseInt(text);
            if (value < 0) {
                throw new NumberFormatException("negative UnlimitedInteger: " + text);
            }
        }
    }

    //*************************************************************************************************
    // UnlimitedInteger implementation
    //*************************************************************************************************
    public int getValue() {
        return value;
    }

    public boolean isUnlimited() {
        return value == UNLIMITED;
    }

    public String toString() {
        return isUnlimited() ? "*" : String.valueOf(value);
    }

    //*************************************************************************************************
    // Implementation methods implementation
    //*************************************************************************************************
    public Object self() {
        if (implementor != null)
            return implementor;
        return this;
    }

    /**
     * Returns this only when implementorClass is this class or one of its supertypes; otherwise it
     * returns null.
     */
    public Object getImplementorFor(Class implementorClass) {
        if (implementorClass.isAssignableFrom(this.getClass())) {
            return this;
        }
        return null;
    }
} /* end class UnlimitedIntegerImpl */
