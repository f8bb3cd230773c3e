/*
 * Declares a namespace that can also be generalized and holds ElementImport links, with set
 * queries over its contents and over what it imports.
 */
package com.welmero.umlapi.modelManagement;

import com.welmero.umlapi.foundation.core.GeneralizableElement;
import com.welmero.umlapi.foundation.core.Namespace;

import java.util.Enumeration;
import java.util.Set;

public interface Package extends GeneralizableElement, Namespace {

    void addImportedElement (ElementImport imported);

    void removeImportedElement (ElementImport imported);

    Enumeration getImportedElementList ();

    Set contents ();

    Set allImportedElements ();

    Set allContents ();

    Set allImportedElementsDetail ();
}
