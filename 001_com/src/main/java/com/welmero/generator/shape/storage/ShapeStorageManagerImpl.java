/*
 * Adapts the generic StorageRoot to the shape store interface: each shape method forwards to one
 * inherited StorageRoot operation and casts lookups back to the shape types. New storage spaces
 * come from the newStorageSpace override as ShapeStorageSpaceImpl instances.
 */
package com.welmero.generator.shape.storage;

import com.welmero.storage.StorageRoot;
import com.welmero.storage.StorageSpace;

import java.util.Vector;

public class ShapeStorageManagerImpl extends StorageRoot implements ShapeStorageManager {

    public ShapeStorageManagerImpl () {
    }

    public void insertShape (ShapeModelHolder element) {
    	put(element);
    }

    public void removeShape (ShapeModelHolder element) {
    	remove(element);
    }

    public void moveShape (ShapeModelHolder element) {
    	// Note the pairing: moveShape forwards to replace, while replaceShape below forwards to
    	// move, the only call here that takes a target space and a name.
    	replace(element);
    }

    public void replaceShape (ShapeModelHolder element, String spaceName, String name) {
    	move(element, spaceName, name);
    }

    public ShapeModelHolder getShape (String name) {
    	return (ShapeModelHolder) get(name);
    }

    public Vector getShapes() {
    	return getNamedObjects();
    }

    // ----------------- Storage-Space ---------------------------------------
    public ShapeStorageSpace getShapeStorageSpace (String name) {
        return (ShapeStorageSpace) getStorageSpace(name);
    }

    public Vector getShapeStorageSpaces() {
        return getStorageSpaces();
    }

    public ShapeStorageSpace createShapeStorageSpace (String name) {
        return (ShapeStorageSpace)createStorageSpace(name);
    }

    public ShapeStorageSpace createNamedShapeStorageSpace (String name, String title) {
        return (ShapeStorageSpace)createStorageSpace(name, title);
    }
    
    public void removeShapeStorageSpace (String name) {
        removeStorageSpace (name);
    }
    
    protected StorageSpace newStorageSpace (String name, String title) {
        // The ShapeStorageSpace casts in createShapeStorageSpace and getShapeStorageSpace succeed
        // only for spaces that implement that interface, such as the ones this override returns.
        return new ShapeStorageSpaceImpl (name, title); 
    }

}
