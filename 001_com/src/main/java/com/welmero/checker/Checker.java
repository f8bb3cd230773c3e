package com.welmero.checker;

import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Vector;

/** Model checker interface.
  *
  */
public interface Checker {
    /** Resets the checker to start a new check session.
      */
    public void reset ();

    /**
     * reset starts a whole new session, while clearElements only empties the element list.
     */
    public void addIdentifier (Identifier ident);
    /**
     * addElement and addOwnedElement fill separate lists, which are read back through getElements
     * and getOwnedElements.
     */
    public void addElement (ModelElement element);

    /** Removes an element from the collector.
      *
      * @param element element of the collector that should be removed.
      */
    public void removeElement (ModelElement element);

    /** Adds an element to the list of owned elements.
      *
      * @param element element to add to the list.
      */
    public void addOwnedElement (ModelElement element);
    
    /** Resets the elements of this collector.
      */
    public void clearElements ();

    /** Gets the vector of elements of this collector.
      *
      * @return vector of elements of this collector.
      */
    public Vector getElements ();

    /** Gets the vector of owned elements of this collector.
      *
      * @return vector of owned elements of this collector.
      */
    public Vector getOwnedElements ();

    /** Gets all elements that match a given type.
      *
      * @param typeElem type of the elements.
      * @return list of elements with the given type.
      */
    public Vector getElementsOfType (Classifier typeElem);

    /** Sorts the list of elements.
      */
    public void sortElements ();
}
