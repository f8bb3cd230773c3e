package com.welmero.mmi.components;

import com.welmero.mmi.MMIManager;
import com.welmero.mmi.components.tree.TreeNodeInfo;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Metamodel explorer: the metaclass tree read from an XML text, under which the elements of the
 * loaded model are attached by metaclass name. Its menu item jumps to the clicked element in the
 * model explorer.
 */
public class ExplorerTreePanel extends BaseTreeMenuPanel {

    /**
     * The metaclass tree as given, kept so that reload can drop the attached elements.
     */
    private String xmlText;

    public ExplorerTreePanel(String uitext, String xmlText) {
        super(uitext, xmlText);
        this.xmlText = xmlText;
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        // Metaclass names and model elements can both be dragged from here.
        tree.setAcceptFlags(XmlTree.STRING_NODES | XmlTree.MODEL_ELEMENT_NODES);
        treeModel = (DefaultTreeModel) tree.getModel();
        try {
            initUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds under every metaclass node the nodes listed for its name, a map from simple metaclass
     * name to a Vector of DefaultMutableTreeNode. A node can have only one parent, so a name
     * appearing twice in the tree gets the nodes at its last place.
     */
    public void attachExtraChildren(Hashtable nodesByType) {
        if (nodesByType == null) return;
        // The metaclass nodes are listed first, so the enumeration does not walk the added nodes.
        Vector metaclassNodes = new Vector();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
        for (Enumeration e = root.preorderEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            if (node.getUserObject() instanceof TreeNodeInfo && XmlTree.getNodeObject(node) instanceof String) {
                metaclassNodes.add(node);
            }
        }
        for (int i = 0; i < metaclassNodes.size(); i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) metaclassNodes.elementAt(i);
            Vector children = (Vector) nodesByType.get(XmlTree.getNodeObject(node));
            for (int j = 0; children != null && j < children.size(); j++) {
                node.add((DefaultMutableTreeNode) children.elementAt(j));
            }
        }
        treeModel.reload();
    }

    /**
     * Back to the bare metaclass tree, without the elements of a model.
     */
    public void reload() {
        tree.loadXml(xmlText);
        treeModel = (DefaultTreeModel) tree.getModel();
    }

    protected void initUi() throws Exception {
        super.initUi();
        menuItem.setText("Go To Model");
    }

    protected void onMenuAction(ActionEvent e) {
        MMIManager.getMMIManager().getModelExplorer().selectElement(clickedNode);
    }
}
