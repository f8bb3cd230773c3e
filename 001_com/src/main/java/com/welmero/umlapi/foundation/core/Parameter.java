package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.activityGraphs.ObjectFlowState;
import com.welmero.umlapi.behavioralElements.stateMachines.Event;
import com.welmero.umlapi.foundation.dataTypes.Expression;

import java.util.Enumeration;

/**
 * A parameter is a variable part of the interface of an action or other
 * behavioral feature. Each parameter may be read or written. Some types of
 * behavioral feature, such as operation have no *out* or *in-out* parameters.
 *
 * A kind of parameter is "return," meaning the value is to be sent back to the
 * caller when the action completes. This is equivalent to an <code>out</code>
 * parameter but is given a special keyword. A parameter with kind <code>in</code>
 * is treated as <code>readOnly</code> for its execution; an <code>out</code>
 * parameter is treated as addFeature initialized for execution. Attributes and
 * links may not be passed as "out" or "inout" parameters.
 *
 * Parameters may have explicit default expressions. For an out parameter, the
 * expression represents how the effects on the actual parameter are to be
 * evaluated at the end of the action. For an in parameter it represents how an
 * omitted actual parameter is to be derived from state of the supplier.
 *
 * A parameter owned by an operation and implicitly by its BehavioralFeature is
 * also a <code>ModelElementContainment</code>. A parameter owned by an ObjectFlow
 * and implicitly by its ObjectFlowState is also a <code>Parameter</code>. A
 * parameter owned by an event and implicitly by its Signaly is also a
 * <code>Parameter</code>.
 */
public interface Parameter extends ModelElement {
    /**
     * This gets called to set the <code>defaultValue</code> of this
     * <code>parameter</code>.
     *
     * @param defaultValue The value to set the <code>defaultValue</code> to.
     */
    void setDefaultValue(Expression defaultValue);

    /**
     * This gets called to get the <code>defaultValue</code> of this <code>Parameter</code>.
     *
     * @return The <code>Expression</code>.
     */
    Expression getDefaultValue();

    /**
     * This gets called to set the <code>kind</code> of this <code>Parameter</code>.
     * Kind can be one of the following values: <code>consts in , out , inout ,
     * return</code>
     *
     * <p>
     * <ul>
     * <li>
     *      A <strong>consts</strong> data dependency is fulfilled in a way that
     *      produces a behavior that is equivalent to passing a constant
     *      parameter.  The actual values represented by the consts parameter
     *      remains unchanged during the behavior.
     *
     * <li>
     *      An <strong>in</strong> data dependency is fulfilled by a link that
     *      carries the values of one or more actual parameters to the supplier
     *      from its oparent composition propertiesy.
     *
     * <li>
     *      An <strong>out</strong> data dependency is fulfilled by a link that
     *      carries the values provided by the supplier to the actual parameters
     *      arguments for the client(for example, if the connected actual
     *      parameters represent dynamically allocated storage, such storage is
     *      deallocated after the return) When the parameter corresponds to an
     *      attribute, the value of the actual parameter may be accessed during
     *      the call.  When the parameter corresponds to a link, the value of
     *      the current link may be overwritten but the link may not be
     *      destroyed.
     *
     * <li>
     *      An <strong>inout</strong> data dependency is fulfilled in a way that
     *      produces a behavior that is equivalent to connecting the same actual
     *      parameter as both an in and out parameter.  The input corresponds to
     *      the value provide to the supplier and the output correspodsn to the
     *      value returned to the client by the supplier.  The same rules hold
     *      for an <strong>in parameter</strong> and an <strong>out
     *      paramater</strong>.
     *
     * <li>
     *      A return result is fulfilled by a link that carries one or more
     *      actual parameters from the supplier.  The meaning is similar to an
     *      <strong>out parameters</strong> the value is to be sent back to the
     *      caller.  This is equivalent to an <strong>out</strong> parameter,
     *      but is given a special no key word for programming languages.
     * </ul>
     * </p>
     *
     * @param kind the type of Parameter.
     */
    void setKind(int kind);

    /**
     * This gets called to get the <code>kind</code> of this <code>Parameter</code>.
     *
     * @return the type of Parameter
     */
    int getKind();

    /**
     * This gets called to link this <code>Parameter</code> to a <code>BehavioralFeature</code>
     *
     * @param behavioralFeature the <code>BehavioralFeature</code> to which the
     *        <code>Paramter</code> is associated
     */
    void setBehavioralFeature(BehavioralFeature behavioralFeature);

    /**
     * This gets called to get the <code>BehavioralFeature</code> with which this
     * <code>Parameter</code> is associated.
     *
     * @return The <code>BehavioralFeature</code>.
     */
    BehavioralFeature getBehavioralFeature();

    /**
     * This gets called to set the type of this <code>Parameter</code>.
     *
     * @param classifier the <code>Classifier</code> to set the type to.
     */
    void setType(Classifier classifier);

    /**
     * This gets called to get the <code>Classifier</code> of this
     * <code>Parameter</code>.
     *
     * @return the Classifier.
     */
    Classifier getType();

    /**
     * This gets called to set the <code>Event</code> of this <code>Parameter</code>.
     *
     * @param event the <code>Event</code> to set.
     */
    void setEvent(Event event);

    /**
     * This gets called to get the <code>Event</code> of this <code>Parameter</code>.
     *
     * @return the <code>Event</code>
     */
    Event getEvent();

    /**
     * This gets called to add an <code>ObjectFlowState</code> to the
     * <code>ModelElementObjectFlowStateParam</code> association.
     *
     * @param objectFlowState the <code>ObjectFlowState</code> to add to the association.
     */
    void addObjectFlowState(ObjectFlowState objectFlowState);

    /**
     * This gets called to remove an <code>ObjectFlowState</code> from the
     * <code>ModelElementObjectFlowStateParam</code> association.
     *
     * @param objectFlowState the <code>ObjectFlowState</code> to remove from the association.
     */
    void removeObjectFlowState(ObjectFlowState objectFlowState);

    /**
     * This gets called to get a list of <code>ObjectFlowState</code> objects.
     *
     * @return the list of <code>ObjectFlowState</code>'s.
     */
    Enumeration getObjectFlowStateList();

    /**
     * This gets called to add an <code>ObjectFlowState</code>.
     *
     * @param objectFlowState the <code>ObjectFlowState</code> to add
     */
    void addState(ObjectFlowState objectFlowState);

    /**
     * This gets called to remove an <code>ObjectFlowState</code>.
     *
     * @param objectFlowState the <code>ObjectFlowState</code> to remove.
     */
    void removeState(ObjectFlowState objectFlowState);

    /**
     * This gets called to get a list of <code>ObjectFlowState</code> objects.
     *
     * @return the list of <code>ObjectFlowState</code>'s.
     */
    Enumeration getStateList();
}
