package com.welmero.umlapi.behavioralElements.collaborations;

import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.GeneralizableElement;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.Namespace;
import com.welmero.umlapi.foundation.core.Operation;

import java.util.Enumeration;

/**
 * A collaboration: the namespace of the roles that realize an operation or a classifier, with its
 * interactions, instance sets and constraining elements. The ...Impl members change only the
 * collaboration's side of a link; the partner objects call them.
 */
public interface Collaboration extends GeneralizableElement, Namespace {

    public void addInteraction(Interaction interaction);
    public void addInteractionImpl(Object interaction);
    public void removeInteraction(Interaction interaction);
    public void removeInteractionImpl(Object interaction);
    public Enumeration getInteractionList();

    public void addCollaborationInstanceSet(CollaborationInstanceSet instanceSet);
    public void addCollaborationInstanceSetImpl(Object instanceSet);
    public void removeCollaborationInstanceSet(CollaborationInstanceSet instanceSet);
    public void removeCollaborationInstanceSetImpl(Object instanceSet);
    public Enumeration getCollaborationInstanceSetList();

    public void addConstrainingElement(ModelElement element);
    public void addConstrainingElementImpl(Object element);
    public void removeConstrainingElement(ModelElement element);
    public void removeConstrainingElementImpl(Object element);
    public Enumeration getConstrainingElementList();

    public void setRepresentedOperation(Operation operation);
    public void setRepresentedOperationImpl(Operation operation);
    public Operation getRepresentedOperation();

    public void setRepresentedClassifier(Classifier classifier);
    public void setRepresentedClassifierImpl(Classifier classifier);
    public Classifier getRepresentedClassifier();
}
