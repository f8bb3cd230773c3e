/*
 * Declares a storage space whose shapes can be inserted, removed, moved, looked up by name and
 * listed.
 */
package com.welmero.generator.shape.storage;

import com.welmero.storage.StorageObject;

import java.util.Vector;

public interface ShapeStorageSpace extends StorageObject {
	
    public void insertShape (ShapeModelHolder shape);
    public void removeShape (ShapeModelHolder shape);
    public void moveShape (ShapeModelHolder shape);
    
    public ShapeModelHolder getShape (String name);
    public Vector getShapes();

}
