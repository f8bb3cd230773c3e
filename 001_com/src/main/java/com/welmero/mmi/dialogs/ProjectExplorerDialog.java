/*
 * Shows the project's elements in a non-modal tree window attached to the main MMIManager frame. A
 * left double-click resolves the clicked node to its stored object and opens a matching editor tab
 * for shapes, transformations or checker results. A right-click over a StorageObject stores the
 * click point and pops up a Delete menu, whose action resolves the node again at that point and
 * removes it from the project. IconCellRenderer labels each node with the stored object's name and
 * icon and builds an HTML tooltip from its description.
 */
package com.welmero.mmi.dialogs;

import com.welmero.checker.CheckerDescribable;
import com.welmero.generator.shape.storage.ShapeModelHolder;
import com.welmero.generator.transformation.Transformable;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.components.XmlTree;
import com.welmero.mmi.components.tree.TreeNodeInfo;
import com.welmero.mmi.designer.DesignerTabbedPane;
import com.welmero.mmi.designer.rule.CheckResultPanel;
import com.welmero.mmi.designer.shape.ShapeDesignerPanel;
import com.welmero.mmi.designer.transformation.TransformationPanel;
import com.welmero.storage.StorageObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ProjectExplorerDialog extends JDialog {

    // components
    private XmlTree tree;
    private DesignerTabbedPane tabbedPane;
    private JScrollPane scrollPane = new JScrollPane();

    /**
     * Point of the last right-click; deleteSelected uses it to find the node the popup was opened
     * for, so it must be set before the popup is shown.
     */
    int x, y;

    private JPopupMenu popupMenu = new JPopupMenu();
    private JMenuItem deleteItem = new JMenuItem();

    public ProjectExplorerDialog(MMIManager mmiManager) {
        super(mmiManager, "Project Explorer", false);
        this.tabbedPane = mmiManager.getTabbedPane();

        this.setLocationRelativeTo(mmiManager);

        try {
            // Any exception while creating the tree or setting its renderer is ignored.
            tree = new XmlTree();
            tree.setCellRenderer(new IconCellRenderer());
        } catch (Exception e) {

        }

        try  {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set model of tree
     * @param newModel
     */
    public void setTreeModel(TreeModel newModel) {
        // The handlers and renderer act only on DefaultMutableTreeNode nodes whose user object is
        // a TreeNodeInfo; other nodes are shown but ignored.
        tree.setModel(newModel);
    }

    /**
     * initial components of this dialog
     * @throws Exception
     */
    private void initComponents() throws Exception {
        // These ToolTipManager and UIManager settings are global: tooltips across the application
        // wait 200 ms before showing, stay up for 100 seconds and use a yellow background.
        ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
        toolTipManager.setDismissDelay(100000);
        toolTipManager.setInitialDelay(200);

        UIManager.put("ToolTip.background", Color.yellow);

        // JTree shows per-cell tooltips only while it is registered with the ToolTipManager;
        // without this the renderer's tooltip text would not appear.
        ToolTipManager.sharedInstance().registerComponent(tree);

        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                onMouseClicked(e);
            }
        });

        deleteItem.setText("Delete");
        deleteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteSelected(e);
            }
        });
        popupMenu.add(deleteItem);

        scrollPane.getViewport().add(tree, null);
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        setSize(300, 300);

    }

    /**
     *  delete selected element
     * @param e
     */
    private void deleteSelected(ActionEvent e) {
        // Uses the point saved by the right-click, not the tree selection. If no row lies there,
        // selPath is null, the exception is caught, bean stays null and nothing is deleted.
        TreePath selPath = tree.getPathForLocation(x, y);
        Object bean = null;

        try {
            bean = selPath.getLastPathComponent();
            bean = ((DefaultMutableTreeNode) bean).getUserObject();

        } catch (Exception nullPointer) {
        }

        if (bean instanceof TreeNodeInfo) {
            bean = ((TreeNodeInfo) bean).getItem().getObject();
            System.out.println(bean.getClass().toString());

            // The cast holds because the popup is shown only for StorageObject items;
            // updatePrjExpl then refreshes the explorer.
            MMIManager.getMMIManager().getTabbedPane().getProject().removeElement((StorageObject)bean);
            MMIManager.getMMIManager().updatePrjExpl();
        }

    }

    /**
     * If we doubleclick on an element in the tree,
     * an appropriate new panel will be opened in the tabbedPane.
     *
     * @param e
     */
    private void onMouseClicked(MouseEvent e) {
        // getModifiers must equal BUTTON1_MASK exactly, so a double-click made while holding a key
        // such as Shift opens nothing.
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK && e.getClickCount() == 2) {
            int x = e.getX();
            int y = e.getY();

            TreePath selPath = tree.getPathForLocation(x, y);
            Object bean = null;

            try {
                bean = selPath.getLastPathComponent();
                bean = ((DefaultMutableTreeNode) bean).getUserObject();

            } catch (Exception nullPointer) {
            }

            if (bean instanceof TreeNodeInfo) {
                bean = ((TreeNodeInfo) bean).getItem().getObject();

                // open a panel matching the element type
                if (bean instanceof ShapeModelHolder) {
                    ShapeDesignerPanel shapePanel = new ShapeDesignerPanel(((ShapeModelHolder) bean).getStructure());
                    MMIManager.getMMIManager().getTabbedPane().addTab(((ShapeModelHolder) bean).getName(), shapePanel);
                    MMIManager.getMMIManager().getTabbedPane().getProject().setOpened(shapePanel);
                    MMIManager.getMMIManager().getMenu().setFileItemsEnabled(true);
                } else if (bean instanceof Transformable) {
                    TransformationPanel transformationPanel = new TransformationPanel((Transformable) bean);
                    MMIManager.getMMIManager().getTabbedPane().addTab(((Transformable) bean).getName(), transformationPanel);
                    MMIManager.getMMIManager().getMenu().setFileItemsEnabled(true);
                    MMIManager.getMMIManager().getTabbedPane().getProject().setOpened(transformationPanel);
                }

                // Checked separately from the chain above, so an object that is both Transformable
                // and CheckerDescribable opens two tabs.
                if (bean instanceof CheckerDescribable) {
                    CheckResultPanel checkPanel = new CheckResultPanel((CheckerDescribable) bean);
                    MMIManager.getMMIManager().getTabbedPane().addTab(((CheckerDescribable) bean).getName(), checkPanel);
                    MMIManager.getMMIManager().getMenu().setFileItemsEnabled(true);
                    MMIManager.getMMIManager().getTabbedPane().getProject().setOpened(checkPanel);
                }

            }

        }

        // A right-click with no key held stores its coordinates in the fields x and y before the
        // popup is shown, which deleteSelected depends on.
        if (e.getModifiers() == MouseEvent.BUTTON3_MASK) {
            Object bean = null;
            x = e.getX();
            y = e.getY();

            TreePath selPath = tree.getPathForLocation(x, y);

            try {
                bean = selPath.getLastPathComponent();
                bean = ((DefaultMutableTreeNode) bean).getUserObject();

            } catch (Exception nullPointer) {
            }

            if (bean instanceof TreeNodeInfo) {
                bean = ((TreeNodeInfo) bean).getItem().getObject();
                System.out.println(bean.getClass().toString());

                // Delete is offered only for stored objects, which is the type deleteSelected
                // casts to.
                if (bean instanceof StorageObject) {
                    popupMenu.show(tree, x, y);
                }

            }

        }
    }


    /**
     * Cell renderer with different icons for leaves and internal nodes.
     */
    class IconCellRenderer extends DefaultTreeCellRenderer {
        /**
         * Leaf and open icons are cleared; the icon actually shown is set for each cell in
         * getTreeCellRendererComponent.
         */
        public IconCellRenderer() {
            setLeafIcon(null);
            setOpenIcon(null);

        }

        /**
         * Lets the default renderer apply the selection look, then overrides text, icon and
         * tooltip on the same reused component. Errors are printed, and the component is returned
         * with whatever had been set so far.
         */
        public Component getTreeCellRendererComponent(JTree tree,
                                                      Object value,
                                                      boolean sel,
                                                      boolean expanded,
                                                      boolean leaf,
                                                      int row,
                                                      boolean hasFocus) {

            Component c = super.getTreeCellRendererComponent(tree, value, sel,
                                                             expanded, leaf, row, hasFocus);
            // One renderer component draws every row, so the previous row's tooltip is cleared
            // before it can carry over to a node without a StorageObject.
            this.setToolTipText(null);
            try {
                DefaultMutableTreeNode d = (DefaultMutableTreeNode)value;

                Object o = null;

                try {
                    //set text label
                    o = d.getUserObject();
                    this.setText(o.toString());
                }
                catch(Exception e) {}

                // TreeNodeInfo nodes show their expanded icon when open. o is then replaced by the
                // wrapped item so that the StorageObject check below sees the stored object rather
                // than the wrapper.
                if (o instanceof TreeNodeInfo) {
                    TreeNodeInfo tn = (TreeNodeInfo)o;
                    if (expanded)
                      setIcon(tn.getExpandedIcon());
                    else
                      setIcon(tn.getIcon());

                    o = tn.getItem().getObject();
                  }
                  else {
                    setIcon(null);
                  }


                if(o instanceof StorageObject) {
                    this.setText(((StorageObject)o).getName());

                    this.setToolTipText(buildToolTipText(((StorageObject)o).getDescription(),((StorageObject)o).getName()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return c;
        }

        /**
         * set ToolTipText for tree elements
         * @param description
         * @param name
         * @return
         */
        private String buildToolTipText(String description, String name) {
            // Puts the name in bold on the first line and the description below, turning each
            // newline into <br>. Name Rule and description a, newline, b give
            // <html><b>Rule</b><br>a<br>b</html>. A null description throws in the loop; the
            // exception is ignored and the text ends after the first <br> without the closing tag.
            String htmlizedText = "<html><b>" + name + "</b><br>";
            char carriageReturn = '\n';

            try {
                for (int i = 0; i < description.length(); i++) {
                    char nextChar = description.charAt(i);

                    if (nextChar == carriageReturn) {
                        htmlizedText += "<br>";
                    } else {
                        htmlizedText += nextChar;
                    }
                }
                htmlizedText += "</html>";
            } catch (Exception e) {

            }
            return htmlizedText;
        }

    }

}
