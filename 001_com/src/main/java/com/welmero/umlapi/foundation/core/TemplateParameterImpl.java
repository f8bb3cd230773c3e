/*
 * Holds the three element links of a template parameter (a default element, the owning template
 * and the parameter element) and fires a property change on every field write. The public setters
 * for template and templateParameter keep the other end of each link in step. Each resolves the
 * old and new element to its ModelElementImpl, detaches the old one, writes the field through the
 * matching Impl setter, then attaches the new one. The Impl setters change only this side, so the
 * other end can call them without looping back here. Getters unwrap stored elements through
 * self().
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.NeptuneUMLClass;

import java.beans.PropertyChangeSupport;

public class TemplateParameterImpl extends NeptuneUMLClass implements TemplateParameter, Implementation {

    private ModelElement defaultElement;
    private ModelElement template;
    private ModelElement templateParameter;

    /**
     * Outer object that self() returns in place of this one; it is null after the no-argument
     * constructor, so self() then returns this.
     */
    private Object implementor;

    //************************************************************************************
    // Construction and Initialization
    //************************************************************************************
    public TemplateParameterImpl() {
        this(null, null);
    }

    public TemplateParameterImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(changeSupport);
        this.implementor = implementor;
    }


    //************************************************************************************
    // TemplateParameter implementation
    //************************************************************************************

    /**
    * Setter method for the default element.
    */
    public void setDefaultElement(ModelElement defaultElement) {
        // The default element has no back link, so the public setter only delegates to the
        // one-sided Impl setter.
        setDefaultElementImpl(defaultElement);
    }
    public void setDefaultElementImpl(ModelElement defaultElement) {
        ModelElement oldDefaultElement = this.defaultElement;
        this.defaultElement = defaultElement;
        // Listeners receive the event under the Impl setter's name, "setDefaultElementImpl", not
        // under a bare property name.
        getChangeSupport().firePropertyChange("setDefaultElementImpl",
                                               oldDefaultElement,
                                               this.defaultElement);
    }
    public ModelElement getDefaultElement() {
        ModelElement defaultElement = this.defaultElement;
        // A stored Implementation is returned as its self(), the outer object; any other value,
        // null included, is returned unchanged.
        if (this.defaultElement instanceof Implementation) {
            defaultElement = (ModelElement) ((Implementation) this.defaultElement).self();
        }
        return defaultElement;
    }

    /**
    * Setter method for the template.
    */
    public void setTemplate(ModelElement template) {
        ModelElementImpl oldTemplateImpl = null, newTemplateImpl = null;
        if (this.template instanceof Implementation) {
            // Stays null when the current template is null, is not an Implementation, or has no
            // ModelElementImpl behind it; the ModelElementImpl Class is loaded by name and cached
            // on first use.
            oldTemplateImpl = (ModelElementImpl) ((Implementation) this.template).getImplementorFor(modelElementImplClass == null ? (modelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl")) : modelElementImplClass);
        }
        if (template instanceof Implementation) {
            newTemplateImpl = (ModelElementImpl) ((Implementation) template).getImplementorFor(modelElementImplClass == null ? (modelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl")) : modelElementImplClass);
        }
        // Detach from the old template before the field changes and attach to the new one after
        // it, so each template's parameter list agrees with this field; a template without a
        // ModelElementImpl is only stored here.
        if (oldTemplateImpl != null) {
            oldTemplateImpl.removeTemplateParameterImpl(this);
        }
        setTemplateImpl(template);
        if (newTemplateImpl != null) {
            newTemplateImpl.addTemplateParameterImpl(this);
        }
    }
    /**
     * One-sided write: it changes this field and fires "setTemplateImpl" but leaves the template's
     * parameter list alone, so calling it directly can leave the two sides out of step.
     */
    public void setTemplateImpl(ModelElement template) {
        ModelElement oldTemplate = this.template;
        this.template = template;
        getChangeSupport().firePropertyChange("setTemplateImpl",
                                               oldTemplate,
                                               this.template);
    }
    public ModelElement getTemplate() {
        ModelElement template = this.template;
        if (this.template instanceof Implementation) {
            template = (ModelElement) ((Implementation) this.template).self();
        }
        return template;
    }

    /**
    * Setter method for the template parameter.
    */
    public void setTemplateParameter(ModelElement templateParameter) {
        ModelElementImpl oldTemplateParameterImpl = null, newTemplateParameterImpl = null;
        if (this.templateParameter instanceof Implementation) {
            oldTemplateParameterImpl = (ModelElementImpl) ((Implementation) this.templateParameter).getImplementorFor(modelElementImplClass == null ? (modelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl")) : modelElementImplClass);
        }
        if (templateParameter instanceof Implementation) {
            newTemplateParameterImpl = (ModelElementImpl) ((Implementation) templateParameter).getImplementorFor(modelElementImplClass == null ? (modelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl")) : modelElementImplClass);
        }
        // Example: switching from element A to element B calls A.setTemplateImpl(null), stores B,
        // then calls B.setTemplateImpl(this), so A no longer points here and B does.
        if (oldTemplateParameterImpl != null) {
            oldTemplateParameterImpl.setTemplateImpl(null);
        }
        setTemplateParameterImpl(templateParameter);
        if (newTemplateParameterImpl != null) {
            newTemplateParameterImpl.setTemplateImpl(this);
        }
    }
    public void setTemplateParameterImpl(ModelElement templateParameter) {
        ModelElement oldTemplateParameter = this.templateParameter;
        this.templateParameter = templateParameter;
        getChangeSupport().firePropertyChange("setTemplateParameterImpl",
                                               oldTemplateParameter,
                                               this.templateParameter);
    }
    public ModelElement getTemplateParameter() {
        ModelElement templateParameter = this.templateParameter;
        if (this.templateParameter instanceof Implementation) {
            templateParameter = (ModelElement) ((Implementation) this.templateParameter).self();
        }
        return templateParameter;
    }

    //************************************************************************************
    //  Implementation method implementation
    //************************************************************************************
    public Object self() {
        if (implementor != null) {
            return implementor;
        }
        return this;
    }

    public Object getImplementorFor(java.lang.Class implementorClass) {
        // Returns this only when implementorClass is this class or one of its supertypes or
        // interfaces, otherwise null; a null implementorClass throws NullPointerException.
        if (implementorClass.isAssignableFrom(this.getClass())) {
            return this;
        }
        return null;
    }

    //*************************************************************************************************
    // Helper methods
    //*************************************************************************************************
    static java.lang.Class classForName(String className) {
        // Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers in the
        // setters need no throws clause.
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Shared by all instances and filled on the first setter call that sees an Implementation;
     * until then it is null.
     */
    static java.lang.Class modelElementImplClass;

} /* end class TemplateParameterImpl */
