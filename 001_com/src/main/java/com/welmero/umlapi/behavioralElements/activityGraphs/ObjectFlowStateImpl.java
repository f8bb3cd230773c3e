/*
 * Keeps an object flow state's synch flag, its parameters, its type classifier and its available
 * parameter, and reports every change to listeners through the inherited property support. Each
 * public mutator that takes a model element first asks that element for its implementor object.
 * When there is one, it also updates the partner's back reference, so both ends of the link stay
 * in step. The matching Impl methods change only this side and fire the event. Getters and list
 * methods hand back self() views instead of stored implementors, and two operations collect
 * neighbouring states from the transitions.
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

import com.welmero.umlapi.behavioralElements.commonBehavior.Action;
import com.welmero.umlapi.behavioralElements.stateMachines.SimpleStateImpl;
import com.welmero.umlapi.behavioralElements.stateMachines.StateVertex;
import com.welmero.umlapi.behavioralElements.stateMachines.Transition;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ClassifierImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.Parameter;
import com.welmero.umlapi.foundation.core.ParameterImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class ObjectFlowStateImpl
    extends SimpleStateImpl
    implements ObjectFlowState
{
    /**
     * Changed only through setSynchImpl, so every change to this flag goes out as a property
     * event.
     */
    private boolean synch;
    /**
     * Holds the ParameterImpl implementor when the parameter supplied one, otherwise the Parameter
     * as passed; no element appears twice because addParameterImpl checks contains first.
     */
    private Vector parameters = new Vector();
    /**
     * Stores the Classifier exactly as given to setTypeImpl, which may be a wrapper; getType
     * converts it to its self() view.
     */
    private Classifier type;
    private Parameter available;

    /**
     * Class objects looked up by name on first use and then reused by every instance; null means
     * not yet loaded.
     */
    static Class parameterImplClass;
    static Class classifierImplClass;

//
// Constructors
//
    public ObjectFlowStateImpl()
    {
        this(null, null);
    }

    public ObjectFlowStateImpl(Object self, PropertyChangeSupport propertySource)
    {
        super(self, propertySource);
    }

    public void setSynch(boolean synch)
    {
        setSynchImpl(synch);
    }

    public void setSynchImpl(boolean synch)
    {
        // Boolean wrappers compare by value, so setting the flag to its current value fires
        // nothing, because PropertyChangeSupport skips equal non-null old and new values.
        Boolean oldValue = new Boolean(this.synch);
        this.synch = synch;
        getPropertySupport().firePropertyChange("setSynchImpl", oldValue, new Boolean(this.synch));
    }

    public boolean isSynch()
    {
        return synch;
    }

    public void addParameter(Parameter parameter)
    {
        // When the parameter yields a ParameterImpl implementor, that implementor is stored and
        // told about this state, keeping the link two-way; otherwise only this side records it.
        ParameterImpl aux_parameter = null;
        // The assignment inside the conditional loads the Class once and caches it in the static
        // field for later calls.
        if (parameter instanceof Implementation)
            aux_parameter = (ParameterImpl)((Implementation)parameter).getImplementorFor((parameterImplClass==null) ? parameterImplClass = classForName("com.welmero.umlapi.foundation.core.ParameterImpl") : parameterImplClass);
        if (aux_parameter != null)
        {
            addParameterImpl(aux_parameter);
            aux_parameter.addStateImpl(this);
        }
        else
        {
            addParameterImpl(parameter);
        }
    }

    public void addParameterImpl(Object parameter)
    {
        // Adding an element that is already present does nothing and fires no event.
        if (!parameters.contains(parameter))
        {
            parameters.addElement(parameter);
            getPropertySupport().firePropertyChange("addParameterImpl", null, parameter);
        }
    }

    public void removeParameter(Parameter parameter)
    {
        // Resolves the implementor the same way addParameter does, so the object removed is the
        // one that was stored.
        ParameterImpl aux_parameter = null;
        if (parameter instanceof Implementation)
            aux_parameter = (ParameterImpl)((Implementation)parameter).getImplementorFor((parameterImplClass==null) ? parameterImplClass = classForName("com.welmero.umlapi.foundation.core.ParameterImpl") : parameterImplClass);
        if (aux_parameter != null)
        {
            removeParameterImpl(aux_parameter);
            aux_parameter.removeStateImpl(this);
        }
        else
        {
            removeParameterImpl(parameter);
        }
    }

    public void removeParameterImpl(Object parameter)
    {
        // Removes the first equal element if there is one; the event is fired in either case.
        parameters.removeElement(parameter);
        getPropertySupport().firePropertyChange("removeParameterImpl", parameter, null);
    }

    public Enumeration getParameterList()
    {
        // Builds a new Vector of self() views, so callers never see stored implementors and later
        // changes to parameters do not affect the returned enumeration.
        Enumeration elements = parameters.elements();
        Vector aux = new Vector();
        while (elements.hasMoreElements())
        {
            Object element = elements.nextElement();
            if (element instanceof Implementation)
                element = ((Implementation)element).self();
            aux.addElement(element);
        }
        elements = aux.elements();
        return elements;
    }

    public void setType(Classifier type)
    {
        ClassifierImpl oldAux_type = null;
        ClassifierImpl newAux_type = null;
        // The old partner is resolved from the field before setTypeImpl overwrites it, since
        // afterwards it could no longer be reached.
        if (this.type instanceof Implementation)
            oldAux_type = (ClassifierImpl)((Implementation)this.type).getImplementorFor((classifierImplClass==null) ? classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl") : classifierImplClass);
        if (type instanceof Implementation)
            newAux_type = (ClassifierImpl)((Implementation)type).getImplementorFor((classifierImplClass==null) ? classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl") : classifierImplClass);
        // Order is detach from the old classifier, store the new value, then attach to the new
        // one; for example, switching from A to B calls A.removeObjectFlowStateImpl(this), fires
        // (A, B) and then calls B.addObjectFlowStateImpl(this). Passing null only detaches.
        if (oldAux_type != null)
        {
            oldAux_type.removeObjectFlowStateImpl(this);
            setTypeImpl(type);
        }
        else
        {
            setTypeImpl(type);
        }
        if (newAux_type != null)
        {
            newAux_type.addObjectFlowStateImpl(this);
        }
    }

    public void setTypeImpl(Classifier type)
    {
        Classifier oldValue = this.type;
        this.type = type;
        getPropertySupport().firePropertyChange("setTypeImpl", oldValue, this.type);
    }

    public Classifier getType()
    {
        Classifier value = this.type;
        // Only Implementation values are unwrapped; any other value, including null, is returned
        // as stored.
        if (this.type instanceof Implementation)
            value = (Classifier)((Implementation)this.type).self();
        return value;
    }

    public void setAvailable(Parameter available)
    {
        ParameterImpl oldAux_available = null;
        ParameterImpl newAux_available = null;
        // Same detach, store and attach sequence as setType, applied to the available parameter
        // and its ParameterImpl partner.
        if (this.available instanceof Implementation)
            oldAux_available = (ParameterImpl)((Implementation)this.available).getImplementorFor((parameterImplClass==null) ? parameterImplClass = classForName("com.welmero.umlapi.foundation.core.ParameterImpl") : parameterImplClass);
        if (available instanceof Implementation)
            newAux_available = (ParameterImpl)((Implementation)available).getImplementorFor((parameterImplClass==null) ? parameterImplClass = classForName("com.welmero.umlapi.foundation.core.ParameterImpl") : parameterImplClass);
        if (oldAux_available != null)
        {
            oldAux_available.removeObjectFlowStateImpl(this);
            setAvailableImpl(available);
        }
        else
        {
            setAvailableImpl(available);
        }
        if (newAux_available != null)
        {
            newAux_available.addObjectFlowStateImpl(this);
        }
    }

    public void setAvailableImpl(Parameter available)
    {
        Parameter oldValue = this.available;
        this.available = available;
        getPropertySupport().firePropertyChange("setAvailableImpl", oldValue, this.available);
    }

    public Parameter getAvailable()
    {
        Parameter value = this.available;
        if (this.available instanceof Implementation)
            value = (Parameter)((Implementation)this.available).self();
        return value;
    }

//
// Operations
//
    public Set allNextLeafStates()
    {
        // self() must be an ObjectFlowState, or this cast throws ClassCastException. The set holds
        // the targets of the outgoing transitions, with duplicates dropped.
        StateVertex self = (ObjectFlowState)this.self();
        HashSet result = new HashSet();
        Enumeration outgoing = self.getOutgoingList();
        while (outgoing.hasMoreElements())
            result.add(((Transition)outgoing.nextElement()).getTarget());
        return result;
    }

    public Set allPreviousLeafStates()
    {
        // Mirrors allNextLeafStates, using the sources of the incoming transitions.
        StateVertex self = (ObjectFlowState)this.self();
        HashSet result = new HashSet();
        Enumeration incoming = self.getIncomingList();
        while (incoming.hasMoreElements())
            result.add(((Transition)incoming.nextElement()).getSource());
        return result;
    }

    public boolean isInputAction(Action someAction)
    {
        ObjectFlowState self = (ObjectFlowState)this.self();
        return false;
    }

    public boolean isOutputAction(Action someAction)
    {
        ObjectFlowState self = (ObjectFlowState)this.self();
        return false;
    }

    static Class classForName(String className)
    {
        // Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy lookups
        // above need no checked-exception handling.
        try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }
}
