package com.welmero.umlapi.foundation.core;

/**
   PresentationElement is an Element of a model which either occurs as a part 
   of a diagram, photograph or some other presentation means or is displayed
   from a running system at run-time.
   @see PresentationElementImpl
**/
public interface PresentationElement extends Element {


/**
 * In the implementation the subject also records this element as one of its presentations.
 */
void addSubject (com.welmero.umlapi.foundation.core.ModelElement s);


void removeSubject (com.welmero.umlapi.foundation.core.ModelElement s);


java.util.Enumeration getSubjectList ();

}
