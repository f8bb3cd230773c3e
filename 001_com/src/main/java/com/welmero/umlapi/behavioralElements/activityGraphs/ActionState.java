/*
 * Declares an action state as a simple state with a dynamic flag, plus an argument-list expression
 * and a multiplicity, each exposed as a setter and getter pair.
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

import com.welmero.umlapi.behavioralElements.stateMachines.SimpleState;
import com.welmero.umlapi.foundation.dataTypes.ArgListsExpression;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

public interface ActionState extends SimpleState {

	public void setDynamic(boolean dynamic) ;

	public boolean isDynamic() ;

	public void setDynamicArguments(ArgListsExpression dynamicArguments) ;

	public ArgListsExpression getDynamicArguments() ;

	public void setDynamicMultiplicity(Multiplicity dynamicMultiplicity) ;

	public Multiplicity getDynamicMultiplicity() ;

}
