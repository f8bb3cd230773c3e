package com.welmero.generator.shape.storage;

import com.welmero.storage.Storage;
import com.welmero.storage.StorageElement;

import java.util.Vector;

public class ShapeStorageManagerImpl extends Storage implements ShapeStorageManager {

    public ShapeStorageManagerImpl () {
    }

    public void insertShape (ShapeModelHolder element) {
    	super.insertShape(element);
    }

    public void removeShape (ShapeModelHolder element) {
    	super.removeShape(element);
    }

    public void moveShape (ShapeModelHolder element) {
    	super.moveShape(element);
    }

    public void replaceShape (ShapeModelHolder element, String spaceName, String name) {
    	super.replaceShape(element, spaceName, name);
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
    
    protected StorageElement newStorageSpace (String name, String title) {
        return new ShapeStorageSpaceImpl (name, title); 
    }

}
