/*
 * Declares a classifier that refers to a set of states and to one type classifier, with add,
 * remove and list methods for the states.
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

import com.welmero.umlapi.behavioralElements.stateMachines.State;
import com.welmero.umlapi.foundation.core.Classifier;

import java.util.Enumeration;

public interface ClassifierInState extends Classifier {

	public void addInState(State inState) ;

	public void removeInState(State inState) ;

	public Enumeration getInStateList() ;

	public void setType(Classifier type) ;

	public Classifier getType() ;

}
