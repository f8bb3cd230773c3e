/*
 * Command-line checker that takes an XMI model file and an OCL rules file, calls the license
 * check, and loads a fixed UML metamodel and then the user model. It hands the model to a checker
 * built on the metamodel, compiles the rules into it and prints every result. Each phase is timed
 * in wall-clock milliseconds, with durations written to standard error and results to standard
 * output, so the two streams can be redirected separately.
 */
package com.welmero.checker;

import com.welmero.LicenseChecker;
import com.welmero.LicenseException;
import com.welmero.umlapi.modelManagement.Model;

import java.io.File;
import java.util.Enumeration;

/**
 * Simple tool to run from the command line.
 * Reports the time taken by each step.
 */
public class CheckerCli {
public static void main(String[] argv) throws Exception
{
	// Exactly two arguments are required, the model first and the rules second; any other count
	// exits with status 1.
	if( argv.length != 2){
		System.out.println("usage: check <xmi file> <ocl file>");
		System.exit(1);
	}
	boolean ok = false;
	// A thrown LicenseException leaves ok false, so both a failed check and an exception end with
	// exit status -1.
	try {
		ok = LicenseChecker.checkLicense();
	} catch (LicenseException e) {
		System.out.println("Not a valid version:"+e.getMessage());
	}
	if (!ok) System.exit(-1);

	long t1 = System.currentTimeMillis();
// This path is fixed and resolved against the working directory, whatever the arguments are.
String metamodelName = "input/uml14.xmi";
	Model metaModel = MetaModelUtil.loadModel(metamodelName);
	long t2 = System.currentTimeMillis();
	System.err.println("MetaModel loaded in "+ new Long(t2-t1) +" ms.");

	String modelName = argv[0];
	long t3 = System.currentTimeMillis();
	Model model = MetaModelUtil.loadModel(modelName);
	long t4 = System.currentTimeMillis();
	System.err.println("Model loaded in "+ new Long(t4-t3) +" ms.");

	ElementCollector collector = new ElementCollector(metaModel);
	Checker checker = new OclConstraintChecker (metaModel);
	long t5 = System.currentTimeMillis();
	checker.addOwnedElement(model);
	long t6 = System.currentTimeMillis();
	System.err.println("MetaModel instanciated in "+ new Long(t6-t5) +" ms.");

	String rulesName = argv[1];
	DocumentDOM rules = new DocumentDOM(new File (rulesName) );
	long t7 = System.currentTimeMillis();
	rules.addRules(checker);
	long t8 = System.currentTimeMillis();
	System.err.println("Rules compiled in "+ new Long(t8-t7) +" ms.");

	long t9 = System.currentTimeMillis();
	checker.clearElements();
	long t10 = System.currentTimeMillis();
	System.err.println("Model checked in "+ new Long(t10-t9) +" ms.");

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
