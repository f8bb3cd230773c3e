/*
 * Shows check results in a sortable, single-selection table with four columns and links each row
 * to the owning panel's rule editor and to the model explorers. openSelectedRow shows the row's
 * rule and message, moves the editor to the row's offset and selects the row's element. Mouse
 * movement sets a tooltip for each row from the message column.
 */
package com.welmero.mmi.designer.rule;

import com.welmero.checker.Identifier;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.components.TablePanel;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

public class CheckResultTable extends TablePanel {

  public CheckResultTable(Object[][] rows, CheckResultPanel resultPanel) {

    super(rows, new String[] { "Type", "Element", "Message", "Offset"});
    ToolTipManager ttm = ToolTipManager
        .sharedInstance();
    table.setSelectionMode(
        ListSelectionModel.SINGLE_SELECTION);
    this.rows = rows;
    // CheckResultPanel's field initializers run before its constructor builds this table, so the
    // editor fetched here is already set.
    this.ruleEditor = resultPanel.getRuleEditor();
    this.resultPanel = resultPanel;

    table.setColumnSortable(0);
    table.setColumnSortable(1);
    table.setColumnSortable(2);
    table.setColumnSortable(3);
    this.setPopup(this);

    // These ToolTipManager and UIManager settings apply to the whole application, not only to this
    // table.
    ttm.setDismissDelay(100000);
    ttm.setInitialDelay(200);
    ttm.setEnabled(true);
    UIManager.put("ToolTip.background", Color.yellow);
    ToolTipManager.sharedInstance().registerComponent(
        table);
    table.addMouseMotionListener(
        new MouseMotionAdapter() {

          public void mouseMoved(MouseEvent e) {
            updateTooltip(e);
          }
        });
  }

  public void openSelectedRow() {
    //  Show the rule of the selected row in the rule editor and message area
    Object selected = rows[table.convertRowIndexToModel(table.getSelectedRow())][4];
    if (selected instanceof Identifier) {
      ruleEditor.setText(""
          + ((Identifier) selected)
              .getDescription2());
      resultPanel
          .showMessageDetails((Identifier) selected);
    }

    if (table.getValueAt(table.getSelectedRow(), 3) instanceof Integer) {
        
        try {
            final int gotoIt = ((Integer) table.getValueAt(
                    table.getSelectedRow(), 3)).intValue();
            
            // A value of -1 marks a result with no offset; any failure in this block is ignored.
            if (gotoIt != -1) {
                ruleEditor.showOffset((Integer) table.getValueAt(
                    table.getSelectedRow(), 3));
            }
            
        } catch (Exception e) {
            
        }

    }
    
    
    if (table.getValueAt(table.getSelectedRow(),
            1) != null) {
          // The element column is cast to ModelElement and selected in both explorers.
          MMIManager.getMMIManager().getModelExplorer().
              selectElement((ModelElement) table
              .getValueAt(table.getSelectedRow(), 1));
          MMIManager.getMMIManager().getMetaModelExplorer().
              selectElement((ModelElement) table
              .getValueAt(table.getSelectedRow(), 1));
        }  
  }

  void updateTooltip(MouseEvent e) {

    Point p = e.getPoint();
    int row = table.rowAtPoint(p);
    // The text is only recomputed when the pointer enters another row. Off any row, or on a row
    // with no message, the previous tooltip text stays.
    if (row != lastHoveredRow) {
      lastHoveredRow = row;
      if (lastHoveredRow != -1 && table.getValueAt(lastHoveredRow, 2) != null) {
        table.setToolTipText(
            table.getValueAt(lastHoveredRow, 2).toString());
      }
    }
  }

  private Object[][] rows;
  private RuleEditor ruleEditor;
  private CheckResultPanel resultPanel;
  private int lastHoveredRow = -1;
}
