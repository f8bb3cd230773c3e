/*
 * Declares a mutable Swing tree node for the transformation tree: it creates blank children,
 * attaches an AppliedTransformation built from a Transformable plus argument and document vectors,
 * replaces one in place, and moves or copies subtrees. The index overloads place the new child at
 * that position among the existing children. The tests expect wrong argument counts or types, or
 * too few documents, to raise TransformationException.
 */
package com.welmero.generator.shape.shapeapi;

import com.welmero.generator.transformation.Transformable;

import java.util.Vector;

import javax.swing.tree.MutableTreeNode;

public interface TransformationTreeNode2 extends TransformationTreeNode, MutableTreeNode
{
  public TransformationTreeNode2 addChild ();

  public TransformationTreeNode2 addChild (int index);

  public AppliedTransformation applyTransformation (Vector arguments, Transformable t, Vector documents) throws TransformationException;

  public AppliedTransformation applyTransformation (int index, Vector arguments, Transformable t, Vector documents) throws TransformationException;

  public AppliedTransformation applyMetaTransformation (int index, Transformable t, Vector arguments) throws TransformationException;

  public AppliedTransformation applyMetaTransformation (Transformable t, Vector arguments) throws TransformationException;

  public AppliedTransformation updateTransformation (AppliedTransformation at, Vector arguments, Transformable t, Vector documents) throws TransformationException;

  public AppliedTransformation updateMetaTransformation (AppliedTransformation at, Transformable t, Vector arguments) throws TransformationException;

  public void insertChild (int index);

  public void insertChild (AppliedTransformation child);

  public void insertChild (TransformationTreeNode2 child);

  public String getTitle ();

  public void setTitle (String title);

  public void moveTo (TransformationTreeNode2 parent, int index) throws TransformationException;

  /**
   * Unlike moveTo, copyTo declares no exception; the tests expect it to duplicate the node
   * together with its children.
   */
  public void copyTo (TransformationTreeNode2 parent, int index);
}
