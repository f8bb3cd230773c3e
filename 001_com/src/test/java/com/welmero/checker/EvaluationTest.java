/*
 * Loads the car rental model, runs a command script that creates instances in it, and keeps every
 * Car instance by name in a shared table. Each test evaluates OCL expressions against one of those
 * cars and compares the printed value from CheckerUtil.toOclString. The tests cover typing errors,
 * navigation, collection and iterator operations, basic types and lets, and undefined values. The
 * last test also runs rules through an OclConstraintChecker and reads its results. The model,
 * engine and table are built once for the whole class.
 */
package com.welmero.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.modelManagement.Model;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Typing and evaluation of rules on the car rental instances of CarRental2.cmd: car1 has a
 * rental, car2 a service depot, car3 both, car4 neither.
 */
public class EvaluationTest
{
    /**
     * Shared by every test and filled once by loadInstances; objects maps an instance name such as
     * car1 to its model element.
     */
    static Model model;
    static OclEngine engine;
    static Hashtable objects = new Hashtable();

    @BeforeClass
    public static void loadInstances() throws Exception
    {
        model = MetaModelUtil.loadModel(CheckingTest.resource("/tests/car2.xml"));
        // The script must run before the checker looks for Car elements, otherwise there are no
        // instances to find. The count of four in navigationFollowsLinks relies on it.
        new ModelCommandRunner(model, CheckingTest.resource("/tests/CarRental2.cmd")).run();
        engine = new OclEngine(model);
        // The Car classifier is looked up by its one-part path. Every element of that type is then
        // stored under its own name.
        Vector cars = new OclConstraintChecker(model).getElementsOfType(
            engine.getUmlApi().findClassifier(new String[] { "Car" }, null));
        for (int i = 0; i < cars.size(); i++)
            objects.put(((ModelElement) cars.elementAt(i)).getName(), cars.elementAt(i));
    }

    static String eval(String car, String expression) throws Exception
    {
        // Wraps the expression as an unnamed invariant on Car and evaluates it with the named car
        // as self. An unknown car name gives null from the Hashtable.
        SyntaxNode root = engine.parse(("context Car inv: " + expression).toCharArray());
        return CheckerUtil.toOclString(engine.evaluate(root, objects.get(car)));
    }

    /**
     * The expression must be refused with exactly this message when evaluated on car1. If eval
     * returns normally, fail throws an AssertionError, which the catch does not take.
     */
    static void typingError(String expression, String message) throws Exception
    {
        try
        {
            eval("car1", expression);
            fail(expression);
        }
        catch (LocatedCheckException e)
        {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void typingErrors() throws Exception
    {
        typingError("self.plates", "unknown property plates of Car");
        typingError("1 + `a`", "operation +(String) is not defined on Integer");
        typingError("rental and true", "and needs a Boolean, not Rental");
        typingError("serviceDepot->select(d | d)", "the body of select needs a Boolean, not ServiceDepot");
        typingError("self.oclIsKindOf(Truck)", "unknown name Truck");
        // @pre is refused here because the expression is placed in an invariant, not a
        // postcondition.
        typingError("self@pre = self", "@pre is only allowed in postconditions");
    }

    @Test
    public void navigationFollowsLinks() throws Exception
    {
        assertEquals("Object(depot3)", eval("car3", "serviceDepot"));
        // car3 has one depot, printed as an object. Navigating back from that depot to its cars
        // gives a Set, even for a single car.
        assertEquals("Set{Object(car3)}", eval("car3", "serviceDepot.car"));
        assertEquals("Object(rental1)", eval("car1", "self.rental"));
        assertEquals("true", eval("car1", "rental.oclIsKindOf(Rental) and not self.oclIsTypeOf(Person)"));
        assertEquals("4", eval("car1", "Car.allInstances()->size()"));
        // Of the four cars, only car2 and car3 have a depot, so the select keeps two cars and
        // their depots number 2.
        assertEquals("2", eval("car1", "Car.allInstances()->select(c | c.serviceDepot->notEmpty())"
            + ".serviceDepot->size()"));
    }

    @Test
    public void collectionOperations() throws Exception
    {
        // Set{1,2,2} drops the duplicate, leaving size 2, and the range 1..4 sums to 1+2+3+4 = 10.
        assertEquals("true", eval("car1", "Set{1,2,2}->size() = 2 and Sequence{1..4}->sum() = 10"
            + " and Set{}->isEmpty() and Sequence{1,2}->notEmpty() and Sequence{1,2}->includes(2)"
            + " and Set{1}->excludes(2)"));
        // Traced: {1,2} union {3} is {1,2,3}. Intersecting with {2,3} gives {2,3}. Including 2 and
        // excluding 4 change nothing, so the sequence is 2, 3.
        assertEquals("Sequence{2, 3}", eval("car1", "Set{1,2}->union(Set{3})->intersection(Set{2,3})"
            + "->including(2)->excluding(4)->asSequence()"));
        // The expected text shows the set printing its elements in first-seen order: 2 before 1.
        assertEquals("Set{2, 1}", eval("car1", "Sequence{2,1,2}->asSet()"));
        // A bag intersection keeps the smaller count of each element. 1 occurs min(2,1) = 1 times
        // and 2 occurs min(1,1) = 1 times.
        assertEquals("Bag{1, 2}", eval("car1", "Bag{1,1,2}->intersection(Bag{1,2})"));
        // Bags compare element counts regardless of order, sequences compare order, and a Sequence
        // never equals a Bag with the same elements.
        assertEquals("true", eval("car1", "Bag{1,2} = Bag{2,1} and Bag{1,2,2} = Bag{2,1,2}"
            + " and Bag{1,2,2} <> Bag{1,1,2} and Sequence{1,2} <> Bag{1,2} and Sequence{1,2} <> Sequence{2,1}"));
    }

    @Test
    public void iterators() throws Exception
    {
        // forAll takes two iterators here. one(i > 2) holds because only 3 matches, and isUnique
        // fails on the repeated 1. Of 2 and 3, any returns 2, the first match.
        assertEquals("true", eval("car1", "Sequence{1..3}->forAll(a, b | a + b > 1)"
            + " and Sequence{1..3}->exists(i | i = 2) and Sequence{1..3}->one(i | i > 2)"
            + " and not Sequence{1,1}->isUnique(i | i) and Sequence{1..3}->any(i | i > 1) = 2"));
        // select keeps 3, 4, 5 and reject then removes 4.
        assertEquals("Sequence{3, 5}", eval("car1", "Sequence{1..5}->select(i | i > 2)->reject(i | i = 4)"));
        // Doubling 1..5 gives 2, 4, 6, 8, 10, which sum to 30.
        assertEquals("30", eval("car1", "Sequence{1..5}->collect(i | i * 2)->sum()"));
        assertEquals("Sequence{1, 2, 3}", eval("car1", "Sequence{3,1,2}->sortedBy(x | x)"));
        assertEquals("Sequence{`a`, `bb`, `c`}", eval("car1", "Sequence{`bb`,`c`,`a`}->sortedBy(s | s)"));
        // The accumulator starts at 0 and adds each element: 0+1+2+3+4+5 = 15.
        assertEquals("15", eval("car1", "Sequence{1..5}->iterate(i; acc : Integer = 0 | acc + i)"));
    }

    @Test
    public void basicTypesLetsAndPrecedence() throws Exception
    {
        // div truncates 7/2 to 3 while / gives the real 3.5. The -3 is parenthesised so that abs
        // applies to the negative number.
        assertEquals("true", eval("car1", "7 div 2 = 3 and 7 mod 2 = 1 and 7 / 2 = 3.5 and (-3).abs() = 3"
            + " and `ab`.concat(`c`).size() = 3 and `ab`.toUpper() = `AB`"));
        // and binds tighter than or, so this reads true or (true and false), which is true.
        assertEquals("true", eval("car1", "true or true and false"));
        assertEquals("true", eval("car1", "false implies false or true"));
        // A let can define a function with parameters, here f(3) = 3 * 2 = 6.
        assertEquals("6", eval("car1", "let f(n : Integer) : Integer = n * 2 in f(3)"));
        // The def adds a Boolean attribute linked to Car. The invariant can use it both bare and
        // through self. car2 has no rental, so both are false.
        SyntaxNode root = engine.parse(("context Car def: let linked : Boolean = rental->notEmpty()"
            + " context Car inv: linked and self.linked").toCharArray());
        assertEquals("false", CheckerUtil.toOclString(engine.evaluate(root, objects.get("car2"))));
    }

    @Test
    public void undefinedValues() throws Exception
    {
        // car2 has no rental, so navigating to rental gives an undefined value that oclIsUndefined
        // reports and ->isEmpty treats as empty.
        assertEquals("true", eval("car2", "rental.oclIsUndefined() and rental->isEmpty()"));
        // The true left operand decides the or, even though the right side navigates through the
        // missing rental.
        assertEquals("true", eval("car2", "true or rental.days > 0"));
        Checker checker = new OclConstraintChecker(model);
        // The two rules are added between sortElements and clearElements. CheckingTest.results
        // then gives one line per result. The undefined rule must report kind 3 for car2 and
        // nothing for car1, which has a rental.
        checker.sortElements();
        checker.addIdentifier(new Identifier("undefined", "", "context Car inv: rental.oclIsKindOf(Rental)"));
        checker.addIdentifier(new Identifier("divide", "", "context Car inv: 1 div 0 = 0"));
        checker.clearElements();
        String results = CheckingTest.results(checker);
        assertTrue(results, results.contains("3 undefined Object(car2) -1")
            && !results.contains("undefined Object(car1)"));
        // The first result is the undefined rule on car2, whose detail carries the reason the
        // value is undefined. The last result is the division rule, reported with the same kind 3.
        CheckerResult first = (CheckerResult) checker.getElements().firstElement();
        assertEquals("evaluation resulted in a non boolean type (Undefined(rental is not linked))",
            first.getDetail());
        CheckerResult last = (CheckerResult) checker.getElements().lastElement();
        assertEquals(3, last.getKind());
        assertEquals("division by zero", last.getDetail());
    }
}
