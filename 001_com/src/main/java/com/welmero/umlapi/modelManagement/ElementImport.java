/*
 * Declares the link by which a Package imports one ModelElement, carrying an int visibility, an
 * alias and a specification flag as plain get and set pairs.
 */
package com.welmero.umlapi.modelManagement;

import com.welmero.umlapi.NeptuneUMLInterface;
import com.welmero.umlapi.foundation.core.ModelElement;

public interface ElementImport extends NeptuneUMLInterface {

    void setVisibility (int visibility);

    int getVisibility ();

    void setAlias (String alias);

    String getAlias ();

    void setSpecification (boolean specification);

    boolean isSpecification ();

    void setPackage (Package formerPackage);

    Package getPackage ();

    void setImportedElement (ModelElement importedElement);

    ModelElement getImportedElement ();

}
