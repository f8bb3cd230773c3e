package com.welmero.mmi.designer.shape;

import com.welmero.generator.shape.Shape;
import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode2;
import com.welmero.generator.shape.structure.StructureNode;
import com.welmero.generator.shape.structure.ShapeNode;
import com.welmero.generator.transformation.Transformation;
import com.welmero.mmi.components.NamedTreePanel;
import com.welmero.mmi.components.tree.TreeNodeInfo;
import com.welmero.mmi.Settings;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree view of the designer's shape. Popup actions do not keep the node that was clicked. Each
 * action looks the node up again from the x/y of the last right click, so x and y must be set
 * before the menu is shown.
 */
public class ShapeStructureTreePanel extends NamedTreePanel
{
    private ShapeDesignerPanel designer;
    private JPopupMenu popupMenu = new JPopupMenu();
    protected ShapeCellEditor cellEditor;
    protected Object editingObject;
    /**
     * Coordinates of the last right click or double click on the tree. The add, remove and rename
     * actions all resolve their target from these.
     */
    int x;
    int y;
    /**
     * Counter behind the default leaf names "Leaf0", "Leaf1" and so on. Both add-leaf actions
     * share it. It counts per panel, so a second panel starts again at "Leaf0".
     */
    private int leafCounter = 0;
    private JMenuItem addStructuralItem = new JMenuItem();
    private JMenuItem addMetaDocumentaryItem = new JMenuItem();
    private JMenuItem addDocumentaryItem = new JMenuItem();
    private JMenuItem removeItem = new JMenuItem();
    private JMenuItem renameItem = new JMenuItem();

    public ShapeStructureTreePanel(String title, ShapeDesignerPanel designer)
    {
        super(title);
        this.designer = designer;
        try
        {
            initUi();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void refreshTree()
    {
        refreshNodes((DefaultTreeModel)(tree.getModel()), (TreeNode)tree.getModel().getRoot());
    }

    
    /**
     * Runs from the constructor, which the designer calls while building its components.
     * designer.getShape() must therefore already return a shape at this point.
     */
    private void initUi() throws Exception
    {
        ShapeCellRenderer renderer = new ShapeCellRenderer();
        
        CellEditorListener editorListener = new CellEditorListener(){
            public void editingStopped(ChangeEvent e)
            {
                // editingObject is cleared both when editing stops and when it is cancelled. A
                // later edit then never writes its text into a node from an earlier edit.
                if(editingObject != null)
                {
                    // Calling getCellEditorValue also writes the text into the node at the
                    // editor's last path (see ShapeCellEditor).
                    String text = cellEditor.getCellEditorValue().toString();
                    if(editingObject instanceof TransformationTreeNode2)
                        ((TransformationTreeNode2)editingObject).setTitle(text);
                    else if(editingObject instanceof AppliedTransformation)
                        ((AppliedTransformation)editingObject).setName(text);
                }
                editingObject = null;
            }
            
            public void editingCanceled(ChangeEvent e)
            {
                editingObject = null;
            }
        };
        
        // The model must be set before the editor is created, because the editor works on this
        // tree.
        setModel(designer.getShape());
        // The renderer is shared with the editor, so a cell being edited keeps the icon it has in
        // the tree.
        cellEditor = new ShapeCellEditor(tree, renderer);
        cellEditor.addCellEditorListener(editorListener);
        tree.setCellEditor(cellEditor);

        tree.setCellRenderer(renderer);
        tree.setEditable(true);

        /**
         * We add this listener to allow the popup menu to work fine
         */
        ShapeStructureTreePanel.this.getTree().addMouseListener(new MouseAdapter()
        {

            public void mouseClicked(MouseEvent e)
            {
                forwardTreeMouse(ShapeStructureTreePanel.this, e);
            }
        });
        
        // The popup menu defined as an atribute of this class is initialized
        // with the jMenuItems and added listeners to them.

        addStructuralItem.setText("Add Structural Element");
        addStructuralItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                forwardAddStructural(ShapeStructureTreePanel.this, e);
            }
        });
        addMetaDocumentaryItem.setText("Add MetaDocumentary Element");
        addMetaDocumentaryItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                forwardAddMetaDocumentary(ShapeStructureTreePanel.this, e);
            }
        });
        addDocumentaryItem.setText("Add DocumentaryElement");
        addDocumentaryItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                addDocumentaryElement(e);
            }
        });
        removeItem.setText("Remove");
        removeItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                forwardRemove(ShapeStructureTreePanel.this, e);
            }
        });
        renameItem.setText("Rename");
        renameItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                forwardRename(ShapeStructureTreePanel.this, e);
            }
        });
        popupMenu.add(addStructuralItem);
        popupMenu.add(addMetaDocumentaryItem);
        popupMenu.add(addDocumentaryItem);
        popupMenu.add(renameItem);
        popupMenu.add(removeItem);
        
    }

    /**
     * Called when the tree is clicked: a right click shows the popup menu, a double click on an AppliedTransformation opens its editor
     *
     * @param e MouseEvent
     */
    private void handleTreeMouse(MouseEvent e)
    {
        // The modifiers must equal the button mask exactly. A right click made while Shift or Ctrl
        // is held does not open the menu.
        if (e.getModifiers() == InputEvent.BUTTON3_MASK)
        {
            DefaultMutableTreeNode currentNode = null;
            x = e.getX();
            y = e.getY();
            // If no row is under the click, any exception from getNode is swallowed and
            // currentNode stays null. Neither branch below then changes the three add items, so
            // they keep their state from the previous popup.
            TreePath pathNode = this.getPathForLocation(x, y);

            try
            {
                currentNode = getNode(pathNode); // we store the node on which the user clicked
            } catch (Exception ex)
            {
            }


            if (currentNode instanceof StructureNode)
            {
                // If it is a tree node het button associated to that action is enabled
                addStructuralItem.setEnabled(true);
                addDocumentaryItem.setEnabled(true);
                addMetaDocumentaryItem.setEnabled(true);
                renameItem.setEnabled(true);
            } else if (currentNode instanceof ShapeNode)
            {
                // is it is a leaf node DocumentaryElement & StructuralElements are not enabled

                addStructuralItem.setEnabled(false);
                addDocumentaryItem.setEnabled(false);
                addMetaDocumentaryItem.setEnabled(false);
                renameItem.setEnabled(true);
            }
            // The root is found by identity with the designer's current shape root. The root can
            // be renamed but never removed.
            if (currentNode == designer.getShape().getRoot())
            {
                // if it is de root, remove button is disabled
                removeItem.setEnabled(false);
                renameItem.setEnabled(true);
            } else
            {
                // rename & remove are enabled
                removeItem.setEnabled(true);
                renameItem.setEnabled(true);
            }
            // The popup is placed at the tree-event coordinates, relative to the tree.
            popupMenu.show(e.getComponent(), x, y);
        }
        // if the click is on a applied transformation do this...
        else if (e.getModifiers() == InputEvent.BUTTON1_MASK && e.getClickCount() == 2)
        {
            // get the node
            x = e.getX();
            y = e.getY();
            TreePath pathNode = getPathForLocation(x, y);
            DefaultMutableTreeNode currentNode = null;

            try
            {
                currentNode = getNode(pathNode);
            } catch (Exception ex)
            {
            }
            // if the node is an appliedTransformation do this...
            if (currentNode instanceof AppliedTransformation)
            {
                // A valid applied transformation opens the metamodel filter editor; any other
                // opens the model filter editor. A new tab is added on each double click.
                if (((AppliedTransformation) currentNode).isValid())
                {
                    designer.addEditorTab(((AppliedTransformation) currentNode).getName(), new MetaModelFilterPanel(((AppliedTransformation) currentNode), designer));
                } else
                {
                    designer.addEditorTab(((AppliedTransformation) currentNode).getName(), new ModelFilterPanel(((AppliedTransformation) currentNode), designer));
                }
            }
        }

    }

    /**
     * Adds a 'Structural Element' to an existing 'Structural Element'. Note that this id different from a MetaDocumentary Leaf
     *
     * @param e ActionEvent
     */
    private void addStructuralElement(ActionEvent e)
    {
        // get the path and the node
        TreePath pathNode = getPathForLocation(x, y);
        // A NullPointerException while resolving the path puts the new child under the root.
        TransformationTreeNode2 parent = null;
        //if there is no node selected added directly under the root node
        try
        {
            parent = (TransformationTreeNode2) getNode(pathNode);
        } catch (NullPointerException ex)
        {
            parent = (TransformationTreeNode2) designer.getShape().getRoot();
        }
        // we add the new child
        parent.addChild();
        // we relaod the node, note that only the parent should be reload
        ((Shape)designer.getShape()).reload(parent);

    }

    /**
     * Adds a MetaDocumentary Element (Transformation) to a Structural Element.
     *
     * @param e ActionEvent
     */
    private void addMetaDocumentaryElement(ActionEvent e)
    {
        // we retrive the selected path
        TreePath pathNode = getPathForLocation(x, y);
        TransformationTreeNode2 parent = null;

        try
        {
            // the new leaf is only added under a TransformationTreeNode
            if (pathNode != null)
            {
                if (getNode(pathNode) instanceof TransformationTreeNode2)
                {
                    parent = (TransformationTreeNode2) getNode(pathNode);

                    // The leaf starts from an empty transformation. Its real content is filled in
                    // on the editor tab opened below. For example, the third leaf this panel
                    // creates is named "Leaf2".
                    try
                    {   
                        // We create the new leaf withour specifying any filter and we give it a standard name.
                        AppliedTransformation leaf = parent.applyMetaTransformation(Transformation.create("","","",new Vector(), new Vector()), new Vector());
                        leaf.setName("Leaf" + leafCounter);
                        leafCounter++;
                        //we refresh the model
                        ((Shape)designer.getShape()).reload(parent);
                        setModel(designer.getShape());
                        //we add a tab to edit the new element
                        designer.addEditorTab(leaf.getName(), new MetaModelFilterPanel(leaf, designer));
                    } catch (TransformationException t)
                    {
                        t.printStackTrace();
                    }
                }
            }
        } catch (NullPointerException ex)
        {
            parent = (TransformationTreeNode2) designer.getShape().getRoot();
            ex.printStackTrace();
        }
        // The model is set again even when nothing was added, so the tree always reflects the
        // current shape.
        setModel(designer.getShape());

    }

    /**
     * Add a DocumentaryElement to a Structural Element
     *
     * @param e ActionEvent
     */
    private void addDocumentaryElement(ActionEvent e)
    {
        TreePath pathNode = getPathForLocation(x, y);
        TransformationTreeNode2 parent = null;
        try
        {
            if (pathNode != null)
            {
                if (getNode(pathNode) instanceof TransformationTreeNode2)
                {
                    parent = (TransformationTreeNode2) getNode(pathNode);
                    try
                    {   // what we do here is create a docuentary element only calling the apply transformation method wiht empty values,
                        // the filter, produces and combination definition are edited on the editor tab opened below
                        AppliedTransformation leaf = parent.applyTransformation(new Vector(),Transformation.create("","","",new Vector(), new Vector()), new Vector());
                        leaf.setName("Leaf" + leafCounter);
                        leafCounter++;
                        ( (Shape)designer.getShape()).reload(parent);
                        setModel(designer.getShape());
                        designer.addEditorTab(leaf.getName(), new ModelFilterPanel(leaf, designer));
                    } catch (TransformationException t)
                    {
                        t.printStackTrace();
                    }

                }
            }
        } catch (NullPointerException ex)
        {
            parent = (TransformationTreeNode2) designer.getShape().getRoot();
        }
        setModel(designer.getShape());
    }

    /**
     * Removes the selected node from its parent and closes the editor tabs of the removed elements
     *
     * @param e ActionEvent
     */
    private void removeSelected(ActionEvent e)
    {
        // A NullPointerException aborts the removal silently, and the shape is left unchanged.
        // This includes the root, which has no parent.
        TreePath pathNode = getPathForLocation(x, y);
        TransformationTreeNode2 parent = null;
        try
        {
            if (pathNode != null)
            {
                // if its a  StructuralElement-like transformation
                if (getNode(pathNode) instanceof TransformationTreeNode2)
                {
                    parent = (TransformationTreeNode2) getNode(pathNode);
                    // Editor tabs are closed while the subtree is still attached, before the node
                    // is taken off its parent.
                    unregisterDescendants(parent);
                    // detach the node from its parent
                    ((TransformationTreeNode2) parent.getParent()).insertChild(parent);
                    ( (Shape)designer.getShape()).reload();
                }
                // if its an appliedtransformation-like transformation
                else if (getNode(pathNode) instanceof AppliedTransformation)
                {
                    AppliedTransformation appTrans = (AppliedTransformation) getNode(pathNode);
                    // The element's own tab is closed before it leaves the tree.
                    designer.getTabbedPane().removeTabFor(appTrans);
                    ((TransformationTreeNode2) appTrans.getParent()).insertChild(appTrans);
                    ( (Shape)designer.getShape()).reload();
                }

            }
        } catch (NullPointerException ex)
        {
        }

        setModel(designer.getShape());
    }

    /**
     * Walks the whole subtree depth-first. Only children that are not TransformationTreeNode2 have
     * their tabs closed, and the starting node's own tab is never touched.
     */
    private void unregisterDescendants(TransformationTreeNode2 parent)
    {
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            TreeNode child = parent.getChildAt(i);
            if (child instanceof TransformationTreeNode2)
            {
                unregisterDescendants((TransformationTreeNode2) child);
            } else
            {
                designer.getTabbedPane().removeTabFor(child);
            }
        }
    }

    /**
     * Provides renameing functionality
     *
     * @param e ActionEvent
     */
    private void startRenaming(ActionEvent e)
    {
        // The rename target is the node at the last right click, not the current selection.
        TreePath pathNode = getPathForLocation(x, y);
        tree.scrollPathToVisible(pathNode);
        tree.startEditingAtPath(pathNode);
    }

    /**
     * Forward tree mouse.
     *
     * @param treepanel ShapeStructureTreePanel
     * @param e         MouseEvent
     */
    static void forwardTreeMouse(ShapeStructureTreePanel treepanel, MouseEvent e)
    {
        treepanel.handleTreeMouse(e);
    }

    /**
     * Forward add structural.
     *
     * @param treepanel ShapeStructureTreePanel
     * @param e         ActionEvent
     */
    static void forwardAddStructural(ShapeStructureTreePanel treepanel, ActionEvent e)
    {
        treepanel.addStructuralElement(e);
    }

    static void forwardAddMetaDocumentary(ShapeStructureTreePanel treepanel, ActionEvent e)
    {
        treepanel.addMetaDocumentaryElement(e);
    }

    /**
     * Forward remove.
     *
     * @param treepanel ShapeStructureTreePanel
     * @param e         ActionEvent
     */
    static void forwardRemove(ShapeStructureTreePanel treepanel, ActionEvent e)
    {
        treepanel.removeSelected(e);
    }

    /**
     * Forward rename.
     *
     * @param treepanel ShapeStructureTreePanel
     * @param e         ActionEvent
     */
    static void forwardRename(ShapeStructureTreePanel treepanel, ActionEvent e)
    {
        treepanel.startRenaming(e);
    }

    /**
     * Editor whose value is written straight into the edited structure node or leaf.
     */
    class ShapeCellEditor extends DefaultTreeCellEditor
    {
        public ShapeCellEditor(JTree tree, DefaultTreeCellRenderer renderer)
        {
            super(tree, renderer);
        }

        /**
         * Every call commits the text: a StructureNode gets a new title, a ShapeNode a new
         * name. Errors are printed and the text is still returned.
         */
        public Object getCellEditorValue()
        {
            String value = (String) realEditor.getCellEditorValue();
            try
            {
                DefaultMutableTreeNode node = null;
                TreePath path = lastPath;

                if (path.getLastPathComponent() instanceof StructureNode)
                {
                    ((StructureNode) path.getLastPathComponent()).setTitle(value);
                } else if (path.getLastPathComponent() instanceof ShapeNode)
                {
                    ((ShapeNode) path.getLastPathComponent()).setName(value);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            return value;
        }

        /**
         * The superclass call comes first because it sets up the editing container. The real
         * editor is then filled with the value's full text, all selected, so typing replaces the
         * old name.
         */
        public Component getTreeCellEditorComponent(JTree tree, Object value,
                                                    boolean isSelected,
                                                    boolean expanded,
                                                    boolean leaf, int row)
        {
            Component editor = super.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
            Component toolEditor = realEditor.getTreeCellEditorComponent(tree, value, isSelected, expanded, leaf, row);
            SwingUtilities.updateComponentTreeUI(editor);

            if (toolEditor instanceof JTextField)
            {
                ((JTextField) toolEditor).setText(value.toString());
                ((JTextField) toolEditor).selectAll();
            }
            return editor;
        }
    }

    /**
     * Renderer that picks text and icon by node type and removes the default leaf and open icons.
     */
    class ShapeCellRenderer extends DefaultTreeCellRenderer
    {
        public ShapeCellRenderer()
        {
            super();
            setLeafIcon(null);
            setOpenIcon(null);
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                      boolean selected,
                                                      boolean expanded,
                                                      boolean leaf,
                                                      int row,
                                                      boolean hasFocus)
        {
            Component component
                    = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

            try
            {

                DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
                Object item = null;
                try
                {
                    // A node with no user object throws here. The error is swallowed and the
                    // default text from the superclass is kept.
                    item = node.getUserObject();
                    setText(item.toString());
                    setToolTipText(item.toString());
                } catch (Exception e1)
                {
                }
                // A TreeNodeInfo user object takes precedence over the checks on the node's own
                // class.
                if (item instanceof TreeNodeInfo)
                {
                    TreeNodeInfo nodeInfo = (TreeNodeInfo) item;
                    if (expanded)
                    {
                        setIcon(nodeInfo.getExpandedIcon());
                    } else
                    {
                        setIcon(nodeInfo.getIcon());
                    }
                } else if (value instanceof AppliedTransformation)
                {
                    // Applied transformations show their name; structural nodes (below) show their
                    // title.
                    setText(((AppliedTransformation) (value)).getName());
                    setIcon(Settings.getDocumentIcon());
                } else if (value instanceof TransformationTreeNode2)
                {
                    if (expanded)
                    {
                        // Icon 0 is used for an expanded node and icon 1 for a collapsed one.
                        setIcon(Settings.getTreeIcons()[0]);
                    } else
                    {
                        setIcon(Settings.getTreeIcons()[1]);
                    }
                    setText(((TransformationTreeNode2) (value)).getTitle());
                } else
                {
                    // Any other node gets no icon, so an icon from an earlier cell is not carried
                    // over.
                    setIcon(null);
                }
                return component;
            } catch (Exception e)
            {
                e.printStackTrace();
                // On any failure, the component is returned as configured so far, so painting
                // continues.
                return component;
            }
        }
    }
}
