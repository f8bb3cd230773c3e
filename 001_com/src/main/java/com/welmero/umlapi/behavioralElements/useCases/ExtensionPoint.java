package com.welmero.umlapi.behavioralElements.useCases;

import com.welmero.umlapi.foundation.dataTypes.LocationReference;

import java.util.Enumeration;

/**
 * A point in a use case where an Extend can attach. The useCase and extend ends are mirrored by
 * the Impl classes.
 */
public interface ExtensionPoint extends com.welmero.umlapi.foundation.core.ModelElement {

	/**
		Changes the value of the ExtensionPoint variable named location.
	*/
	public void setLocation(LocationReference _location);

	/**
		Gets the value of the ExtensionPoint variable named location.
	*/
	public LocationReference getLocation();

	/**
		Changes the value of the ExtensionPoint variable named useCase.
	*/
	public void setUseCase(UseCase _useCase);

	/**
		Gets the value of the ExtensionPoint variable named useCase.
	*/
	public UseCase getUseCase();

	/**
	 * The implementation also adds this point to the Extend's extension point list.
	 */
	public void addExtend(Extend _extend);

	/**
	 * The implementation also removes this point from the Extend's extension point list.
	 */
	public void removeExtend(Extend _extend);

	/**
		Gets the values of the ExtensionPoint association named extend.
	*/
	public Enumeration getExtendList();
}
