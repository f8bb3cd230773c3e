/*
 * Gives a create action a single classifier reference, its instantiation, and keeps it two-sided.
 * setInstantiation detaches this action from the old classifier's implementation, stores the new
 * classifier through setInstantiationImpl, and then attaches the action to the new classifier's
 * implementation. setInstantiationImpl changes only the field and fires a property change event
 * with the old and new values. getInstantiation returns the stored classifier's self() when it is
 * an Implementation.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ClassifierImpl;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

public class CreateActionImpl extends	ActionImpl									implements	CreateAction	{






  
  
  private Classifier      instantiation;






  public CreateActionImpl() { this(null, null); }

  public CreateActionImpl(java.lang.Object creact, PropertyChangeSupport singleton) {	super(creact, singleton);   	}


  /**
   * Both implementors are looked up before the field changes, since the old one is reached through
   * the current field. A null or non-Implementation classifier skips the back-reference step, so
   * passing null only detaches this action and clears the field.
   */
  public void setInstantiation(Classifier aParam)  {
	ClassifierImpl implFor = null;
	ClassifierImpl implForAParam = null;
	if (instantiation instanceof Implementation)
	  implFor = (ClassifierImpl)
		(((Implementation) instantiation).getImplementorFor(classifierImplClass == null ? classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl") : classifierImplClass));
	if (aParam instanceof Implementation)
	  implForAParam = (ClassifierImpl)
		(((Implementation) aParam).getImplementorFor(classifierImplClass == null ? classifierImplClass = classForName("com.welmero.umlapi.foundation.core.ClassifierImpl") : classifierImplClass));
	if (implFor != null)
	  implFor.removeCreateActionImpl(this);
	setInstantiationImpl(aParam);
	if (implForAParam != null)
	  implForAParam.addCreateActionImpl(this);
  }

  /**
   * Changes only this side, so the classifier's create-action list stays as it was.
   */
  public void setInstantiationImpl(Classifier anImpl)  {
	Classifier oldValue  = instantiation;
	instantiation = anImpl;
	getChangeSupport().firePropertyChange("setInstantiationImpl", oldValue, instantiation);
  }

  public Classifier getInstantiation() {
	Classifier result  = instantiation;
	if (instantiation instanceof Implementation)
      result  =  (Classifier) ((Implementation) instantiation).self();
    return result;
  }


  /**
   * Turns ClassNotFoundException into NoClassDefFoundError; the resolved class is cached in
   * classifierImplClass after its first use.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  static Class classifierImplClass;
}
