package com.welmero.umlapi.foundation.core;

/**
   Primitive is a DataType without any substructure.
   @see PrimitiveImpl
**/
public interface Primitive extends DataType {

}
