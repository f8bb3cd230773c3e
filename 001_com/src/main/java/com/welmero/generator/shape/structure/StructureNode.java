/*
 * Chapter node of the shape tree: it has a title, and its children are further chapters or leaves.
 * It creates child chapters, validates and then appends or inserts leaves for plain or meta
 * transformations, replaces a leaf in place while keeping its name, and removes children after
 * clearing their subtrees. It also moves or deep-copies whole subtrees within one shape, writes
 * the tree as Chapter elements or as Node/Leaf XML, and rebuilds it from the Node/Leaf form.
 */
package com.welmero.generator.shape.structure;

import com.welmero.generator.shape.content.DocumentaryElement;
import com.welmero.generator.shape.content.MetaDocumentaryElement;
import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.generator.shape.shapeapi.ShapeException;
import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode2;
import com.welmero.generator.transformation.Transformable;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StructureNode extends AbstractStructureElement
        implements TransformationTreeNode2 {

    private String	title;
    
    public StructureNode () {
        setAllowsChildren (true);
    }
    
    public TransformationTreeNode2 addChild () {
        StructureNode x = new StructureNode ();
        add (x);
        return x;
    }
    
    public TransformationTreeNode2 addChild (int position) {
        StructureNode x = new StructureNode ();
        insert (x, position);
        return x;
    }
    
    /**
     * Each insertChild overload clears the child's subtree first and then removes that child from
     * this node.
     */
    public void insertChild (int position) {
        ((AbstractStructureElement)getChildAt (position)).clear();
        remove (position);
    }
    
    /**
     * The cast needs a ShapeNode; any other child fails before anything is removed.
     */
    public void insertChild (AppliedTransformation element) {
        ((ShapeNode)element).clear();
        remove (element);
    }
    
    public void insertChild (TransformationTreeNode2 element) {
        ((StructureNode)element).clear();
        remove (element);
    }
    
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    public void moveTo(TransformationTreeNode2 targetParent, int position)
    throws TransformationException {
        // As in ShapeNode.moveTo, the whole subtree moves only within its own tree, and the root
        // never moves.
        if (!isRoot()) {
            if (targetParent.getOwnerNode() == getRoot()) {
                removeFromParent();
                targetParent.insert(this, position);
            }
            else {
                throw new TransformationException ("Error: Cannot move to another shape");
            }
        }
        else {
            throw new TransformationException ("Error: Root cannot be moved");
        }
    }
    
    public void copyTo(TransformationTreeNode2 targetParent, int position) {
        // Inserts a deep copy of the whole subtree at position; this node stays where it is.
        targetParent.insert((StructureNode)copy(), position);
    }
    
    public TransformationTreeNode2 getParentNode () {
        return (TransformationTreeNode2)getParent();
    }
    
    public AppliedTransformation applyTransformation(java.util.Vector args, 
                                                     Transformable model,
                                                     Vector extDoc)
    throws TransformationException {
        // The leaf is built and attached only after validation passes, so a rejected request
        // leaves the tree unchanged; this overload appends, the next one inserts at index.
        String errorMsg = DocumentaryElement.validateArguments(model, args, extDoc);
        if (errorMsg == null) {
            ShapeNode temp = new ShapeNode(model, args, extDoc);
            add(temp);
            return temp; 
        } else {
            throw new TransformationException (errorMsg);
        }
    }
    
    public AppliedTransformation applyTransformation(int index, 
                                                     Vector args, 
                                                     Transformable model,
                                                     Vector extDoc)
    throws TransformationException {
        String errorMsg = DocumentaryElement.validateArguments(model, args, extDoc);
        if (errorMsg == null) {
            ShapeNode temp = new ShapeNode(model, args, extDoc);
            insert(temp, index);
            return temp;   	        
        } else {
            throw new TransformationException (errorMsg);            
        }
    }
    
    public AppliedTransformation applyMetaTransformation(int index, 
                                                         Transformable model,
                                                         Vector extDoc)
    throws TransformationException {
        // Meta leaves are checked against the model and external documents only, since they take
        // no arguments.
        String errorMsg = MetaDocumentaryElement.validateMetaTransformation(model, extDoc);
        if (errorMsg == null) {
            ShapeNode temp = new ShapeNode(model, extDoc);
            insert(temp, index);
            return temp;   	        
        } else {
            throw new TransformationException (errorMsg);            
        }
    }
    
    public AppliedTransformation applyMetaTransformation(Transformable model,
                                                         Vector extDoc)
    throws TransformationException {
        String errorMsg = MetaDocumentaryElement.validateMetaTransformation(model, extDoc);
        if (errorMsg == null) {
            ShapeNode temp = new ShapeNode(model, extDoc);
            add (temp);
            return temp;
        } else {
            throw new TransformationException (errorMsg);            
        }
    }
    
    public String toString() {
        return title;
    }
    
    // internal:
    
    void clear() {
        // iterate backwards since each call removes the child
        for (int i = getChildCount () - 1; i >= 0; --i) {
            // Each child is cleared before removal, so clearing a chapter empties its whole
            // subtree from the bottom up.
            insertChild (i);
        }
    }
    
    AbstractStructureElement copy() {
        // Deep-copies each child in order, then the title; the copy has no parent.
        StructureNode copy = new StructureNode ();
        for (int i = 0; i < getChildCount (); ++i) {
            copy.add (((AbstractStructureElement)getChildAt (i)).copy());
        }
        copy.setTitle(getTitle());
        return copy;
    }
    
    // ------------------- save / load --------------------------------------------------------    
    public void exportChapter (Document document,  Element parent) throws ShapeException {
        Element chapter = document.createElement("Chapter");
        Attr level = document.createAttribute ("level");
        // For chapters getLevel is the depth below the root, so the root chapter gets level 0 and
        // its direct sub-chapters level 1.
        level.setValue(new Integer(getLevel()).toString());
        // A chapter without a title throws ShapeException; because sub-chapters export
        // recursively, an untitled one anywhere aborts the rest of the export, after earlier
        // chapters have already been appended.
        if (getTitle() != null) {
            Attr attrTitle = document.createAttribute ("title");
            attrTitle.setValue(getTitle());
            chapter.setAttributeNode(attrTitle);
            Attr index = document.createAttribute ("index");
            // index is the chapter's position among all of its parent's children, leaves included,
            // and 0 for the root; the third child of the root gets index 2.
            if (getLevel() == 0) {
                index.setValue(new Integer(0).toString());
            } else {
                index.setValue(new Integer(getParent().getIndex(this)).toString());
            }
            chapter.setAttributeNode(level);
            chapter.setAttributeNode(index);
            parent.appendChild (chapter);
            for (Enumeration kids = children(); kids.hasMoreElements(); ) {
                Object temp = kids.nextElement();
                // Children that are not chapters are cast to ShapeNode and write their content
                // straight into this Chapter element.
                if (temp instanceof StructureNode) {
                    ((StructureNode)temp).exportChapter(document, chapter);
                } else {
                    ((ShapeNode)temp).exportContent(document, chapter);
                }
            }
        } else {
            throw new ShapeException("Error: chapter with no title");
        }
    }
    
    public void exportXml(Document document, Element parent, String xmlTemplatePath) {
        System.out.println("Xport of the node: " + getTitle());
        Element node = document.createElement("Node");
        parent.appendChild (node);
        Attr attrTitle = document.createAttribute ("title");
        node.setAttributeNode(attrTitle);
        // A null title is written as an empty attribute, so on import it comes back as an empty
        // string rather than null.
        if (getTitle() != null) {
            attrTitle.setValue (getTitle());
        }
        else {
            attrTitle.setValue ("");
        }
        for (Enumeration kids = children (); kids.hasMoreElements(); )
            ((AbstractStructureElement)kids.nextElement()).exportXml(document, node, xmlTemplatePath);
    }
    
    public static TransformationTreeNode parseStructure(Element xml, TransformationTreeNode2 parent, String xmlTemplatePath) throws TransformationException {
        TransformationTreeNode2 node = null;
        NodeList children = null;
        Element child = null;
        // A parent with no parent and no title is taken as the still-empty root, which the top
        // Node element fills in place; otherwise a new child chapter is appended. The title set
        // from getAttribute is never null, so nested Node elements passed this node as parent
        // always become its children.
        if (parent.getParent() == null && parent.getTitle() == null) {
            // This is root
            node = parent;
        }
        else
            node = parent.addChild();
        node.setTitle(xml.getAttribute("title"));
        children = xml.getChildNodes();
        for (int i = 0; i < children.getLength(); ++i) {
            // Text, comments and other non-element children are skipped; each element child is
            // dispatched by tag name and attaches itself under node.
            if (!(children.item(i) instanceof Element)) continue;
            child = (Element)children.item(i);
            AbstractStructureElement.parseStructure(child, node, xmlTemplatePath);
        }
        return node;
    }
    
    // update
    public AppliedTransformation updateTransformation(AppliedTransformation transfo,
                                                      Vector args, 
                                                      Transformable model,
                                                      Vector extDoc)
    throws TransformationException {
        int childIndex;
        AppliedTransformation temp = null;
        // Replaces a child in place: the new leaf is inserted at the old one's index, which pushes
        // the old one to index+1, then it takes the old name and the old one is removed. With
        // children [A, T, B] and T at 1, the list becomes [A, T', T, B] and then [A, T', B]. If
        // transfo is not a child, nothing changes and null is returned; a validation failure
        // throws before any change.
        childIndex = getIndex(transfo);
        if (childIndex >= 0) {
            temp = applyTransformation(childIndex, args, model, extDoc);
            ((AppliedTransformation)getChildAt(childIndex)).setName(((AppliedTransformation)getChildAt(childIndex+1)).getName());
            remove(childIndex+1);
        }
        return temp;
    }
    
    public AppliedTransformation updateMetaTransformation(AppliedTransformation transfo,
                                                          Transformable model,
                                                          Vector extDoc)
    throws TransformationException {
        int childIndex;
        AppliedTransformation temp = null;
        childIndex = getIndex(transfo);
        // Same in-place replacement as updateTransformation, with the new leaf built on meta
        // content.
        if (childIndex >= 0) {
            temp = applyMetaTransformation(childIndex, model, extDoc);
            ((AppliedTransformation)getChildAt(childIndex)).setName(((AppliedTransformation)getChildAt(childIndex+1)).getName());
            remove(childIndex+1);
        }
        return temp;
    }
}
