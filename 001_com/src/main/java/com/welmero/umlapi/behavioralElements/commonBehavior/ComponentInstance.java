/*
 * Instance that sits on one node instance and holds an editable, enumerable list of resident
 * instances.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import java.util.Enumeration;

public interface ComponentInstance 					extends		Instance {





	public void setNodeInstance(NodeInstance aParam);
  public NodeInstance getNodeInstance();
	public void addResident(Instance aParam);
	public void removeResident(Instance aParam);
  public Enumeration getResidentList();

}
