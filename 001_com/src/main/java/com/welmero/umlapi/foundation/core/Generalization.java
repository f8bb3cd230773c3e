package com.welmero.umlapi.foundation.core;

/**
 * Generalization is a taxonomic relationship between a more general element
 * and a more specific element. The more specific element is fully consistent
 * with the more general element (it has all of its properties, members and
 * relationships) and may contain additional information. An instance of the
 * more specific element may be used where the more general element is allowed.
 */
public interface Generalization extends Relationship
{
    /**
     * sets a string that allows to distinguish multiple
     * generalizations of the same parent element
     */
    void setDiscriminator(String discriminator);

    /**
     * gets the discriminator string of this generalization
     */
    String getDiscriminator();

    /**
     * sets the specialized child generalizable element of
     * this specific generalization relationship
     */
    void setChild(GeneralizableElement child);

    /**
     * gets the specialized child generalizable element of
     * this specific generalization relationship
     */
    GeneralizableElement getChild();

    /**
     * sets the generalized parent generalizable element of
     * this specific generalization relationship
     */
    void setParent(GeneralizableElement parent);

    /**
     * gets the generalized parent generalizable element of
     * this specific generalization relationship
     */
    GeneralizableElement getParent();

    /**
     * sets a specified set of objects to be the powertype
     * of this generalization.
     * The powertype is the classifier whose instances are
     * the children of a particular parent.
     */
    void setPowertype(Classifier powertype);

    /** gets a specified set of objects to be the powertype
     * of this generalization.
     * The powertype is the classifier whose instances are
     * the children of a particular parent.
     */
    Classifier getPowertype();

}
