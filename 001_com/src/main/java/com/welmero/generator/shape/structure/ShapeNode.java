/*
 * Leaf of the shape tree holding one applied transformation, whose content is either a plain
 * documentary element with arguments or a meta documentary element that works on external
 * documents only. Most operations delegate to that content, while this class validates changes
 * before handing them over, keeps moves inside one tree, deep-copies itself and writes or reads
 * its XML Leaf form. Leaves can share content through addLink, and a copy carries the same links
 * as its original.
 */
package com.welmero.generator.shape.structure;

import com.welmero.generator.shape.content.AbstractDocumentaryElement;
import com.welmero.generator.shape.content.DocumentaryElement;
import com.welmero.generator.shape.content.MetaDocumentaryElement;
import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.generator.shape.shapeapi.ShapeException;
import com.welmero.generator.shape.shapeapi.TransformationArgument;
import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode2;
import com.welmero.generator.shape.shapeapi.ExternalDocumentation;
import com.welmero.generator.transformation.Transformable;

import java.util.HashSet;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ShapeNode extends AbstractStructureElement
        implements AppliedTransformation {

    private String	name = null;
    /**
     * Set by both public constructors; the private constructor leaves it null until parseStructure
     * calls setContent.
     */
    private AbstractDocumentaryElement content = null;

    // transform is applied to metadata extracted from a vector of external docs
    public ShapeNode (Transformable model, Vector extDoc) {
        content = new MetaDocumentaryElement(model, this, extDoc);
        setAllowsChildren (false);
    }

    public ShapeNode (Transformable model, Vector args, Vector extDoc) {
        content = new DocumentaryElement(model, args, this, extDoc);
        setAllowsChildren (false);
    }

    /**
     * Used by parseStructure, which attaches the node and then sets its content.
     */
    private ShapeNode () {
    }

    // ---------------------- attributes ----------------------------

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name; 
    }

    private void setContent(AbstractDocumentaryElement e) {
        content = e;
    }

    // ---------------------- navigation ----------------------------

    public void moveTo(TransformationTreeNode2 targetParent, int index)
            throws TransformationException {
        // A root cannot move, and the target must share this node's root, so a leaf is only
        // reordered or moved between chapters of the same shape. The node is detached before
        // insertion, so index counts the target's children without this node.
        if (!isRoot()) {
            if (targetParent.getOwnerNode() == getRoot()) {
                removeFromParent();
                targetParent.insert(this, index);
            }
            else {
                throw new TransformationException ("Error: Cannot move to another shape");
            }
        }
        else {
            throw new TransformationException ("Error: Root cannot be moved");
        }
    }

    public void copyTo(TransformationTreeNode2 targetParent, int index) {
        // Inserts a deep copy and leaves this node in place; no same-tree check is made here.
        targetParent.insert((ShapeNode)copy(), index);
    }

    public int getLevel () {
        // A leaf always answers 0 here; getLevel3 still gives its real depth.
        return 0;
    }

    // ---------------------- current structure ----------------------------------------------

    public Transformable getTransformation () {
        return content.getTransformation();
    }

    public void insertExternalDocument (ExternalDocumentation e, int position) {
        content.setExternalLink(e, position);
    }

    public ExternalDocumentation getExternalDocument (int i) {
        return content.getExternalLink(i);
    }

    public boolean hasExternalDocument (ExternalDocumentation e) {
        return content.containsExternalLink(e);
    }

    public int indexOfExternalDocument (ExternalDocumentation e) {
        return content.indexOfExternalLink(e);
    }

    public int getExternalDocumentCount () {
        return content.getExternalLinkCount();
    }

    // this is a "logical" include: more than one "ShapeNode" refer to the same "ShapeDocumentaryElement"
    public void addLink (AppliedTransformation n) {
        // Both sides must be ShapeNode instances; the reference is registered between the two
        // contents, not between the tree nodes.
        content.addReference(((ShapeNode)n).content);
    }

    public void removeLink (AppliedTransformation n) {
        content.removeReference(((ShapeNode)n).content);
    }

    public HashSet getLinks () {
        return content.getReferencingShapes();
    }

    public void clearExternalDocuments () {
        content.clearReferences();
    }

    public void setTransformation (Transformable model) throws TransformationException {
        String error = null;
        // The new model is checked before it is set: meta content against its external links,
        // plain content against its arguments and external links; on an error the content is left
        // unchanged.
        if (content instanceof MetaDocumentaryElement) {
            error = MetaDocumentaryElement.validateMetaTransformation(model, content.getExternalLinks());
            if (error != null)
                throw new TransformationException(error);
            content.setTransformation(model);
        } else {
            error = DocumentaryElement.validateArguments(model, ((DocumentaryElement)content).getArguments(), content.getExternalLinks());
            if (error != null)
                throw new TransformationException(error);
            content.setTransformation(model);
        }
    }

    /**
     * True only for meta content; copy uses it to pick the constructor that rebuilds the node.
     */
    public boolean isValid () {
        if (content instanceof MetaDocumentaryElement)
            return true;
        return false;
    }

    public void insertArgument (TransformationArgument e, int index) throws TransformationException {
        if (content instanceof MetaDocumentaryElement) {
        	throw new TransformationException("Error: Operation not allowed on meta documentary element");
        } else {
            // Validation runs on a copy of the argument list in which entry index is replaced by
            // e, so the stored arguments change only if it passes; with arguments [a, b, c] and
            // index 1 the checked list is [a, e, c]. An index outside the list makes remove throw.
            Vector data = ((DocumentaryElement)content).getArguments();
            Vector data2 = new Vector (data);
            data2.remove(index);
            data2.insertElementAt (e, index);
            String error = null;
            error = DocumentaryElement.validateArguments(content.getTransformation(), data2, content.getExternalLinks());
            if (error == null)
                ((DocumentaryElement)content).setArgument(e, index);
            else 
                throw new TransformationException (error);
        }
    }

    public TransformationArgument getArgument (int i) {
    	// Meta content has no arguments, so null is returned for it.
    	if (content instanceof DocumentaryElement)
    		return ((DocumentaryElement)content).getArgument(i);
    	return null;
    }

    public String toString() {
        return getName();
    }

    // internal:
    void clear () {
        // Called by the owning StructureNode just before it removes this leaf, handing the content
        // over to dispose.
        content.dispose();
    }

    AbstractStructureElement copy () {
        ShapeNode copy = null;
        Vector links = new Vector();
        int i;
        // Builds a deep copy: each external document and, for plain content, each argument is
        // copied, then the links and the name are carried over; the copy has no parent.
        for (i = 0; i < getExternalDocumentCount(); ++i) {
            links.addElement (getExternalDocument(i).copy());
        }
        if (!isValid()) {
            Vector args = new Vector();
            // Runs up to the model's argument count, so the content must hold at least that many
            // arguments.
            for (i = 0; i < getTransformation().getModelArguments().size(); ++i) {
                args.addElement (getArgument(i).copy());
            }
            copy = new ShapeNode (getTransformation(), args, links);
        } else
            copy = new ShapeNode (getTransformation(), links);
        for (java.util.Iterator i2 = getLinks().iterator(); i2.hasNext();) {
            copy.addLink((ShapeNode)i2.next());
        }
        copy.setName(getName());
        return copy;
    }

    // ------------------- save / load --------------------------------------------------------
    public void exportContent (Document document, Element parent) {
        // Write failures are printed and not rethrown, so a chapter export goes on past a bad
        // leaf.
        try {
            content.writeXml(document, parent);
        } catch (ShapeException e){
            System.out.println(e);
        }
    }

    public void exportXml(Document document, Element parent, String xmlTemplatePath) {
        System.out.println("Xport of the leaf: " + getName());
        Element leaf = document.createElement("Leaf");
        parent.appendChild (leaf);
        Attr attrName = document.createAttribute ("name");
        leaf.setAttributeNode(attrName);
        // A missing name is written as an empty attribute, so every Leaf element carries a name.
        if (getName() != null) {
            attrName.setValue (getName());
        }
        else {
            attrName.setValue ("");
        }
        if (content != null) {
            try {
                content.exportXml(document, leaf, xmlTemplatePath);
            }
            catch (ShapeException e) {
                // Unlike exportContent, a content failure here stops the export with an unchecked
                // exception naming the leaf.
                throw new IllegalStateException("Export of leaf content failed: " + getName(), e);
            }
        }
    }

    public static TransformationTreeNode parseStructure(Element xml, TransformationTreeNode2 parent, String xmlTemplatePath) throws TransformationException {
        ShapeNode node = null;
        NodeList children = null;

        children = xml.getChildNodes();
        // Unlike StructureNode.parseStructure, non-element children are not skipped, so the single
        // child node must itself be the element that is cast and parsed.
        if (children.getLength() == 1) {
            // The node is attached to parent, which must be a StructureNode, before fromXml builds
            // its content and the name is read from the attribute.
            node = new ShapeNode();
            ((StructureNode)parent).add(node);
            node.setContent (AbstractDocumentaryElement.fromXml((Element)children.item(0), node, xmlTemplatePath));
            node.setName (xml.getAttribute("name"));
        }
        else
            throw new TransformationException ("A Leaf must have one and only one DocumentaryElement");
        return node;
    }
}
