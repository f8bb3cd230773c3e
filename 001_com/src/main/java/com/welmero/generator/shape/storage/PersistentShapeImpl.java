/*
 * Wraps one shape tree with a name, a description and a file name, and persists only the tree
 * itself through Java object serialization. save() needs a file name and turns any write failure
 * recorded by saveTo into a StorageException, while saveTo and load only print their failures.
 * After lock() has been called, setName refuses to change the name.
 */
package com.welmero.generator.shape.storage;

import com.welmero.generator.shape.Shape;
import com.welmero.generator.shape.shapeapi.TransformationTreeModel;
import com.welmero.storage.StorageException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PersistentShapeImpl implements ShapeModelHolder {

    private String fileName;
	private Shape structure;
	private String name;
	private String description;
	
	private boolean stored = false;
	
	/**
	 * Set by saveTo when writing fails and checked by save; it is transient, so it is left out of
	 * this object's own serialized form.
	 */
	private transient Exception saveError;
	
	public PersistentShapeImpl (TransformationTreeModel structure, String name){
		this.name = name;
		// The cast throws ClassCastException unless the given model is a Shape.
		this.structure = (Shape)structure;
 	}

	public TransformationTreeModel getStructure () {
		return this.structure; 
    }
	public String getName() {
		return this.name;
	}
	
	public void setName (String name) throws StorageException {
		if (stored)
			throw new StorageException("Name cannot be changed: Object already stored.");
		this.name = name;
	}
	
	public void lock() {
		this.stored = true;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public void save() throws StorageException {
		if (fileName == null)
			throw new StorageException("Neptune error: No saving file specified");
		
		// Cleared first so that an error left over from an earlier saveTo call cannot fail this
		// save.
		saveError = null;
		saveTo(fileName);
		if (saveError != null)
			throw new StorageException("Error writing file: " + saveError.toString());
	}
	
	public void saveTo (String fileName) {
		// With no tree, nothing is written and no error is recorded, so save then returns
		// normally.
		if (structure != null) {
			try (FileOutputStream fos = new FileOutputStream(fileName);
					ObjectOutputStream oopt = new ObjectOutputStream(fos)) {
				oopt.writeObject(structure);
			} catch (Exception e) {
				saveError = e;
				System.out.println("Error writing file: " + e.toString());
			}
		}	
	}	
	
	public void load () {
		Object obj0 = null;
		try (FileInputStream fis = new FileInputStream(fileName);
				ObjectInputStream oopt = new ObjectInputStream(fis)) {
			obj0 = oopt.readObject();
		} catch (Exception e) {
			System.out.println("Error reading file: " + e.toString()); 
		}
		if (obj0 != null) {
			// On any open or read failure obj0 stays null and the current tree is kept; a tree
			// that was read is handed this holder through setStorage.
			structure = (Shape) obj0;	
			structure.setStorage(this);
		}
		return;		
	}
	
}
