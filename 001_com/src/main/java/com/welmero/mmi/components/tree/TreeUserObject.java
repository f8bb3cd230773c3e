package com.welmero.mmi.components.tree;

import com.welmero.mmi.Settings;
import com.welmero.umlapi.foundation.core.ModelElement;

public class TreeUserObject {
  /**
   * Object that holds the user data
   */
  protected Object object;


  /**
   * Constructs a new TreeUserObject with the given information
   * @param object user data
   */
  public TreeUserObject(Object object) {
    this.object = object;
  }


  /**
   * Retrieves the user object
   * @return user data
   */
  public Object getObject() {
    return this.object;
  }


  /**
   * Returns the string representation for this object
   * @return String text representation
   */
  public String toString() {
    // A null object, or one that is neither a ModelElement nor a String, renders as an empty
    // string.
    String rep = "";

    if (this.object instanceof ModelElement) {
      if (((ModelElement) this.object).getName() == null || ((ModelElement) this.object).getName().equals("")) {
        // An unnamed element shows its runtime class, so its tree row is never blank.
        rep = "Not determinable " + this.object.getClass();
      } else {
        rep = ((ModelElement) this.object).getName();
      }
    } else if (this.object instanceof String) {
      rep = (String) this.object;
    }
    
    return rep;
  }


  /**
   * Retrieves the unique name for the user object
   * @return Unique text name
   */
  public String getUniqueName() {
    String rep = "";

    // Both branches use the qualified name, so the unique name does not depend on whether the
    // element has a simple name.
    if (this.object instanceof ModelElement) {
      if (((ModelElement) this.object).getName() == null || ((ModelElement) this.object).getName().equals("")) {
        rep = Settings.getQualifiedName((ModelElement) this.object);
      } else {
        rep = Settings.getQualifiedName((ModelElement) this.object);
      }

    } else if (this.object instanceof String) {
      rep = (String) this.object;
    }

    return rep;
  }
}
