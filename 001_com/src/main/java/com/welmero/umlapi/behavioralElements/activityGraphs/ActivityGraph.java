/*
 * Declares an activity graph as a state machine that also holds partitions, which are added,
 * removed and listed.
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

import com.welmero.umlapi.behavioralElements.stateMachines.StateMachine;

import java.util.Enumeration;

public interface ActivityGraph extends StateMachine {

	public void addPartition(Partition partition) ;

	public void removePartition(Partition partition) ;

	public Enumeration getPartitionList() ;

}
