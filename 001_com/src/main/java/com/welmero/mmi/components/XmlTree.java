package com.welmero.mmi.components;

import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.mmi.components.tree.TreeNodeInfo;
import com.welmero.mmi.components.tree.TreePathTransferable;
import com.welmero.mmi.components.tree.TreeUserObject;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.io.StringReader;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Tree built from an XML text: one node per element, labelled with its tag name, and one leaf per
 * non-blank text inside an element. Every node is a DefaultMutableTreeNode holding a
 * TreeNodeInfo.
 * The tree is also a drag source. A drag started on a node hands out its path as a
 * TreePathTransferable, if the accept flags allow the kind of that node.
 */
public class XmlTree extends JTree implements DragGestureListener, DragSourceListener {

    /**
     * Accept flags, one bit per kind of node: nodes holding a String (such as the metaclass
     * names), nodes holding a ModelElement, and applied transformations of a shape.
     * A table column takes the same values as its drop mode.
     */
    public final static int STRING_NODES = 1;
    public final static int MODEL_ELEMENT_NODES = 2;
    public final static int APPLIED_TRANSFORMATION_NODES = 4;

    /**
     * No kind is dragged until setAcceptFlags is called.
     */
    private int acceptFlags = 0;

    public XmlTree() {
        super(new DefaultTreeModel(createNode("")));
        setCellRenderer(new NodeInfoRenderer());
        // A headless toolkit has no drag source; the tree is then only shown.
        if (!GraphicsEnvironment.isHeadless()) {
            DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        }
    }

    public XmlTree(String xmlText) {
        this();
        loadXml(xmlText);
    }

    /**
     * Replaces the whole model by the tree of the given XML text. An empty or malformed text
     * gives a single blank root.
     */
    public void loadXml(String xmlText) {
        DefaultMutableTreeNode root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setIgnoringComments(true);
            factory.setCoalescing(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            Document document = builder.parse(new InputSource(new StringReader(xmlText)));
            root = buildNode(document.getDocumentElement());
        } catch (Exception e) {
            System.out.println("Can't build the tree from the XML text: " + e);
            root = createNode("");
        }
        setModel(new DefaultTreeModel(root));
    }

    public int getAcceptFlags() {
        return acceptFlags;
    }

    public void setAcceptFlags(int acceptFlags) {
        this.acceptFlags = acceptFlags;
    }

    /**
     * True if the accept flags allow dragging the last node of the path.
     */
    public boolean acceptsPath(TreePath path) {
        return path != null && (acceptFlags & getNodeKind(path.getLastPathComponent())) != 0;
    }

    /**
     * The object a node stands for: the item object of its TreeNodeInfo, otherwise the node
     * itself (the shape nodes are their own objects).
     */
    public static Object getNodeObject(Object node) {
        if (node instanceof DefaultMutableTreeNode) {
            Object userObject = ((DefaultMutableTreeNode) node).getUserObject();
            if (userObject instanceof TreeNodeInfo) {
                return ((TreeNodeInfo) userObject).getItem().getObject();
            }
        }
        return node;
    }

    /**
     * The kind of a node as an accept flag, 0 for a node of no known kind.
     */
    public static int getNodeKind(Object node) {
        Object object = getNodeObject(node);
        if (object instanceof String) return STRING_NODES;
        if (object instanceof ModelElement) return MODEL_ELEMENT_NODES;
        if (object instanceof AppliedTransformation) return APPLIED_TRANSFORMATION_NODES;
        return 0;
    }

    public void dragGestureRecognized(DragGestureEvent event) {
        Point origin = event.getDragOrigin();
        TreePath path = getPathForLocation(origin.x, origin.y);
        if (acceptsPath(path)) {
            try {
                event.startDrag(DragSource.DefaultCopyDrop, new TreePathTransferable(path), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dragEnter(DragSourceDragEvent event) {}

    public void dragOver(DragSourceDragEvent event) {}

    public void dropActionChanged(DragSourceDragEvent event) {}

    public void dragExit(DragSourceEvent event) {}

    public void dragDropEnd(DragSourceDropEvent event) {}

    /**
     * Node of an element, its child elements and texts in document order.
     */
    private static DefaultMutableTreeNode buildNode(Element element) {
        DefaultMutableTreeNode node = createNode(element.getTagName());
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                node.add(buildNode((Element) child));
            } else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                String text = child.getNodeValue().trim();
                if (!text.equals("")) {
                    node.add(createNode(text));
                }
            }
        }
        return node;
    }

    private static DefaultMutableTreeNode createNode(String label) {
        return new DefaultMutableTreeNode(new TreeNodeInfo(NamedTreePanel.closedIcon, NamedTreePanel.openIcon, new TreeUserObject(label)));
    }

    /**
     * Draws each node with the icons of its TreeNodeInfo, the expanded one for an open node.
     */
    class NodeInfoRenderer extends DefaultTreeCellRenderer {

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            if (value instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) value).getUserObject() instanceof TreeNodeInfo) {
                TreeNodeInfo info = (TreeNodeInfo) ((DefaultMutableTreeNode) value).getUserObject();
                setIcon(expanded ? info.getExpandedIcon() : info.getIcon());
            }
            return this;
        }
    }
}
