package com.welmero.generator.shape.shapeapi;

import com.welmero.generator.shape.content.ContentItem;
import com.welmero.generator.shape.storage.ShapeModelHolder;
import com.welmero.generator.style.StyleSheetBuilder;

import java.io.Serializable;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.tree.TreeModel;

import org.w3c.dom.Document;

/**
 * Classes implementing this interface together with MutableTreeNode define
 * the TreeModel of a Shape
 */
public interface TransformationTreeModel extends TreeModel, Serializable{
  
  
  /*************************************************************************************************
   *
   *                      DOM and XML methods
   *
   *************************************************************************************************/
  
  /**
   * @return The document object used to generate the XML serialization
   */
  public Document getDocument();
  
  
    
   /**
   * Allows to change the title of the model
   */
  public void setTitle(String _title);
  
  /**
   * Tells whether the model is a meta model
   */
  public boolean isMeta();
  
  
  /**
   * 
   * @return The title of the model
   */
  public String getTitle();
  
  
 
  
  /**
   * Associates the icon to ContentItem
   * @param c : The ContentItem to which the icon will be associated
   * @param icon : The icon that will be used
   */
  public void setIcon(ContentItem c, ImageIcon icon);
  
  
  /**
   * Returns the icon associated to ContentItem
   */
  public ImageIcon getIcon(ContentItem icon);
  
  
  /**
   * Removes the ContentItem from the model.
   * @param elt : The element to remove
   */
  public void removeElement(ContentItem elt) ;
  
  
  /**
   * @return All the elements of the model
   */
  public Enumeration getElements();

  
  /**
   * Returns an enumeration of all the leaves
   */
  public Enumeration getLeaves();
  
  
  /**
   * Returns the shape that makes it persistent
   */
  public ShapeModelHolder getStorage();
  
  
  
  /**
   * Allows to set a new storage node for the model
   * @param shape : the new storage node to use
   */
  public void setStorage(ShapeModelHolder shape);
  
  
  /*************************************************************************************************
   *
   *                      Stylesheets
   *
   *************************************************************************************************/
  
  /**
   * Associate the stylesheetBuilder _style to the shape
   * @param _style : the StyleSheetBuilder to use
   */
  public void setStyle(StyleSheetBuilder _style);
  
  
  /**
   * Returns the stylesheetBuilder associated to the shape
   */
  public StyleSheetBuilder getStyle();
    
} // End of class
