/*
 * Gives a call action a single operation reference and keeps it two-sided. setOperation detaches
 * this action from the old operation's implementation and attaches it to the new one around the
 * field update. setOperationImpl changes only the field and fires a property change event.
 * getOperation returns the stored operation's self() when it is an Implementation.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.Operation;
import com.welmero.umlapi.foundation.core.OperationImpl;

import java.beans.PropertyChangeSupport;

public class CallActionImpl extends	ActionImpl									implements	CallAction	{






  
  
  private Operation       operation;






  public CallActionImpl() { this(null, null); }

  public CallActionImpl(java.lang.Object calact, PropertyChangeSupport singleton) {	super(calact, singleton);   	}


  /**
   * The old implementor is found through the current field, so both lookups happen before
   * setOperationImpl replaces it. A null or non-Implementation operation skips the back-reference
   * step and is simply stored.
   */
  public void setOperation(Operation aParam)  {
	OperationImpl implFor = null;
	OperationImpl implForAParam = null;
	if (operation instanceof Implementation)
	  implFor = (OperationImpl)
		(((Implementation) operation).getImplementorFor(operationImplClass == null ? operationImplClass = classForName("com.welmero.umlapi.foundation.core.OperationImpl") : operationImplClass));
	if (aParam instanceof Implementation)
	  implForAParam = (OperationImpl)
		(((Implementation) aParam).getImplementorFor(operationImplClass == null ? operationImplClass = classForName("com.welmero.umlapi.foundation.core.OperationImpl") : operationImplClass));
	if (implFor != null)
	  implFor.removeCallActionImpl(this);
	setOperationImpl(aParam);
	if (implForAParam != null)
	  implForAParam.addCallActionImpl(this);
  }

  /**
   * Changes only this side, so the operation's call-action list is not updated.
   */
  public void setOperationImpl(Operation anImpl)  {
	Operation oldValue  = operation;
	operation = anImpl;
	getChangeSupport().firePropertyChange("setOperationImpl", oldValue, operation);
  }

  public Operation getOperation() {
	Operation result  = operation;
	if (operation instanceof Implementation)
      result  =  (Operation) ((Implementation) operation).self();
    return result;
  }


  /**
   * Turns ClassNotFoundException into NoClassDefFoundError; the resolved class is cached in
   * operationImplClass after its first use.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  static Class operationImplClass;
}
