/*
 * Keeps the partitions of an activity graph in a Vector on top of StateMachineImpl. A partition
 * that is an Implementation is resolved to its PartitionImpl implementor, which is the object
 * stored, and that implementor's link to this graph is set or cleared. Any other partition is
 * stored as it is. The Impl methods only change the list and fire a property change.
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

import com.welmero.umlapi.behavioralElements.stateMachines.StateMachineImpl;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class ActivityGraphImpl extends StateMachineImpl implements ActivityGraph {

   public ActivityGraphImpl() {
       this(null, null);
   }

    public ActivityGraphImpl(Object self, PropertyChangeSupport changeSupport) {
       super(self, changeSupport);
   }

  /**
   * Holds PartitionImpl implementors or plain Partition objects, each at most once as judged by
   * equals, because every addition goes through addPartitionImpl.
   */
  private java.util.Vector partitions = new java.util.Vector();  // Partition

	public void addPartition(Partition partition) {
		PartitionImpl partitionImpl = null;
		if(partition instanceof Implementation) {
			// The implementor class is looked up once and cached in a static field; if the lookup
			// yields null, the else branch stores the plain partition instead.
			partitionImpl = (PartitionImpl)((Implementation)partition).getImplementorFor(partitionImplClass != null ? partitionImplClass : (partitionImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.PartitionImpl")));
		}
    if(partitionImpl != null) {
			this.addPartitionImpl(partitionImpl);
			partitionImpl.setActivityGraphImpl(this);
		}
		else {
			this.addPartitionImpl(partition);
		}
	}

	public void addPartitionImpl(Object  partition) {
    if(!this.partitions.contains(partition)) {
      this.partitions.addElement(partition);
      // Fires only when the element was actually added, with null as the old value.
      this.getChangeSupport().firePropertyChange("addPartitionImpl", null, partition);
    }
	}

	public void removePartition(Partition partition) {
		PartitionImpl partitionImpl = null;
		if(partition instanceof Implementation) {
			partitionImpl = (PartitionImpl)((Implementation)partition).getImplementorFor(partitionImplClass != null ? partitionImplClass : (partitionImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.PartitionImpl")));
		}
    if(partitionImpl != null) {
			this.removePartitionImpl(partitionImpl);
			partitionImpl.setActivityGraphImpl(null);
		}
		else {
			this.removePartitionImpl(partition);
		}
	}

	public void removePartitionImpl(Object  partition) {
    this.partitions.removeElement(partition);
    this.getChangeSupport().firePropertyChange("removePartitionImpl", partition, null);
	}

	public Enumeration getPartitionList() {
    // Copies into a new Vector, mapping each Implementation through self(), so later changes to
    // the list do not affect the returned enumeration.
    java.util.Enumeration enumeration = this.partitions.elements();
    java.util.Vector vector = new java.util.Vector();
    while(enumeration.hasMoreElements()) {
      Object element = enumeration.nextElement();
			if(element instanceof Implementation) {
        element = ((Implementation)element).self();
      }
      vector.addElement(element);
    }
    return vector.elements();
  }

	static Class partitionImplClass;

  /**
   * A missing class is rethrown as NoClassDefFoundError, an Error, so callers need no
   * checked-exception handling.
   */
  static Class classForName(String aName) {
    try {
      return Class.forName(aName);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
