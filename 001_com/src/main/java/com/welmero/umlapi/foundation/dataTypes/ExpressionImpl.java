/*
 * Stores an expression's language and body strings and fires a property change on each write,
 * named after the Impl setter that made it. The public setters delegate to those Impl setters, and
 * the getters return the strings as stored, null included, with no self() unwrapping since strings
 * are not Implementations. self() and getImplementorFor let other model classes resolve this
 * object.
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLClass;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

public class ExpressionImpl extends NeptuneUMLClass implements Expression, Implementation {

    private String language;
    private String body;

    /**
     * Returned by self() when non-null; subclasses pass it in through their constructors.
     */
    private Object implementor;

    //*************************************************************************************************
    // Construction and Initialization
    //*************************************************************************************************
    public ExpressionImpl() {
        this(null, null);
    }

    public ExpressionImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(changeSupport);
        this.implementor = implementor;
    }

    //*************************************************************************************************
    // Expression implementation
    //*************************************************************************************************

    public void setLanguage(String language) {
        setLanguageImpl(language);
    }
    public void setLanguageImpl(String language) {
        String oldLanguage = this.language;
        this.language = language;
        // Listeners see this change under "setLanguageImpl", with the previous language as the old
        // value.
        getChangeSupport().firePropertyChange("setLanguageImpl",
                                               oldLanguage,
                                               this.language);
    }
    public String getLanguage() {
        return language;
    }

    public void setBody(String body) {
        setBodyImpl(body);
    }
    public void setBodyImpl(String body) {
        String oldBody = this.body;
        this.body = body;
        // No check is made on the body, so null or empty text is stored and announced like any
        // other.
        getChangeSupport().firePropertyChange("setBodyImpl",
                                               oldBody,
                                               this.body);
    }
    public String getBody() {
        return body;
    }


    //*************************************************************************************************
    // Implementation method implementation
    //*************************************************************************************************
    public Object self() {
        if (implementor != null)
            return implementor;
        return this;
    }

    /**
     * Example: ExpressionImpl.class or Expression.class returns this, because both can be assigned
     * from this class; an unrelated class returns null.
     */
    public Object getImplementorFor(Class implementorClass) {
        if (implementorClass.isAssignableFrom(this.getClass())) {
            return this;
        }
        return null;
    }

} /* end class ExpressionImpl */
