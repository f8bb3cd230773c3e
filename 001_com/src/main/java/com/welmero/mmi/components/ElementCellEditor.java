/*
 * Supplies one non-editable JTextField that acts both as the table cell editor and, through
 * getTableCellRendererComponent, as the renderer, so every rendered cell reuses and repaints that
 * same field. Each render call sets the field's border from the selection state, then sets its
 * text and colors from the cell value's type: null, String, ModelElement or AppliedTransformation.
 */
package com.welmero.mmi.components;

import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class ElementCellEditor extends DefaultCellEditor implements TableCellRenderer {
  /**
   * Both borders are built on first use and then cached, so their colors come from the first table
   * that renders a selected or an unselected cell.
   */
  private Border normalBorder = null;
  private Border selectedBorder= null;
  private boolean bordersEnabled = true;
  private Object value = null;
  private JTextField textField = null;


  public ElementCellEditor() {
    super(new JTextField());
    this.textField = (JTextField) this.getComponent();
    this.textField.setEditable(false);
    this.textField.setOpaque(true);
  }


  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex) {
    if (this.bordersEnabled) {
      if (isSelected) {
        if (this.selectedBorder == null) {
          // The matte border is 2 pixels at top and bottom and 5 at left and right, painted in the
          // table's selection color.
          this.selectedBorder= BorderFactory.createMatteBorder(2, 5, 2, 5, table.getSelectionBackground());
        }
        this.textField.setBorder(this.selectedBorder);
      } else {
        if (this.normalBorder == null) {
          this.normalBorder= BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
        }
        this.textField.setBorder(this.normalBorder);
      }
    }


    // A value of any other type falls through every branch below and keeps the text and colors
    // from the previous call, because the field is shared.
    this.value = value;

    if (this.value == null) {
      // Null and empty strings set only the background, so the foreground stays as the last call
      // left it.
      this.textField.setText("");
      this.textField.setBackground(Color.darkGray);
    } else if (this.value instanceof String) {
      this.textField.setText((String) this.value);

      if(((String)this.value).equals("")) {
        this.textField.setBackground(Color.darkGray);
      } else {
        this.textField.setBackground(new Color(58, 110, 165));
        this.textField.setForeground(Color.white);
      }
    } else if (this.value instanceof ModelElement) {
      this.textField.setText(((ModelElement) this.value).getName());
      this.textField.setBackground(new Color(189, 255, 189));
      this.textField.setForeground(Color.black);

    } else if (this.value instanceof AppliedTransformation) {
      this.textField.setText(((AppliedTransformation) this.value).getName());
      this.textField.setBackground(new Color(254, 255, 204));
      this.textField.setForeground(Color.black);
    }

    return this.textField;

  }


  /**
   * Only records the value; the text field does not change until the next render call.
   */
  protected void setValue(Object value) {
    this.value = value;
  }


}
