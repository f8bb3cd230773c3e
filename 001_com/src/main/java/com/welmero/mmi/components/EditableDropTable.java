package com.welmero.mmi.components;

import com.welmero.generator.shape.shapeapi.TypeMapping;
import com.welmero.mmi.components.tree.TreePathTransferable;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;
import javax.swing.tree.TreePath;

/**
 * Table over a RowTableModel that takes the nodes dragged from an XmlTree. Each accepting column
 * has a mode, the accept flags of the tree nodes it takes (XmlTree.STRING_NODES,
 * MODEL_ELEMENT_NODES, APPLIED_TRANSFORMATION_NODES or a sum of them). With expected types, row i
 * takes only an element whose mapped type is the i-th type, and no row is added by a drop.
 * A context menu opens the selected row through the editor component, and adds, deletes or
 * clears rows when deletion is enabled. Columns made sortable sort on a header click.
 */
public class EditableDropTable extends JTable implements DropTargetListener {

    private RowTableModel rowModel;
    private boolean dropEnabled = false;
    private boolean deleteEnabled = false;
    private boolean clearSelectionOnFocusLost = false;
    /**
     * Mode of each accepting column, by column index.
     */
    private Hashtable columnModes = new Hashtable();
    private Vector expectedTypes = null;
    private Vector defaultRow = null;
    /**
     * The panel whose openSelectedRow the "Open" item calls.
     */
    private Component editorComponent = null;
    private TableRowSorter sorter = null;

    public EditableDropTable(Object[][] rows, Object[] columns) {
        super();
        rowModel = new RowTableModel(rows, columns);
        setModel(rowModel);
        // The table fills the view, so a drop below the last row still reaches it.
        setFillsViewportHeight(true);
        if (!GraphicsEnvironment.isHeadless()) {
            new DropTarget(this, this);
        }
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                showContextMenu(e);
            }

            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
                    openSelectedRow();
                }
            }
        });
        addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                if (clearSelectionOnFocusLost && !e.isTemporary()) {
                    clearSelection();
                }
            }
        });
    }

    public boolean isDropEnabled() {
        return dropEnabled;
    }

    public void setDropEnabled(boolean dropEnabled) {
        this.dropEnabled = dropEnabled;
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    public void setClearSelectionOnFocusLost(boolean flag) {
        this.clearSelectionOnFocusLost = flag;
    }

    public void setEditorComponent(Component component) {
        this.editorComponent = component;
    }

    /**
     * The row an "Add Row" copies when the panel has no row of its own to insert.
     */
    public void setDefaultRow(Vector row) {
        this.defaultRow = row;
    }

    /**
     * Row i of the table takes only elements of the i-th type. The Vector is kept, not copied.
     */
    public void setExpectedTypes(Vector types) {
        this.expectedTypes = types;
    }

    /**
     * Lets a column take model elements, unless it already takes drops in another mode.
     */
    public void acceptColumn(int column) {
        if (!containsColumn(column)) {
            acceptColumnWithMode(column, XmlTree.MODEL_ELEMENT_NODES);
        }
    }

    public void acceptColumnWithMode(int column, int mode) {
        columnModes.put(new Integer(column), new Integer(mode));
    }

    /**
     * True if drops are accepted in the column.
     */
    public boolean containsColumn(int column) {
        return columnModes.containsKey(new Integer(column));
    }

    /**
     * Adds a row, a Vector with one value per column.
     */
    public void addRow(Object row) {
        rowModel.addRow(row);
    }

    public void setFilter(Object row) {
        addRow(row);
    }

    public void clearRows() {
        rowModel.clearRows();
    }

    /**
     * Deletes the row at a view index.
     */
    public void deleteRow(int row) {
        rowModel.deleteRow(convertRowIndexToModel(row));
    }

    /**
     * Shows the rows again after their values were changed in place.
     */
    public void resetModel() {
        rowModel.refresh();
    }

    public void setColumnSortable(int column) {
        if (sorter == null) {
            sorter = new TableRowSorter(rowModel);
            for (int i = 0; i < rowModel.getColumnCount(); i++) {
                sorter.setSortable(i, false);
            }
            setRowSorter(sorter);
        }
        sorter.setSortable(column, true);
    }

    /**
     * Puts a dragged object (the object of the tree node, see XmlTree.getNodeObject) into the
     * table, as a drop on the given cell does (view row, model column): into that row, or into a
     * new row when the drop is below the rows. A column that takes no drops stands for the first
     * one that does.
     *
     * @return false if the table refuses the object.
     */
    public boolean dropObject(Object value, int row, int column) {
        if (!containsColumn(column)) {
            column = -1;
            for (int i = 0; i < rowModel.getColumnCount() && column < 0; i++) {
                if (containsColumn(i)) column = i;
            }
            if (column < 0) return false;
        }
        int mode = ((Integer) columnModes.get(new Integer(column))).intValue();
        if ((mode & XmlTree.getNodeKind(value)) == 0) return false;
        if (row >= 0 && row < getRowCount()) {
            if (expectedTypes != null && row < expectedTypes.size()) {
                Object type = TypeMapping.lookupType(value.getClass().toString());
                if (!expectedTypes.elementAt(row).equals(type)) return false;
            }
            rowModel.setValueAt(value, convertRowIndexToModel(row), column);
        } else {
            if (expectedTypes != null) return false;
            Vector newRow = newRow();
            newRow.setElementAt(value, column);
            addRow(newRow);
        }
        return true;
    }

    /**
     * Shows the context menu for a right button event on this table or the component holding it.
     */
    public void showContextMenu(MouseEvent e) {
        if (!SwingUtilities.isRightMouseButton(e)) return;
        if (e.getComponent() == this) {
            int row = rowAtPoint(e.getPoint());
            if (row >= 0) setRowSelectionInterval(row, row);
        }
        JPopupMenu menu = new JPopupMenu();
        if (editorComponent instanceof TablePanel && getSelectedRow() >= 0) {
            addMenuItem(menu, "Open", 0);
        }
        if (deleteEnabled) {
            if (expectedTypes == null) addMenuItem(menu, "Add Row", 1);
            if (getSelectedRow() >= 0) addMenuItem(menu, "Delete Row", 2);
            addMenuItem(menu, "Clear", 3);
        }
        if (menu.getComponentCount() > 0) {
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    public void dragEnter(DropTargetDragEvent evt) {
        if (dropEnabled) evt.acceptDrag(DnDConstants.ACTION_COPY);
        else evt.rejectDrag();
    }

    public void dragOver(DropTargetDragEvent evt) {}

    public void dropActionChanged(DropTargetDragEvent evt) {}

    public void dragExit(DropTargetEvent evt) {}

    public void drop(DropTargetDropEvent evt) {
        Transferable transferable = evt.getTransferable();
        if (!dropEnabled || !transferable.isDataFlavorSupported(TreePathTransferable.TREE_PATH_FLAVOR)) {
            evt.rejectDrop();
            return;
        }
        evt.acceptDrop(DnDConstants.ACTION_COPY);
        boolean done = false;
        try {
            TreePath path = (TreePath) transferable.getTransferData(TreePathTransferable.TREE_PATH_FLAVOR);
            Point point = evt.getLocation();
            done = dropObject(XmlTree.getNodeObject(path.getLastPathComponent()), rowAtPoint(point), convertColumnIndexToModel(columnAtPoint(point)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        evt.dropComplete(done);
    }

    private void addMenuItem(JPopupMenu menu, String text, final int action) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onMenuAction(action);
            }
        });
        menu.add(item);
    }

    private void onMenuAction(int action) {
        switch (action) {
            case 0:
                openSelectedRow();
                break;
            case 1:
                TablePanel panel = (TablePanel) SwingUtilities.getAncestorOfClass(TablePanel.class, this);
                if (panel != null) panel.insertRows();
                break;
            case 2:
                if (getSelectedRow() >= 0) deleteRow(getSelectedRow());
                break;
            case 3:
                clearRows();
                break;
        }
    }

    private void openSelectedRow() {
        if (editorComponent instanceof TablePanel && getSelectedRow() >= 0) {
            ((TablePanel) editorComponent).openSelectedRow();
        }
    }

    /**
     * A copy of the default row, or a row of empty texts.
     */
    Vector newRow() {
        Vector row = new Vector();
        for (int i = 0; i < rowModel.getColumnCount(); i++) {
            row.add(defaultRow != null && i < defaultRow.size() ? defaultRow.elementAt(i) : "");
        }
        return row;
    }
}
