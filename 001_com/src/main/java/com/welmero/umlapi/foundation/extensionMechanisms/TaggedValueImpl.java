/*
 * Stores a string data value, a TagDefinition type, one owning ModelElement and a list of
 * referenced model elements, and keeps the other side of each link in step. setType and
 * setModelElement first look up the Impl object behind both the old and the new partner through
 * getImplementorFor. They then unlink from the old partner, store the new value through the
 * matching *Impl method, which fires a property change, and link to the new partner. Getters hand
 * stored Implementation objects back through their self(). Every ModelElement feature, such as
 * name, namespace, constraints and stereotypes, is forwarded to a ModelElementImpl delegate built
 * with this object's change support.
 */
package com.welmero.umlapi.foundation.extensionMechanisms;

import com.welmero.umlapi.behavioralElements.activityGraphs.Partition;
import com.welmero.umlapi.behavioralElements.stateMachines.StateMachine;
import com.welmero.umlapi.foundation.core.Comment;
import com.welmero.umlapi.foundation.core.Constraint;
import com.welmero.umlapi.foundation.core.Dependency;
import com.welmero.umlapi.foundation.core.ElementImpl;
import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.ElementResidence;
import com.welmero.umlapi.foundation.core.Flow;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.ModelElementImpl;
import com.welmero.umlapi.foundation.core.PresentationElement;
import com.welmero.umlapi.foundation.core.TemplateParameter;
import com.welmero.umlapi.modelManagement.ElementImport;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Set;
import java.util.Vector;

public class TaggedValueImpl extends ElementImpl implements TaggedValue {

    private String dataValue;
    private TagDefinition type;
    private ModelElement modelElement;
    /**
     * Holds the ModelElementImpl implementor of each referenced element when one is found,
     * otherwise the element as given; getReferenceValueList maps entries back through self().
     */
    private Vector referenceValues = new Vector();
    /**
     * A field initializer runs after the superclass constructor returns, so the delegate gets the
     * self() and change support that ElementImpl set up, and its events reach the same listeners
     * as this object's.
     */
    private ModelElementImpl elementDelegate =
            new ModelElementImpl(self(), getChangeSupport());
    /**
     * Both Class objects are loaded on first use by loadClass and then cached; being static, the
     * cache is shared by every instance.
     */
    static Class tagDefinitionImplClass;
    static Class modelElementImplClass;

    public TaggedValueImpl() {
        this(null, null);
    }

    public TaggedValueImpl(Object facade, PropertyChangeSupport changeSupport) {

        super(facade, changeSupport);

    }

    public void setDataValue(String dataValue) {
        setDataValueImpl(dataValue);
    }

    /**
     * Changes only this field; the event carries the method name "setDataValueImpl" as its
     * property name, and PropertyChangeSupport sends nothing when old and new values are equal and
     * non-null.
     */
    public void setDataValueImpl(String dataValue) {
        String oldValue = this.dataValue;
        this.dataValue = dataValue;
        getChangeSupport().firePropertyChange("setDataValueImpl", oldValue,
                this.dataValue);

    }

    public String getDataValue() {

        return this.dataValue;

    }

    /**
     * Both implementors are looked up before the field changes, because the old one can only be
     * reached through the current field; moving from type A to B makes A's implementor drop this
     * value, stores B, then B's implementor adds it. A type that is not an Implementation, or
     * null, just gets stored with no partner update, and passing the current type again sends a
     * remove and then an add to the same implementor.
     */
    public void setType(TagDefinition type) {
        TagDefinitionImpl oldDefinitionImpl = null;
        TagDefinitionImpl newDefinitionImpl = null;

        if (this.type instanceof Implementation) {
            oldDefinitionImpl = (TagDefinitionImpl)
                    (( Implementation )this.type).getImplementorFor
                    (tagDefinitionImplClass == null ?
                    (tagDefinitionImplClass = loadClass
                    ("com.welmero.umlapi.foundation.extensionMechanisms.TagDefinitionImpl"))
                    : tagDefinitionImplClass);
        }

        if (type instanceof Implementation) {
            newDefinitionImpl = (TagDefinitionImpl)
                    ((Implementation) type).getImplementorFor
                    (tagDefinitionImplClass == null ?
                    (tagDefinitionImplClass = loadClass
                    ("com.welmero.umlapi.foundation.extensionMechanisms.TagDefinitionImpl"))
                    : tagDefinitionImplClass);
        }

        if (oldDefinitionImpl != null) {
            oldDefinitionImpl.removeTypedValueImpl(this);
        }

        setTypeImpl(type);

        if (newDefinitionImpl != null) {
            newDefinitionImpl.addTypedValueImpl(this);
        }

    }

    /**
     * Updates only this side and fires the event; the TagDefinitionImpl's list of typed values is
     * left untouched, so a direct caller must handle that side.
     */
    public void setTypeImpl(TagDefinition newType) {


        TagDefinition oldType = this.type;
        this.type = newType;
        getChangeSupport().firePropertyChange("setTypeImpl", oldType,
                this.type);


    }

    /**
     * Gives back what the stored Implementation's self() returns rather than the implementation
     * object itself; other values, null included, come back as stored.
     */
    public TagDefinition getType() {


        TagDefinition neptuneTaggedValue = this.type;

        if (this.type instanceof Implementation) {
            neptuneTaggedValue =
                    (TagDefinition) ((Implementation) this.type).self();

        }
        return neptuneTaggedValue;

    }

    /**
     * Same unlink, store, relink order as setType, against the ModelElementImpl's tagged-value
     * list; setModelElement(null) removes this from the old owner and leaves the field null.
     */
    public void setModelElement(ModelElement modelElement) {
        ModelElementImpl oldModelElementImpl = null;
        ModelElementImpl newModelElementImpl = null;
        if (this.modelElement instanceof Implementation) {
            oldModelElementImpl = (ModelElementImpl)
                    (( Implementation )this.modelElement).getImplementorFor
                    (modelElementImplClass == null ?
                    (modelElementImplClass = loadClass
                    ("com.welmero.umlapi.foundation.core.ModelElementImpl"))
                    : modelElementImplClass);
        }

        if (modelElement instanceof Implementation) {
            newModelElementImpl = (ModelElementImpl)
                    ((Implementation) modelElement).getImplementorFor
                    (modelElementImplClass == null ?
                    (modelElementImplClass = loadClass
                    ("com.welmero.umlapi.foundation.core.ModelElementImpl"))
                    : modelElementImplClass);
        }
        if (oldModelElementImpl != null) {
            oldModelElementImpl.removeTaggedValueImpl(this);
        }

        setModelElementImpl(modelElement);

        if (newModelElementImpl != null) {
            newModelElementImpl.addTaggedValueImpl(this);
        }
    }


    public void setModelElementImpl(ModelElement newModelElement) {

        ModelElement oldModelElement = this.modelElement;
        this.modelElement = newModelElement;
        getChangeSupport().firePropertyChange("setModelElementImpl",
                oldModelElement,
                this.modelElement);

    }

    public ModelElement getModelElement() {
        ModelElement neptuneModelElement = this.modelElement;
        if (this.modelElement instanceof Implementation) {
            neptuneModelElement = ((ModelElement)
                    ((Implementation) this.modelElement).self());
        }
        return neptuneModelElement;
    }

    /**
     * When the element yields a ModelElementImpl, that implementor is stored instead of the
     * element and is told to record this value as a reference tag, giving a two-way link.
     */
    public void addReferenceValue(ModelElement element) {

        ModelElementImpl elementImpl = null;

        if (element instanceof Implementation) {
            elementImpl = (ModelElementImpl)
                    ((Implementation) element).getImplementorFor
                    (modelElementImplClass == null ?
                    (modelElementImplClass = loadClass
                    ("com.welmero.umlapi.foundation.core.ModelElementImpl"))
                    : modelElementImplClass);
        }

        // Covers a non-Implementation element and an Implementation whose getImplementorFor
        // returned null; in both cases the element itself is stored and nothing is told back.
        if (elementImpl == null) {
            addReferenceValueImpl(element);
        } else {
            addReferenceValueImpl(elementImpl);
            elementImpl.addReferenceTagImpl(this);
        }

    }

    public void addReferenceValueImpl(Object referenceValueImpl) {

        // Duplicates are rejected by equals, so the event fires only when the list really grows,
        // and a second add of the same implementor changes nothing.
        if (referenceValues.contains(referenceValueImpl) == false) {
            referenceValues.addElement(referenceValueImpl);
            getChangeSupport().firePropertyChange("addReferenceValueImpl",
                    null,
                    referenceValueImpl);
        }

    }

    /**
     * Mirrors addReferenceValue: the implementor is looked up the same way, so an element is found
     * under the same key it was stored with.
     */
    public void removeReferenceValue(ModelElement element) {

        ModelElementImpl elementImpl = null;

        if (element instanceof Implementation) {
            elementImpl = (ModelElementImpl)
                    ((Implementation) element).getImplementorFor
                    (modelElementImplClass == null ?
                    (modelElementImplClass = loadClass
                    ("com.welmero.umlapi.foundation.core.ModelElementImpl"))
                    : modelElementImplClass);
        }

        if (elementImpl == null) {
            removeReferenceValueImpl(element);
        } else {
            removeReferenceValueImpl(elementImpl);
            elementImpl.removeReferenceTagImpl(this);
        }

    }

    public void removeReferenceValueImpl(Object referenceValueImpl) {

        // The event fires even if the value was not in the list; since adds reject duplicates,
        // removeElement's single removal clears the entry fully.
        referenceValues.removeElement(referenceValueImpl);
        getChangeSupport().firePropertyChange("removeReferenceValueImpl",
                referenceValueImpl,
                null);

    }

    /**
     * Builds a fresh Vector on each call, so callers get a snapshot in which Implementation
     * entries are swapped for their self() and later changes to the list do not show in it.
     */
    public Enumeration getReferenceValueList() {

        Enumeration referenceValueEnum = referenceValues.elements();
        Vector referenceValuesClone = new Vector();

        while (referenceValueEnum.hasMoreElements() == true) {
            Object value = referenceValueEnum.nextElement();

            if (value instanceof Implementation) {
                value = ((Implementation) value).self();
            }

            referenceValuesClone.addElement(value);
        }

        return referenceValuesClone.elements();

    }

    /**
     * Answers with this object when the requested class is a supertype of its runtime class;
     * otherwise the query goes to the delegate, and null comes back only when the delegate is not
     * an Implementation.
     */
    public Object getImplementorFor(Class aClass) {

        if (aClass.isAssignableFrom(this.getClass())) {
            return this;
        }

        if (elementDelegate instanceof Implementation) {
            return elementDelegate.getImplementorFor(aClass);
        }
        return null;

    }

    /**
     * From here to the end of the class every ModelElement member just forwards to
     * elementDelegate, so state such as name, constraints and stereotypes lives in the delegate,
     * not in this object.
     */
    public void setName(String name) {

        elementDelegate.setName(name);

    }

    public String getName() {

        return elementDelegate.getName();

    }

    public void setNamespace(ElementOwnership value) {

        elementDelegate.setNamespace(value);

    }

    public ElementOwnership getNamespace() {

        return elementDelegate.getNamespace();

    }

    public void addContainer(ElementResidence container) {

        elementDelegate.addContainer(container);

    }

    public void removeContainer(ElementResidence container) {

        elementDelegate.removeContainer(container);

    }

    public Enumeration getContainerList() {

        return elementDelegate.getContainerList();

    }

    public void addTemplateParameter(TemplateParameter templateParameter) {

        elementDelegate.addTemplateParameter(templateParameter);

    }

    public void removeTemplateParameter(TemplateParameter templateParameter) {

        elementDelegate.removeTemplateParameter(templateParameter);

    }

    public Enumeration getTemplateParameterList() {

        return elementDelegate.getTemplateParameterList();

    }

    public void setTemplate(TemplateParameter value) {

        elementDelegate.setTemplate(value);

    }

    public TemplateParameter getTemplate() {

        return elementDelegate.getTemplate();

    }

    public void addConstraint(Constraint constraint) {

        elementDelegate.addConstraint(constraint);

    }

    public void removeConstraint(Constraint constraint) {

        elementDelegate.removeConstraint(constraint);

    }

    public Enumeration getConstraintList() {

        return elementDelegate.getConstraintList();

    }

    public void addSourceFlow(Flow source) {

        elementDelegate.addSourceFlow(source);

    }

    public void removeSourceFlow(Flow source) {

        elementDelegate.removeSourceFlow(source);

    }

    public Enumeration getSourceFlowList() {

        return elementDelegate.getSourceFlowList();

    }

    public void addTargetFlow(Flow target) {

        elementDelegate.addTargetFlow(target);

    }

    public void removeTargetFlow(Flow target) {

        elementDelegate.removeTargetFlow(target);

    }

    public Enumeration getTargetFlowList() {

        return elementDelegate.getTargetFlowList();

    }

    public void addPresentation(PresentationElement presentation) {

        elementDelegate.addPresentation(presentation);

    }

    public void removePresentation(PresentationElement presentation) {

        elementDelegate.removePresentation(presentation);

    }

    public Enumeration getPresentationList() {

        return elementDelegate.getPresentationList();

    }

    public void addComment(Comment comment) {

        elementDelegate.addComment(comment);

    }

    public void removeComment(Comment comment) {

        elementDelegate.removeComment(comment);

    }

    public Enumeration getCommentList() {

        return elementDelegate.getCommentList();

    }

    public void addSupplierDependency(Dependency supplierDependency) {

        elementDelegate.addSupplierDependency(supplierDependency);

    }

    public void removeSupplierDependency(Dependency supplierDependency) {

        elementDelegate.removeSupplierDependency(supplierDependency);

    }

    public Enumeration getSupplierDependencyList() {

        return elementDelegate.getSupplierDependencyList();

    }

    public void addClientDependency(Dependency clientDependency) {

        elementDelegate.addClientDependency(clientDependency);

    }

    public void removeClientDependency(Dependency clientDependency) {

        elementDelegate.removeClientDependency(clientDependency);

    }

    public Enumeration getClientDependencyList() {

        return elementDelegate.getClientDependencyList();

    }

    public void addStereotype(Stereotype stereotype) {

        elementDelegate.addStereotype(stereotype);

    }

    public void removeStereotype(Stereotype stereotype) {

        elementDelegate.removeStereotype(stereotype);

    }

    public Enumeration getStereotypeList() {

        return elementDelegate.getStereotypeList();

    }

    public void addTaggedValue(TaggedValue taggedValue) {

        elementDelegate.addTaggedValue(taggedValue);

    }

    public void removeTaggedValue(TaggedValue taggedValue) {

        elementDelegate.removeTaggedValue(taggedValue);

    }

    public Enumeration getTaggedValueList() {

        return elementDelegate.getTaggedValueList();

    }

    public void addReferenceTag(TaggedValue tag) {

        elementDelegate.addReferenceTag(tag);

    }

    public void removeReferenceTag(TaggedValue tag) {

        elementDelegate.removeReferenceTag(tag);

    }

    public Enumeration getReferenceTagList() {

        return elementDelegate.getReferenceTagList();    }

    public void addBehavior (StateMachine behavior) {
        elementDelegate.addBehavior (behavior);
    }

    public void removeBehavior (StateMachine behavior) {
        elementDelegate.removeBehavior (behavior);
    }

    public Enumeration getBehaviorList () {
        return elementDelegate.getBehaviorList ();
    }

    public void addPartition (Partition partition) {
        elementDelegate.addPartition (partition);
    }

    public void removePartition (Partition partition) {
        elementDelegate.removePartition (partition);
    }

    public Enumeration getPartitionList () {
        return elementDelegate.getPartitionList ();
    }

    public void addElementImport (ElementImport elementImport) {
        elementDelegate.addElementImport (elementImport);
    }

    public void removeElementImport (ElementImport elementImport) {
        elementDelegate.removeElementImport (elementImport);
    }

    public Enumeration getElementImportList () {
        return elementDelegate.getElementImportList ();
    }

    /**
     * These set queries are computed by the delegate from the state it holds.
     */
    public Set supplier () {
        return elementDelegate.supplier ();
    }

    public Set allSuppliers () {
        return elementDelegate.allSuppliers ();
    }

    public Set model () {
        return elementDelegate.model ();
    }

    public boolean isTemplate() {
        return elementDelegate.isTemplate ();
    }

    public boolean isInstantiated () {
        return elementDelegate.isInstantiated ();
    }

    public Set templateArguments () {
        return elementDelegate.templateArguments ();
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the inline lazy
     * lookups need no throws clause; only the message is kept, not the original exception as
     * cause.
     */
    static Class loadClass (String className) {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
