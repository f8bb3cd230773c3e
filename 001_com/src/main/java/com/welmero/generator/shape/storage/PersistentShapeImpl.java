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
	
	public PersistentShapeImpl (TransformationTreeModel structure, String name){
		this.name = name;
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
		
		saveTo(fileName);
	}
	
	public void saveTo (String fileName) {
		if (structure != null) {
			ObjectOutputStream oopt;
			try {
				oopt = new ObjectOutputStream(new FileOutputStream(fileName));
				oopt.writeObject(structure);
				oopt.close();
			} catch (Exception e) {
				System.out.println("Error writing file: " + e.toString());
			}
		}	
	}	
	
	public void load () {
		ObjectInputStream oopt;
		Object obj0 = null;
		try {
			oopt = new ObjectInputStream(new FileInputStream(fileName));
			obj0 = oopt.readObject();
			oopt.close();
		} catch (Exception e) {
			System.out.println("Error reading file: " + e.toString()); 
		}
		if (obj0 != null) {
			structure = (Shape) obj0;	
			structure.setStorage(this);
		}
		return;		
	}
	
}
