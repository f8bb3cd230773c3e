/*
 * Declares the top-level shape store: shapes are inserted, removed, moved, looked up by string and
 * listed, and named storage spaces are created, fetched, listed and removed. It extends
 * Serializable, so an implementing store can be written with Java object streams.
 */
package com.welmero.generator.shape.storage;

import java.io.Serializable;
import java.util.Vector;

public interface ShapeStorageManager extends Serializable {
	
    // DOC-WORKAREA: elements
    public void insertShape (ShapeModelHolder element);
    public void removeShape (ShapeModelHolder element);
    public void moveShape (ShapeModelHolder element);
    public void replaceShape (ShapeModelHolder element, String spaceName, String name);
    public ShapeModelHolder getShape(String s);
    public Vector getShapes();

    // STORAGE-SPACES
    public ShapeStorageSpace getShapeStorageSpace(String s);
    public Vector getShapeStorageSpaces();
    public ShapeStorageSpace createShapeStorageSpace(String s);
    public ShapeStorageSpace createNamedShapeStorageSpace (String s1, String s2);
    public void removeShapeStorageSpace (String s);
    public void purgeEntry (String s);

}
