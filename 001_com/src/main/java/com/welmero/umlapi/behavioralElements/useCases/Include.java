package com.welmero.umlapi.behavioralElements.useCases;

import com.welmero.umlapi.foundation.core.Relationship;

/**
 * The addition end is two-sided with the use case's include list; base is a plain value.
 */
public interface Include extends Relationship {

	/**
		Changes the value of the Include variable named addition.
	*/
	public void setAddition(UseCase _addition);

	/**
		Gets the value of the Include variable named addition.
	*/
	public UseCase getAddition();

	/**
		Changes the value of the Include variable named base.
	*/
	public void setBase(UseCase _base);

	/**
		Gets the value of the Include variable named base.
	*/
	public UseCase getBase();
}
