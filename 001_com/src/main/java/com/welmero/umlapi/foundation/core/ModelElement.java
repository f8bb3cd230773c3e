/*
 * Declares a UML model element: a name, a link to its owning namespace, an add/remove/list triple
 * for each many-valued association, and derived queries over them. The namespace link goes through
 * an ElementOwnership object, which holds the visibility and the specification flag and points
 * back to the owned element, so that data sits on the link rather than on either end. List getters
 * return a java.util.Enumeration, not a collection. StereotypeImpl calls addStereotypeImpl and
 * removeStereotypeImpl on an element's ModelElementImpl when it gains or loses that element, so
 * the stereotype list also changes from the stereotype's side.
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.activityGraphs.Partition;
import com.welmero.umlapi.behavioralElements.stateMachines.StateMachine;
import com.welmero.umlapi.foundation.extensionMechanisms.Stereotype;
import com.welmero.umlapi.foundation.extensionMechanisms.TaggedValue;
import com.welmero.umlapi.modelManagement.ElementImport;
import java.util.Set;

/**
   A ModelElement is an element that is an abstraction drawn from the system being
   modeled; it has a name and lives in a namespace.
   @see ModelElementImpl
**/
public interface ModelElement extends Element {

    void setName(String n);
    String getName();
    void setNamespace(ElementOwnership n);
    ElementOwnership getNamespace();
    void addContainer(ElementResidence n);
    void removeContainer(ElementResidence n);
    java.util.Enumeration getContainerList();
    void addTemplateParameter(TemplateParameter n);
    void removeTemplateParameter(TemplateParameter n);
    java.util.Enumeration getTemplateParameterList();
    /**
     * Single-valued, while the templateParameter list above holds many values of the same type.
     */
    void setTemplate(TemplateParameter n);
    TemplateParameter getTemplate();
    void addConstraint(Constraint n);
    void removeConstraint(Constraint n);
    java.util.Enumeration getConstraintList();
    void addSourceFlow(Flow n);
    void removeSourceFlow(Flow n);
    java.util.Enumeration getSourceFlowList();
    void addTargetFlow(Flow n);
    void removeTargetFlow(Flow n);
    java.util.Enumeration getTargetFlowList();
    void addPresentation(PresentationElement n);
    void removePresentation(PresentationElement n);
    java.util.Enumeration getPresentationList();
    void addComment(Comment n);
    void removeComment(Comment n);
    java.util.Enumeration getCommentList();
    void addSupplierDependency(Dependency n);
    void removeSupplierDependency(Dependency n);
    java.util.Enumeration getSupplierDependencyList();
    void addClientDependency(Dependency n);
    void removeClientDependency(Dependency n);
    java.util.Enumeration getClientDependencyList();
    void addStereotype(Stereotype n);
    void removeStereotype(Stereotype n);
    java.util.Enumeration getStereotypeList();
    void addTaggedValue(TaggedValue n);
    void removeTaggedValue(TaggedValue n);
    java.util.Enumeration getTaggedValueList();
    /**
     * A second list of TaggedValue, kept apart from the taggedValue list above.
     */
    void addReferenceTag(TaggedValue n);
    void removeReferenceTag(TaggedValue n);
    java.util.Enumeration getReferenceTagList();
    void addBehavior(StateMachine n);
    void removeBehavior(StateMachine n);
    java.util.Enumeration getBehaviorList();
    void addPartition(Partition n);
    void removePartition(Partition n);
    java.util.Enumeration getPartitionList();
    void addElementImport(ElementImport n);
    void removeElementImport(ElementImport n);
    java.util.Enumeration getElementImportList();
    /**
     * The derived queries return raw Sets, so callers cast each member.
     */
    Set supplier();
    Set allSuppliers();
    Set model();
    boolean isTemplate();
    boolean isInstantiated();
    Set templateArguments();

}
