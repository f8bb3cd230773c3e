package com.welmero.checker.eval;

import com.welmero.checker.CheckerUtil;
import com.welmero.checker.OclLetItem;
import com.welmero.checker.OclType;
import com.welmero.checker.datatypes.OclAny;
import com.welmero.checker.datatypes.OclBoolean;
import com.welmero.checker.datatypes.OclCollection;
import com.welmero.checker.datatypes.OclInteger;
import com.welmero.checker.datatypes.OclReal;
import com.welmero.checker.datatypes.OclSequence;
import com.welmero.checker.datatypes.OclSet;
import com.welmero.checker.datatypes.OclString;
import com.welmero.checker.datatypes.OclTuple;
import com.welmero.checker.datatypes.Undefined;
import com.welmero.umlapi.behavioralElements.commonBehavior.AttributeLink;
import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.behavioralElements.commonBehavior.Link;
import com.welmero.umlapi.behavioralElements.commonBehavior.LinkEnd;
import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.Attribute;
import com.welmero.umlapi.foundation.dataTypes.UnlimitedInteger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A call of a property or an operation on a source value: a datatype operation or umlapi
 * getter called by reflection, an association end or attribute of an instance of a user
 * model, a let or def item, or one of the operations every value has.
 */
public class OclPropertyCall extends OclExpression
{
    /** A public Java method of the source value, called with the evaluated arguments. */
    public static final int OPERATION = 0;
    /** The instances linked to a user-model instance through an association end. */
    public static final int NAVIGATION = 1;
    /** The value of a user-model instance's slot. */
    public static final int ATTRIBUTE = 2;
    /** A let or def item; a def item takes the source as its self. */
    public static final int LET = 3;
    /** and, or, xor, implies, which may decide on one side when the other is undefined. */
    public static final int LOGICAL = 4;
    /** allInstances of a type. */
    public static final int ALL_INSTANCES = 5;
    /** oclIsKindOf, oclIsTypeOf, oclAsType. */
    public static final int TYPE_TEST = 6;
    /** = and &lt;&gt; on any values. */
    public static final int EQUALITY = 7;
    /** A part of a tuple. */
    public static final int TUPLE_PART = 8;
    /** A temporal operation of OclConfig, given the argument expressions themselves. */
    public static final int TEMPORAL = 9;
    /** oclIsUndefined. */
    public static final int UNDEFINED_TEST = 10;
    /** dump: prints the source and holds. */
    public static final int DUMP = 11;
    /** "->" on a single value: the set of it, empty when undefined. */
    public static final int AS_SET = 12;

    public int kind;
    public String name;
    public OclExpression source;
    public OclExpression[] arguments;
    /**
     * The Java method of an OPERATION or TEMPORAL call.
     */
    public Method method;
    /**
     * The AssociationEnd, Attribute, OclLetItem or target OclType the call refers to.
     */
    public Object feature;
    /**
     * Set when a property is applied to each element of a collection source.
     */
    public boolean collect;
    /**
     * Set when a NAVIGATION gives many instances.
     */
    public boolean many;

    public OclPropertyCall(int kind, String name, OclExpression source, OclExpression[] arguments)
    {
        this.kind = kind;
        this.name = name;
        this.source = source;
        this.arguments = arguments == null ? new OclExpression[0] : arguments;
    }

    public Object evaluate() throws ExceptionEvaluate
    {
        if (CheckerUtil.debugEnabled && CheckerUtil.debugListener != null)
            CheckerUtil.debugListener.onPropertyEnter(this);
        try
        {
            if (kind == LOGICAL)
                return logical();
            Object value = source == null ? null : source.evaluate();
            if (collect && value instanceof OclCollection)
            {
                OclSequence result = new OclSequence();
                for (java.util.Iterator iter = ((OclCollection) value).getCollection().iterator();
                     iter.hasNext(); )
                {
                    Object item = apply(iter.next());
                    if (item instanceof OclCollection)
                        result.getCollection().addAll(((OclCollection) item).getCollection());
                    else
                        result.getCollection().add(item);
                }
                return result;
            }
            return apply(value);
        }
        finally
        {
            if (CheckerUtil.debugEnabled && CheckerUtil.debugListener != null)
                CheckerUtil.debugListener.onPropertyLeave(this);
        }
    }

    private Object logical() throws ExceptionEvaluate
    {
        Object left = source.evaluate();
        boolean and = name.equals("and");
        boolean decides = and ? isBoolean(left, false)
            : (name.equals("or") && isBoolean(left, true) || name.equals("implies") && isBoolean(left, false));
        if (decides)
            return new OclBoolean(!and);
        Object right = arguments[0].evaluate();
        if (and && isBoolean(right, false))
            return new OclBoolean(false);
        if (!and && !name.equals("xor") && isBoolean(right, true))
            return new OclBoolean(true);
        if (left instanceof OclBoolean && right instanceof OclBoolean)
            return invoke(left, new Object[] { right });
        if (left instanceof Undefined)
            return left;
        if (right instanceof Undefined)
            return right;
        throw new ExceptionEvaluate(name + " of non Booleans");
    }

    private static boolean isBoolean(Object value, boolean expected)
    {
        return value instanceof OclBoolean && ((OclBoolean) value).isTrue() == expected;
    }

    private Object apply(Object value) throws ExceptionEvaluate
    {
        if (kind == TEMPORAL)
            return invoke(value, arguments);
        Object[] args = new Object[arguments.length];
        for (int i = 0; i < args.length; i++)
            args[i] = arguments[i].evaluate();
        switch (kind)
        {
            case UNDEFINED_TEST:
                return new OclBoolean(value instanceof Undefined);
            case EQUALITY:
                boolean equal = value == args[0] || value != null && value.equals(args[0]);
                return new OclBoolean(name.equals("=") == equal);
            case AS_SET:
                OclSet set = new OclSet();
                if (!(value instanceof Undefined))
                    set.getCollection().add(value);
                return set;
            case DUMP:
                CheckerUtil.dump(CheckerUtil.toOclString(value) + "\n");
                return new OclBoolean(true);
            case ALL_INSTANCES:
                return new OclSet(((OclType) value).allInstances());
            case LET:
                return callLet(value, args);
        }
        if (value instanceof Undefined)
            return value;
        for (int i = 0; i < args.length; i++)
            if (args[i] instanceof Undefined)
                return args[i];
        switch (kind)
        {
            case TYPE_TEST:
                OclType target = (OclType) feature;
                if (name.equals("oclIsTypeOf"))
                    return new OclBoolean(target.isTypeOf(value));
                if (name.equals("oclIsKindOf"))
                    return new OclBoolean(target.isKindOf(value));
                if (!target.isKindOf(value))
                    throw new ExceptionEvaluate("oclAsType: " + CheckerUtil.toOclString(value)
                        + " is not a " + target.getFullName());
                return value;
            case TUPLE_PART:
                return ((OclTuple) value).get(name);
            case NAVIGATION:
                return navigate((Instance) value);
            case ATTRIBUTE:
                return slotValue((Instance) value);
        }
        return invoke(value, args);
    }

    private Object invoke(Object value, Object[] args) throws ExceptionEvaluate
    {
        // an operation of a user model has no Java method and no body to evaluate
        if (method == null)
            throw new ExceptionEvaluate("operation " + name + " of the model can't be evaluated");
        if (!method.getDeclaringClass().isInstance(value))
            throw new ExceptionEvaluate(name + " is not defined on " + CheckerUtil.toOclString(value));
        try
        {
            return toOcl(method.invoke(value, args));
        }
        catch (InvocationTargetException e)
        {
            if (e.getTargetException() instanceof ExceptionEvaluate)
                throw (ExceptionEvaluate) e.getTargetException();
            throw new ExceptionEvaluate(name + " failed: " + e.getTargetException());
        }
        catch (Exception e)
        {
            throw new ExceptionEvaluate(name + " failed: " + e);
        }
    }

    /**
     * Sets the item's constants (a def item's self first, then the parameters), evaluates its
     * expression and gives the constants their former values back.
     */
    private Object callLet(Object value, Object[] args) throws ExceptionEvaluate
    {
        OclLetItem item = (OclLetItem) feature;
        OclConstant[] constants = item.constants;
        Object[] saved = new Object[constants.length];
        int offset = constants.length - args.length;
        for (int i = 0; i < constants.length; i++)
        {
            saved[i] = constants[i].getValue();
            constants[i].setValue(i < offset ? value : args[i - offset]);
        }
        try
        {
            return item.expression.evaluate();
        }
        finally
        {
            for (int i = 0; i < constants.length; i++)
                constants[i].setValue(saved[i]);
        }
    }

    /**
     * The instances at the far end of the instance's links of the association end's association.
     */
    private Object navigate(Instance instance)
    {
        Vector found = new Vector();
        for (Enumeration e = instance.getLinkEndList(); e.hasMoreElements(); )
        {
            LinkEnd mine = (LinkEnd) e.nextElement();
            Link link = mine.getLink();
            if (link == null)
                continue;
            for (Enumeration f = link.getConnectionList(); f.hasMoreElements(); )
            {
                LinkEnd other = (LinkEnd) f.nextElement();
                if (other != mine && other.getAssociationEnd() == feature
                    && other.getInstance() != null && !found.contains(other.getInstance()))
                    found.add(other.getInstance());
            }
        }
        if (many)
            return new OclSet(found);
        return found.isEmpty() ? (Object) new Undefined(name + " is not linked") : found.elementAt(0);
    }

    /**
     * The value of the slot for the attribute, read from the name of the data value it holds.
     */
    private Object slotValue(Instance instance) throws ExceptionEvaluate
    {
        for (Enumeration e = instance.getSlotList(); e.hasMoreElements(); )
        {
            AttributeLink slot = (AttributeLink) e.nextElement();
            if (slot.getAttribute() != feature || slot.getValue() == null)
                continue;
            String text = slot.getValue().getName();
            try
            {
                if (type.isBasic("Integer"))
                    return new OclInteger(Long.parseLong(text.trim()));
                if (type.isBasic("Real"))
                    return new OclReal(Double.parseDouble(text.trim()));
            }
            catch (NumberFormatException ex)
            {
                throw new ExceptionEvaluate(name + " holds no number: " + text);
            }
            if (type.isBasic("Boolean"))
                return new OclBoolean("true".equals(text));
            if (type.isBasic("String"))
                return new OclString(text);
            return slot.getValue();
        }
        return new Undefined(name + " has no value");
    }

    /**
     * The OCL value of a Java value: null is Undefined, strings, booleans and numbers are wrapped,
     * enumerations and sets become sets, other collections sequences, model elements stay.
     */
    public static Object toOcl(Object value)
    {
        if (value == null)
            return new Undefined();
        if (value instanceof OclAny || value instanceof OclType)
            return value;
        if (value instanceof String)
            return new OclString((String) value);
        if (value instanceof Boolean)
            return new OclBoolean(((Boolean) value).booleanValue());
        if (value instanceof Integer || value instanceof Long)
            return new OclInteger(((Number) value).longValue());
        if (value instanceof Number)
            return new OclReal(((Number) value).doubleValue());
        if (value instanceof UnlimitedInteger)
            return new OclInteger(((UnlimitedInteger) value).getValue());
        if (value instanceof Enumeration)
            return new OclSet((Enumeration) value);
        if (value instanceof java.util.Set)
            return new OclSet((Collection) value);
        if (value instanceof Collection)
            return new OclSequence((Collection) value);
        return value;
    }
}
