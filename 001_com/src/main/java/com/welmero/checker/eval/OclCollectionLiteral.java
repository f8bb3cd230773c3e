/*
 * Builds a new collection of the literal's static kind on each evaluation, evaluating parts left
 * to right. A plain part adds its value; a range part adds every Integer from first to last
 * inclusive, e.g. Sequence{1..3, 7} gives 1, 2, 3, 7.
 */
package com.welmero.checker.eval;

import com.welmero.checker.OclType;
import com.welmero.checker.datatypes.OclBag;
import com.welmero.checker.datatypes.OclCollection;
import com.welmero.checker.datatypes.OclInteger;
import com.welmero.checker.datatypes.OclSequence;
import com.welmero.checker.datatypes.OclSet;

/**
 * Set{...}, Sequence{...}, Bag{...}; a part with an upper bound is an integer range, e.g.
 * Sequence{1..5}.
 */
public class OclCollectionLiteral extends OclExpression
{
    /**
     * Parallel arrays: part i is firsts[i], with lasts[i] its upper bound or null.
     */
    private OclExpression[] firsts;
    private OclExpression[] lasts;

    /**
     * lasts[i] is null for a part that is not a range.
     */
    public OclCollectionLiteral(OclType type, OclExpression[] firsts, OclExpression[] lasts)
    {
        this.type = type;
        this.firsts = firsts;
        this.lasts = lasts;
    }

    public Object evaluate() throws ExceptionEvaluate
    {
        OclCollection result = type.kind == OclType.SET ? (OclCollection) new OclSet()
            : type.kind == OclType.BAG ? new OclBag() : new OclSequence();
        for (int i = 0; i < firsts.length; i++)
        {
            Object first = firsts[i].evaluate();
            if (lasts[i] == null)
            {
                result.getCollection().add(first);
                continue;
            }
            Object last = lasts[i].evaluate();
            // An Undefined bound is not an Integer either, so it raises this error.
            if (!(first instanceof OclInteger) || !(last instanceof OclInteger))
                throw new ExceptionEvaluate("range bounds are not Integers");
            // A lower bound above the upper adds nothing, e.g. 5..3.
            for (long n = ((OclInteger) first).longValue(); n <= ((OclInteger) last).longValue(); n++)
                result.getCollection().add(new OclInteger(n));
        }
        return result;
    }
}
