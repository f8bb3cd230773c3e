package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.foundation.dataTypes.TypeExpression;

import java.beans.PropertyChangeSupport;

/**
   ProgramingLanguageDataType is a special kind of DataType with a TypeExpression.
   It is used to represent entities of a programing language which are not 
   expressable in the UML.
   @see ProgrammingLanguageDataType
**/
public class ProgrammingLanguageDataTypeImpl extends DataTypeImpl implements ProgrammingLanguageDataType {

  private TypeExpression expression;
  public void setExpression(TypeExpression x) {
    setExpressionImpl(x);
  }
  /**
   * One-sided setter: only this field changes. The event name is "setExpressionImpl".
   */
  public void setExpressionImpl(TypeExpression nv) {
    TypeExpression ov = expression;
    expression = nv;
    getChangeSupport().firePropertyChange("setExpressionImpl", ov, expression);
  }
  /**
   * Returns self() of a stored implementation object, otherwise the value as stored.
   */
  public TypeExpression getExpression() {
    TypeExpression rv = expression;
    if (expression instanceof Implementation)
      rv = (TypeExpression)((Implementation)expression).self();
    return rv;
  }
/**
  The default constructor.
**/
  public ProgrammingLanguageDataTypeImpl() {
    this(null, null);
  }
/**
  Creates the object with the given 'self' implementor and change support.
  @param implementor The 'self' object that implements this interface.
  @param c The PropertyChangeSupport object to use.
**/
  public ProgrammingLanguageDataTypeImpl(Object implementor, PropertyChangeSupport c) {
    super(implementor, c);
  }
}
