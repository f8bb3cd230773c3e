/*
 * Shows a model tree in a panel whose popup menu item sends the clicked node to the metamodel
 * explorer, and holds a metamodel and source model pair set from outside. The constructor installs
 * a "<NoModel>" root, a ModelSelectionModel, a model-element accept filter and InnerCellRenderer,
 * then runs initUi to relabel the inherited menu item. setModel is overridden so the inherited
 * treeModel field tracks what the tree shows, and reset returns to the "<NoModel>" root. The
 * renderer draws each node from its user object and takes icons from TreeNodeInfo when one is
 * present.
 */
package com.welmero.mmi.components;

import com.welmero.mmi.MMIManager;
import com.welmero.mmi.components.tree.ModelSelectionModel;
import com.welmero.mmi.components.tree.TreeUserObject;
import com.welmero.mmi.components.tree.TreeNodeInfo;
import com.welmero.umlapi.modelManagement.Model;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

public class ModelExplorerPanel extends BaseTreeMenuPanel {
    private Model metaModel;
    private Model sourceModel;

    private Vector pendingItems = new Vector();

    public ModelExplorerPanel(String uitext) {
        super(uitext);
        
        //dummy model, acts as a flag of no information retrieved
        DefaultMutableTreeNode NoModelNode = new DefaultMutableTreeNode("<NoModel>");
        //set up tree selection
        TreeSelectionModel selectionModel = tree.getSelectionModel();
        tree.getSelectionModel();
        selectionModel.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        tree.setAcceptFlags(XmlTree.MODEL_ELEMENT_NODES);
        tree.setSelectionModel(new ModelSelectionModel());
        // The "<NoModel>" root marks that no model has been retrieved yet; reset rebuilds the same
        // root.
        treeModel = new DefaultTreeModel(NoModelNode);
        setModel(treeModel);
        setCellRenderer(new InnerCellRenderer());
        // Failures in initUi are printed, not thrown, so the panel is still built, possibly
        // without its menu text set.
        try {
            initUi();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Model getMetaModel() {
        return metaModel;
    }

    public Model getSourceModel() {
        return sourceModel;
    }

    /**
     * Keeps the inherited treeModel field in step with the tree; the cast means any model other
     * than a DefaultTreeModel throws ClassCastException after the tree has already taken it.
     */
    public void setModel(TreeModel treeModel) {
        super.setModel(treeModel);
        this.treeModel = (DefaultTreeModel) treeModel;
    }

    public void setModels(Model metaModel, Model sourceModel) {
        this.metaModel = metaModel;
        this.sourceModel = sourceModel;
    }

    /**
     * Only metaModel is cleared here; sourceModel keeps its last value until setModels is called
     * again.
     */
    public void reset() {
        DefaultMutableTreeNode metaRootNode = new DefaultMutableTreeNode("<NoModel>");
        treeModel = new DefaultTreeModel(metaRootNode);
        setModel(treeModel);
        metaModel = null;
    }

    protected void initUi() throws Exception {
        super.initUi();
        menuItem.setText("Go To MetaModel");
    }

    protected void onMenuAction(ActionEvent e) {
        // clickedNode is the inherited node under the last popup click, handed as is to the
        // metamodel explorer's selectElement.
        MMIManager.getMMIManager().getMetaModelExplorer().selectElement(clickedNode);
    }


    /**
     * Unwraps one TreeNodeInfo layer, then returns the item only if it is a TreeUserObject; a null
     * node or any other object gives null.
     */
    private TreeUserObject getElement(DefaultMutableTreeNode node) {
        if (node == null) return null;

        Object uo = node.getUserObject(); //unwrap the TreeNodeInfo
        if (uo instanceof TreeNodeInfo)
            uo = ((TreeNodeInfo) uo).getItem();
        if (uo instanceof TreeUserObject)
            return (TreeUserObject) uo;
        else
            return null;

    }

    /**
     * Keeps the text after the last '.' and drops the final four characters of the whole string;
     * with no '.', lastIndexOf gives -1 so the start is 0.
     */
    private String getBaseName(String htmlFullName) {
        return htmlFullName.substring(htmlFullName.lastIndexOf('.') + 1, htmlFullName.length() - 4);
    }

   class InnerCellRenderer extends DefaultTreeCellRenderer {
       public InnerCellRenderer() {
           super();
           this.setLeafIcon(null);
           this.setOpenIcon(null);
       }

       public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
           // The base renderer sets colours and selection look first; the text and icon set below
           // override its choices.
           Component component = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
           try {
               DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
               Object userObject = node.getUserObject();
               // Text and tooltip both come from toString; a Boolean user object then has its text
               // replaced but keeps its toString as tooltip.
               setText(userObject.toString());
               this.setToolTipText(userObject.toString());
               if (userObject instanceof Boolean) {//flag of the still not retrieved data
                   setText("Retrieving data...");
               }
               if (userObject instanceof TreeNodeInfo) {
                   TreeNodeInfo info = (TreeNodeInfo) userObject;
                   // TreeNodeInfo nodes take their icon from the info according to expanded state;
                   // all other nodes are drawn without an icon.
                   if (expanded) {
                       setIcon(info.getExpandedIcon());
                   } else {
                       setIcon(info.getIcon());
                   }
               } else {
                   setIcon(null);
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
           return component;
       }
   }
}
