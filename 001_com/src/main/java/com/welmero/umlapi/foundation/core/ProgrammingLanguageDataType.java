package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.foundation.dataTypes.TypeExpression;

/**
   ProgramingLanguageDataType is a special kind of DataType with a TypeExpression.
   It is used to represent entities of a programing language which are not 
   expressable in the UML.
   @see ProgrammingLanguageDataTypeImpl
**/
public interface ProgrammingLanguageDataType extends DataType {


/**
 * Single-valued, with no link back from the TypeExpression.
 */
void setExpression(TypeExpression x);
TypeExpression getExpression();

}
