package com.welmero.generator.transformation;

import java.util.Vector;

/**
  * This class implement a transformation which does need arguments.
  * In Neptune the word argumented means that the transformation does
  * need arguments.
  */
public class ArgumentedTransformation extends Transformation {


	/**
	  * Create an argumented transformation.
	  * @param modelArguments the model arguments array
	  * @param externalDocArguments the external documentation arguments array
	  */
	public ArgumentedTransformation(String name, String path, String description, Vector modelArguments, Vector externalDocArguments) {
		super(name, path, description, modelArguments, externalDocArguments);
	}

	/**
	  * An argumented transformable is transformable in meta mode when it takes exactly one
	  * model argument: each instance of the metaclass in turn.
	  * @return true for a single model argument
	  */
	public boolean isMetaAllowed() {
		return modelArguments.size() == 1;
	}

	/**
	  * Test if an array of external document can be accepted by the transformable
	  * @param argumentTypes the external documents types array
	  * @param strict the acceptance mode flag; nothing is accepted when it is true
	  * @return true if arguments are OK
	  */
	public boolean acceptsArguments(Vector argumentTypes, boolean strict) {
		boolean result = false;

		// Strict mode refuses every list, even an empty one.
		if (!strict) {
			if ((argumentTypes == null) || argumentTypes.isEmpty()) {
				result = true;
			}
			else {
				if (argumentTypes.size() > modelArguments.size()) {
					result = false;
				}
				else {
					Vector expectedArgs = new Vector();
					for (int i=0; i<modelArguments.size(); i++) {
						// Every model argument must be an ExpectedArgument, or the cast throws
						// ClassCastException.
						expectedArgs.add(((ExpectedArgument) modelArguments.elementAt(i)).getType());
					}
					// Only membership is checked, not count or order. Types ["A", "A"] against
					// model types ["A", "B"] are accepted, since the size check above is the only
					// bound on repeats.
					result = expectedArgs.containsAll(argumentTypes);
				}
			}
		}
		return result;
	}
}
