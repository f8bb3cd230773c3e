package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.NeptuneUMLInterface;

/**
   Interface for a template argument with getters/setters for its
   "modelElement" and its "binding".
**/
public interface TemplateArgument extends NeptuneUMLInterface {

void setModelElement(com.welmero.umlapi.foundation.core.ModelElement x);

com.welmero.umlapi.foundation.core.ModelElement getModelElement();

/**
 * In the implementation, setting the binding also moves this argument between the bindings'
 * argument lists.
 */
void setBinding(com.welmero.umlapi.foundation.core.Binding x);

com.welmero.umlapi.foundation.core.Binding getBinding();

}
