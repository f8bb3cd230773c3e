package com.welmero.umlapi.foundation.core;

import java.util.Enumeration;
import java.util.Set;

/**
 * A generalizable element is any element, that can have a generalization
 * relationship/association to another generalizable element.
 */
public interface GeneralizableElement extends ModelElement
{
    /**
     * Specifies whether the generalizable element is a root element
     * @param root boolean value indicating, whether the element is a root element
     */
    void setRoot(boolean root);

    /**
     * Indicates whether the GeneralizableElement is a root element
     * @return boolean true if the generalizable element is a root element
     */
    boolean isRoot();

    /**
     * Specifies whether the generalizable element is a leaf element
     * @param leaf boolean value indicating, whether the element is a leaf element
     */
    void setLeaf(boolean leaf);

    /**
     * Indicates whether the element is a leaf element
     * @return boolean true if the generalizable element is a leaf element
     */
    boolean isLeaf();

    /**
     * Specifies whether the generalizable element is abstract
     * @param abstractFlag boolean value indicating, whether the element is an abstract element
     */
    void setAbstract(boolean abstractFlag);

    /**
     * Indicates whether the element is an abstract element
     * @return boolean true if the generalizable element is an abstract element
     */
    boolean isAbstract();

    /**
     * adds a generalization to the collection of generalizations
     * @param generalization the Generalization relationship to add
     */
    void addGeneralization(Generalization generalization);

    /**
     * removes a generalization from the collection of generalizations
     * @param generalization the Generalization relationship to remove
     */
    void removeGeneralization(Generalization generalization);

    /**
     * gets a copy of all generalizations existing for this Generalizable Element
     * @return Enumeration of all generalizations
     */
    Enumeration getGeneralizationList();

    /**
     * adds a specialization to the collection of specializations
     * @param generalization the Generalization relationship to add
     */
    void addSpecialization(Generalization generalization);

    /**
     * removes a specialization from the collection of specializations
     * @param generalization the Generalization relationship to remove
     */
    void removeSpecialization(Generalization generalization);

    /**
     * gets a copy of all specializations existing for this Generalizable Element
     * @return the Enumeration of all specializations
     */
    Enumeration getSpecializationList();

    /**
     * gets a set of the direct parents of this generalizable
     * inherited operation, which is available in subclasses as well
     * @return a set with all parents of this generalizable
     */
    public Set parent();

    /**
     * gets a set of all parents of this generalizable
     * @return a set with all parents of this generalizable
     */
    public Set allParents();

    /**
     * A Generalizable element uses this method, to know which profile
     * it belongs to, by walking up the namespaces enclosing the given
     * model element
     * @param modelElement a ModelElement
     * @return a set holding the found profile package, or the result of
     *         the search one level further up
      */
    public Set findProfile(ModelElement modelElement);
}
