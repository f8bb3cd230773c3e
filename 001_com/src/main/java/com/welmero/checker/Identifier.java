/*
 * Holds a name, namespace and display label for a checker entry; the name can be changed only
 * until lock() is called, after which setName throws StorageException.
 */
package com.welmero.checker;

import com.welmero.storage.StorageException;

public class Identifier implements CheckerDescribable {

    // Identifier name
    private String name;

    // Name of namespace
    private String namespace;

    // Display label
    private String label;

    // Already stored ?
    private boolean stored = false;

    /**
     * Leaves name and namespace null, so getName and toString return null until setName is called.
     */
    public Identifier(String p_label) {
        label = p_label;
    }

    public Identifier (String p_name, String p_namespace, String p_label) {
        name = p_name; namespace = p_namespace; label = p_label;
    }

    public String getName () {
      return name;
    }

    public void setName (String pName) throws StorageException {
      if (stored)
        throw new StorageException ("Name cannot be changed: Object already stored.");
      else
        name = pName;
    }

    public String toString () {
      return name;
    }

    /**
     * Returns the namespace, while getDescription2 returns the label.
     */
    public String getDescription () {
      return namespace;
    }

    public void setDescription (String pNamespace) {
      namespace = pNamespace;
    }

    public String getDescription2 () {
      return label;
    }

    public void lock () {
      stored = true;
    }
}
