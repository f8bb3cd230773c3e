/*
 * Declares an instance that holds component instances as residents, with methods to add, remove
 * and enumerate them.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import java.util.Enumeration;

public interface NodeInstance extends Instance

{


	public void addResident(ComponentInstance componentInstance);

	public void removeResident(ComponentInstance componentInstance);

	public Enumeration getResidentList();


}
