package com.welmero.umlapi.behavioralElements.useCases;

import com.welmero.umlapi.foundation.core.Relationship;
import com.welmero.umlapi.foundation.dataTypes.BooleanExpression;

import java.util.Enumeration;

/**
 * Relationship in which the extension use case extends the base use case at the listed extension
 * points.
 */
public interface Extend extends Relationship {

	/**
		Changes the value of the Extend variable named condition.
	*/
	public void setCondition(BooleanExpression _condition);

	/**
		Gets the value of the Extend variable named condition.
	*/
	public BooleanExpression getCondition();

	/**
		Changes the value of the Extend variable named base.
	*/
	public void setBase(UseCase _base);

	/**
		Gets the value of the Extend variable named base.
	*/
	public UseCase getBase();

	/**
		Changes the value of the Extend variable named extension.
	*/
	public void setExtension(UseCase _extension);

	/**
		Gets the value of the Extend variable named extension.
	*/
	public UseCase getExtension();

	/**
	 * The implementation also adds this Extend to the extension point's own extend list, so each
	 * side lists the other.
	 */
	public void addExtensionPoint(ExtensionPoint _extensionPoint);

	/**
	 * The implementation also drops this Extend from the extension point's extend list.
	 */
	public void removeExtensionPoint(ExtensionPoint _extensionPoint);

	/**
		Gets the values of the Extend association named extensionPoint.
	*/
	public Enumeration getExtensionPointList();
}
