/*
 * Base of the shape structure tree, built on Swing's DefaultMutableTreeNode, with StructureNode as
 * the nodes that allow children and ShapeNode as leaves. Subclasses supply clear, deep copy, XML
 * export and moving or copying into another parent. The static parseStructure dispatches an XML
 * element to the matching subclass parser.
 */
package com.welmero.generator.shape.structure;

import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode2;

import java.io.Serializable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class AbstractStructureElement extends DefaultMutableTreeNode
	implements TransformationTreeNode, Serializable{

	public int getLevel2(){
		return 0;
	}

	public int getLevel3(){
		// super.getLevel skips subclass overrides such as ShapeNode's, so this returns the true
		// depth below the root.
		return super.getLevel();
	}

	/**
	 * The owner is the tree's root, which moveTo compares to decide whether two nodes belong to
	 * the same shape.
	 */
	public TreeNode getOwnerNode(){
		return getRoot();
	}
	
	abstract void clear();
	abstract AbstractStructureElement copy();
	
	public abstract void exportXml(Document document, Element node, String xmlTemplatePath);

	public static TransformationTreeNode parseStructure(Element xml, TransformationTreeNode2 parent, String xmlTemplatePath) throws TransformationException {
		TransformationTreeNode temp = null;
		// A Node element becomes a StructureNode and a Leaf element a ShapeNode under parent; any
		// other tag throws.
		if ("Node".equals(xml.getTagName()))
			temp = StructureNode.parseStructure(xml, parent, xmlTemplatePath);					
		else if ("Leaf".equals(xml.getTagName()))
			temp = ShapeNode.parseStructure(xml, parent, xmlTemplatePath);
		else
			throw new TransformationException ("Unexpected StructureElement nor Node nor Leaf");
		return temp;
	}

	public abstract void copyTo(TransformationTreeNode2 targetParent, int position);
	
	public abstract void moveTo(TransformationTreeNode2 targetParent, int position)
		throws TransformationException;

}
