package com.welmero.umlapi.foundation.core;

/**
   A comment is an annotation attached to a set of model elements.
   @see CommentImpl
**/
public interface Comment extends ModelElement {

    void setBody(String body);
    String getBody();
    void addAnnotatedElement(ModelElement annotatedElement);
    void removeAnnotatedElement(ModelElement annotatedElement);
    java.util.Enumeration getAnnotatedElementList();

}
