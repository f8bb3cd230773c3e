/*
 * Loads the car rental XML model, runs a command file against it, then checks one inline OCL
 * invariant and prints each result's kind, rule, element, message and offset to standard output.
 * The checker is built on the model after the command runner has run, and results are read from
 * getElements() only after clearElements() has been called.
 */
package com.welmero.checker;

import com.welmero.umlapi.modelManagement.Model;

import java.util.Enumeration;

/**
 * Checks a sample constraint against the car rental test model.
 */
public class CarRentalCheckDemo {
public static void main(String[] argv)
{
	// The path is resolved against the working directory; if parsing fails, loadModel returns null
	// and that null is passed on to the runner and checker.
	Model carRentalXMLModel = MetaModelUtil.loadModel("../tests/car2.xml");
	ModelCommandRunner runner = new ModelCommandRunner(carRentalXMLModel,"../tests/CarRental2.cmd");
	runner.run();
	
	Checker checker = new OclConstraintChecker (carRentalXMLModel);
	checker.sortElements();

        checker.addIdentifier(new Identifier("constraint 1", "comment", //$NON-NLS-1$
                "context Car inv Car1: " +//$NON-NLS-1$
                "   (rental->isEmpty() or serviceDepot->isEmpty()) and dump"));//$NON-NLS-1$
        checker.clearElements();

		System.out.println();
		for(Enumeration results = checker.getElements().elements();
		           results.hasMoreElements(); ){
			CheckerResult result = (CheckerResult)results.nextElement();
			System.out.println("\nType    : " + result.getKindName());
			System.out.println("Rule    : " + result.getOrigin()   );
			System.out.println("Element : " + CheckerUtil.toOclString(result.getElement()));
			System.out.println("Message : " + result.getDetail ()  );
                        System.out.println("Offset  : " + result.getPosition());
		}
        }
}
