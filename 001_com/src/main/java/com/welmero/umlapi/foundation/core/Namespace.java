package com.welmero.umlapi.foundation.core;

import java.util.Enumeration;
import java.util.Set;

/**
 * A namespace is a part of a model that contains a set of ModelElements, each
   of which has a unique name.
 */
public interface Namespace extends ModelElement
{

    /** inserts an ownedElement into the collection */
    void addOwnedElement(ElementOwnership ownership);

    /** removes an ownedElement from the collection */
    void removeOwnedElement(ElementOwnership ownership);

    /** gets an enumeration of the existing ownedElements */
    Enumeration getOwnedElementList();

    /**
     * gets the set of all ModelElements
     * contained in the namespace.
     * This is an inherited operation, which is instanced
     * in subclasses as well.
     *
     * @return Set - the calculated set of all contained ModelElement
     */
    Set contents();

    /**
     * gets the set of all ModelElements, including all nested ones,
     * contained in the namespace.
     * This is an inherited operation, which is instanced
     * in subclasses as well.
     * A namespace uses this method, to calculate its nested model elements
     * and contained namespaces.
     *
     * @return Set - the calculated set of all contained ModelElement
     */
    Set allContents();

    /**
     * gets the set of all ModelElements,
     * which are visible inside the namespace.
     * This is an inherited operation, which is instanced
     * in subclasses as well.
     *
     * @return Set - the calculated set of all visible ModelElement
     */
    Set allVisibleElements();

    /**
     * gets the set of all Namespaces,
     * which are visible inside the namespace.
     * This is an inherited operation, which is instanced
     * in subclasses as well.
     *
     * @return Set - the calculated set of all visible Namespaces
     */
    Set allSurroundingNamespaces();

}
