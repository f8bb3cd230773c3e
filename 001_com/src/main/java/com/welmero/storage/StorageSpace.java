package com.welmero.storage;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Basic container class for objects holding a serializable content or
 * serializable sub-containers.<BR>
 * The objects can be serialized to a file, or used without side-effects with
 * the neptune content tree.
 *
 */
public class StorageSpace implements StorageObject {

  private String name;
  private String description;
  /**
   * Keyed by entry name. Hashtable rejects null keys and values, so putting an entry whose name is
   * null throws NullPointerException.
   */
  private Map items;
  /**
   * Set only by StorageRoot.addStorageSpace. While set, put and replace go through the root so
   * names stay unique across it.
   */
  private StorageRoot container;
  private boolean locked;

  /**
   * Constructs a new instance of a StorageSpace with the given name.
   *
   * @param name String The name to be given to this StorageSpace.
   */
  protected StorageSpace( String name ) {
    this( name, null );
  }

  /**
   * Constructs a new instance of a StorageSpace with the given name and
   * description.
   *
   * @param name String
   * @param description String
   */
  protected StorageSpace( String name, String description ) {
    this.name = name;
    this.items = new Hashtable();
    this.description = description;
  }

  /**
   * Gets the items from this container.
   *
   * @return Vector The content.
   */
  public Vector getItems() {
    // Returns a new Vector, so changing it leaves the space untouched. Order follows Hashtable
    // iteration, not insertion.
    return new Vector( this.items.values() );
  }

  protected Map getItemMap() {
    return this.items;
  }

  protected void setContainer( StorageRoot container ) {
    this.container = container;
  }

  /**
   * Inserts a new entry into the content of the container. If the passed entry
   * is null, nothing gets added.
   *
   * @param entry StorageObject The requested entry.
   */
  public void put( StorageObject entry ) {
    // With a root: a new name is registered in the root and here. The same instance already in the
    // root is stored here only. A different object under a taken name is ignored without error.
    StorageObject alreadyExisting = null;
    if ( entry != null ) {
      if ( container != null ) {
        alreadyExisting = container.get( entry.getName() );
        if ( alreadyExisting == null ) {
          container.put( entry );
          items.put( entry.getName(), entry );
        }else {
            if ( alreadyExisting == entry ) {
              items.put( entry.getName(), entry );
            }
        }
      }else {
        this.items.put( entry.getName(), entry );
      }
    }
  }

  /**
   * Removes an entry from this container, if such item already exists.
   *
   * @param entry StorageObject The requested entry.
   */
  public void remove( StorageObject entry ) {
    // Removal is by the entry's current name and only touches this space, never the root.
    if ( entry != null )
      if ( this.items.containsValue( entry ) )
        items.remove( entry.getName() );
  }

  /**
   * If the root holds another object under this name, the root replaces it everywhere, which in
   * turn calls replace on this space again. A name unknown to the root changes nothing.
   */
  public void replace( StorageObject entry ) {
    StorageObject alreadyExisting = null;
    if ( entry != null ) {
      if ( container != null ) {
        alreadyExisting = container.get( entry.getName() );
        if ( alreadyExisting != null ) {
          if ( alreadyExisting == entry ) {
            items.remove( entry.getName() );
            put( entry );
          }else {
            container.replace( entry );
          }
        }
      }else {
        this.items.remove( entry.getName() );
        put( entry );
      }
    }
  }

  /**
   * Retrieves an entry back from the containers content.
   *
   * @param name String The requested entry.
   * @return StorageObject
   */
  public StorageObject get( String name ) {
    StorageObject obj = null;
    // A null name returns null instead of reaching Hashtable.get.
    if ( name != null )
        obj = (StorageObject) this.items.get( name );
    return obj;
  }

  /**
   * Gets the name of this StorageSpace.
   *
   * @return String
   */
  public String getName() {
    return this.name;
  }

  /**
   * Sets the name of this StorageSpace. The new name must not reference
   * another StorageSpace object in the parent container.
   *
   * @param name String
   * @throws StorageException
   */
  public void setName( String name ) throws StorageException {
    // Renaming does not re-key the entry in a space that already holds this one. Once lock() is
    // called, nothing here unlocks it.
    if ( !this.locked )
      this.name = name;
    else
      throw new StorageException( "Name cannot be changed:" +
          " Object already stored.");
  }

  /**
   * Locks current StorageSpace instance against changes on its name.
   * This may be necessary to ensure unique names in namespaces.
   */
  public void lock() {
    this.locked = true;
  }

  /**
   * Gets the description of this StorageSpace.
   *
   * @return String
   */
  public String getDescription() {
    return this.description;
  }

  public void setDescription( String desc ) {
    this.description = desc;
  }
}
