/*
 * Loads two models from files, builds an OclConstraintChecker on the second one, adds the first
 * model to it along with two OCL rules, and then prints each CheckerResult's kind, rule, element,
 * message and offset.
 */
package com.welmero.checker;

import com.welmero.umlapi.modelManagement.Model;

import java.util.Vector;

public class CheckerDemo {

	public static void main(String[] args) {
		// Both paths resolve against the working directory, so the demo has to be started from a
		// directory where both files exist.
		Model carmodel = MetaModelUtil.loadModel("../tests/car2.xml");
		System.out.println();
		Model model = MetaModelUtil.loadModel("uml14.xmi");
		Checker checker = new OclConstraintChecker(model);

		checker.addOwnedElement(carmodel);

		checker.addIdentifier(new Identifier("rule no 1", "comm",
				"package Foundation::Core context Classifier    inv: nam=`AAA` endpackage"));
		checker.addIdentifier(new Identifier("rule no 2", "comm",
				"package Foundation::Core context Classifier    inv: name=`AAA` endpackage"));

		checker.clearElements();

		System.out.println();
		Vector<CheckerResult> results = checker.getElements();
		for (CheckerResult result : results) {
			System.out.println("\nType    : " + result.getKindName());
			System.out.println("Rule    : " + result.getOrigin());
			System.out.println("Element : "
					+ CheckerUtil.toOclString(result.getElement()));
			System.out.println("Message : " + result.getDetail());
			System.out.println("Offset  : " + result.getPosition());
		}
	}

}
