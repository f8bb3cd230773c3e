/*
 * Holds the dynamic flag, dynamic arguments and dynamic multiplicity of a subactivity state as
 * plain fields. Each public setter delegates to its Impl variant, which stores the value and fires
 * a property event named after that method. No partner object is updated here, unlike the
 * association setters elsewhere. The getters for the two object values return the self() view when
 * the stored value is an Implementation.
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

import com.welmero.umlapi.behavioralElements.stateMachines.SubmachineStateImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.dataTypes.ArgListsExpression;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

import java.beans.PropertyChangeSupport;

public class SubactivityStateImpl
    extends SubmachineStateImpl
    implements SubactivityState
{
    private boolean dynamic;
    private ArgListsExpression dynamicArguments;
    private Multiplicity dynamicMultiplicity;

//
// Constructors
//
    public SubactivityStateImpl()
    {
        this(null, null);
    }

    public SubactivityStateImpl(Object self, PropertyChangeSupport propertySource)
    {
        super(self, propertySource);
    }

    public void setDynamic(boolean isDynamic)
    {
        setDynamicImpl(isDynamic);
    }

    public void setDynamicImpl(boolean isDynamic)
    {
        // Boolean objects compare by value, so setting the same flag again produces equal old and
        // new values and PropertyChangeSupport fires no event.
        Boolean oldValue = new Boolean(dynamic);
        dynamic = isDynamic;
        getPropertySupport().firePropertyChange("setDynamicImpl", oldValue, new Boolean(dynamic));
    }

    public boolean isDynamic()
    {
        return dynamic;
    }

    public void setDynamicArguments(ArgListsExpression dynamicArguments)
    {
        setDynamicArgumentsImpl(dynamicArguments);
    }

    public void setDynamicArgumentsImpl(ArgListsExpression dynamicArguments)
    {
        ArgListsExpression oldValue = this.dynamicArguments;
        this.dynamicArguments = dynamicArguments;
        getPropertySupport().firePropertyChange("setDynamicArgumentsImpl", oldValue, this.dynamicArguments);
    }

    public ArgListsExpression getDynamicArguments()
    {
        ArgListsExpression value = this.dynamicArguments;
        // Only an Implementation value is unwrapped with self(); any other value, including null,
        // is returned as stored.
        if (this.dynamicArguments instanceof Implementation)
            value = (ArgListsExpression)((Implementation)this.dynamicArguments).self();
        return value;
    }

    public void setDynamicMultiplicity(Multiplicity dynamicMultiplicity)
    {
        setDynamicMultiplicityImpl(dynamicMultiplicity);
    }

    public void setDynamicMultiplicityImpl(Multiplicity dynamicMultiplicity)
    {
        Multiplicity oldValue = this.dynamicMultiplicity;
        this.dynamicMultiplicity = dynamicMultiplicity;
        // PropertyChangeSupport sends the event only when old and new differ or either is null, so
        // replacing a value with an equal one is silent.
        getPropertySupport().firePropertyChange("setDynamicMultiplicityImpl", oldValue, this.dynamicMultiplicity);
    }

    public Multiplicity getDynamicMultiplicity()
    {
        Multiplicity value = this.dynamicMultiplicity;
        if (this.dynamicMultiplicity instanceof Implementation)
            value = (Multiplicity)((Implementation)this.dynamicMultiplicity).self();
        return value;
    }
}
