package com.welmero.storage;

import java.io.Serializable;

/**
 * Interface definition for nodes within the neptune default storage content
 * tree.<BR>
 *
 */
public interface StorageObject extends Serializable {

  /**
   * Gets the name of the StorageObject. If specified by the
   * corresponding interface for the object in question, the name is unique
   * within its namespace;
   *
   * @return String
   */
  public String getName();

  /**
   * Sets the name of the StorageObject. A given name is unique within its
   * namespace, so a StorageException might be thrown.
   *
   *
   * @param newName String
   * @throws StorageException In case the name cannot be changed.
   */
  public void setName( String newName ) throws StorageException;

  /**
   * Locks the StorageObject against changes on its name.
   */
  public void lock();

  /**
   * Gets the description of the StorageObject.
   *
   * @return String
   */
  public String getDescription();

   /**
    * Sets the description of the StorageObject.
    *
    * @param description String
    */
  public void setDescription( String description );

}
