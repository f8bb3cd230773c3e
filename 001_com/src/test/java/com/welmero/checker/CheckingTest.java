/*
 * Drives the checker end to end. An OclConstraintChecker is built over the metamodel loaded from
 * uml14.xmi, and the user model is either added as an owned element or changed by running object
 * commands on it. Rules arrive from an XML rules file or as Identifier objects, and after
 * clearElements the checker's getElements holds one CheckerResult for each failing element or
 * broken rule. The helpers turn those results into one line each, so a whole run is compared as
 * text. A separate test runs OclEngine's parse and evaluate on a single classifier.
 */
package com.welmero.checker;

import static org.junit.Assert.assertEquals;

import com.welmero.umlapi.modelManagement.Model;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * The checker's jobs: the steps of CheckerCli after its licence check, CheckerDemo,
 * CarRentalCheckDemo, and OclEngine.parse with evaluate.
 */
public class CheckingTest
{
    static String resource(String name) throws Exception
    {
        // Going through toURI turns the classpath URL into a file path with escaped characters
        // decoded.
        return new File(CheckingTest.class.getResource(name).toURI()).getPath();
    }

    /** Kind, rule, element and position of each result, one line each. */
    static String results(Checker checker)
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < checker.getElements().size(); i++)
        {
            CheckerResult r = (CheckerResult) checker.getElements().elementAt(i);
            // A rule that fails to parse has no element, and that element prints as null.
            text.append(r.getKind()).append(' ').append(r.getOrigin()).append(' ')
                .append(CheckerUtil.toOclString(r.getElement())).append(' ').append(r.getPosition()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void cliStepsGiveEachResultKind() throws Exception
    {
        File rules = File.createTempFile("rules", ".xml");
        rules.deleteOnExit();
        FileWriter writer = new FileWriter(rules);
        // Five invariants on Class: named passes for every class, concrete fails for Person, typo
        // names a missing property, divide divides by zero for Car because its name has three
        // letters, and broken ends mid-expression.
        writer.write("<root><package name=\"Foundation::Core\"><class name=\"Class\">"
            + "<inv name=\"named\"><ocl>name.size() &gt; 0</ocl></inv>"
            + "<inv name=\"concrete\"><ocl>not isAbstract</ocl></inv>"
            + "<inv name=\"typo\"><ocl>self.nmae = `Car`</ocl></inv>"
            + "<inv name=\"divide\"><ocl>name.size() div (name.size() - 3) &gt;= 0</ocl></inv>"
            + "<inv name=\"broken\"><ocl>name = </ocl></inv></class></package></root>");
        writer.close();
        Checker checker = new OclConstraintChecker(MetaModelUtil.loadModel(resource("/input/uml14.xmi")));
        checker.addOwnedElement(MetaModelUtil.loadModel(resource("/tests/car2.xml")));
        new DocumentDOM(rules).addRules(checker);
        checker.clearElements();
        // named leaves no line; typo and broken carry a position and no element, while concrete
        // and divide name the element that failed.
        assertEquals("4 concrete Class(Person) -1\n2 typo null 3\n3 divide Class(Car) -1\n1 broken null 4\n",
            results(checker));
    }

    @Test
    public void checkerDemoRulesOnTheMetamodel() throws Exception
    {
        Checker checker = new OclConstraintChecker(MetaModelUtil.loadModel(resource("/input/uml14.xmi")));
        checker.addOwnedElement(MetaModelUtil.loadModel(resource("/tests/car2.xml")));
        checker.addIdentifier(new Identifier("rule no 1", "comm",
            "package Foundation::Core context Classifier    inv: nam=`AAA` endpackage"));
        checker.addIdentifier(new Identifier("rule no 2", "comm",
            "package Foundation::Core context Classifier    inv: name=`Car` endpackage"));
        checker.clearElements();
        String text = results(checker);
        // The misspelled nam gives a kind 2 result at position 1 with no element, on the first
        // line.
        assertEquals("2 rule no 1 null 1", text.substring(0, text.indexOf('\n')));
        // name=`Car` holds for Car itself, so Car gets no line, while Rental fails it.
        assertEquals(-1, text.indexOf("Class(Car)"));
        assertEquals(true, text.indexOf("4 rule no 2 Class(Rental) -1") > 0);
    }

    @Test
    public void carRentalInstancesCheckedByCar1() throws Exception
    {
        Model model = MetaModelUtil.loadModel(resource("/tests/car2.xml"));
        new ModelCommandRunner(model, resource("/tests/CarRental2.cmd")).run();
        Checker checker = new OclConstraintChecker(model);
        checker.sortElements();
        checker.addIdentifier(new Identifier("constraint 1", "comment",
            "context Car inv Car1: (rental->isEmpty() or serviceDepot->isEmpty()) and dump"));
        checker.clearElements();
        // Of the objects the command file creates, only car3 breaks Car1.
        assertEquals("4 constraint 1 Object(car3) -1\n", results(checker));

        // CheckerCli's way: the model's elements, where each object is both owned and listed by its class.
        Checker cli = new OclConstraintChecker(model);
        cli.addOwnedElement(model);
        cli.addIdentifier(new Identifier("constraint 1", "comment",
            "context Car inv Car1: (rental->isEmpty() or serviceDepot->isEmpty()) and dump"));
        cli.clearElements();
        // Each object is reached twice here, yet car3 is still reported once.
        assertEquals("4 constraint 1 Object(car3) -1\n", results(cli));
    }

    @Test
    public void subclassInstancesOnceAndModelOperationsAsEvaluationErrors() throws Exception
    {
        File commands = File.createTempFile("instances", ".cmd");
        commands.deleteOnExit();
        FileWriter writer = new FileWriter(commands);
        writer.write("object cust1 Customer\nobject car1 Car\n");
        writer.close();
        Model model = MetaModelUtil.loadModel(resource("/tests/car2.xml"));
        new ModelCommandRunner(model, commands.getPath()).run();
        Checker checker = new OclConstraintChecker(model);
        checker.sortElements();
        checker.addIdentifier(new Identifier("person", "", "context Person inv: not self.oclIsKindOf(Customer)"));
        checker.addIdentifier(new Identifier("available", "", "context Car inv: self.isAvailable()"));
        checker.addIdentifier(new Identifier("customer", "", "context Customer inv: false"));
        checker.clearElements();
        // cust1 is checked under Person, since Customer instances count as Persons, and it fails
        // there; car1 gets kind 3 because isAvailable is an operation of the model, which can't be
        // evaluated.
        assertEquals("4 person Object(cust1) -1\n3 available Object(car1) -1\n4 customer Object(cust1) -1\n",
            results(checker));
        assertEquals("operation isAvailable of the model can't be evaluated",
            ((CheckerResult) checker.getElements().elementAt(1)).getDetail());
        // Once the model is removed there is nothing left to check, so the run gives no results.
        checker.removeElement(model);
        checker.clearElements();
        assertEquals("", results(checker));
    }

    @Test
    public void engineParsesAndEvaluates() throws Exception
    {
        Object car = new OclUmlApi(MetaModelUtil.loadModel(resource("/tests/car2.xml")))
            .findClassifier(new String[] { "Car" }, null);
        OclEngine engine = new OclEngine(resource("/input/uml14.xmi"));
        SyntaxNode root = engine.parse(
            "package Foundation::Core context Class inv: name.size() + 1 endpackage".toCharArray());
        // Evaluated on the Car class, name.size() + 1 is 3 + 1, so 4.
        assertEquals("4", CheckerUtil.toOclString(engine.evaluate(root, car)));
    }
}
