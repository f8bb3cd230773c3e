package com.welmero.umlapi.foundation.core;

/**
   A class is a description of a set of objects that share the same attributes,
   operations, methods, relationships and semantics.
   @see ClassImpl
**/
public interface Class extends Classifier {

    void setActive(boolean active);
    boolean isActive();

}
