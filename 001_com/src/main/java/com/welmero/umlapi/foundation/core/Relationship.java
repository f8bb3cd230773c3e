package com.welmero.umlapi.foundation.core;

/**
   An Element that is a semantic connection among model Elements.
   @see RelationshipImpl
**/
public interface Relationship extends ModelElement {

}
