/*
 * Implements ElementImport by storing visibility, alias, specification flag, package and imported
 * element, firing a property change on each store. setPackage and setImportedElement keep both
 * sides linked: they find the PackageImpl or ModelElementImpl behind the old and new values,
 * unlink from the old one, store the new value, then link to the new one. Getters return stored
 * Implementation values through their self(). self() and getImplementorFor let callers reach
 * either the facade or this implementation object.
 */
package com.welmero.umlapi.modelManagement;

import com.welmero.umlapi.NeptuneUMLClass;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;

public class ElementImportImpl extends NeptuneUMLClass
        implements ElementImport, Implementation {

    private int visibility;

    private String alias;

    private boolean specification;

    private Package importedPackage;

    private ModelElement importedElement;

    /**
     * Outward object that self() returns in place of this when it is set; both the no-argument
     * constructor and callers passing null leave self() returning this.
     */
    private Object facade;

    /**
     * Cached lazily by loadClass on first use and shared by all instances of the class.
     */
    static Class packageImplClass;

    static Class modelElementImplClass;

    public ElementImportImpl () {
        this (null, null);
    }

    /**
     * The change support goes to NeptuneUMLClass, which provides getChangeSupport for the events
     * fired below.
     */
    public ElementImportImpl (Object facade, PropertyChangeSupport changeSupport) {
        super (changeSupport);
        this.facade = facade;
    }

    public void setVisibility (int visibility) {
        setVisibilityImpl (visibility);
    }

    /**
     * The int is boxed because firePropertyChange takes objects; setting the value it already
     * holds sends no event, since the boxed values are equal.
     */
    public void setVisibilityImpl (int newVisibility) {
        Integer oldVisibility = new Integer (this.visibility);
        this.visibility = newVisibility;
        getChangeSupport ().firePropertyChange ("setVisibilityImpl", oldVisibility,
                                                new Integer (this.visibility));
    }

    public int getVisibility () {
        return visibility;
    }

    public void setAlias (String alias) {
        setAliasImpl (alias);
    }

    public void setAliasImpl (String newAlias) {
        String oldAlias = this.alias;
        this.alias = newAlias;
        getChangeSupport ().firePropertyChange ("setAliasImpl", oldAlias,
                                                this.alias);
    }

    public String getAlias () {
        return alias;
    }

    public void setSpecification (boolean specification) {
        setSpecificationImpl (specification);
    }

    /**
     * Boxed for the same reason as visibility; setting the current flag again fires nothing.
     */
    public void setSpecificationImpl (boolean newSpecification) {
        Boolean oldSpecification = new Boolean (this.specification);
        this.specification = newSpecification;
        getChangeSupport ().firePropertyChange ("setSpecificationImpl", oldSpecification,
                                                new Boolean (this.specification));
    }

    public boolean isSpecification () {
        return specification;
    }

    /**
     * Both implementors are found before the field changes; switching from package P to Q removes
     * this import from P's implementor, stores Q, then adds it to Q's. A value that is not an
     * Implementation, or null, is stored with no partner update.
     */
    public void setPackage (Package importedPackage) {
        PackageImpl oldPackageImpl = null;
        PackageImpl newPackageImpl = null;
        if (this.importedPackage instanceof Implementation) {
            oldPackageImpl =  (PackageImpl)
                    ((Implementation) this.importedPackage).getImplementorFor
                    (packageImplClass == null ?
                    (packageImplClass = loadClass
                    ("com.welmero.umlapi.modelManagement.PackageImpl")) : packageImplClass);
        }

        if (importedPackage instanceof Implementation) {
            newPackageImpl =  (PackageImpl)
                    ((Implementation) importedPackage).getImplementorFor
                    (packageImplClass == null ?
                    (packageImplClass = loadClass
                    ("com.welmero.umlapi.modelManagement.PackageImpl")) : packageImplClass);
        }

        if (oldPackageImpl != null) {
            oldPackageImpl.removeImportedElementImpl (this);
        }

        setPackageImpl (importedPackage);

        if (newPackageImpl != null) {
            newPackageImpl.addImportedElementImpl (this);
        }

    }

    /**
     * Sets only this field and fires the event; the package's list of imported elements is not
     * touched here.
     */
    public void setPackageImpl (Package newPackage) {
        Package oldPackage = this.importedPackage;
        this.importedPackage = newPackage;
        getChangeSupport().firePropertyChange ("setPackageImpl", oldPackage,
                                               this.importedPackage);
    }

    /**
     * A stored Implementation is returned through its self(), so callers see its facade when one
     * is set; other values come back unchanged.
     */
    public Package getPackage () {

        Package neptunePackage = this.importedPackage;
        if (this.importedPackage instanceof Implementation) {
            neptunePackage = (Package)
                    ((Implementation)this.importedPackage).self();
        }

        return neptunePackage;
    }

    /**
     * Same unlink, store, relink order as setPackage, against the ModelElementImpl's list of
     * element imports.
     */
    public void setImportedElement (ModelElement importedElement) {
        ModelElementImpl oldImportedElementImpl = null;
        ModelElementImpl newImportedElementImpl = null;
        if (this.importedElement instanceof Implementation) {
            oldImportedElementImpl =  (ModelElementImpl)
                    (( Implementation )this.importedElement).getImplementorFor
                    (modelElementImplClass == null ?
                    (modelElementImplClass = loadClass
                    ("com.welmero.umlapi.foundation.core.ModelElementImpl"))
                    : modelElementImplClass);
        }

        if (importedElement instanceof Implementation) {
            newImportedElementImpl =  (ModelElementImpl)
                    ((Implementation) importedElement).getImplementorFor
                    (modelElementImplClass == null ?
                    (modelElementImplClass = loadClass
                    ("com.welmero.umlapi.foundation.core.ModelElementImpl"))
                    : modelElementImplClass);
        }

        if (oldImportedElementImpl != null) {
            oldImportedElementImpl.removeElementImportImpl (this);
        }

        setImportedElementImpl (importedElement);

        if (newImportedElementImpl != null) {
            newImportedElementImpl.addElementImportImpl (this);
        }

    }

    /**
     * Changes only this side; the model element's list is left for the caller.
     */
    public void setImportedElementImpl (ModelElement newImportedElement) {
        ModelElement oldImportedElement = this.importedElement;
        this.importedElement = newImportedElement;

        getChangeSupport().firePropertyChange ("setImportedElementImpl", oldImportedElement,
                                               this.importedElement);
    }

    public ModelElement getImportedElement () {
        ModelElement neptuneModelElement = this.importedElement;

        if (this.importedElement instanceof Implementation) {
            neptuneModelElement = (ModelElement )
                    (( Implementation )this.importedElement).self ();
        }

        return neptuneModelElement;
    }

    /**
     * Callers that store this object elsewhere should go through self(), so a facade, when
     * present, is what other objects see.
     */
    public Object self () {
        if (facade != null) {
            return facade;
        } else {
            return this;
        }
    }

    /**
     * No delegate exists here, so any class this object is not an instance of yields null, which
     * makes the partner-side setters above skip their update.
     */
    public Object getImplementorFor (Class aClass) {
        if (aClass.isAssignableFrom (this.getClass ())) {
            return this;
        } else {
            return null;
        }
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, keeping only the message, so the
     * inline lazy lookups need no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
