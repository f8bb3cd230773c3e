/*
 * Implements a shape storage space on top of StorageSpace, forwarding each shape operation to the
 * inherited put, remove, replace, get or getItems and casting lookups to ShapeModelHolder.
 */
package com.welmero.generator.shape.storage;

import com.welmero.storage.StorageSpace;

import java.util.Vector;

public class ShapeStorageSpaceImpl extends StorageSpace implements ShapeStorageSpace {

    public ShapeStorageSpaceImpl (String name) {
        // The one-argument form passes a null title.
        this(name, null);
    }

    public ShapeStorageSpaceImpl (String name, String title) {
        super (name, title);
    }

    public void insertShape (ShapeModelHolder shape) {
    	put(shape);
    }

    public void removeShape (ShapeModelHolder shape) {
    	remove(shape);
    }

    public void moveShape (ShapeModelHolder shape) {
    	replace(shape);
    }

    public ShapeModelHolder getShape (String name) {
        return (ShapeModelHolder) get (name);
    }

    public Vector getShapes() {
        return getItems();
    }

}
