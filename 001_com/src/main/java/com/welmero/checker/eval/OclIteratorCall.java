/*
 * Evaluates one collection iterator, chosen by name, over a snapshot of the source's elements,
 * setting the shared iterator and accumulator constants before each body evaluation. evaluate
 * saves those constants first and restores them in finally, so an enclosing use of the same
 * constants sees its own values again, even after an exception. forAll and exists go to the
 * recursive quantify, iterate folds through the accumulator, sortedBy builds a sorted Sequence,
 * and the rest share one loop.
 */
package com.welmero.checker.eval;

import com.welmero.checker.CheckerUtil;
import com.welmero.checker.datatypes.OclBoolean;
import com.welmero.checker.datatypes.OclCollection;
import com.welmero.checker.datatypes.OclReal;
import com.welmero.checker.datatypes.OclSequence;
import com.welmero.checker.datatypes.OclSet;
import com.welmero.checker.datatypes.OclString;
import com.welmero.checker.datatypes.Undefined;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * An iterator of the OCL collections: forAll, exists, select, reject, collect, iterate, any,
 * one, isUnique and sortedBy. The body is evaluated with the iterator constants set to each element in
 * turn; forAll and exists take several iterators and walk every combination.
 */
public class OclIteratorCall extends OclExpression
{
    private String name;
    private OclExpression source;
    private OclConstant[] iterators;
    private OclConstant accumulator;
    private OclExpression init;
    private OclExpression body;

    /**
     * accumulator and init are only given for iterate.
     */
    public OclIteratorCall(String name, OclExpression source, OclConstant[] iterators,
                           OclConstant accumulator, OclExpression init, OclExpression body)
    {
        this.name = name;
        this.source = source;
        this.iterators = iterators;
        this.accumulator = accumulator;
        this.init = init;
        this.body = body;
    }

    public Object evaluate() throws ExceptionEvaluate
    {
        Object value = source.evaluate();
        if (value instanceof Undefined)
            return value;
        // The Vector copy fixes the order and size of the elements for the whole call.
        Vector elements = new Vector(((OclCollection) value).getCollection());
        // the iterators keep their values around the call, for nested and recursive uses
        Object[] saved = new Object[iterators.length];
        for (int i = 0; i < iterators.length; i++)
            saved[i] = iterators[i].getValue();
        Object savedAccumulator = accumulator == null ? null : accumulator.getValue();
        try
        {
            return iterate(value, elements);
        }
        finally
        {
            for (int i = 0; i < iterators.length; i++)
                iterators[i].setValue(saved[i]);
            if (accumulator != null)
                accumulator.setValue(savedAccumulator);
        }
    }

    private Object iterate(Object value, Vector elements) throws ExceptionEvaluate
    {
        if (name.equals("forAll") || name.equals("exists"))
            return quantify(elements, 0, name.equals("forAll"));
        if (name.equals("iterate"))
        {
            // init is evaluated once before the loop; each body result becomes the accumulator for
            // the next element, e.g. Sequence{1,2,3} with acc = 0 and body acc + x gives 1, 3, 6.
            accumulator.setValue(init.evaluate());
            for (int i = 0; i < elements.size(); i++)
            {
                iterators[0].setValue(elements.elementAt(i));
                accumulator.setValue(body.evaluate());
            }
            return accumulator.getValue();
        }
        if (name.equals("sortedBy"))
            return sortedBy(elements);
        // select and reject on a set give a set; collect and every other source kind, bags
        // included, give a Sequence.
        OclCollection result = value instanceof OclSet && !name.equals("collect")
            ? (OclCollection) new OclSet() : new OclSequence();
        HashSet seen = new HashSet();
        int count = 0;
        for (int i = 0; i < elements.size(); i++)
        {
            Object element = elements.elementAt(i);
            iterators[0].setValue(element);
            if (name.equals("collect"))
            {
                Object item = body.evaluate();
                if (item instanceof OclCollection)
                    result.getCollection().addAll(((OclCollection) item).getCollection());
                else
                    result.getCollection().add(item);
                continue;
            }
            if (name.equals("isUnique"))
            {
                // The HashSet relies on the OCL values' equals and hashCode, so 1 and 1.0 count as
                // duplicates; the first repeat ends the loop with false.
                if (!seen.add(body.evaluate()))
                    return new OclBoolean(false);
                continue;
            }
            Object test = body.evaluate();
            // An Undefined body ends any, one, select and reject at once with Undefined.
            if (test instanceof Undefined)
                return test;
            boolean holds = isTrue(test);
            if (name.equals("any") && holds)
                return element;
            // one keeps counting after the first match, since a second match makes it false.
            if (name.equals("one") && holds)
                count++;
            if (name.equals("select") && holds || name.equals("reject") && !holds)
                result.getCollection().add(element);
        }
        if (name.equals("any"))
            return new Undefined("no element satisfies any");
        if (name.equals("one"))
            return new OclBoolean(count == 1);
        if (name.equals("isUnique"))
            return new OclBoolean(true);
        return result;
    }

    /**
     * The elements ordered by the body's values, which must be all numbers or all strings; equal
     * values keep the elements' order.
     */
    private Object sortedBy(Vector elements) throws ExceptionEvaluate
    {
        Vector keys = new Vector();
        OclSequence result = new OclSequence();
        for (int i = 0; i < elements.size(); i++)
        {
            iterators[0].setValue(elements.elementAt(i));
            Object key = body.evaluate();
            int at = keys.size();
            // Walks back past strictly greater keys only, so an equal key goes after earlier ones
            // and the sort is stable; keys 3, 1, 3 give [3], [1,3], [1,3,3] with the first 3 still
            // ahead.
            while (at > 0 && greater(keys.elementAt(at - 1), key))
                at--;
            // keys and the result's Vector are kept in step, so position at means the same in
            // both.
            keys.add(at, key);
            ((Vector) result.getCollection()).add(at, elements.elementAt(i));
        }
        return result;
    }

    private boolean greater(Object a, Object b) throws ExceptionEvaluate
    {
        // OclInteger extends OclReal, so Integers and Reals order together; a number paired with a
        // string raises the error.
        if (a instanceof OclReal && b instanceof OclReal)
            return ((OclReal) a).greater((OclReal) b).isTrue();
        if (a instanceof OclString && b instanceof OclString)
            return ((OclString) a).greater((OclString) b).isTrue();
        throw new ExceptionEvaluate("sortedBy can't order " + CheckerUtil.toOclString(a) + " and "
            + CheckerUtil.toOclString(b));
    }

    /**
     * forAll (all) or exists (not all) over every combination of the iterators from index on.
     * A body that is undefined makes the result undefined unless another element decides it.
     */
    private Object quantify(Vector elements, int index, boolean all) throws ExceptionEvaluate
    {
        Object undefined = null;
        for (Iterator iter = elements.iterator(); iter.hasNext(); )
        {
            iterators[index].setValue(iter.next());
            // Each level fixes one iterator and recurses for the next, so two iterators over n
            // elements evaluate the body n times n times.
            Object test = index + 1 < iterators.length ? quantify(elements, index + 1, all)
                : body.evaluate();
            if (test instanceof Undefined)
            {
                undefined = test;
                continue;
            }
            // A result that disagrees with all decides at once: forAll stops at the first false
            // and exists at the first true.
            if (isTrue(test) != all)
                return new OclBoolean(!all);
        }
        // Undefined wins only when no element decided, e.g. forAll over an undefined and a false
        // body gives false, but over an undefined and a true body gives Undefined; an empty
        // collection gives true for forAll and false for exists.
        return undefined != null ? undefined : new OclBoolean(all);
    }

    private boolean isTrue(Object test) throws ExceptionEvaluate
    {
        if (!(test instanceof OclBoolean))
            throw new ExceptionEvaluate("body of " + name + " is not a Boolean: "
                + CheckerUtil.toOclString(test));
        return ((OclBoolean) test).isTrue();
    }
}
