/*
 * Wraps the given data in a TablePanel whose column 0 is set up for XmlTree string and
 * model-element nodes and whose column 1 is edited and rendered by a single MultiTypeCellEditor.
 */
package com.welmero.mmi.designer.shape;

import com.welmero.mmi.components.MultiTypeCellEditor;
import com.welmero.mmi.components.TablePanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import com.welmero.mmi.components.XmlTree;

public class DataTable extends TablePanel {

  public DataTable(Object[][] data, Object[] columnNames) {
    super(data, columnNames);

    MultiTypeCellEditor cellEditor = new MultiTypeCellEditor(0);
    this.setColumnEditor(cellEditor, 1);
    this.setColumnRenderer(cellEditor, 1);
    this.setSelectionEnabled(true);
    // The two XmlTree mode flags are combined with bitwise OR so both modes apply to column 0.
    this.configureColumnWithMode(0, XmlTree.STRING_NODES | XmlTree.MODEL_ELEMENT_NODES);

    try {
      initialize();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  private void initialize() throws Exception {

    this.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        handleMouseClick(e);
      }
    });
  }

  public void handleMouseClick(MouseEvent e) {
    super.handleMouseClick(e);
  }

}
