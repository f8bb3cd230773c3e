package com.welmero.generator.shape.shapeapi;

import java.io.Serializable;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Classes implementing this interface represent the nodes of a TreeModel.
 * It contains the methods defined in MutableTreeNode as well as a few methods 
 * used to move, copy and locate the node.
 */
public interface TransformationTreeNode extends MutableTreeNode, Serializable{
  
  /**
   * Moves this node to another parent. 
   * As this method is called on the "thisNode", parameters will be of the form: 
   * "thisNode.moveTo(ancestorNode, index);"
   * @param destNode : The destination node
   * @param index : The index where the node will be placed
   * @throws TransformationException if the node cannot be moved
   */
  public void moveTo(TransformationTreeNode2 destNode, int index) throws TransformationException;
  
  
  /**
   * Copies this node to another parent.
   * @param destNode : The destination node
   * @param index : The index where the node will be placed.
   */
  public void copyTo(TransformationTreeNode2 destNode, int index);
  
  
  /**
   * Returns the level of the node in the tree.
   * If the node is a child of a node whose level is j, this node will be on level j+1.
   */
  public int getLevel3();
  
  
  /**
   * Returns the owner of the node.
   */
  public TreeNode getOwnerNode();

} // End of class
