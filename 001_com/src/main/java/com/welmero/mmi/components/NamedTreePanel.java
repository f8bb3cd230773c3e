/*
 * Builds a titled panel around an XmlTree inside a scroll pane, with a header holding a centred
 * title and a small toggle label at its right edge. Most public methods pass straight through to
 * the tree, so callers can set models, renderers, listeners and selection without reaching the
 * JTree. The constructors chain from the no-argument one, which creates the tree in initUi, so the
 * tree exists before a title is set or XML is loaded. Clicking the toggle label flips longNames
 * and fires nodeChanged for every node under the root so the tree redraws them; the label starts
 * hidden.
 */
package com.welmero.mmi.components;

import com.welmero.mmi.Settings;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class NamedTreePanel extends JPanel {
    protected JLabel titleLabel = new JLabel();
    /**
     * Created in initUi; if that fails it stays null and every delegating method then throws
     * NullPointerException.
     */
    protected XmlTree tree;
    private BorderLayout mainLayout = new BorderLayout();
    private JScrollPane scrollPane = new JScrollPane();
    /**
     * Loaded once when the class initialises, from the location resolved by
     * Settings.getMmiResource.
     */
    public final static ImageIcon closedIcon = new ImageIcon(Settings.getMmiResource("images/tree_close.gif"));
    public final static ImageIcon openIcon = new ImageIcon(Settings.getMmiResource("images/tree_open.gif"));
    /**
     * Exposed through isLongNames and flipped by clicks on the toggle label; setLongNames changes
     * it without touching the label text or refreshing the tree.
     */
    protected boolean longNames = true;
    protected JLabel nameToggleLabel = new JLabel();
    BorderLayout headerLayout = new BorderLayout();
    JPanel headerPanel = new JPanel();

    public NamedTreePanel() {
        try {
            initUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NamedTreePanel(String name) {
        this();
        setTitle(name);
    }

    /**
     * Sets the title and the tree content in one call; the root text goes to XmlTree.loadXml.
     */
    public NamedTreePanel(String name, String rootText) {
        this(name);
        tree.loadXml(rootText);
    }

    public void setTitle(String name) {
        titleLabel.setText(name);
    }

    public void setCellRenderer(TreeCellRenderer treeCellRenderer) {
        tree.setCellRenderer(treeCellRenderer);
    }

    public TreeCellRenderer getCellRenderer() {
        return tree.getCellRenderer();
    }

    public boolean isLongNames() {
        return longNames;
    }

    public void addTreeExpansionListener(TreeExpansionListener treeExpansionListener) {
        tree.addTreeExpansionListener(treeExpansionListener);
    }

    public void addTreeSelectionListener(TreeSelectionListener treeSelectionListener) {
        tree.addTreeSelectionListener(treeSelectionListener);
    }

    public TreeSelectionModel getSelectionModel() {
        return tree.getSelectionModel();
    }

    public void setShowsRootHandles(boolean b) {
        tree.setShowsRootHandles(b);
    }

    public void setEditable(boolean b) {
        tree.setEditable(b);
    }

    public void setModel(TreeModel treeModel) {
        tree.setModel(treeModel);
    }

    public TreePath getPathForLocation(int x, int y) {
        return tree.getPathForLocation(x, y);
    }

    public void setSelectionPath(TreePath treePath) {
        tree.setSelectionPath(treePath);
    }

    public JTree getTree() {
        return tree;
    }

    /**
     * Unlike a click on the toggle label, this leaves the label text and the drawn nodes unchanged
     * until something repaints them.
     */
    public void setLongNames(boolean longNames) {
        this.longNames = longNames;
    }

    public void setRootText(String rootText) {
        tree.loadXml(rootText);
    }

    public void scrollToPath(TreePath treePath) {
        tree.scrollPathToVisible(treePath);
    }

    /**
     * The display mode is passed on as the tree's accept flags, the same call ModelExplorerPanel
     * makes with XmlTree.MODEL_ELEMENT_NODES.
     */
    public void setDisplayMode(int displayMode) {
        tree.setAcceptFlags(displayMode);
    }

    /**
     * The last path component must be a DefaultMutableTreeNode, otherwise the cast throws
     * ClassCastException.
     */
    protected DefaultMutableTreeNode getNode(TreePath treePath) {
        return (DefaultMutableTreeNode) treePath.getLastPathComponent();

    }

    /**
     * Walks depth first, calling nodeChanged on each child before descending into it, so every
     * descendant of node is refreshed but node itself is not. For a root with children A and B,
     * where A has child A1, the calls go A, A1, B.
     */
    protected void refreshNodes(DefaultTreeModel model, TreeNode node) {
        for (int i = 0; i < node.getChildCount(); i++) {
            model.nodeChanged(node.getChildAt(i));
            refreshNodes(model, node.getChildAt(i));
        }
    }

   private void initUi() throws Exception {
        tree = new XmlTree();
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
       // Adding the tree to the viewport makes it the scrolled view.
       scrollPane.getViewport().add(tree);
        this.setLayout(mainLayout);
        headerPanel.setLayout(headerLayout);
        nameToggleLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        nameToggleLabel.setBorder(BorderFactory.createRaisedBevelBorder());
        nameToggleLabel.setToolTipText("Change the name representation");
        nameToggleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        nameToggleLabel.setText("Long Name");
        // Hidden until a caller makes it visible; until then the header shows the title alone.
        nameToggleLabel.setVisible(false);
        // Press and release swap the bevel so the label looks like a pushed button; the click does
        // the actual toggle.
        nameToggleLabel.addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                onLabelPressed(e);
            }

            public void mouseClicked(MouseEvent e) {
                toggleNameRepresentation(e);
            }

            public void mouseReleased(MouseEvent e) {
                onLabelReleased(e);
            }
        });
        headerPanel.add(titleLabel, BorderLayout.CENTER);
        headerPanel.add(nameToggleLabel, BorderLayout.EAST);
       nameToggleLabel.setVisible(false);
       this.add(headerPanel, BorderLayout.NORTH);
       this.add(scrollPane, BorderLayout.CENTER);
    }
    private void onLabelPressed(MouseEvent e) {
        nameToggleLabel.setBorder(BorderFactory.createLoweredBevelBorder());
    }

    /**
     * The label names the current mode: "Short Name" after switching to short names, "Long Name"
     * after switching back.
     */
    private void toggleNameRepresentation(MouseEvent e) {
        if (longNames) {
            nameToggleLabel.setText("Short Name");
            longNames = false;
        } else {
            nameToggleLabel.setText("Long Name");
            longNames = true;
        }
        // Notifies the model for all nodes below the root so the renderer is asked for each row
        // again; the cast requires a DefaultTreeModel, and a model with a null root fails in
        // refreshNodes.
        refreshNodes((DefaultTreeModel) tree.getModel(), (TreeNode) tree.getModel().getRoot());
    }

    private void onLabelReleased(MouseEvent e) {
        nameToggleLabel.setBorder(BorderFactory.createRaisedBevelBorder());
    }

}
