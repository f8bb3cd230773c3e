/*
 * Declares a transformation tree node that records one applied transformation: a name, the
 * Transformable it runs, its arguments and external documents by index, and a set of links to
 * other applied transformations.
 */
package com.welmero.generator.shape.shapeapi;

import com.welmero.generator.transformation.Transformable;

import java.util.HashSet;

public interface AppliedTransformation extends TransformationTreeNode
{
  public String getName ();
  public void setName (String title);

  /**
   * setTransformation and insertArgument can raise the checked TransformationException, so callers
   * must catch or declare it.
   */
  public void setTransformation (Transformable transformation) throws TransformationException;
  public Transformable getTransformation ();

  public boolean isValid ();

  public void insertArgument (TransformationArgument argument, int index) throws TransformationException;
  public TransformationArgument getArgument (int index);

  public void addLink (AppliedTransformation link);
  public void removeLink (AppliedTransformation link);
  public HashSet getLinks();

  public void insertExternalDocument (ExternalDocumentation external, int index);
  public ExternalDocumentation getExternalDocument (int index);
  public void clearExternalDocuments ();
  public boolean hasExternalDocument (ExternalDocumentation external);
  public int indexOfExternalDocument (ExternalDocumentation external);
  public int getExternalDocumentCount ();
}
