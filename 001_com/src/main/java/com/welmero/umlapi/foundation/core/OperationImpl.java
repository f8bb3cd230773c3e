package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.collaborations.Collaboration;
import com.welmero.umlapi.behavioralElements.collaborations.CollaborationImpl;
import com.welmero.umlapi.behavioralElements.commonBehavior.CallAction;
import com.welmero.umlapi.behavioralElements.commonBehavior.CallActionImpl;
import com.welmero.umlapi.behavioralElements.stateMachines.CallEvent;
import com.welmero.umlapi.behavioralElements.stateMachines.CallEventImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Each association Vector holds either the implementor found through Implementation or the public
 * object passed in. Public add and remove methods update both ends. The matching Impl methods
 * update only this side and fire a PropertyChangeEvent named after themselves.
 */
public class OperationImpl extends BehavioralFeatureImpl implements Operation {

    /**
     * Until set, concurrency is 0, root, leaf and abstract are false, and specification is null.
     */
    private int concurrency;
    private boolean root;
    private boolean leaf;
    private boolean abstractFlag;
    private String specification;
    private Vector methods = new Vector();
    private Vector occurrences = new Vector();
    private Vector collaborations = new Vector();
    private Vector callActions = new Vector();

    public OperationImpl() {
        this(null, null);
    }

    public OperationImpl(Object self, PropertyChangeSupport changes) {
        super(self, changes);
    }

    /**
     * This sets the concurrency semantics of the specified  <code>Operation</code>
     *
     * <p>
     *
     * <ul>
     * <li> <b>sequential</b> <p>
     *
     *
     * The caller must wait for the operation to return. Only the instance can use
     * this specified <code> </code>operation object as long as it's executing
     * <li> <b>guarded</b> <p>
     *
     *
     * The caller must wait for the operation to return. Multiple objects can use
     * the specified <code> Operation</code> object at the same time
     * <li> <b>concurrent</b> <p>
     *
     *
     * The caller can wait for the operation or proceed at the same time <ul> <li>
     *
     *
     * The concurrent object sends a request. <li>
     *
     *
     * Another object sends a request. <li>
     *
     *
     * The system does not guarantee the order of arrival for each of the sent
     * requests
     *
     *
     * </ul>
     *
     * </ul>
     */
    public void setConcurrency(int concurrency) {
         // Public setters only delegate, so listeners see the event name of the Impl method, here
         // "setConcurrencyImpl".
         setConcurrencyImpl(concurrency);
    }

    /**
     * This sets the concurrency semantics of the specified  <code>Operation</code>
     *
     * <p>
     *
     * <ul>
     * <li> <b>sequential</b> <p>
     *
     *
     * The caller must wait for the operation to return. Only the instance can use
     * this specified <code> </code>operation object as long as it's executing
     * <li> <b>guarded</b> <p>
     *
     *
     * The caller must wait for the operation to return. Multiple objects can use
     * the specified <code> Operation</code> object at the same time
     * <li> <b>concurrent</b> <p>
     *
     *
     * The caller can wait for the operation or proceed at the same time <ul> <li>
     *
     *
     * The concurrent object sends a request. <li>
     *
     *
     * Another object sends a request. <li>
     *
     *
     * The system does not guarantee the order of arrival for each of the sent
     * requests
     *
     *
     * </ul>
     *
     * </ul>
     */
    public void setConcurrencyImpl(int concurrency) {
        // The old value is captured before the overwrite. PropertyChangeSupport fires nothing when
        // old and new are equal and non-null, so setting 2 when already 2 is silent, while 2 to 3
        // fires old 2, new 3.
        Integer oldConcurrency = new Integer(this.concurrency);
        this.concurrency = concurrency;
        changes().firePropertyChange("setConcurrencyImpl", oldConcurrency, new Integer(this.concurrency));
    }

    /**
     * This gets the concurrency semantics of the specified  <code>Operation</code>
     *
     * .
     *
     * @return The concurrency semantics of the operation.
     */
    public int getConcurrency() {
        return this.concurrency;
    }

    /**
     * This gets called to set the root  attribute of an <code>Operation</code>.
     * Root specifies whether or not this <code>Operation</code> implements an
     * entire behavior or is only a part of a behavior.
     *
     * Note: Entire behaviors are implemented in the form of a Statemachine,
     * StateDiagram, a collaboration or other structure  representing a
     * classifiers behavior. A non-entire behavior is partially implemented
     * through this <code>Operation</code>.
     *
     * <p>
     *
     * <ul>
     * <li> <b>True</b><p>
     *
     *
     * The operation represents an entire behavior that the classifier defines.
     * <li> <b>False</b><p>
     *
     *
     * The operation implements only part of a behavior (typical )
     *
     *
     * </ul>
     *
     * @param isRoot Boolean flag to indicate if the operation description
     *        represents the root of an entire behavioral description or not.
     */
    public void setRoot(boolean isRoot) {
        setRootImpl(isRoot);
    }

    /**
     * This gets called to set the root  attribute of an <code>Operation</code>.
     * Root specifies whether or not this <code>Operation</code> implements an
     * entire behavior or is only a part of a behavior.
     *
     * Note: Entire behaviors are implemented in the form of a Statemachine,
     * StateDiagram, a collaboration or other structure  representing a
     * classifiers behavior. A non-entire behavior is partially implemented
     * through this <code>Operation</code>.
     *
     * <p>
     *
     * <ul>
     * <li> <b>True</b><p>
     *
     *
     * The operation represents an entire behavior that the classifier defines.
     * <li> <b>False</b><p>
     *
     *
     * The operation implements only part of a behavior (typical )
     *
     *
     * </ul>
     *
     * @param isRoot Boolean flag to indicate if the operation description
     *        represents the root of an entire behavioral description or not.
     */
    public void setRootImpl(boolean isRoot) {
        // The same rule applies, so setting false when already false fires no event.
        Boolean oldRoot = new Boolean(this.root);
        this.root = isRoot;
        changes().firePropertyChange("setRootImpl", oldRoot, new Boolean(this.root));
    }

    /**
     * This gets the  root attribute of an <code>Operation</code>. Root specifies
     * whether or not this <code>Operation</code> implements an entire behavior or
     * is only a part of a behavior
     *
     *
     * Note: Entire behaviors are implemented in the form of a Statemachine,
     * StateDiagram, a collaboration or other structure  representing a
     * classifiers behavior. A non-entire behavior is partially implemented
     * through this <code>Operation</code>.
     *
     *
     * @return Boolean flag to indicate if the operation description represents
     *         the root of an entire behavioral description or not.
     */
    public boolean isRoot() {
        return this.root;
    }

    /**
     * This gets called to set the leaf attribute of an <code>Operation</code>.
     * Leaf specifies whether or not the operation is possibly specialized by
     * another specific operation. In the implementation of the operation it would
     * have the same name with the possibility of different signature or might have
     * the same <code>visibility</code> and the same <code>signature</code> with
     * different behavior e.g. assertions.
     *
     * @param isLeaf Boolean flag to indicate if the operation specializes the
     *        behavior of any operation or not.
     */
    public void setLeaf(boolean isLeaf) {
        setLeafImpl(isLeaf);
    }

    /**
     * This gets called to set the leaf attribute of an <code>Operation</code>.
     * Leaf specifies whether or not the operation is possibly specialized by
     * another specific operation. In the implementation of the operation it would
     * have the same name with the possibility of different signature or might have
     * the same <code>visibility</code> and the same <code>signature</code> with
     * different behavior e.g. assertions.
     *
     * @param isLeaf Boolean flag to indicate if the operation specializes the
     *        behavior of any operation or not.
     */
    public void setLeafImpl(boolean isLeaf) {
        // Only a real change of the flag fires an event.
        Boolean oldLeaf = new Boolean(this.leaf);
        this.leaf = isLeaf;
        changes().firePropertyChange("setLeafImpl", oldLeaf, new Boolean(this.leaf));
    }

    /**
     * This gets the leaf attribute of an <code>Operation</code>. Leaf specifies
     * whether or not the operation is possibly specialized by another specific
     * operation. In the implementation of the operation it would have the same name
     * with the possibility of different signature or might have the same
     * <code>visibility</code> and the same <code>signature</code> with different
     * behavior e.g. assertions.
     *
     * @return Boolean flag to indicate if the operation specializes the behavior of
     *         any operation or not.
     */
    public boolean isLeaf() {
        return this.leaf;
    }

    /**
     * This sets the <code>abstract</code>  attribute of an <code>Operation</code>.
     * Abstract specifies whether or not the <code>Operation</code> provides the an
     * implementation. If it is abstract then it does not provide an implementation
     * and therefor needs to be specialized for completion. Otherwise it does have
     * an implementation.
     *
     * <p>
     *
     * <ul>
     * <li> <b>True</b><p>
     *
     *
     * The operation does not contain an implementation.
     * <li> <b>False</b><p>
     *
     *
     * The operation does contain an implementation.
     *
     *
     * </ul>
     *
     * @param isAbstract Boolean flag to indicate if the operation has an
     *        implementation or not.
     */
    public void setAbstract(boolean isAbstract) {
        setAbstractImpl(isAbstract);
    }

    /**
     * This sets the <code>abstract</code>  attribute of an <code>Operation</code>.
     * Abstract specifies whether or not the <code>Operation</code> provides the an
     * implementation. If it is abstract then it does not provide an implementation
     * and therefor needs to be specialized for completion. Otherwise it does have
     * an implementation.
     *
     * <p>
     *
     * <ul>
     * <li> <b>True</b><p>
     *
     *
     * The operation does not contain an implementation.
     * <li> <b>False</b><p>
     *
     *
     * The operation does contain an implementation.
     *
     *
     * </ul>
     *
     * @param isAbstract Boolean flag to indicate if the operation has an
     *        implementation or not.
     */
    public void setAbstractImpl(boolean isAbstract) {
        // Only a real change of the flag fires an event.
        Boolean oldAbstract = new Boolean(this.abstractFlag);
        this.abstractFlag = isAbstract;
        changes().firePropertyChange("setAbstractImpl", oldAbstract, new Boolean(this.abstractFlag));
    }

    /**
     * This gets the <code>abstract</code>  attribute of an <code>Operation</code>.
     * Abstract specifies whether or not the <code>Operation</code> provides the an
     * implementation. If it is abstract then it does not provide an implementation
     * and therefor needs to be specialized for completion. Otherwise it does have
     * an implementation.
     *
     * @return Boolean flag to indicate if the operation has an implementation or not.
     */
    public boolean isAbstract() {
        return this.abstractFlag;
    }

    /**
     * This gets called to set the  <code>specification</code> of an
     *
     * <code>Operation</code>. Specifies the expostulated result of an invocation
     * of the operation.
     *
     *
     * @param specification a description of the expostulated result of invoking the
     *        <code>Operation</code>.
     */
    public void setSpecification(String specification) {
        setSpecificationImpl(specification);
    }

    /**
     * This sets the  <code>specification</code> of an <code>Operation</code>.
     * Specifies the expostulated result of an invocation of the operation.
     *
     *
     * @param specification a description of the expostulated result of invoking the
     *        <code>Operation</code>.
     */
    public void setSpecificationImpl(String specification) {
        // Strings compare by equals, so an equal text fires nothing. A change from null to null
        // still fires, since the no-event rule needs non-null values.
        String oldSpecification = this.specification;
        this.specification = specification;
        changes().firePropertyChange("setSpecificationImpl", oldSpecification, this.specification);
    }

    /**
     * This gets the  <code>specification</code> of an
     *
     * <code>Operation</code>. Specifies the expostulated result of an invocation
     * of the operation.
     *
     *
     * @return a description of the expostulated result of invoking the
     *         <code>Operation</code>.
     */
    public String getSpecification() {
        return this.specification;
    }

    /**
     * This gets called to add a  <code>Method</code> to the <code>Operation</code>.
     *
     * @param method The method to add to the <code> Operation</code>
     */
    public void addMethod(Method method) {
        // The MethodImpl class is looked up by name once and cached in a static field shared by
        // all instances. Moving the class makes the first addMethod or removeMethod throw
        // NoClassDefFoundError. A returned implementor of another class throws ClassCastException.
        MethodImpl methodImpl = null;
        if (method instanceof Implementation) {
            methodImpl = (MethodImpl) ((Implementation) method)
                    .getImplementorFor(methodImplClass == null ? (methodImplClass = classForName("com.welmero.umlapi.foundation.core.MethodImpl"))
                            : methodImplClass);
        }
        // The method is listed here before its specification is pointed at this operation, keeping
        // both ends in step. A method with no implementor gets no back reference.
        if (methodImpl != null) {
            addMethodImpl(methodImpl);
            methodImpl.setSpecificationImpl(this);
        } else {
            addMethodImpl(method);
        }
    }

    /**
     * This gets called to add a  <code>MethodImpl</code> to the <code>Operation</code>.
     * It is not part of the U2 API. It is only available because the <code>Methods</code>
     * association is two-way.
     *
     * @param methodImpl The <code> MethodImpl</code> to add to the <code>Operation</code>
     */
    public void addMethodImpl(Object methodImpl) {
        // Duplicates, by equals, are ignored and fire no event.
        if (!methods.contains(methodImpl)) {
            methods.addElement(methodImpl);
            changes().firePropertyChange("addMethodImpl", null, methodImpl);
        }
    }

    /**
     * This gets called to remove a <code>Method</code> from the <code>Operation</code>.
     *
     * @param method The <code>Method</code> to remove from the <code> Operation</code>
     */
    public void removeMethod(Method method) {
        MethodImpl methodImpl = null;
        if (method instanceof Implementation) {
            methodImpl = (MethodImpl) ((Implementation) method)
                    .getImplementorFor(methodImplClass == null ? (methodImplClass = classForName("com.welmero.umlapi.foundation.core.MethodImpl"))
                            : methodImplClass);
        }
        // The method's specification is cleared even if the method was not in this list.
        if (methodImpl != null) {
            removeMethodImpl(methodImpl);
            methodImpl.setSpecificationImpl(null);
        } else {
            removeMethodImpl(method);
        }
    }

    /**
     * This gets called to remove a <code>MethodImpl</code> from the <code>Operation</code>.
     * It is not part of the U2 API. It is only available because the <code>methods</code>
     * association is two-way.
     *
     * @param methodImpl The <code>MethodImpl </code> to remove from the <code>Operation</code>
     */
    public void removeMethodImpl(Object methodImpl) {
        // The event fires whether or not the element was present. Removing null fires with both
        // values null.
        methods.removeElement(methodImpl);
        changes().firePropertyChange("removeMethodImpl", methodImpl, null);
    }

    /**
     * This gets the list of methods associated with the <code>Operation</code>.
     *
     * @return The list of <code> Method</code> objects.
     */
    public Enumeration getMethodList() {
        // Returns a snapshot with implementors replaced by their self() objects, so later changes
        // do not affect an enumeration already handed out.
        Enumeration methodList = methods.elements();
        Vector methodVector = new Vector();
        while (methodList.hasMoreElements()) {
            Object method = methodList.nextElement();
            if (method instanceof Implementation) {
                method = ((Implementation) method).self();
            }
            methodVector.addElement(method);
        }
        return methodVector.elements();
    }

    /**
     * This gets called to add a  <code>callEvent</code> to the <code>Operation</code>.
     *
     * @param callEvent The <code>callEvent</code> to add to the <code> Operation</code>
     */
    public void addOccurrence(CallEvent callEvent) {
        CallEventImpl callEventImpl = null;
        if (callEvent instanceof Implementation) {
            // CallEventImpl is looked up and cached the same way as MethodImpl.
            callEventImpl = (CallEventImpl) ((Implementation) callEvent)
                    .getImplementorFor(callEventImplClass == null
                            ? (callEventImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.CallEventImpl"))
                            : callEventImplClass);
        }
        // The call event's operation is set to this only after it is in the occurrences list.
        // Without an implementor, no back reference is set.
        if (callEventImpl != null) {
            addOccurrenceImpl(callEventImpl);
            callEventImpl.setOperationImpl(this);
        } else {
            addOccurrenceImpl(callEvent);
        }
    }

    /**
     * This gets called to add a  <code>CallEventImpl</code> to the <code>Operation</code>.
     * It is not part of the U2 API. It is only available because the <code>operation</code>
     * association in <code>CallEvent</code> is two-way.
     *
     * @param callEventImpl The <code>callEventImpl</code> to add to the <code>Operation</code>
     */
    public void addOccurrenceImpl(Object callEventImpl) {
        // Duplicates are ignored and fire no event.
        if (!occurrences.contains(callEventImpl)) {
            occurrences.addElement(callEventImpl);
            changes().firePropertyChange("addOccurrenceImpl", null, callEventImpl);
        }
    }

    /**
     * This gets called to remove a  <code>callEvent</code> from the <code>Operation</code>.
     *
     * @param callEvent The <code>callEvent</code> to remove from the <code> Operation</code>
     */
    public void removeOccurrence(CallEvent callEvent) {
        CallEventImpl callEventImpl = null;
        if (callEvent instanceof Implementation) {
            callEventImpl = (CallEventImpl) ((Implementation) callEvent)
                    .getImplementorFor(callEventImplClass == null
                            ? (callEventImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.CallEventImpl"))
                            : callEventImplClass);
        }
        // The call event's operation is cleared even if it was not listed here.
        if (callEventImpl != null) {
            removeOccurrenceImpl(callEventImpl);
            callEventImpl.setOperationImpl(null);
        } else {
            removeOccurrenceImpl(callEvent);
        }
    }

    /**
     * This gets called to remove a  <code>CallEvent</code> from the <code>Operation</code>.
     * It is not part of the U2 API. It is only available because the <code>operation</code>
     * association in <code>CallEvent</code> is two-way.
     *
     * @param callEvent The <code>callEvent</code> to remove from the <code> Operation</code>
     */
    public void removeOccurrenceImpl(Object callEvent) {
        // The event fires whether or not the call event was present.
        occurrences.removeElement(callEvent);
        changes().firePropertyChange("removeOccurrenceImpl", callEvent, null);
    }

    /**
     * This gets the list of call events associated with the <code>Operation</code>.
     *
     * @return The list of <code>CallEvent</code> objects.
     */
    public Enumeration getOccurrenceList() {
        // Returns a snapshot with implementors replaced by their self() objects.
        Enumeration occurrenceList = occurrences.elements();
        Vector occurrenceVector = new Vector();
        while (occurrenceList.hasMoreElements()) {
            Object occurrence = occurrenceList.nextElement();
            if (occurrence instanceof Implementation) {
                occurrence = ((Implementation) occurrence).self();
            }
            occurrenceVector.addElement(occurrence);
        }
        return occurrenceVector.elements();
    }

    /**
     * This gets called to add a  <code>collaboration</code> to the <code>Operation</code>.
     *
     * @param collaboration The <code>collaboration</code> to add to the <code> Operation</code>
     */
    public void addCollaboration(Collaboration collaboration) {
        CollaborationImpl collaborationImpl = null;
        if (collaboration instanceof Implementation) {
            // CollaborationImpl is looked up and cached the same way as MethodImpl.
            collaborationImpl = (CollaborationImpl) ((Implementation) collaboration)
                    .getImplementorFor(collaborationImplClass == null
                            ? (collaborationImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationImpl"))
                            : collaborationImplClass);
        }
        // The collaboration's represented operation is set only after it is listed here. Without
        // an implementor, no back reference is set.
        if (collaborationImpl != null) {
            addCollaborationImpl(collaborationImpl);
            collaborationImpl.setRepresentedOperationImpl(this);
        } else {
            addCollaborationImpl(collaboration);
        }
    }

    /**
     * This gets called to add a  <code>CollaborationImpl</code> to the <code>Operation</code>.
     * It is not part of the U2 API. It is only available because the <code>Collaborations</code>
     * association is two-way.
     *
     * @param collaborationImpl The <code>CollaborationImpl</code> to add to the <code>Operation</code>
     */
    public void addCollaborationImpl(Object collaborationImpl) {
        // Duplicates are ignored and fire no event.
        if (!collaborations.contains(collaborationImpl)) {
            collaborations.addElement(collaborationImpl);
            changes().firePropertyChange("addCollaborationImpl", null, collaborationImpl);
        }
    }

    /**
     * This gets called to remove a  <code>collaboration</code> from the <code>Operation</code>.
     *
     * @param collaboration The <code>collaboration</code> to remove from the <code> Operation</code>
     */
    public void removeCollaboration(Collaboration collaboration) {
        CollaborationImpl collaborationImpl = null;
        if (collaboration instanceof Implementation) {
            collaborationImpl = (CollaborationImpl) ((Implementation) collaboration)
                    .getImplementorFor(collaborationImplClass == null
                            ? (collaborationImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.CollaborationImpl"))
                            : collaborationImplClass);
        }
        // The represented operation is cleared even if the collaboration was not listed here.
        if (collaborationImpl != null) {
            removeCollaborationImpl(collaborationImpl);
            collaborationImpl.setRepresentedOperationImpl(null);
        } else {
            removeCollaborationImpl(collaboration);
        }
    }

    /**
     * This gets called to remove a  <code>CollaborationImpl</code> from the <code>Operation</code>.
     * It is not part of the U2 API. It is only available because the <code>Collaborations</code>
     * association is two-way.
     *
     * @param collaborationImpl The <code>CollaborationImpl</code> to remove from the <code>Operation</code>
     */
    public void removeCollaborationImpl(Object collaborationImpl) {
        // The event fires whether or not the collaboration was present.
        collaborations.removeElement(collaborationImpl);
        changes().firePropertyChange("removeCollaborationImpl", collaborationImpl, null);
    }

    /**
     * This gets the list of collaborations associated with the <code>Operation</code>.
     *
     * @return The list of <code>Collaboration </code>objects.
     */
    public Enumeration getCollaborationList() {
        // Returns a snapshot with implementors replaced by their self() objects.
        Enumeration collaborationList = collaborations.elements();
        Vector collaborationVector = new Vector();
        while (collaborationList.hasMoreElements()) {
            Object collaboration = collaborationList.nextElement();
            if (collaboration instanceof Implementation) {
                collaboration = ((Implementation) collaboration).self();
            }
            collaborationVector.addElement(collaboration);
        }
        return collaborationVector.elements();
    }

    /**
     * This gets called to add a  <code>callAction</code> to the <code>Operation</code>.
     *
     * @param callAction The <code>callAction</code> to add to the <code> Operation</code>
     */
    public void addCallAction(CallAction callAction) {
        CallActionImpl callActionImpl = null;
        if (callAction instanceof Implementation) {
            // CallActionImpl is looked up and cached the same way as MethodImpl.
            callActionImpl = (CallActionImpl) ((Implementation) callAction)
                    .getImplementorFor(callActionImplClass == null
                            ? (callActionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.CallActionImpl"))
                            : callActionImplClass);
        }
        // The call action's operation is set only after it is listed here. Without an implementor,
        // no back reference is set.
        if (callActionImpl != null) {
            addCallActionImpl(callActionImpl);
            callActionImpl.setOperationImpl(this);
        } else {
            addCallActionImpl(callAction);
        }
    }

    /**
     * This gets called to add a  <code>CallActionImpl</code> to the <code>Operation</code>.
     * It is not part of the U2 API. It is only available because the <code>Operation</code>
     * association opposite to <code>CallAction</code> is two-way.
     *
     * @param callActionImpl The <code>callActionImpl</code> to add to the <code>Operation</code>
     */
    public void addCallActionImpl(Object callActionImpl) {
        // Duplicates are ignored and fire no event.
        if (!callActions.contains(callActionImpl)) {
            callActions.addElement(callActionImpl);
            changes().firePropertyChange("addCallActionImpl", null, callActionImpl);
        }
    }

    /**
     * This gets called to remove a <code>callAction</code> from the <code>Operation</code>.
     *
     * @param callAction The <code>callAction</code> to remove from the <code> Operation</code>
     */
    public void removeCallAction(CallAction callAction) {
        CallActionImpl callActionImpl = null;
        if (callAction instanceof Implementation) {
            callActionImpl = (CallActionImpl) ((Implementation) callAction)
                    .getImplementorFor(callActionImplClass == null
                            ? (callActionImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.CallActionImpl"))
                            : callActionImplClass);
        }
        // The call action's operation is cleared even if it was not listed here.
        if (callActionImpl != null) {
            removeCallActionImpl(callActionImpl);
            callActionImpl.setOperationImpl(null);
        } else {
            removeCallActionImpl(callAction);
        }
    }

    /**
     * This gets called to remove a  <code>callActionImpl</code> from the <code>Operation</code>.
     * It is not part of the U2 API. It is only available because the <code>callAction</code>
     * association in <code>Operation</code> is two-way.
     *
     * @param callAction The <code>callAction</code> to remove from the <code> Operation</code>
     */
    public void removeCallActionImpl(Object callAction) {
        // The event fires whether or not the call action was present.
        callActions.removeElement(callAction);
        changes().firePropertyChange("removeCallActionImpl", callAction, null);
    }

    /**
     * This gets the list of call actions associated with the <code>Operation</code>.
     *
     * @return The list of <code>CallAction</code> objects.
     */
    public Enumeration getCallActionList() {
        // Returns a snapshot with implementors replaced by their self() objects.
        Enumeration callActionList = callActions.elements();
        Vector callActionVector = new Vector();
        while (callActionList.hasMoreElements()) {
            Object callAction = callActionList.nextElement();
            if (callAction instanceof Implementation) {
                callAction = ((Implementation) callAction).self();
            }
            callActionVector.addElement(callAction);
        }
        return callActionVector.elements();
    }
    /**
     * There is one cache per implementor class, each filled on the first add or remove of that
     * kind.
     */
    static java.lang.Class methodImplClass, callEventImplClass, collaborationImplClass, callActionImplClass;

    /**
     * Looks up a class by name, turning a missing class into a
     * <code>NoClassDefFoundError</code>.
     */
    static java.lang.Class classForName(String name) {
        // Turning the checked exception into an Error lets this be called inside the conditional
        // expressions above without a throws clause.
        try {
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
