package com.welmero.generator.transformation.storage;

import com.welmero.generator.transformation.Transformable;

import java.io.Serializable;
import java.util.Vector;

/**
 * Interface for the persistence of Transformation objects.
 * It is the interface that is required to handle policies for persistence of Transformations.
 * 
 */
public interface TransformationStorageManager extends Serializable {
	/**
	 * Persistence method, insert a Transformation instance into the TransformationStorageManager
	 */
    void insertTransformation(Transformable theTransf);
	/**
	 * Persistence method, remove a given Transformation instance from a StorageSpace, and all the existing
	 *  TransformationStorageManager. If it is the last instance of this transformation in a TransformationStorageManager, 
	 *  its implementation is deleted.
	 */
	void removeTransformation(Transformable theTransf);

	/** 
	 * Persistence method, move a Transformation from a StorageSpace to another StorageSpace or TransformationStorageManager,
	 *  and delete it from the old one.
	 */
    void moveTransformation(Transformable theTransf);

	/** 
	 * Persistence method, replace a Transformable instance previously inserted in the TransformationStorageManager and its StorageSpace
	 */
    void replaceTransformation(Transformable theTransf, String sourceName, String path);

	/**
	 * Persistence method, return an instance of Transformable, given its name
	 */
    Transformable getTransformation(String theName);

	/**
	 * Persistence method, returns a Vector containing all Transformation instances of the 
	 * current TransformationStorageManager
	 */
    Vector getTransformations();
	
	/** 
	 * Persistence method, returns all the Transformation instances of the current TransformationStorageManager
	 * and that depend on a given criteria on there model elements parameters
	 */
    Vector getTransformationsWithMetaParam(boolean metaModel);
	
	/** 
	 * Persistence method, returns all the Transformation instances of the current TransformationStorageManager
	 * and that depend on a given criteria on there meta-model and other  elements parameters
	 */
   Vector getTransformationsWithParams(Vector theExpectedArguments, boolean metaModelParam);

	/** 
	 * Persistence method, return a TransformationStorageSpace given its name
	 */
    TransformationStorageSpace getTransformationStorageSpace(String name);

	/** 
	 * Persistence method, return a collection of all the TransformationStorageSpace instances of the current 
	 * TransformationStorageManager
	 */
    Vector getTransformationStorageSpaces();

	/** 
	 * Persistence method, create a new TransformationStorageSpace and add it the current 
	 * TransformationStorageManager
	 */
   TransformationStorageSpace createTransformationStorageSpace(String name);

   /**
    * Like the one-argument form, but also stores a description. The test expects getName and
    * getDescription to return exactly the values passed, and expects the space to be found
    * afterwards through getTransformationStorageSpace under that name. For the one-argument form,
    * a null name returns null and creates no space.
    */
   TransformationStorageSpace  createTransformationStorageSpace(String name, String description);

	/**
	 * Persistence method, remove a TransformationStorageSpace from the current
	 * TransformationStorageManager
	 */
    void removeTransformationStorageSpace(String name);

	/** 
	 * Persistence method, save the current TransformationStorageManager
	 */
    void purgeEntry(String path);
}
