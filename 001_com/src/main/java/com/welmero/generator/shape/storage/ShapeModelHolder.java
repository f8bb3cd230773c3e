/*
 * Declares a named, described shape tree bound to a file: the file name is set first, then save
 * writes to it, saveTo writes to any given path and load reads the tree back.
 */
package com.welmero.generator.shape.storage;

import com.welmero.generator.shape.shapeapi.TransformationTreeModel;
import com.welmero.storage.StorageObject;
import com.welmero.storage.StorageException;

public interface ShapeModelHolder extends StorageObject {

	public String getFileName();
	public void setFileName(String fileName);
	
    public String getName();
    public String getDescription();
    public void setDescription(String description);

    public TransformationTreeModel getStructure();

    public void load();
    public void save() throws StorageException;
    public void saveTo (String fileName);
    
}
