/*
 * Keeps transformation objects in a StorageRoot, with each method handing its work to one
 * inherited storage call and casting the result to a transformation type. newStorageSpace is
 * overridden to build DefaultTransformationStorageSpace instances, and the casts in the create and
 * query methods expect spaces of that class.
 */
package com.welmero.generator.transformation.storage;

import com.welmero.generator.transformation.Transformable;
import com.welmero.storage.StorageRoot;
import com.welmero.storage.StorageSpace;

import java.util.Vector;

public class EntryStore extends StorageRoot implements TransformationStorageManager {
	
	public EntryStore() {
		super();
	}

	public void insertTransformation(Transformable transformation) {
		put(transformation);
	}
	
	public void removeTransformation(Transformable transformation) {
		remove(transformation);
	}
	
	/**
	 * Hands only the object to the inherited replace(...); relocating an entry between two keys
	 * goes through replaceTransformation, which calls move(...).
	 */
	public void moveTransformation(Transformable transformation) {
		replace(transformation);
	}
	
	public void replaceTransformation(Transformable transformation, String fromKey, String toKey) {
		move(transformation, fromKey, toKey);
	}

	public Transformable getTransformation(String key) {
		return (Transformable)get(key);
	}
	
	public Vector getTransformations() {
		return getNamedObjects();
	}	
		
	/**
	 * Passes null as the parameter vector, so the meta flag is the only criterion given; how null
	 * is treated is up to TransformationStorageSpace.
	 */
	public Vector getTransformationsWithMetaParam(boolean metaParam) {
		return getTransformationsWithParams(null, metaParam);
	}
	
	public Vector getTransformationsWithParams(Vector param, boolean metaParam) {
		// The named-objects space must be a TransformationStorageSpace; any other class makes this
		// cast throw ClassCastException.
		return ((TransformationStorageSpace)getNamedObjectsSpace()).getTransformationsWithParams(param, metaParam);
	}
	
	public TransformationStorageSpace getTransformationStorageSpace(String key) {
		return (TransformationStorageSpace)getStorageSpace(key);
	}
		
	public Vector getTransformationStorageSpaces() {
		return getStorageSpaces();
	}
	
	public TransformationStorageSpace createTransformationStorageSpace(String key) {
		// Casts to the concrete class, so a space of any other class throws ClassCastException;
		// newStorageSpace below builds this class.
		return (com.welmero.generator.transformation.storage.DefaultTransformationStorageSpace)createStorageSpace(key);
	}
	
	public TransformationStorageSpace createTransformationStorageSpace(String key, String relationParameter) {		
		return (com.welmero.generator.transformation.storage.DefaultTransformationStorageSpace)createStorageSpace(key, relationParameter);
	}

	public void removeTransformationStorageSpace(String storageSpaceName) {
		removeStorageSpace(storageSpaceName);
	}
	
	protected StorageSpace newStorageSpace(String key, String relationParameter) {
		return new DefaultTransformationStorageSpace(key, relationParameter);
	}
}
