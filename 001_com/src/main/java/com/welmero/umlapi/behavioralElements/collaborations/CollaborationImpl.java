/*
 * Keeps the model state of a collaboration: its interactions, its collaboration instance sets, its
 * constraining elements, and the operation and classifier it represents, while owned-element and
 * namespace queries go to an embedded namespace helper. Each public add or remove first asks the
 * argument for its concrete implementor through getImplementorFor. When one is found, it stores
 * that implementor and updates the partner's back-reference; otherwise it stores the argument
 * itself. The matching *Impl methods change only this side and fire a property change event, so
 * partners can call each other's *Impl methods without looping. List getters return snapshots in
 * which each stored implementor is replaced by what its self() returns.
 */
package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.GeneralizableElementImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.ModelElementImpl;
import com.welmero.umlapi.foundation.core.Namespace;
import com.welmero.umlapi.foundation.core.NamespaceImpl;
import com.welmero.umlapi.foundation.core.Operation;
import com.welmero.umlapi.foundation.core.OperationImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class CollaborationImpl extends GeneralizableElementImpl  implements Collaboration {

    /**
     * Holds InteractionImpl objects where the argument yielded one, else the raw Interaction; adds
     * check contains first, so a given element appears at most once.
     */
    private Vector interactions = new Vector();
    private Vector collaborationInstanceSets = new Vector();
    private Vector constrainingElements = new Vector();
    /**
     * Holds exactly what setRepresentedOperationImpl was given, which is the argument of
     * setRepresentedOperation rather than its resolved implementor; getRepresentedOperation maps
     * it back through self().
     */
    private Operation representedOperation;
    private Classifier representedClassifier;
    /**
     * Field initializers run after the superclass constructor, so this helper receives the self
     * object and the property change support already set up by the superclass, and it reports
     * changes to the same listeners as this collaboration.
     */
    private NamespaceImpl namespace3 = new NamespaceImpl(this.self(),this.getPropertyChangeSupport()) ;
    /**
     * Passes null for both the wrapping object and the change support, leaving what that means to
     * the superclass constructor.
     */
    public CollaborationImpl() {
        this(null, null);
    }

    public CollaborationImpl(Object obj, PropertyChangeSupport propChangeSupportObj) {
        super(obj,propChangeSupportObj);
    }

    @Override
    public void addInteraction(Interaction interaction) {
        // The InteractionImpl class is loaded by name on first use and cached in a static field
        // shared by every instance.
        InteractionImpl interactionImpl = null;
        if (interaction instanceof Implementation) {
            interactionImpl = (InteractionImpl) ((Implementation) interaction).getImplementorFor(
                    (interactionImplClass == null)
                            ? (interactionImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl"))
                            : interactionImplClass);
        }
        // The implementor, not the argument, is stored, so removeInteraction must resolve the same
        // implementor to find the entry; the interaction's context back-reference is then pointed
        // at this collaboration.
        if (interactionImpl != null) {
            this.addInteractionImpl(interactionImpl);
            interactionImpl.setContextImpl(this);
        }
        else {
            // No implementor was found, so the argument itself is stored and no back-reference is
            // set.
            addInteractionImpl(interaction);
        }

    }

    @Override
    public void addInteractionImpl(Object interaction) {
        // Adding an element that is already present does nothing and fires no event.
        if (interactions.contains(interaction) == false) {
            interactions.addElement(interaction);
            getPropertyChangeSupport().firePropertyChange("addInteractionImpl", null, interaction);
        }
    }

    @Override
    public void removeInteraction(Interaction interaction) {
        InteractionImpl interactionImpl = null;
        if (interaction instanceof Implementation) {
            interactionImpl = (InteractionImpl) ((Implementation) interaction).getImplementorFor(
                    (interactionImplClass == null)
                            ? (interactionImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.InteractionImpl"))
                            : interactionImplClass);
        }
        if (interactionImpl != null) {
            this.removeInteractionImpl(interactionImpl);
            // The context back-reference is cleared only when the argument resolved to an
            // implementor.
            interactionImpl.setContextImpl(null);
        }
        else {
            removeInteractionImpl(interaction);
        }

    }

    @Override
    public void removeInteractionImpl(Object interaction) {
        // The removal event fires even when the element was not in the list, with the element as
        // old value and null as new.
        interactions.removeElement(interaction);
        getPropertyChangeSupport().firePropertyChange("removeInteractionImpl", interaction, null);
    }

    @Override
    public Enumeration getInteractionList() {
        // Copies into a fresh Vector so the returned enumeration is not affected by later adds or
        // removes; entries that are Implementation objects are replaced by their self() result.
        Enumeration enm = interactions.elements();
        Vector vec = new Vector();
        while (enm.hasMoreElements()) {
            Object obj = enm.nextElement();
            if (obj instanceof Implementation) {
                obj = ((Implementation)obj).self();
            }
            vec.addElement(obj);
        }
        return vec.elements();
    }

    @Override
    public void addCollaborationInstanceSet(CollaborationInstanceSet instanceSet) {
        CollaborationInstanceSetImpl collaborationInstanceSetImpl = null;
        if (instanceSet instanceof Implementation) {
            collaborationInstanceSetImpl = (CollaborationInstanceSetImpl) ((Implementation) instanceSet).getImplementorFor(
                    (collaborationInstanceSetImplClass == null)
                            ? (collaborationInstanceSetImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSetImpl"))
                            : collaborationInstanceSetImplClass);
        }
        if (collaborationInstanceSetImpl != null) {
            this.addCollaborationInstanceSetImpl(collaborationInstanceSetImpl);
            // setCollaborationImpl only assigns the field and fires an event, so the instance set
            // does not call back into this collaboration's list.
            collaborationInstanceSetImpl.setCollaborationImpl(this);
        }
        else {
            addCollaborationInstanceSetImpl(instanceSet);
        }

    }

    @Override
    public void addCollaborationInstanceSetImpl(Object instanceSet) {
        if (collaborationInstanceSets.contains(instanceSet) == false) {
            collaborationInstanceSets.addElement(instanceSet);
            getPropertyChangeSupport().firePropertyChange("addCollaborationInstanceSetImpl", null, instanceSet);
        }
    }

    @Override
    public void removeCollaborationInstanceSet(CollaborationInstanceSet instanceSet) {
        CollaborationInstanceSetImpl collaborationInstanceSetImpl = null;
        if (instanceSet instanceof Implementation) {
            collaborationInstanceSetImpl = (CollaborationInstanceSetImpl) ((Implementation) instanceSet).getImplementorFor(
                    (collaborationInstanceSetImplClass == null)
                            ? (collaborationInstanceSetImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationInstanceSetImpl"))
                            : collaborationInstanceSetImplClass);
        }
        if (collaborationInstanceSetImpl != null) {
            this.removeCollaborationInstanceSetImpl(collaborationInstanceSetImpl);
            collaborationInstanceSetImpl.setCollaborationImpl(null);
        }
        else {
            removeCollaborationInstanceSetImpl(instanceSet);
        }

    }

    @Override
    public void removeCollaborationInstanceSetImpl(Object instanceSet) {
        collaborationInstanceSets.removeElement(instanceSet);
        getPropertyChangeSupport().firePropertyChange("removeCollaborationInstanceSetImpl", instanceSet, null);
    }

    @Override
    public Enumeration getCollaborationInstanceSetList() {
        // Same snapshot-and-unwrap pattern as getInteractionList.
        Enumeration enm = collaborationInstanceSets.elements();
        Vector vec = new Vector();
        while (enm.hasMoreElements()) {
            Object obj = enm.nextElement();
            if (obj instanceof Implementation) {
                obj = ((Implementation)obj).self();
            }
            vec.addElement(obj);
        }
        return vec.elements();
    }

    @Override
    public void addConstrainingElement(ModelElement element) {
        ModelElementImpl modelElementImpl = null;
        if (element instanceof Implementation) {
            modelElementImpl = (ModelElementImpl) ((Implementation) element).getImplementorFor(
                    (modelElementImplClass == null)
                            ? (modelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl"))
                            : modelElementImplClass);
        }
        if (modelElementImpl != null) {
            // Constraining elements are tracked one way: unlike interactions and instance sets, no
            // back-reference is set on the element.
            this.addConstrainingElementImpl(modelElementImpl);
        }
        else {
            addConstrainingElementImpl(element);
        }

    }

    @Override
    public void addConstrainingElementImpl(Object element) {
        if (constrainingElements.contains(element) == false) {
            constrainingElements.addElement(element);
            getPropertyChangeSupport().firePropertyChange("addConstrainingElementImpl", null, element);
        }
    }

    @Override
    public void removeConstrainingElement(ModelElement element) {
        ModelElementImpl modelElementImpl = null;
        if (element instanceof Implementation) {
            modelElementImpl = (ModelElementImpl) ((Implementation) element).getImplementorFor(
                    (modelElementImplClass == null)
                            ? (modelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl"))
                            : modelElementImplClass);
        }
        if (modelElementImpl != null) {
            this.removeConstrainingElementImpl(modelElementImpl);
        }
        else {
            removeConstrainingElementImpl(element);
        }

    }

    @Override
    public void removeConstrainingElementImpl(Object element) {
        constrainingElements.removeElement(element);
        getPropertyChangeSupport().firePropertyChange("removeConstrainingElementImpl", element, null);
    }

    @Override
    public Enumeration getConstrainingElementList() {
        Enumeration enm = constrainingElements.elements();
        Vector vec = new Vector();
        while (enm.hasMoreElements()) {
            Object obj = enm.nextElement();
            if (obj instanceof Implementation) {
                obj = ((Implementation)obj).self();
            }
            vec.addElement(obj);
        }
        return vec.elements();
    }

    @Override
    public void setRepresentedOperation(Operation operation) {
        OperationImpl operationImpl = null;
        OperationImpl newOperationImpl = null;
        // The old implementor must be resolved before the field is overwritten below, otherwise
        // the previous operation could no longer be detached.
        if (this.representedOperation instanceof Implementation) {
            operationImpl = (OperationImpl) ((Implementation) this.representedOperation).getImplementorFor(
                    (operationImplClass == null)
                            ? (operationImplClass = classForName("com.welmero.umlapi.foundation.core.OperationImpl"))
                            : operationImplClass);
        }
        if (operation instanceof Implementation) {
            newOperationImpl = (OperationImpl) ((Implementation) operation).getImplementorFor(
                    (operationImplClass == null)
                            ? (operationImplClass = classForName("com.welmero.umlapi.foundation.core.OperationImpl"))
                            : operationImplClass);
        }
        // The order is to detach from the old operation, store the new value, then attach to the
        // new operation; with a null argument only the detach and the store happen, leaving no
        // represented operation.
        if (operationImpl != null) {
            operationImpl.removeCollaborationImpl(this);
        }
        this.setRepresentedOperationImpl(operation);
        if (newOperationImpl != null) {
            newOperationImpl.addCollaborationImpl(this);
        }

    }

    @Override
    public void setRepresentedOperationImpl(Operation operation) {
        // Changes only this side; setRepresentedOperation wraps this with the add and remove calls
        // on the operations.
        Operation oldValue = representedOperation;
        representedOperation = operation;
        getPropertyChangeSupport().firePropertyChange("setRepresentedOperationImpl", oldValue, representedOperation);
    }

    @Override
    public Operation getRepresentedOperation() {
        Operation operation = representedOperation;
        if (representedOperation instanceof Implementation) {
            operation = (Operation) ((Implementation) representedOperation).self();
        }
        return operation;
    }

    @Override
    public void setRepresentedClassifier(Classifier classifier) {
        // No back-reference is kept on the classifier, so this only delegates to the field setter.
        this.setRepresentedClassifierImpl(classifier);
    }

    @Override
    public void setRepresentedClassifierImpl(Classifier classifier) {
        Classifier oldValue = representedClassifier;
        representedClassifier = classifier;
        getPropertyChangeSupport().firePropertyChange("setRepresentedClassifierImpl", oldValue, representedClassifier);
    }

    @Override
    public Classifier getRepresentedClassifier() {
        Classifier classifier = representedClassifier;
        if (representedClassifier instanceof Implementation) {
            classifier = (Classifier) ((Implementation) representedClassifier).self();
        }
        return classifier;
    }

    @Override
    public Set allContents() {
        // Works through self(), so contents() and parent() are those of the object that self()
        // returns.
        Collaboration semSelf = (Collaboration) self();
        HashSet set = new HashSet(semSelf.contents());
        // Names of own elements, used below to hide inherited elements with the same name.
        HashSet ownNames = new HashSet();

        // Elements of parents are added unless an own element has the same name
        Iterator it = semSelf.contents().iterator();
        Iterator parentIterator = semSelf.parent().iterator();
        while (it.hasNext()) {
            ownNames.add(((ModelElement)it.next()).getName());
        }

        // Each Namespace parent contributes its own allContents, which for a parent collaboration
        // already includes that parent's ancestors; parents that are not namespaces are skipped.
        // For example, own elements {a} and a parent with {a2 named "a", b} give {a, b}.
        while (parentIterator.hasNext()) {
            Object obj = parentIterator.next();
            if (obj instanceof Namespace) {
                Namespace namespace = (Namespace)obj;
                Vector vector = new Vector(namespace.allContents());
                Enumeration enumeration = vector.elements();
                while (enumeration.hasMoreElements()) {
                    ModelElement elem = (ModelElement)enumeration.nextElement();
                    // Since HashSet accepts null, a parent element with a null name is hidden when
                    // any own element also has a null name.
                    if (ownNames.contains(elem.getName()) == false) {
                        set.add(elem);
                    }
                }
            }
        }
        // The set is created in this method, so callers may change it without affecting this
        // collaboration.
        return set;
    }

    @Override
    public Object getImplementorFor(Class clazz) {
        // Answers this object for CollaborationImpl or any supertype or interface of its runtime
        // class; this is how the partner classes resolve a collaboration to CollaborationImpl.
        if (clazz.isAssignableFrom(getClass())) {
            return this;
        }
        // Any other class is asked of the namespace helper if it is an Implementation; otherwise
        // the result is null.
        if (namespace3 instanceof Implementation) {
            return namespace3.getImplementorFor(clazz);
        }
        else {
            return null;
        }

    }

    /**
     * Owned-element changes go to the namespace helper, which shares this collaboration's change
     * support.
     */
    public void addOwnedElement(ElementOwnership elementownership) {
        namespace3.addOwnedElement(elementownership);
    }

    public void removeOwnedElement(ElementOwnership elementownership) {
        namespace3.removeOwnedElement(elementownership);
    }

    public Enumeration getOwnedElementList() {
        return namespace3.getOwnedElementList();
    }

    @Override
    public Set contents() {
        return namespace3.contents();
    }

    @Override
    public Set allVisibleElements() {
        return namespace3.allVisibleElements();
    }

    @Override
    public Set allSurroundingNamespaces() {
        return namespace3.allSurroundingNamespaces();
    }

    /**
     * Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError, so the
     * caching expressions above can call this inline without a try block.
     */
    static Class classForName(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Each class cache is null until the first add, remove or set that needs it.
     */
    static Class interactionImplClass;
    static Class collaborationInstanceSetImplClass;
    static Class modelElementImplClass;
    static Class operationImplClass;
}
