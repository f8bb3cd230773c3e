/*
 * Declares three ModelElement-valued properties of a template parameter, its default element, its
 * template and its templateParameter, each as a setter and getter pair on top of
 * NeptuneUMLInterface.
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.NeptuneUMLInterface;

/**
   Interface for a template parameter with getters/setters for its
   "defaultElement", "template" and "templateParameter".
**/
public interface TemplateParameter extends NeptuneUMLInterface {

void setDefaultElement(com.welmero.umlapi.foundation.core.ModelElement x);

com.welmero.umlapi.foundation.core.ModelElement getDefaultElement();

void setTemplate(com.welmero.umlapi.foundation.core.ModelElement x);

com.welmero.umlapi.foundation.core.ModelElement getTemplate();

void setTemplateParameter(com.welmero.umlapi.foundation.core.ModelElement x);

com.welmero.umlapi.foundation.core.ModelElement getTemplateParameter();

}
