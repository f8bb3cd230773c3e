package com.welmero.generator.transformation;

import java.util.Vector;

/**
  * This class implement a transformation which does not take arguments.
  * In Neptune the word simple means that the transformation does not take arguments.
  */
public class SimpleTransformation extends Transformation {


	/**
	  * Create a simple transformation object.
	  * @param externalDocArguments the external documentation arguments array
	  */
	public SimpleTransformation(String name, String path, String description, Vector externalDocArguments) {
		// The base constructor replaces the null with an empty vector.
		super(name, path, description, null, externalDocArguments);
	}

	/**
	  * A simple transformable is always transformable in meta mode.
	  * @return always true
	  */
	public boolean isMetaAllowed() {
		return true;
	}

	/**
	  * Test if an array of external document can be accepted by the transformable
	  * @param argumentTypes the external documents types array
	  * @param strict the acceptance mode flag, returned when the array is empty
	  * @return true if arguments are OK
	  */
	public boolean acceptsArguments(Vector argumentTypes, boolean strict) {
		// A non-empty list is always refused. For a null or empty list the result is strict
		// itself, so in non-strict mode nothing is accepted.
		boolean result = false;

		if ((argumentTypes == null) || argumentTypes.isEmpty()) {
			result = strict;
		}
		return result;
	}
}
