/*
 * Adds the three dynamic properties of an action state to SimpleStateImpl. Each public setter
 * delegates to a matching Impl method, which keeps the old value, stores the new one and fires a
 * property change named after that Impl method through the inherited change support. The getters
 * for the two object properties return the stored value, or the result of self() when that value
 * is an Implementation.
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

import com.welmero.umlapi.behavioralElements.stateMachines.SimpleStateImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.dataTypes.ArgListsExpression;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;

import java.beans.PropertyChangeSupport;

public class ActionStateImpl extends SimpleStateImpl implements ActionState {

   public ActionStateImpl() {
       this(null, null);
   }

    /**
     * Both arguments go to the superclass unchanged; the no-argument constructor passes null for
     * each.
     */
    public ActionStateImpl(Object self, PropertyChangeSupport changeSupport) {
       super(self, changeSupport);
   }

	private boolean dynamic;

	public void setDynamic(boolean dynamic) {
			this.setDynamicImpl(dynamic);
	}

	public void setDynamicImpl(boolean dynamic) {
			// The flag is boxed so it can go to firePropertyChange, and PropertyChangeSupport
			// skips the event when old and new values are equal, so setting the same flag again
			// fires nothing.
			Boolean oldDynamic = new Boolean(this.dynamic);
			this.dynamic = dynamic;
			this.getChangeSupport().firePropertyChange("setDynamicImpl", oldDynamic, new Boolean(this.dynamic));
	}

	public boolean isDynamic() {
			return this.dynamic;
	}


	private ArgListsExpression dynamicArguments;

	public void setDynamicArguments(ArgListsExpression dynamicArguments) {
			this.setDynamicArgumentsImpl(dynamicArguments);
	}

	public void setDynamicArgumentsImpl(ArgListsExpression dynamicArguments) {
			ArgListsExpression oldDynamicArguments = this.dynamicArguments;
			this.dynamicArguments = dynamicArguments;
			this.getChangeSupport().firePropertyChange("setDynamicArgumentsImpl", oldDynamicArguments, this.dynamicArguments);
	}

	public ArgListsExpression getDynamicArguments() {
			ArgListsExpression dynamicArguments = this.dynamicArguments;
			// A stored Implementation is replaced by the object that self() returns, so callers
			// never see the implementation held here; null passes through unchanged.
			if (this.dynamicArguments instanceof Implementation) {
				dynamicArguments = (ArgListsExpression) ((Implementation) this.dynamicArguments).self();
			}
			return dynamicArguments;
	}


	private Multiplicity dynamicMultiplicity;

	public void setDynamicMultiplicity(Multiplicity dynamicMultiplicity) {
			this.setDynamicMultiplicityImpl(dynamicMultiplicity);
	}

	public void setDynamicMultiplicityImpl(Multiplicity dynamicMultiplicity) {
			Multiplicity oldDynamicMultiplicity = this.dynamicMultiplicity;
			this.dynamicMultiplicity = dynamicMultiplicity;
			this.getChangeSupport().firePropertyChange("setDynamicMultiplicityImpl", oldDynamicMultiplicity, this.dynamicMultiplicity);
	}

	public Multiplicity getDynamicMultiplicity() {
			Multiplicity dynamicMultiplicity = this.dynamicMultiplicity;
			if (this.dynamicMultiplicity instanceof Implementation) {
				dynamicMultiplicity = (Multiplicity) ((Implementation) this.dynamicMultiplicity).self();
			}
			return dynamicMultiplicity;
	}

}
