/*
 * Holds the root, leaf and abstract flags of a generalizable model element and two lists of
 * generalization links: those where it is the child and those where it is the parent. Changes are
 * announced through getChangeSupport(). The public add and remove methods unwrap an Implementation
 * argument to its GeneralizationImpl implementor, store that implementor, and set its child or
 * parent end directly through the *Impl setters, which do not call back here. The list getters
 * return copies that map stored entries to their self() objects; parent() and allParents() build
 * on those copies, and findProfile walks up enclosing namespaces looking for a package stereotyped
 * "profile".
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.foundation.extensionMechanisms.Stereotype;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * A generalizable element is any element, that can have a generalization
 * relationship/association to another generalizable element.
 */
public class GeneralizableElementImpl 
extends 
    ModelElementImpl
implements
    GeneralizableElement
{

    /*  Instance Variables  ***********************************/

    private boolean root;   // indicates whether this element is a root element
    private boolean leaf;   // indicates whether this element is a leaf element
    private boolean abstractFlag;   // indicates whether this element is abstract
    /**
     * Links in which this element is the child. An entry is the GeneralizationImpl implementor
     * when the link was added through an Implementation; otherwise it is the Generalization
     * exactly as it was passed in.
     */
    private Vector generalizations = new Vector();
    /**
     * Links in which this element is the parent, stored by the same rule as generalizations.
     */
    private Vector specializations = new Vector();

    /*  Constructors  ***********************************/

    /** creates a default element with no value */
    public GeneralizableElementImpl() {
        this(null,null);
    }

    /**
     * self and change are handed unchanged to the superclass; self() and getChangeSupport(), used
     * throughout this class, are inherited.
     */
    public GeneralizableElementImpl(Object self, PropertyChangeSupport change) {
        super(self,change);
    }

    /*  Behaviour  ***********************************/

    public void setRoot(boolean root) {
        setRootImpl(root);
    }

    /**
     * The old value is boxed before it is overwritten so the event carries both values.
     * PropertyChangeSupport fires nothing when old and new are equal and non-null, so setting true
     * over true sends no event. The event is named after this method, not after the property.
     */
    public void setRootImpl(boolean root) {
        Boolean oldRoot = new Boolean(this.root);
        this.root = root;
        getChangeSupport().firePropertyChange("setRootImpl",
                                              oldRoot,
                                              new Boolean(this.root));
    }

    public boolean isRoot() {
        return root;
    }

    public void setLeaf(boolean leaf) {
        setLeafImpl(leaf);
    }

    /**
     * Same pattern as setRootImpl: no event when the flag does not change.
     */
    public void setLeafImpl(boolean leaf) {
        Boolean oldLeaf = new Boolean(this.leaf);
        this.leaf = leaf;
        getChangeSupport().firePropertyChange("setLeafImpl",
                                              oldLeaf,
                                              new Boolean(this.leaf));
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setAbstract(boolean abstractFlag) {
        setAbstractImpl(abstractFlag);
    }

    /**
     * Same pattern as setRootImpl: no event when the flag does not change.
     */
    public void setAbstractImpl(boolean abstractFlag) {
        Boolean oldAbstract = new Boolean(this.abstractFlag);
        this.abstractFlag = abstractFlag;
        getChangeSupport().firePropertyChange("setAbstractImpl",
                                              oldAbstract,
                                              new Boolean(this.abstractFlag));
    }

    public boolean isAbstract() {
        return abstractFlag;
    }

    public void addGeneralization(Generalization generalization) {
        GeneralizationImpl impl = null;
        if (generalization instanceof Implementation) {
            // Resolves the GeneralizationImpl that carries the state behind this Generalization.
            // Its Class object is loaded on first use and then cached in the static
            // generalizationImplClass.
            impl = (GeneralizationImpl)((Implementation)generalization).
                                    getImplementorFor(
                                    generalizationImplClass == null
                                  ? (generalizationImplClass = classForName("com.welmero.umlapi.foundation.core.GeneralizationImpl"))
                                  : generalizationImplClass);
        }
        // With an implementor, the implementor itself is stored and its child end is set to this
        // object. A plain Generalization is only stored, and its child end is left as it was.
        if (impl != null) {
            addGeneralizationImpl(impl);
            impl.setChildImpl(this);
        }
        else
            addGeneralizationImpl(generalization);
    }

    /**
     * A link that is already in the list is ignored and fires no event, so each link appears at
     * most once.
     */
    public void addGeneralizationImpl(Object generalization) {
        if (!generalizations.contains(generalization)) {
            generalizations.addElement(generalization);
            getChangeSupport().firePropertyChange("addGeneralizationImpl",
                                                  null,
                                                  generalization);
        }
    }

    public void removeGeneralization(Generalization generalization) {
        GeneralizationImpl impl = null;
        if (generalization instanceof Implementation) {
            impl = (GeneralizationImpl)((Implementation)generalization).
                                    getImplementorFor(
                                    generalizationImplClass == null
                                  ? (generalizationImplClass = classForName("com.welmero.umlapi.foundation.core.GeneralizationImpl"))
                                  : generalizationImplClass);
        }
        if (impl != null) {
            // Removes the implementor and then clears its child end; a plain Generalization is
            // only dropped from the list.
            removeGeneralizationImpl(impl);
            impl.setChildImpl(null);
        }
        else
            removeGeneralizationImpl(generalization);
    }

    /**
     * removeElement drops the first equal entry and does nothing if there is none, but the event
     * fires either way.
     */
    public void removeGeneralizationImpl(Object generalization) {
        generalizations.removeElement(generalization);
        getChangeSupport().firePropertyChange("removeGeneralizationImpl",
                                              generalization,
                                              null);
    }

    public Enumeration getGeneralizationList() {
        // Builds a fresh Vector, so callers iterate a snapshot that later adds and removes do not
        // change. Each entry that is an Implementation is replaced by what its self() returns.
        Enumeration en = generalizations.elements();
        Vector temp = new Vector();
        Object element;
        while (en.hasMoreElements()) {
            element = en.nextElement();
            if (element instanceof Implementation)
                element = ((Implementation)element).self();
            temp.addElement(element);
        }
        return temp.elements();
    }

    public void addSpecialization(Generalization generalization) {
        GeneralizationImpl impl = null;
        if (generalization instanceof Implementation) {
            impl = (GeneralizationImpl)((Implementation)generalization).
                                    getImplementorFor(
                                    generalizationImplClass == null
                                  ? (generalizationImplClass = classForName("com.welmero.umlapi.foundation.core.GeneralizationImpl"))
                                  : generalizationImplClass);
        }
        // Mirrors addGeneralization for the other end: the implementor goes into specializations
        // and its parent end is set to this object.
        if (impl != null) {
            addSpecializationImpl(impl);
            impl.setParentImpl(this);
        }
        else
            addSpecializationImpl(generalization);
    }

    public void addSpecializationImpl(Object specialization) {
        if (!specializations.contains(specialization)) {
            specializations.addElement(specialization);
            getChangeSupport().firePropertyChange("addSpecializationImpl",
                                                  null,
                                                  specialization);
        }
    }

    public void removeSpecialization(Generalization generalization) {
        GeneralizationImpl impl = null;
        if (generalization instanceof Implementation) {
            impl = (GeneralizationImpl)((Implementation)generalization).
                                    getImplementorFor(
                                    generalizationImplClass == null
                                  ? (generalizationImplClass = classForName("com.welmero.umlapi.foundation.core.GeneralizationImpl"))
                                  : generalizationImplClass);
        }
        if (impl != null) {
            removeSpecializationImpl(impl);
            // Removes the implementor and then clears its parent end; a plain Generalization is
            // only dropped from the list.
            impl.setParentImpl(null);
        }
        else
            removeSpecializationImpl(generalization);
    }

    public void removeSpecializationImpl(Object specialization) {
        // As in removeGeneralizationImpl, the event fires even when nothing was removed.
        specializations.removeElement(specialization);
        getChangeSupport().firePropertyChange("removeSpecializationImpl",
                                              specialization,
                                              null);
    }

    public Enumeration getSpecializationList() {
        // Same snapshot and self() mapping as getGeneralizationList.
        Enumeration en = specializations.elements();
        Vector temp = new Vector();
        Object element;
        while (en.hasMoreElements()) {
            element = en.nextElement();
            if (element instanceof Implementation)
                element = ((Implementation)element).self();
            temp.addElement(element);
        }
        return temp.elements();
    }

    /**
     * gets a set of the direct parents of this generalizable
     * @return Set of all parents of this generalizable
     */
    public Set parent() {
        // Goes through self(), so the links and parents come from the outer object. The cast
        // throws ClassCastException if self() is not a GeneralizableElement.
        GeneralizableElement gen = (GeneralizableElement)self();
        Set result = new HashSet();
        Enumeration en = gen.getGeneralizationList();
        while (en.hasMoreElements()) {
            // A link with no parent puts null into the set. The HashSet keeps a parent only once,
            // even if several links point to it.
            result.add(((Generalization)en.nextElement()).getParent());
        }
        return result;
    }

    /**
     * gets a set of all parents of this generalizable inherited operation
     * @return Set of all parents of this generalizable, direct and indirect
     */
    public Set allParents() {
        GeneralizableElement gen = (GeneralizableElement)self();
        Set result = gen.parent();
        // The loop iterates over a copy because result grows inside it, and adding to the set
        // being iterated would make its iterator fail. Example: with C under B under A, parent()
        // of C gives {B}, B's allParents() adds {A}, and the result is {B, A}.
        Set inter = new HashSet(result);
        Iterator iter = inter.iterator();
        while (iter.hasNext()) {
            Object next = iter.next();
            // Null parents stay in the result but are not followed.
            if (next != null)
                result.addAll(((GeneralizableElement)next).allParents());
        }
        return result;
    }

    /**
     * A Generalizable element needs to find out its namespace to know
     * to which profile it belongs - useful for nester namespaces.
     * ModelElement parameter needed to get the namespace
     * @param modelElement a ModelElement
     * @return a set holding the found profile package, or the result of
     *         the search one level further up
     */
     public Set findProfile(ModelElement modelElement){

        GeneralizableElement gen = (GeneralizableElement)this.self();
        Set result = new HashSet();

        //find profile by repeated recursion until find package with stereotype
        //profile or reach top
        if (modelElement.getNamespace() == null
                    || modelElement.getNamespace().getNamespace() == null){
            // No namespace two levels up means there is nothing left to check, and the empty set
            // means no profile was found.
            return result;
        }
        // The namespace two levels up is checked, not the element's own namespace. A Package there
        // counts as the profile when any of its stereotypes is named "profile".
        if (modelElement.getNamespace().getNamespace() instanceof com.welmero.umlapi.modelManagement.Package){
            Enumeration e = modelElement.getNamespace().getNamespace().
                                                       getStereotypeList();
            while (e.hasMoreElements()){
                Stereotype s = (Stereotype)e.nextElement();
                if ("profile".equals(s.getName())){
                    // Several stereotypes named "profile" still add the package only once, because
                    // result is a set.
                    result.add(modelElement.getNamespace().getNamespace());
                }
            }
            if (result.isEmpty()){
                // The recursion passes the grandparent, so the next check looks at that
                // grandparent's grandparent; each step moves two namespace levels up. Example: for
                // E in N1 in P2 in P3 in P4, P2 is checked first, then P4.
                result.addAll(findProfile(modelElement.getNamespace().getNamespace()));
            }
            return result;
        }
        else {
            // A grandparent that is not a Package is never taken as the profile; the search
            // continues from it in the same two-level steps.
            result.addAll(findProfile(modelElement.getNamespace().getNamespace()));
        }

        return result;
    }

    // utility method to avoid need to place try/catch block around class loading
    static java.lang.Class classForName(String className) {
        // Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
        // lazy class lookups can sit inside conditional expressions.
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /* Class variables */

    // variables for lazy loading of classes
    static java.lang.Class generalizationImplClass;
}
