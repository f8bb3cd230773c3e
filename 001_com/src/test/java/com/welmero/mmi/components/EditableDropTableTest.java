package com.welmero.mmi.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welmero.umlapi.foundation.core.ClassImpl;

import java.util.Vector;

import org.junit.Test;

public class EditableDropTableTest {

    /**
     * A metamodel filter column (mode 1) takes metaclass names as new rows and refuses model
     * elements; an argument table with expected types gets no new rows from drops.
     */
    @Test
    public void dropsFollowColumnModeAndExpectedTypes() {
        TablePanel filterTable = new TablePanel(new Object[][] {}, new String[] {"Value"});
        filterTable.configureColumnWithMode(0, XmlTree.STRING_NODES);
        assertTrue(filterTable.table.dropObject("Class", -1, 0));
        assertFalse(filterTable.table.dropObject(new ClassImpl(), -1, 0));
        assertEquals(1, filterTable.getRowCount());
        assertEquals("Class", filterTable.getValueAt(0, 0));

        TablePanel elementTable = new TablePanel(new Object[][] {}, new String[] {"Description", "Element", "Type"});
        elementTable.setColumnData(1, new Vector());
        assertFalse(elementTable.table.dropObject(new ClassImpl(), -1, 1));
        assertEquals(0, elementTable.getRowCount());
    }

    /**
     * The selection stays on rows that exist, so Delete Row is not offered on a row that is gone:
     * an inserted row keeps it where it was, and clearing the table drops it.
     */
    @Test
    public void selectionStaysOnExistingRows() {
        TablePanel table = new TablePanel(new Object[][] {{"a"}, {"b"}}, new String[] {"Value"});
        table.table.setRowSelectionInterval(1, 1);
        table.insertRows();
        assertEquals(1, table.getSelectedRow());
        table.reset();
        assertEquals(0, table.getRowCount());
        assertEquals(-1, table.getSelectedRow());
    }

    /** Stopping a font cell's edit without choosing a font (a cancelled chooser) keeps the cell's font. */
    @Test
    public void fontCellKeepsItsFontWhenNoneIsChosen() {
        TablePanel levels = new com.welmero.mmi.designer.shape.ColorTable();
        Object font = levels.getValueAt(0, 2);
        assertTrue(levels.table.editCellAt(0, 2));
        levels.table.getCellEditor().stopCellEditing();
        assertEquals(font, levels.getValueAt(0, 2));
    }
}
