/*
 * Holds one generalization link: a discriminator string, the child and parent generalizable
 * elements, and an optional powertype classifier, with each change announced through
 * getChangeSupport(). setChild, setParent and setPowertype keep the other end in step. They unwrap
 * old and new values that are Implementation objects to their implementors, detach this link from
 * the old one, store the new value as given, and then attach this link to the new one. The *Impl
 * setters only store and fire, and GeneralizableElementImpl calls them from its side. Getters map
 * stored Implementation values to their self() objects.
 */
package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;

/**
 * Generalization is a taxonomic relationship between a more general element
 * and a more specific element. The more specific element is fully consistent
 * with the more general element (it has all of its properties, members and
 * relationships) and may contain additional information. An instance of the
 * more specific element may be used where the more general element is allowed.
 */
public class GeneralizationImpl 
extends 
    RelationshipImpl
implements
    Generalization
{

    /*  Instance Variables  ***********************************/

    private String discriminator;
    private GeneralizableElement child;
    private GeneralizableElement parent;
    private Classifier powertype;

    /*  Constructors  ***********************************/

    /** creates a default generalization without content */
    public GeneralizationImpl() {
        this(null, null);
    }

    /**
     * self and change go unchanged to RelationshipImpl.
     */
    public GeneralizationImpl(Object self, PropertyChangeSupport change) {
        super(self,change);
    }

    /*  Behaviour  ***********************************/

    public void setDiscriminator(String discriminator) {
        setDiscriminatorImpl(discriminator);
    }

    /**
     * PropertyChangeSupport compares values with equals, so an equal non-null discriminator sends
     * no event.
     */
    public void setDiscriminatorImpl(String discriminator) {
        String oldDiscriminator = this.discriminator;
        this.discriminator = discriminator;
        getChangeSupport().firePropertyChange("setDiscriminatorImpl",
                                              oldDiscriminator,
                                              this.discriminator);
    }

    public String getDiscriminator() {
        return discriminator;
    }

    public void setChild(GeneralizableElement child) {
        GeneralizableElementImpl oldChild = null;
        GeneralizableElementImpl newChild = null;
        // Resolves the GeneralizableElementImpl behind the current child; its Class object is
        // cached in generalizableElementImplClass after the first lookup. A child that is not an
        // Implementation gets no list update.
        if (this.child instanceof Implementation) {
            oldChild = (GeneralizableElementImpl)((Implementation)this.child).
                                    getImplementorFor(
                                    generalizableElementImplClass == null
                                  ? (generalizableElementImplClass = classForName("com.welmero.umlapi.foundation.core.GeneralizableElementImpl"))
                                  : generalizableElementImplClass);
        }
        if (child instanceof Implementation) {
            newChild = (GeneralizableElementImpl)((Implementation)child).
                                    getImplementorFor(
                                    generalizableElementImplClass == null
                                  ? (generalizableElementImplClass = classForName("com.welmero.umlapi.foundation.core.GeneralizableElementImpl"))
                                  : generalizableElementImplClass);
        }
        // The order is detach, store, attach. When the old and new child resolve to the same
        // implementor, the link is removed and then re-added, and both list events fire. A null or
        // non-Implementation child only changes the field.
        if (oldChild != null)
            oldChild.removeGeneralizationImpl(this);
        setChildImpl(child);
        if (newChild != null)
            newChild.addGeneralizationImpl(this);
    }

    /**
     * Stores the child as given, without unwrapping, and does not touch the child's lists. That is
     * why GeneralizableElementImpl can call it with itself while it updates its own
     * generalizations list.
     */
    public void setChildImpl(GeneralizableElement child) {
        GeneralizableElement oldChild = this.child;
        this.child = child;
        getChangeSupport().firePropertyChange("setChildImpl",
                                              oldChild,
                                              this.child);
    }

    public GeneralizableElement getChild() {
        GeneralizableElement  result = this.child;
        // The field may hold an implementor; its self() object is returned instead, so callers get
        // the outer element.
        if (child instanceof Implementation) {
            result = (GeneralizableElement)((Implementation)child).self();
        }
        return result;
    }

    public void setParent(GeneralizableElement parent) {
        GeneralizableElementImpl oldParent = null;
        GeneralizableElementImpl newParent = null;
        if (this.parent instanceof Implementation) {
            oldParent = (GeneralizableElementImpl)((Implementation)this.parent).
                                    getImplementorFor(
                                    generalizableElementImplClass == null
                                  ? (generalizableElementImplClass = classForName("com.welmero.umlapi.foundation.core.GeneralizableElementImpl"))
                                  : generalizableElementImplClass);
        }
        if (parent instanceof Implementation) {
            newParent = (GeneralizableElementImpl)((Implementation)parent).
                                    getImplementorFor(
                                    generalizableElementImplClass == null
                                  ? (generalizableElementImplClass = classForName("com.welmero.umlapi.foundation.core.GeneralizableElementImpl"))
                                  : generalizableElementImplClass);
        }
        // Same detach, store, attach order as setChild, applied to the parent's specializations
        // list.
        if (oldParent != null)
            oldParent.removeSpecializationImpl(this);
        setParentImpl(parent);
        if (newParent != null)
            newParent.addSpecializationImpl(this);
    }

    /**
     * Only stores and fires; GeneralizableElementImpl calls this from addSpecialization and
     * removeSpecialization.
     */
    public void setParentImpl(GeneralizableElement parent) {
        GeneralizableElement oldParent = this.parent;
        this.parent = parent;
        getChangeSupport().firePropertyChange("setParentImpl",
                                              oldParent,
                                              this.parent);
    }

    public GeneralizableElement getParent() {
        GeneralizableElement  result = this.parent;
        // Returns the self() object when the stored parent is an Implementation.
        if (parent instanceof Implementation) {
            result = (GeneralizableElement )((Implementation)parent).self();
        }
        return result;
    }

    public void setPowertype(Classifier powertyp) {
        ClassifierImpl oldPowertype = null;
        ClassifierImpl newPowertype = null;
        // Keeps the classifier's side in step through removePowertypeRangeImpl and
        // addPowertypeRangeImpl, in the same order as setChild. The ClassifierImpl Class is cached
        // in classifierImplClass.
        if (this.powertype instanceof Implementation) {
            oldPowertype = (ClassifierImpl)((Implementation)this.powertype).
                                    getImplementorFor(
                                    classifierImplClass == null
                                  ? (classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl"))
                                  : classifierImplClass);
        }
        if (powertyp instanceof Implementation) {
            newPowertype = (ClassifierImpl)((Implementation)powertyp).
                                    getImplementorFor(
                                    classifierImplClass == null
                                  ? (classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl"))
                                  : classifierImplClass);
        }
        if (oldPowertype != null)
            oldPowertype.removePowertypeRangeImpl(this);
        setPowertypeImpl(powertyp);
        if (newPowertype != null)
            newPowertype.addPowertypeRangeImpl(this);
    }

    public void setPowertypeImpl(Classifier powertyp) {
        Classifier  oldPowertype = this.powertype;
        this.powertype = powertyp;
        getChangeSupport().firePropertyChange("setPowertypeImpl",
                                              oldPowertype,
                                              this.powertype);
    }

    public Classifier getPowertype() {
        Classifier result = this.powertype;
        // Returns the self() object when the stored powertype is an Implementation.
        if (powertype instanceof Implementation) {
            result = (Classifier )((Implementation)powertype).self();
        }
        return result;
    }

    // utility method to avoid need to place try/catch block around class loading
    static java.lang.Class classForName(String className) {
        // Converts ClassNotFoundException into the unchecked NoClassDefFoundError, so the lazy
        // lookups can be written inline.
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /* Class variables */

    // variables for lazy loading of classes
    static java.lang.Class generalizableElementImplClass;
    /**
     * Cached on first use by setPowertype and shared by all instances, like
     * generalizableElementImplClass.
     */
    static java.lang.Class classifierImplClass;
}
