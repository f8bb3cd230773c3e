package com.welmero.generator.shape.storage;

import com.welmero.storage.StorageElement;

import java.util.Vector;

public class ShapeStorageSpaceImpl extends StorageElement implements ShapeStorageSpace {

    public ShapeStorageSpaceImpl (String name) {
        this(name, null);
    }

    public ShapeStorageSpaceImpl (String name, String title) {
        super (name, title);
    }

    public void insertShape (ShapeModelHolder shape) {
    	super.insertShape(shape);
    }

    public void removeShape (ShapeModelHolder shape) {
    	super.removeShape(shape);
    }

    public void moveShape (ShapeModelHolder shape) {
    	super.moveShape(shape);
    }

    public ShapeModelHolder getShape (String name) {
        return (ShapeModelHolder) get (name);
    }

    public Vector getShapes() {
        return getItems();
    }

}
