package com.welmero.storage;

import com.welmero.mmi.Settings;

import java.io.Serializable;
import java.util.Vector;

/**
 * Top-level class for storage container management.
 *
 */
public class StorageRoot implements Serializable {

  /** Container for StorageObjects within this StorageCenter. */
  private StorageSpace namedObjects;
  /**
   * Holds the StorageSpaces keyed by name. namedObjects holds every object put through an attached
   * space, so a name is unique across the whole root.
   */
  private StorageSpace storageSpaces;

  /**
   * Constructor for a default STorageCenter.
   */
  public StorageRoot() {
    // Neither internal space gets setContainer(this). Otherwise namedObjects.put would call back
    // into this.put and recurse without end.
    namedObjects = newStorageSpace( "__namedObjects__", null );
    storageSpaces = newStorageSpace( "__storageSpaces__", null );
  }

  /**
   * Gets all StorageObjects in this StorageRoot
   *
   * @return Vector
   */
  public Vector getNamedObjects() {
    return namedObjects.getItems();
  }

  /**
   * Gets all StorageSpaces in this StorageRoot
   *
   * @return Vector
   */
  public Vector getStorageSpaces() {
    return storageSpaces.getItems();
  }

  /**
   * Gets the StorageSpace, where all the unnamed, named and refenced objects
   * are stored.
   * The name is unique within this StorageRoot.
   * <b>Note:</b>
   * This StorageSpace should be only accessed to retrieve an object by name.
   *
   * @return StorageSpace
   * @see StorageSpace#get( String )
   */
  protected StorageSpace getNamedObjectsSpace() {
    return namedObjects;
  }

  protected StorageSpace getStorageSpacesSpace() {
    return storageSpaces;
  }

  /**
   * Puts an object into the namedObject StorageSpace of this StorageRoot.
   * Because it is a StorageSpace, the name of the object has to be unique
   * within the StorageRoot instance.
   *
   * @param objectToBePut StorageObject
   */
  public void put( StorageObject objectToBePut ) {
    namedObjects.put( objectToBePut );
  }

  /**
   * Removes an object from the namedObjects StorageSpace and - if contained-
   * it's parent StorageSpace.
   *
   * @param objectToBeRemoved StorageObject
   */
  public void remove( StorageObject objectToBeRemoved ) {
    // Removes from namedObjects first, then from every space. StorageSpace.remove ignores spaces
    // that do not hold this exact object.
    namedObjects.remove( objectToBeRemoved );
    Vector storageObjects;
    storageObjects = storageSpaces.getItems();
    for ( int f = 0; f < storageObjects.size(); f++ ) {
      ( (StorageSpace) storageObjects.get( f ) ).remove( objectToBeRemoved );
    }
  }

  /**
   * Replace an existing StorageObject.
   * Replacing an existing object means, that all referencing StorageSpaces that
   * point to the same object also get updated.
   *
   * @param objectToBeReplaced StorageObject
   */
  public void replace( StorageObject objectToBeReplaced ) {
    // namedObjects has no container, so it swaps the entry directly. Each space holding the name
    // then finds that same instance in the root and stores it again.
    namedObjects.replace( objectToBeReplaced );
    Vector sps = storageSpaces.getItems();
    for ( int f = 0; f < sps.size(); f++ ) {
      if ( ( (StorageSpace) sps.get( f ) ).get( objectToBeReplaced.getName() ) != null )
        ( (StorageSpace) sps.get( f ) ).replace( objectToBeReplaced );
    }
  }

  /**
   * Moves a StorageObject from one StorageSpace to another.
   * The object has to exist in the "from" container, the target container
   * must exist and may not contain an object with the name of the passed
   * object.
   *
   * @param objectToBeMoved StorageObject
   * @param from The containing StorageSpace
   * @param to The target StorageSpace
   */
  public void move( StorageObject objectToBeMoved, String from, String to ) {
    StorageSpace fromSpace;
    StorageSpace toSpace;
    // Does nothing, silently, if either space is missing, the target already holds the name, or
    // the source lacks it.
    fromSpace = (StorageSpace) storageSpaces.get( from );
    toSpace = (StorageSpace) storageSpaces.get( to );
    if ( ( fromSpace != null ) && ( toSpace != null ) ) {
      if ( toSpace.get( objectToBeMoved.getName() ) == null ) {
        if ( fromSpace.get( objectToBeMoved.getName() ) != null ) {
          // The object stays in namedObjects. toSpace.put therefore finds the same instance there
          // and only stores it in the target space.
          fromSpace.remove( objectToBeMoved );
          toSpace.put( objectToBeMoved );
        }
      }
    }
  }

  /**
   * Retrieves the object by name from the namedObjects StorageSpace of this
   * StorageRoot.
   *
   * @param name String
   */
  public StorageObject get( String name ) {
    return namedObjects.get( name );
  }

  public StorageSpace getStorageSpace( String name ) {
    return (StorageSpace) storageSpaces.get( name );
  }

  public StorageSpace createStorageSpace( String name ) {
    return createStorageSpace( name, null );
  }

  public StorageSpace createStorageSpace( String name, String desc ) {
    StorageSpace space = null;
    // A null name creates nothing and returns null. A name already in use replaces the earlier
    // space in storageSpaces.
    if ( name != null ) {
      space = newStorageSpace( name, desc );
      addStorageSpace( space );
    }
    return space;
  }

  public void removeStorageSpace( String name ) {
    // Only detaches the space. Objects it held stay registered in namedObjects.
    StorageObject storageObject = storageSpaces.get( name );
    if ( storageObject != null ) {
      this.storageSpaces.remove( storageObject );
    }
  }

  /**
   * Dumps the whole storage tree into a StorageRoot-object file, defined by
   * the given path.
   *
   * @param path String
   */
  public void purgeEntry( String path ) {
    Settings.writeObjectFile( path, this );
  }

  /**
   * Reads a serialized StorageRoot from a file.
   *
   * @param path String
   */
  public static StorageRoot load( String path ) {
    StorageRoot entry = null;
    try {
      // Any read or cast failure is printed and null is returned, so callers must check for null.
      entry = (StorageRoot) Settings.readObjectFile( path );
    }
    catch ( Exception ex ) {
      System.out.println( ex );
    }
    return entry;
  }

  /**
   * setContainer comes after the put. From then on, puts into this space also register the object
   * in namedObjects. The space itself is never put into namedObjects.
   */
  protected void addStorageSpace( StorageSpace space ) {
    storageSpaces.put( space );
    space.setContainer( this );
  }

  /**
   * Factory hook: subclasses may return a StorageSpace subtype. The constructor also uses it for
   * the two internal spaces.
   */
  protected StorageSpace newStorageSpace( String name, String desc ) {
    return new StorageSpace( name, desc );
  }

}
