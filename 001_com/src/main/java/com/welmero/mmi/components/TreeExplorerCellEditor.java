/*
 * A table cell editor that holds a path in a read-only field next to a "Tree" button. The button
 * opens a TreeDialog built from the text of another drop field given to the constructor. The path
 * chosen there, without its first character, becomes the cell value. Editing stops once the dialog
 * closes, whether or not a path was chosen.
 */
package com.welmero.mmi.components;

import com.borland.jbcl.layout.BoxLayout2;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.dialogs.TreeDialog;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

public class TreeExplorerCellEditor extends DefaultCellEditor
{
   private JPanel panel = new JPanel();
   
   private BoxLayout2  layout = new BoxLayout2();
   
   private ModelElementDropField pathField = new ModelElementDropField();
   private JButton treeButton = new JButton();
   
   /**
    * Read at click time rather than at construction, so it reflects what that field holds when the
    * button is pressed.
    */
   private ModelElementDropField sourceField;
   
   public TreeExplorerCellEditor(ModelElementDropField source)
   {
      super(new JCheckBox());
	  sourceField = source;
	  try {
         initialize();
      }
      catch(Exception exception) {
         exception.printStackTrace();
      }
   }

   public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
   {
      // The cell value must be a String or null.
      pathField.setText((String)value);
      return panel;
   }
   
   public Object getCellEditorValue()
   {
      return pathField.getText();
   }
   
   private void initialize() throws Exception {
        treeButton.addActionListener(new ActionListener() {
		  public void actionPerformed(ActionEvent e)
	        {
        		onTreeClick(TreeExplorerCellEditor.this, e);
	        }
        });

        treeButton.setText("Tree");
        treeButton.setToolTipText("Launch a tree explorer.");
        treeButton.setBorder(BorderFactory.createRaisedBevelBorder());
        treeButton.setFont(new java.awt.Font("Dialog", 0, 10));
        
	    pathField.setEditable(false);
        pathField.setColumns(6);

        panel.setLayout(layout);
        
        panel.add(pathField, null);
        panel.add(treeButton, null);
   }
   
   private void openTreeExplorer(ActionEvent e)
   {  
   	   // With an empty source field only a warning is shown, and editing stays active.
   	   if (sourceField.getText().equals("")) {
		JOptionPane.showMessageDialog(null, "Please click on '...' to open the file browser.", "There is no file selected!",JOptionPane.WARNING_MESSAGE);   			   		
	   } else {
   	  	TreeDialog dialog = new TreeDialog(MMIManager.getMMIManager(),sourceField.getText());
   	  	String prevText = pathField.getText();
   	  	pathField.setText("Loading...");
   	  	pathField.repaint();
   	  	panel.repaint();  	  	
   	  	// repaint only queues a paint for later, so the panel is painted directly here to show
   	  	// "Loading..." before the dialog opens.
   	  	panel.paintAll(panel.getGraphics());
   	  	dialog.setVisible(true);
   	  	// The selection is read as soon as setVisible returns; a null result restores the previous
   	  	// text.
   	  	if (dialog.getSelectedPath() != null) {
			String selectedPath = dialog.getSelectedPath();
			// Drops the leading character of longer paths, for example "/a/b" becomes "a/b"; a
			// one-character path is kept as is.
			if (selectedPath.length() > 1) 
				selectedPath = selectedPath.substring(1,selectedPath.length());
			pathField.setText(selectedPath);
   	  	} else {
   	  		pathField.setText(prevText);   	  		
   	  	}
	   	dialog.dispose();   	  
   	  	// Commits pathField's text as the cell value.
   	  	stopCellEditing();
   	  }
   }
   
   static void onTreeClick(TreeExplorerCellEditor adaptee, ActionEvent e)
   {
      adaptee.openTreeExplorer(e);
   }   
}
