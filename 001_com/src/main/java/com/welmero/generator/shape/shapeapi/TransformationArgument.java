package com.welmero.generator.shape.shapeapi;

import com.welmero.mmi.components.ModelTree;

import java.io.Serializable;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents one of the arguments of an instance of an XSLTransformation
 */
public class TransformationArgument implements Serializable{
  
  /**
   * Constructor. Initialize the fields with the parameter values.
   * @param _uid : The Uid of a UML model element.
   * @param _type : The name of the UML model element metaclass that is expected in the place of uid
   */
  public TransformationArgument(String _uid, String _type) {
    // Neither value is checked, so null or empty values are stored exactly as given.
    uid = _uid;
    type = _type;
  }
  
  
  /**
   * set the current value of the uid
   */
  public void setUid(String _uid){
    uid = _uid;
  }
  
  
  /**
   * set the current value of the name of the type
   */
  public void setType(String _type){
    type = _type;
  }
  
  
  /**
   * @return the uid of the current argument
   */
  public String getUid(){
    return uid;
  }
  
  
  /**
   * @return the name of the class of the model element expected in the place of uid
   */
  public String getType(){
    return type;
  }
  

  
  /**
   * Returns a copy of the current argument.
   */
  public TransformationArgument copy(){
    // Strings are immutable, so sharing them is enough for the copy to be independent: a later
    // setUid or setType on either object does not affect the other.
    return new TransformationArgument(uid, type);
  }
  
  
  /**
   * Returns the UML Id corresponding to the Uid of this argument
   */
  public String getUmlId(){
    // Two lookups: the uid is first resolved to a model element through the registry, then that
    // element is looked up in the XMI index map. The result reflects the registry state at call
    // time.
    return 
      (String)
      ModelTree.getXmiIndex().getObjectToIdMap().get(ModelTree.findElement(uid));
  }
  
  
  /**
   * Adds the element corresponding to this argument to the parent node
   * @param doc : The current document on which the node will be added 
   * @param parent : The parent corresponding to the xml node on which the element node will be added
   * @param type : The type of the element to add
   */
  public void writeUmlElement(Document doc, Element parent, String type){
    // The type parameter hides the field of the same name, so the name attribute holds the
    // caller's value, not this argument's type.
    Element eltNode = doc.createElement("UmlElt");
    
    // The attribute is attached before its value is set. This works because the element keeps the
    // same Attr object.
    Attr attr = doc.createAttribute("name");
    eltNode.setAttributeNode(attr);
    attr.setValue(type);
    
    attr = doc.createAttribute("ID");
    eltNode.setAttributeNode(attr);
    attr.setValue(getUmlId());
    parent.appendChild(eltNode);
  }
  
  
  /**
   * Appends to this node xml node representing the transformation argument 
   * @param doc : The document on which we work
   * @param parent : The node on which the argument node will be appended
   */
  public  void appendXml(Document doc, Element parent){
    // Writes the tag and attribute names that fromXml reads back, so renaming any of them here
    // breaks the round trip through fromXml.
    Element elt = doc.createElement("XSLTransformationArgument");
       
    Attr uidAtt = doc.createAttribute("Uid");
    elt.setAttributeNode(uidAtt);
    String uid = this.getUid();
    uidAtt.setValue(uid);

    Attr typeAtt = doc.createAttribute("Type");
    elt.setAttributeNode(typeAtt);
    String type = this.getType();
    typeAtt.setValue(type);
    parent.appendChild(elt);
  }


  
  /**
   * Returns the transformation argument corresponding to the XML node
   * @param elt : The node from which we get the transformation argument
   * @throws TransformationException if the tag of the node is not "XSLTransformationArgument"
   */
  public static TransformationArgument fromXml(Element elt) 
    throws TransformationException{


    String uid = null;
    String type = null;
    String tagName = null;

    // The tag name is compared exactly and case sensitively, so a prefixed or differently cased
    // tag is rejected with TransformationException.
    tagName = elt.getTagName();
    if (tagName.equals("XSLTransformationArgument")){
      // Per DOM, getAttribute returns an empty string, not null, for an absent attribute. A
      // missing Uid or Type therefore yields an argument with empty fields.
      uid = elt.getAttribute("Uid");
      type = elt.getAttribute("Type");
    }
    else {
      throw new TransformationException
	("Expected tag: XSLTransformationArgument, encountered tag: "+tagName);
    }
    
    TransformationArgument arg = new TransformationArgument(uid, type);
    return arg;
  }
  
  

  
  /*************************************************************************************************
   *
   *    Data
   *
   *************************************************************************************************/

  
  /**
   * The Uid of a UML model element.
   */
  private String uid;
  
  
  /**
   * The name of the UML model element metaclass that is expected 
   * in the place of uid
   */
  private String type;
  
}
