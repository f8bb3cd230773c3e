package com.welmero.umlapi.foundation.core;

/**
   A data type is a type whose values have no identity.
   @see DataTypeImpl
**/
public interface DataType extends Classifier {

}
