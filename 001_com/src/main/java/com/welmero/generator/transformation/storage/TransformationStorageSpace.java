package com.welmero.generator.transformation.storage;

import com.welmero.generator.transformation.Transformable;
import com.welmero.storage.StorageObject;

import java.util.Vector;

/**
 * Interface for the objects that contain the maximum information that defines a TransformationStorageSapce
 * 
 */
public interface TransformationStorageSpace extends StorageObject {
    /**
     * Persistence method, insert a Transformable instance into this TransformationStorageSpace
     */
    void insertTransformation(Transformable theTransformable);

    /**
     * Persistence method, remove a Transformable instance into this TransformationStorageSpace
     */
    void removeTransformation(Transformable theTransformable);

    /**
     * Persistence method, move a Transformable instance into this TransformationStorageSpace
     */
    void moveTransformation(Transformable theTransformable);

    /**
     * Persistence method, return a Transformable instance of this TransformationStorageSpace
     */
    Transformable getTransformation(String theTransformationName);

    /**
     * Persistence method, return the collection of all the Transformable instances of this TransformationStorageSpace
     */
    Vector getTransformations();

    /**
     * Persistence method, return a collection of all the Transformable instances of this TransformationStorageSpace,
     * depending on whether they have a meta-model parameter or not
     */
    Vector getTransformationsWithMetaParam(boolean hasMetaModelParam);

    /**
     * Persistence method, return a collection of all the Transformable instances of this TransformationStorageSpace,
     * depending on whether they have a meta-model parameter and some other parameters
     */
    Vector getTransformationsWithParams(Vector theExpectedArguments, boolean hasMetaModelParam);

    /**
     * StorageSpace instance method, return the name of this TransformationStorageSpace
     */
    String getName();

    /**
     * StorageSpace instance method, return the description of this TransformationStorageSpace
     */
    String getDescription();
}
