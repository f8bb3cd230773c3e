package com.welmero.umlapi.foundation.core;

/**
   A binding is a dependency that binds a template to the arguments that replace
   its template parameters.
   @see BindingImpl
**/
public interface Binding extends Dependency {

    void addArgument(TemplateArgument argument);
    void removeArgument(TemplateArgument argument);
    java.util.Enumeration getArgumentList();

}
