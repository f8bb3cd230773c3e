/*
 * Adds a list of states and a type to ClassifierImpl and keeps both ends of each link in step. For
 * a state or type that is an Implementation, the matching StateImpl or ClassifierImpl implementor
 * is resolved and told to add or drop this object. For states, that implementor is also what this
 * object stores in its list. The Impl methods only change the field and fire a property change,
 * and the getters return objects mapped through self().
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

import com.welmero.umlapi.behavioralElements.stateMachines.State;
import com.welmero.umlapi.behavioralElements.stateMachines.StateImpl;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ClassifierImpl;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class ClassifierInStateImpl extends ClassifierImpl implements ClassifierInState {

   public ClassifierInStateImpl() {
       this(null, null);
   }

    public ClassifierInStateImpl(Object self, PropertyChangeSupport changeSupport) {
       super(self, changeSupport);
   }

  /**
   * Holds StateImpl implementors or plain State objects, each at most once as judged by equals,
   * because every addition goes through addInStateImpl.
   */
  private java.util.Vector inStates = new java.util.Vector();  // State

	public void addInState(State inState) {
		StateImpl inStateImpl = null;
		if(inState instanceof Implementation) {
			inStateImpl = (StateImpl)((Implementation)inState).getImplementorFor(stateImplClass != null ? stateImplClass : (stateImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateImpl")));
		}
    if(inStateImpl != null) {
			this.addInStateImpl(inStateImpl);
			// Links this object back from the state so the association can be seen from both
			// sides; removeInState undoes the link in the same order.
			inStateImpl.addClassifierInStateImpl(this);
		}
		else {
			this.addInStateImpl(inState);
		}
	}

	public void addInStateImpl(Object  inState) {
    if(!this.inStates.contains(inState)) {
      this.inStates.addElement(inState);
      this.getChangeSupport().firePropertyChange("addInStateImpl", null, inState);
    }
	}

	public void removeInState(State inState) {
		StateImpl inStateImpl = null;
		if(inState instanceof Implementation) {
			inStateImpl = (StateImpl)((Implementation)inState).getImplementorFor(stateImplClass != null ? stateImplClass : (stateImplClass = classForName("com.welmero.umlapi.behavioralElements.stateMachines.StateImpl")));
		}
    if(inStateImpl != null) {
			this.removeInStateImpl(inStateImpl);
			inStateImpl.removeClassifierInStateImpl(this);
		}
		else {
			this.removeInStateImpl(inState);
		}
	}

	public void removeInStateImpl(Object  inState) {
    this.inStates.removeElement(inState);
    this.getChangeSupport().firePropertyChange("removeInStateImpl", inState, null);
	}

	public Enumeration getInStateList() {
    java.util.Enumeration enumeration = this.inStates.elements();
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

 private Classifier type;

	public void setType(Classifier type) {
		ClassifierImpl previousAssociatedImplementation = null;
		ClassifierImpl currentAssociatedImplementation = null;
		// The old implementor must be resolved from this.type before setTypeImpl overwrites the
		// field, or the stale back-link could not be dropped.
		if(this.type instanceof Implementation) {
			previousAssociatedImplementation = (ClassifierImpl)((Implementation)this.type).getImplementorFor(classifierImplClass != null ? classifierImplClass : (classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl")));
		}
		if(type instanceof Implementation) {
			currentAssociatedImplementation = (ClassifierImpl)((Implementation)type).getImplementorFor(classifierImplClass != null ? classifierImplClass : (classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl")));
		}

    //remove from old classifier implementation if already present
		if(previousAssociatedImplementation != null) {
			// Example: changing from classifier A to B removes this from A's implementor, stores
			// B, then adds this to B's implementor; setting the same type again removes this
			// object and adds it back.
			previousAssociatedImplementation.removeClassifierInStateImpl(this);
		}
		this.setTypeImpl(type);
    //add into new classifier implementation
		if(currentAssociatedImplementation != null) {
			currentAssociatedImplementation.addClassifierInStateImpl(this);
		}
	}

	public void setTypeImpl(Classifier type) {
    Classifier oldType = this.type;
    this.type = type;
		// PropertyChangeSupport fires nothing when the old and new types are equal and non-null.
		this.getChangeSupport().firePropertyChange("setTypeImpl", oldType, this.type);
	}

	public Classifier getType() {
	Classifier type = this.type;
		if(this.type instanceof Implementation) {
			type = (Classifier)((Implementation)this.type).self();
		}
		return type;
	}

	/**
	 * Both implementor classes are looked up on first use by addInState, removeInState or setType,
	 * then cached and shared by all instances.
	 */
	static Class stateImplClass;
	static Class classifierImplClass;
  static Class classForName(String aName) {
    try {
      return Class.forName(aName);
    }
    catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
