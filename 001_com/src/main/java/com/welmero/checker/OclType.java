package com.welmero.checker;

import com.welmero.checker.datatypes.OclBoolean;
import com.welmero.checker.datatypes.OclCollection;
import com.welmero.checker.datatypes.OclConfig;
import com.welmero.checker.datatypes.OclInteger;
import com.welmero.checker.datatypes.OclReal;
import com.welmero.checker.datatypes.OclSequence;
import com.welmero.checker.datatypes.OclSet;
import com.welmero.checker.datatypes.OclString;
import com.welmero.checker.datatypes.OclTuple;
import com.welmero.checker.datatypes.SequenceDiagram;
import com.welmero.checker.datatypes.Undefined;

import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.foundation.core.Classifier;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The static type of an OCL expression: a simple type (a model class or an OCL basic type), a
 * collection of an element type, or a tuple type.
 */
public class OclType
{
    public static final int SIMPLE = 0;
    public static final int SET = 1;
    public static final int SEQUENCE = 2;
    public static final int BAG = 3;
    public static final int COLLECTION = 4;
    public static final int TUPLE = 5;

    static final String[] KIND_NAMES =
        { "", "Set", "Sequence", "Bag", "Collection", "TupleType" };

    public int kind;
    /**
     * The class of a simple type.
     */
    public ClassInfo type;
    /**
     * The element type of a collection type.
     */
    public OclType elementType;
    /**
     * Part names and types of a tuple type.
     */
    public Vector partNames;
    public Vector partTypes;

    public OclType(ClassInfo type)
    {
        this.kind = SIMPLE;
        this.type = type;
    }

    public OclType(int kind, OclType elementType)
    {
        this.kind = kind;
        this.elementType = elementType;
    }

    public OclType(Vector partNames, Vector partTypes)
    {
        this.kind = TUPLE;
        this.partNames = partNames;
        this.partTypes = partTypes;
    }

    /**
     * The OCL basic types by name: OclAny, OclVoid, Boolean, Integer, Real, String, OclType,
     * OclConfig and SequenceDiagram; null for any other name.
     */
    public static OclType basic(String name)
    {
        Class valueClass = null;
        if (name.equals("OclAny")) valueClass = Object.class;
        else if (name.equals("OclVoid")) valueClass = Undefined.class;
        else if (name.equals("Boolean")) valueClass = OclBoolean.class;
        else if (name.equals("Integer")) valueClass = OclInteger.class;
        else if (name.equals("Real")) valueClass = OclReal.class;
        else if (name.equals("String")) valueClass = OclString.class;
        else if (name.equals("OclType")) valueClass = OclType.class;
        else if (name.equals("OclConfig")) valueClass = OclConfig.class;
        else if (name.equals("SequenceDiagram")) valueClass = SequenceDiagram.class;
        else return null;
        return new OclType(ClassInfo.basic(name, valueClass));
    }

    public boolean isCollection()
    {
        return kind >= SET && kind <= COLLECTION;
    }

    /**
     * True for the basic type of that name, e.g. isBasic("Boolean").
     */
    public boolean isBasic(String name)
    {
        return kind == SIMPLE && type.isBasic() && type.getName().equals(name);
    }

    public String getFullName()
    {
        if (kind == SIMPLE)
            return type.getFullName();
        if (kind == TUPLE)
        {
            StringBuffer buffer = new StringBuffer("TupleType(");
            for (int i = 0; i < partNames.size(); i++)
                buffer.append(i == 0 ? "" : ", ").append(partNames.elementAt(i)).append(": ")
                    .append(((OclType) partTypes.elementAt(i)).getFullName());
            return buffer.append(")").toString();
        }
        return KIND_NAMES[kind] + "(" + elementType.getFullName() + ")";
    }

    public boolean sameTypeAs(OclType other)
    {
        if (other == null || kind != other.kind)
            return false;
        if (kind == SIMPLE)
            return type == other.type;
        if (kind == TUPLE)
        {
            if (!partNames.equals(other.partNames))
                return false;
            for (int i = 0; i < partTypes.size(); i++)
                if (!((OclType) partTypes.elementAt(i)).sameTypeAs((OclType) other.partTypes.elementAt(i)))
                    return false;
            return true;
        }
        return elementType.sameTypeAs(other.elementType);
    }

    /**
     * Conformance of OCL: a collection conforms to Collection of a conforming element type.
     */
    public boolean conformsTo(OclType other)
    {
        if (other.isBasic("OclAny") || isBasic("OclVoid"))
            return true;
        if (kind == SIMPLE)
            return other.kind == SIMPLE && type.conformsTo(other.type);
        if (kind == TUPLE)
            return sameTypeAs(other);
        return (other.kind == kind || other.kind == COLLECTION)
            && elementType.conformsTo(other.elementType);
    }

    /**
     * The Java class of the values of this type.
     */
    public Class getValueClass()
    {
        switch (kind)
        {
            case SET: return OclSet.class;
            case SEQUENCE:
            case BAG: return OclSequence.class;
            case COLLECTION: return OclCollection.class;
            case TUPLE: return OclTuple.class;
        }
        try
        {
            return type.getApiClass();
        }
        catch (CheckException e)
        {
            return Object.class;
        }
    }

    /**
     * The nearest type both conform to: one of them, or OclAny.
     */
    public static OclType commonType(OclType a, OclType b)
    {
        if (a.conformsTo(b))
            return b;
        if (b.conformsTo(a))
            return a;
        if (a.isCollection() && b.isCollection())
            return new OclType(a.kind == b.kind ? a.kind : COLLECTION,
                commonType(a.elementType, b.elementType));
        return basic("OclAny");
    }

    /**
     * Whether a value is of this type or of a subtype: an instance of a user model by its
     * classifiers, any other value by its Java class.
     */
    public boolean isKindOf(Object value)
    {
        if (kind != SIMPLE || type.isBasic())
            return getValueClass().isInstance(value);
        if (value instanceof Instance)
        {
            for (Enumeration e = ((Instance) value).getClassifierList(); e.hasMoreElements(); )
            {
                Classifier c = (Classifier) e.nextElement();
                if (c == type.classifier || c.allParents().contains(type.classifier))
                    return true;
            }
            return false;
        }
        return getValueClass() != Object.class && getValueClass().isInstance(value);
    }

    /**
     * Whether a value is of exactly this type.
     */
    public boolean isTypeOf(Object value)
    {
        if (kind != SIMPLE || type.isBasic())
            return value != null && value.getClass() == getValueClass();
        if (value instanceof Instance)
        {
            for (Enumeration e = ((Instance) value).getClassifierList(); e.hasMoreElements(); )
                if (e.nextElement() == type.classifier)
                    return true;
            return false;
        }
        return isKindOf(value) && CheckerUtil.getSimpleClassName(value).equals(type.getName());
    }

    /**
     * The instances of a class of a user model, or the elements of the checked model whose
     * class implements a metaclass.
     */
    public Vector allInstances()
    {
        Vector result = new Vector();
        Vector found;
        if (getValueClass() == Instance.class)
            found = ElementCollector.findInstances(type.classifier, false);
        else if (CheckerUtil.checkerContext != null && getValueClass() != Object.class)
            found = CheckerUtil.checkerContext.collect(getValueClass());
        else
            return result;
        for (int i = 0; i < found.size(); i++)
        {
            Object element = ((QualifiedElement) found.elementAt(i)).getElement();
            if (!result.contains(element))
                result.add(element);
        }
        return result;
    }

    public String toString()
    {
        return getFullName();
    }
}
