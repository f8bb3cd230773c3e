package com.welmero.umlapi.behavioralElements.activityGraphs;

import com.welmero.umlapi.behavioralElements.commonBehavior.Action;
import com.welmero.umlapi.behavioralElements.stateMachines.SimpleState;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.Parameter;

import java.util.Enumeration;
import java.util.Set;

/**
 * A state of an activity graph in which an object of the given type is available, as the value
 * of its available parameter.
 */
public interface ObjectFlowState extends SimpleState {

	public void setSynch(boolean synch);

	public boolean isSynch();

	public void addParameter(Parameter parameter);

	public void removeParameter(Parameter parameter);

	public Enumeration getParameterList();

	public void setType(Classifier type);

	public Classifier getType();

	public void setAvailable(Parameter available);

	public Parameter getAvailable();

	public Set allNextLeafStates();

	public Set allPreviousLeafStates();

	public boolean isInputAction(Action someAction);

	public boolean isOutputAction(Action someAction);

}
