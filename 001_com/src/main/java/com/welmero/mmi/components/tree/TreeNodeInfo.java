package com.welmero.mmi.components.tree;

import javax.swing.Icon;

/**
 * Payload of a tree node, pairing icons with a TreeUserObject. ModelSelectionModel expects this as
 * the user object of every node.
 */
public class TreeNodeInfo {
  /**
   * Node icon (collapsed mode)
   */
  protected Icon icon;
  
  /**
   * Node icon (expanded mode)
   */
  protected Icon expandedIcon;
  
  /**
   * User information for the node
   */
  protected TreeUserObject item;


  /**
   * Constructs a new TreeNodeInfo with the given information
   * @param icon default icon for node
   * @param item user information for node
   */
  public TreeNodeInfo(Icon icon, TreeUserObject item) {
    this.icon = icon;
    // A null expanded icon makes getExpandedIcon fall back to the default icon.
    this.expandedIcon = null;
    this.item = item;
  }
  
  
  /**
   * Constructs a new TreeNodeInfo with the given information
   * @param icon default icon for node
   * @param expandedIcon alternate icon for node
   * @param item user information for node
   */
  public TreeNodeInfo(Icon icon, Icon expandedIcon, TreeUserObject item) {
    this.icon = icon;
    this.expandedIcon = expandedIcon;
    this.item = item;
  }


  /**
   * Retrieve default icon
   * @return default icon
   */
  public Icon getIcon() {
    return this.icon;
  }


  /**
   * Retrieve the expanded icon, or the default icon if none is set
   * @return expanded icon
   */
  public Icon getExpandedIcon() {
    if (this.expandedIcon != null) {
      return this.expandedIcon;
    }
    return this.icon;
  }


  /**
   * Retrieve user object
   * @return user object
   */
  public TreeUserObject getItem() {
    return this.item;
  }


  /**
   * Returns the string representation for this object
   * @return String text representation
   */
  public String toString() {
    // Delegates to item, so a null item throws NullPointerException here and in getUniqueName.
    return this.item.toString();
  }
  
  
  /**
   * Retrieve the unique name for the node
   * @return unique name
   */
  public String getUniqueName() {
    return this.item.getUniqueName();
  }
}
