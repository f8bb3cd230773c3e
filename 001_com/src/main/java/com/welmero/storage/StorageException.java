package com.welmero.storage;

/**
 * This Exception class is thrown from modules within the
 * <code>neptune.storage</code> package, to indicate a illegal operation.
 *
 */
public class StorageException extends Throwable {

  /**
   * Constructs a StorageException with <code>null</code>
   * as its error detail message.
   */
  public StorageException() {
    // Extends Throwable directly rather than Exception or Error, so it is checked: callers of
    // setName must catch or declare it.
    super();
  }

   /**
    * Constructs a StorageException with the specified detail message.
    *
    * @param message The detail message (which is saved for later retrieval)
    * by the getMessage() method.
    */
  public StorageException( String message ) {
    super( message );
  }
}
