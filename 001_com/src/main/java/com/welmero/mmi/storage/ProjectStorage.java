package com.welmero.mmi.storage;

import com.welmero.checker.storage.CheckerRegistry;
import com.welmero.generator.shape.storage.ShapeStorageManagerImpl;
import com.welmero.generator.transformation.storage.EntryStore;
import com.welmero.mmi.Settings;
import com.welmero.storage.StorageRoot;

import java.io.Serializable;

/**
 * The shape, rule and transformation storages of a project (kind 1) or of the global store
 * (kind 0). This object is written to directory + fileName; each storage is written beside it,
 * to the same name followed by ".shapes", ".rules" or ".transformations".
 */
public class ProjectStorage implements Serializable {

	private String directory;
	private String fileName;
	private transient ShapeStorageManagerImpl shapeStorage;
	private transient CheckerRegistry ruleStorage;
	private transient EntryStore transformationStorage;

	public ProjectStorage(int kind, String directory, String fileName) {
		this.directory = directory;
		this.fileName = fileName;
		String prefix = (kind == 1) ? "Project" : "Global";
		shapeStorage = new ShapeStorageManagerImpl();
		shapeStorage.createShapeStorageSpace(prefix + ".Shapes");
		ruleStorage = new CheckerRegistry();
		ruleStorage.findEntryByName(prefix + ".Rules");
		transformationStorage = new EntryStore();
		transformationStorage.createTransformationStorageSpace(prefix + ".Transformations");
		saveAll();
	}

	public ShapeStorageManagerImpl getShapeStorage() {
		return shapeStorage;
	}

	public CheckerRegistry getRuleStorage() {
		return ruleStorage;
	}

	public EntryStore getTransformationStorage() {
		return transformationStorage;
	}

	/**
	 * Sets the folder the storages are read from and written to, as when the project has moved.
	 */
	public void setDirectory(String directory) {
		this.directory = directory;
	}

	/**
	 * Reads the three storages back; a storage whose file cannot be read is null.
	 */
	public void load() {
		shapeStorage = (ShapeStorageManagerImpl) StorageRoot.load(getPath() + ".shapes");
		ruleStorage = (CheckerRegistry) StorageRoot.load(getPath() + ".rules");
		transformationStorage = (EntryStore) StorageRoot.load(getPath() + ".transformations");
	}

	/**
	 * Writes this object and the three storages.
	 */
	public void saveAll() {
		Settings.writeObjectFile(getPath(), this);
		shapeStorage.purgeEntry(getPath() + ".shapes");
		ruleStorage.purgeEntry(getPath() + ".rules");
		transformationStorage.purgeEntry(getPath() + ".transformations");
	}

	private String getPath() {
		return directory + fileName;
	}
}
