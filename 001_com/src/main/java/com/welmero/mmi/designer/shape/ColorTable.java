/*
 * Keeps a three-column table of named levels, each with a color and a font, showing colors as
 * swatches that are picked through a color chooser dialog. The constructor installs a
 * MultiTypeCellEditor on the Font column, a ColorRenderer and a button-based ColorEditor on the
 * Color column, and forwards mouse clicks to the inherited handleMouseClick. insertRows copies
 * every row out, rebuilds the table in key order and appends a new level numbered one past the
 * highest existing "LevelN". The dialog and the editor share the editor's selectedColor field: the
 * dialog's OK action writes the chosen color there and getCellEditorValue hands it back to the
 * table.
 */
package com.welmero.mmi.designer.shape;

import com.welmero.mmi.components.MultiTypeCellEditor;
import com.welmero.mmi.components.TablePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class ColorTable extends TablePanel {

  public ColorTable() {
    // Starts with one row named "Default" in black with 12-point plain Dialog; insertRows never
    // counts that name toward the level numbers.
    super(new Object[][]{{"Default", new Color(0, 0, 0), new Font("Dialog", Font.PLAIN, 12)}}, new String[]{"Level", "Color", "Font"});

    // Column 2 (Font) uses this one MultiTypeCellEditor instance as both its editor and its
    // renderer.
    MultiTypeCellEditor cellEditor = new MultiTypeCellEditor(3);
    this.setColumnEditor(cellEditor, 2);
    this.setColumnRenderer(cellEditor, 2);
    // Column 1 (Color) shows swatches and is edited through the button and chooser dialog set up
    // by addColorEditor.
    this.addColorRenderer(this);
    this.addColorEditor(this);

    // Enable sorting the table
    this.setSortingEnabled(true);

    // An exception while adding the listener is printed rather than thrown, so construction does
    // not fail on it.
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

  private void addColorRenderer(TablePanel table) {
    table.setColumnRenderer(new ColorRenderer(true), 1);
  }

  /**
   * Wires the three pieces of color editing: a button that shows no text as the in-cell component,
   * a ColorEditor that holds the picked color, and a JColorChooser dialog whose OK listener stores
   * the choice in colorEditor.selectedColor. Cancel gets no listener, so cancelling leaves the
   * previous color in place.
   */
  private void addColorEditor(TablePanel table) {
    // Set up the editor (from the table's point of view),
    // which is a button.
    // This button brings up the color chooser dialog,
    // which is the editor from the user's point of view.
    final JButton button = new JButton("") {

      public void setText(String s) {
        // Button never shows text -- only color.
      }
    };

    final ColorEditor colorEditor = new ColorEditor(button);
    // Set up the dialog that the button brings up.
    final JColorChooser colorChooser = new JColorChooser();
    // The third argument makes the dialog modal, so show() blocks until OK or Cancel closes it.
    final JDialog dialog = JColorChooser.createDialog(button, "Pick a Color", true, colorChooser,
      new ActionListener() {

        public void actionPerformed(ActionEvent e) {
          colorEditor.selectedColor = colorChooser.getColor();
        }
      }, null);
    button.setBackground(Color.white);
    button.setBorderPainted(false);
    button.setMargin(new Insets(0, 0, 0, 0));
    table.setColumnEditor(colorEditor, 1);
    // On click the button takes the current color as its background and the chooser opens preset
    // to it; the color confirmed with OK is left in selectedColor, which getCellEditorValue
    // returns.
    button.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        button.setBackground(colorEditor.selectedColor);
        colorChooser.setColor(colorEditor.selectedColor);
        dialog.show();
      }
    });

  }

  /**
   * Appends a row for the next level number. Example: rows Default, Level1 and Level3 give
   * maxLevel 3, so the new row is Level4 in black 12-point Dialog; names such as "Level" or
   * "LevelA" fail parseInt and are skipped, and "Level-2" never raises maxLevel above its start of
   * 0.
   */
  public void insertRows() {
    System.out.println("mouse clicked");

    Vector newRowVector = new Vector();

    //----------- get max level
    int maxLevel = 0;
    // store vector in tree map
    TreeMap map = new TreeMap();

    for (int row = 0; row < this.getRowCount(); row++) {
      Vector rowVector = new Vector();
      int number = -1;
      // Column 0 must hold a String. Names without a numeric "Level" suffix do not count toward
      // the highest level number.
      String level = (String) this.getValueAt(row, 0);

      // dont change default
      if (!level.equals("Default")) {
        // get the level
        if (level.startsWith("Level")) {
          try {
            // substring(5) drops the five letters of "Level", so "Level12" parses to 12.
            number = Integer.parseInt(level.substring(5));
            System.out.println("Number for " + level + " is " + number);

            if (number > maxLevel) maxLevel = number;
          } catch (NumberFormatException ex) {
            // not a numbered level
          }
        }
      }

      rowVector.add(level);
      rowVector.add(this.getValueAt(row, 1));
      rowVector.add(this.getValueAt(row, 2));

      // The map is keyed by level name, so rows come back in String order: Default before Level1,
      // and Level10 before Level2; two rows with the same name keep only the later one.
      map.put(level, rowVector);
      System.out.println("I have inserted: " + level);
    }

    newRowVector.add("Level" + (maxLevel + 1));
    System.out.println("New row number: " + (maxLevel + 1));
    newRowVector.add(new Color(0, 0, 0));
    newRowVector.add(new Font("Dialog", Font.PLAIN, 12));

    // The rows were copied into the map above because the table is refilled from it after reset.
    this.reset();

    //Repopulat table
    Iterator iter = map.keySet().iterator();

    Vector rowVector;

    // Each saved row goes through both setRows and the inner table's setFilter, the same pair used
    // for the new row below.
    while (iter.hasNext()) {
      rowVector = (Vector) map.get(iter.next());
      System.out.println("New row added");
      this.setRows(rowVector);
      table.setFilter(rowVector);
    }

    // The new level is always added last, after the sorted existing rows.
    this.setRows(newRowVector);
    table.setFilter(newRowVector);

  }

  // ---------------------------------------------------------- ColorEditor ---

  class ColorEditor extends DefaultCellEditor {

    /**
     * Set from the cell value each time editing starts and overwritten by the chooser's OK action;
     * this is the value the table receives from getCellEditorValue.
     */
    Color selectedColor;

    /**
     * Constructs a ColorEditor.
     *
     * @param b
     */
    public ColorEditor(JButton b) {
      // DefaultCellEditor must be built with a component; editorComponent is then pointed at the
      // button, which getTableCellEditorComponent returns.
      super(new JCheckBox());
      this.selectedColor = null;
      editorComponent = b;
      setClickCountToStart(1); // This is usually1 or 2.
      // Must do this so that editing stops when appropriate.
      b.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {
          fireEditingStopped();
        }
      });
    }

    protected void fireEditingStopped() {
      super.fireEditingStopped();
    }

    public Object getCellEditorValue() {
      return selectedColor;
    }

    /**
     * Resets selectedColor from the cell value whenever editing starts; a value that is not a
     * Color fails the cast and falls back to black. The setText call has no visible effect because
     * the button overrides setText to do nothing.
     */
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value, boolean isSelected, int row, int column) {
      ((JButton) editorComponent).setText(value.toString());

      try {
        selectedColor = (Color) value;
      } catch (Exception ex) {
        selectedColor = new Color(0, 0, 0);
      }

      return editorComponent;
    }
  }

  // ---------------------------------------------------------- ColorRenderer ---

  class ColorRenderer extends JLabel implements TableCellRenderer {

    /**
     * Both borders are built on first use and then reused, so they keep the table colors read at
     * that first paint.
     */
    Border normalBorder = null;
    Border selectedBorder = null;
    boolean withBorder = true;

    /**
     * Constructs a ColorRenderer.
     *
     * @param withBorder
     */
    public ColorRenderer(boolean withBorder) {
      this.withBorder = withBorder;
      // JLabel is not opaque by default, and without this the background color would not be
      // painted.
      setOpaque(true);
    }

    /**
     * Paints the cell as a solid block of the value's color inside a matte border 2 pixels high
     * and 5 pixels wide at the sides, in the table's selection or background color. If the value
     * is not a Color the cast throws before anything changes, the exception is swallowed, and the
     * label keeps its previous background and border.
     */
    public Component getTableCellRendererComponent(JTable table,
                                                   Object color,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
      try {
        this.setBackground((Color) color);

        if (withBorder) {
          if (isSelected) {
            if (selectedBorder == null) {
              selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5,
                table.getSelectionBackground());
            }
            setBorder(selectedBorder);
          } else {
            if (normalBorder == null) {
              normalBorder = BorderFactory.createMatteBorder(2, 5, 2, 5,
                table.getBackground());
            }
            setBorder(normalBorder);
          }
        }
      }

      catch (Exception ex) {
      }

      return this;
    }
  }

}
