/*
 * Extends the submachine state contract with a dynamic flag and two related values, an argument
 * lists expression and a multiplicity, each with a getter and a setter.
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

import com.welmero.umlapi.behavioralElements.stateMachines.SubmachineState;
import com.welmero.umlapi.foundation.dataTypes.ArgListsExpression;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

public interface SubactivityState
    extends SubmachineState
{
    void setDynamic(boolean isDynamic);
    boolean isDynamic();
    void setDynamicArguments(ArgListsExpression dynamicArguments);
    ArgListsExpression getDynamicArguments();
    void setDynamicMultiplicity(Multiplicity dynamicMultiplicity);
    Multiplicity getDynamicMultiplicity();
}
