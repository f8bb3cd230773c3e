package com.welmero.checker;

import com.welmero.checker.eval.OclConstant;
import com.welmero.checker.eval.OclExpression;

import java.util.Iterator;
import java.util.Vector;

/**
 * An <code>OclLetItem</code> represents either an OCL <code>let</code> item or
 * a local variable.
 */
public class OclLetItem {
	
	/**
	 * Shared across all instances. Each new item takes the next number, starting at 1, and
	 * toString shows it.
	 */
	private static int instanceCount = 0;
	private int instanceNumber;

	/**
	 * Values stored in mode. The no-argument constructor defaults to KIND_PARAM.
	 */
	static final int KIND_NONE = 0;
	static final int KIND_LOCAL = 1;
	static final int KIND_PARAM = 2;
	static final int KIND_FIXED = 4;
	static final int KIND_DERIVED = 5;

	public String name;
	// If this let has parameters, then parameters.size() > 0
	// If this let has no parameters, then parameters.size() == 0
	Vector parameterTypes = new Vector();
	OclType resultType;
	int mode;
	public OclConstant[] constants;
	public OclExpression expression;
	public OclConstant value;
	// indicates the element for which the let-item is defined.
	public SyntaxNode scope;

	int position;


/**
 * Name, result type and expression are left null here.
 */
OclLetItem() {
	instanceCount++;
	instanceNumber = instanceCount;
	this.mode = KIND_PARAM;
} 
OclLetItem(String name, OclType resultType, int mode, OclExpression expression) {
	this.name = name;
	this.resultType = resultType;
	this.mode = mode;
	this.expression = expression;
	instanceCount++;
	instanceNumber = instanceCount;
} 
	/**
	 * Compares against the other item's name, parameter types and result type.
	 */
	boolean matches(OclLetItem letItem)
    {
        return matches(letItem.name, letItem.parameterTypes, letItem.resultType);
    }

	boolean matches(String name, Vector parameterTypes, OclType resultType)
    {
        return matches(name, parameterTypes) && this.resultType.sameTypeAs(resultType);
    }
        
	/**
	 * A null parameterTypes is accepted only when this item has no parameters. In any other case,
	 * size() is called on the null list.
	 */
	boolean matches(String name, Vector parameterTypes)
    {
        if (!this.name.equals(name)) return false;
        if (parameterTypes == null && this.parameterTypes.size() == 0) return true;
        // Lists of different lengths never match, so the loop below always walks lists of equal
        // length.
        if (this.parameterTypes.size() != parameterTypes.size()) return false;
        Iterator types1 = this.parameterTypes.iterator();
        Iterator types2 = parameterTypes.iterator();
        while (types1.hasNext() && types2.hasNext())
        {
            OclType type1 = (OclType) types1.next();
            OclType type2 = (OclType) types2.next();
            if (!type1.sameTypeAs(type2))
                return false;
        }
            
        return true;
    }
    /**
     * Two items are equal exactly when matches accepts the other one's name and types.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof OclLetItem)) return false;
        OclLetItem other = (OclLetItem) obj;
        return matches(other);
    }

    /**
     * Uses only the name and the number of parameter types, so items that are equal share a hash code.
     */
    public int hashCode() {
        int h = (name == null) ? 0 : name.hashCode();
        return 31 * h + (parameterTypes == null ? 0 : parameterTypes.size());
    }
		
    /**
     * Example: OclLetItem(3,x,2) is the third instance created, named x, with two parameter types.
     */
    public String toString()
{
	return new StringBuffer().append("OclLetItem(")
					.append(instanceNumber).append(",")
					.append(name).append(",")
					.append(parameterTypes == null ? 0 : parameterTypes.size())
					.append(")")
					.toString();
    } 
}
