/*
 * A table cell editor and renderer whose behaviour depends on an int mode given at construction.
 * Mode 0 picks a file path with an extension filter, mode 1 picks one with a type filter, and
 * every other mode opens a font chooser. Mode 3 is the mode in which the editor value and the
 * rendering are a Font. While editing, the table shows a panel with a read-only field and a "..."
 * button; chooseValue fills the field or the stored font and then stops editing, so the table
 * commits getCellEditorValue. As a renderer the class reuses the base editor's text field. In mode
 * 3 it draws a sample sentence in the cell's font and grows the row to fit; otherwise it shows the
 * text, or a placeholder for images.
 */
package com.welmero.mmi.components;

import com.borland.jbcl.layout.BoxLayout2;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.dialogs.FileChooser;
import com.welmero.mmi.explorers.CustomFileView;
import com.welmero.mmi.explorers.FilePreviewAccessory;
import com.welmero.mmi.explorers.FileExtensionFilter;
import com.welmero.mmi.explorers.FontChooser;
import com.welmero.mmi.explorers.FileTypeFilter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.StyleContext;

public class MultiTypeCellEditor extends DefaultCellEditor implements TableCellRenderer
{
   private ModelElementDropField textField = new ModelElementDropField();
   private JButton browseButton = new JButton();
   
   private BoxLayout2  layout = new BoxLayout2();
   
   private JPanel panel = new JPanel();
   
   /**
    * Values tested in this class are 0, 1 and 3; chooseValue treats any value other than 0 or 1 as
    * a font choice.
    */
   private int mode;
   /**
    * Mode 3 value: set from the cell when editing starts and replaced by a font picked in
    * chooseValue.
    */
   private java.awt.Font font = null;
   
   /**
    * The JTextField given to the base class: the renderer returns it, and the editor sets its
    * border.
    */
   private JTextField cellField;
   
   private boolean bordered = true;
   private Border normalBorder = null;
   private Border selectedBorder = null;
   
   /**
    * Minimum row height kept by the mode 3 renderer: the default font's height plus 4, for example
    * 15 + 4 = 19.
    */
   private int rowHeight;
   
   public MultiTypeCellEditor(int mode)
   {
      super(new JTextField());
      this.mode = mode;
      
      cellField = (JTextField)getComponent();
      rowHeight = 4 + StyleContext.getDefaultStyleContext().getFontMetrics(cellField.getFont()).getHeight();       
      try {
         initialize();
      }
      catch(Exception exception) {
         exception.printStackTrace();
      }
   }

   public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
   {
   	   // bordered starts true and nothing in this class changes it. Each border is built once and
   	   // cached, using the colours of the first table seen: 2 pixels at the top and bottom and 5
   	   // at the sides.
   	   if(bordered) {
		   if(selected) {
				if(selectedBorder == null) {
					selectedBorder = BorderFactory.createMatteBorder( 2, 5, 2, 5, table.getSelectionBackground());
				}
				cellField.setBorder( selectedBorder );
			}
			else {
				if(normalBorder == null) {
					normalBorder = BorderFactory.createMatteBorder( 2, 5, 2, 5, table.getBackground());
				}
				cellField.setBorder( normalBorder );
			}
      	}
   	   // In mode 3 the text field is disabled and never re-enabled here; in other modes a null
   	   // value shows as empty text, and an ImageIcon keeps the previous text.
   	   if (mode == 3) {
   	   	 textField.setEnabled(false);
   	   	 // A value that is not a Font clears the stored font to null.
   	   	 font = (value instanceof java.awt.Font) ? (java.awt.Font)value : null;
   	   }
   	   else if(!(value instanceof ImageIcon))
   	   	 textField.setText(value == null ? "" : value.toString());
   	  
	   return panel;
   }
   
   public Object getCellEditorValue()
   {
   	  // The font is the cell's font until another one has been chosen.
   	  if (mode == 3)
	   return font;
	  else     
	   return textField.getText();
   }
   /**
    * The same font that getCellEditorValue returns in mode 3.
    */
   public java.awt.Font getFont(){
	 return font;
   } 
   
   /**
    * 
    * @param table
    * @param value  - Object
    * @param isSelected
    * @param hasFocus
    * @param row
    * @param column
    * @return component  - java.awt.Component
    */
	public Component getTableCellRendererComponent(
		    JTable table,
		    Object value, 
		    boolean isSelected, 
		    boolean hasFocus, 
		    int row, 
		    int column) {
	
			if (mode == 3) {
		   		if (cellField == null)
				  cellField = new JTextField();
		   		// The sample sentence is shown in place of any text, so the cell shows what the
		   		// font looks like.
		   		cellField.setText(new String("The quick brown fox jumped over the lazy dog."));
		   		
				if (value instanceof java.awt.Font){
					// With a font 30 high this gives 34, which is above the 19 minimum, so the row
					// becomes 34; a smaller font falls back to rowHeight.
					int height = 4 + StyleContext.getDefaultStyleContext().getFontMetrics((Font)value).getHeight(); 
					cellField.setFont((Font)value);
					int newHeight = (height > rowHeight) ? height : rowHeight;
					// setRowHeight revalidates and repaints the table, so it is only called when
					// the height actually changes.
					if (newHeight != table.getRowHeight(row)){
		   				table.setRowHeight(row, newHeight);   
					}	
				}
			} else {
			
				// An ImageIcon is shown as centred blue italic placeholder text on grey instead of
				// the image.
				if(value instanceof ImageIcon) {
		   			cellField.setText("< Previous Image >");
		   			cellField.setBackground(Color.lightGray);
		   			cellField.setFont(new Font("Dialog", Font.ITALIC, 12));
		   			cellField.setForeground(Color.blue);
		 			cellField.setOpaque(true);
		   			cellField.setHorizontalAlignment(JLabel.CENTER);
				} else {
		   			// Any value other than an ImageIcon must be a String or null here, or the cast
		   			// fails.
		   			cellField.setText((String)value);
		   			cellField.setBackground(Color.white);
		   			cellField.setFont(new Font("Dialog", java.awt.Font.PLAIN, 12));
		   			cellField.setForeground(Color.black);
		   			cellField.setOpaque(true);
		   			cellField.setHorizontalAlignment(JLabel.LEFT);
				}
			}
			return cellField;
		}
   
   private void initialize() throws Exception {
        // Read-only, so the value only changes through chooseValue or getTableCellEditorComponent.
        textField.setEditable(false);
        
        browseButton.setText("...");
        browseButton.addActionListener(new ActionListener() 
        	{
        		public void actionPerformed(ActionEvent e)
        		{
        			onChooseClick(MultiTypeCellEditor.this,e);
        		}
        	});

        this.panel.setLayout(layout);
        this.panel.setEnabled(true);
        panel.add(textField, null);
        panel.add(browseButton, null);
   }
   
   private void chooseValue(ActionEvent e)
   {        
   	   // Mode 0 adds an extension filter, a custom file view and a preview accessory; mode 1 below
   	   // uses a type filter and no custom view.
   	   if (mode == 0) // path
   	   {
   	   	FileChooser filechooser = new FileChooser();
        filechooser.addChoosableFileFilter(new FileExtensionFilter());
        filechooser.setFileView(new CustomFileView());
        filechooser.setAccessory(new FilePreviewAccessory(filechooser));
        filechooser.setCurrentDirectory(new File(textField.getText()));

        // Only an approved dialog replaces the field text.
        int intRetVal = filechooser.showDialog(MMIManager.getMMIManager(), "Attach");
        if (intRetVal == JFileChooser.APPROVE_OPTION)
        {
  			File selectedFile = filechooser.getSelectedFile();
    		textField.setText(selectedFile.getAbsolutePath());
        }  
   	   } else if (mode == 1) // use TypeFilter
   	   {
        FileChooser filechooser = new FileChooser();
        filechooser.addChoosableFileFilter(new FileTypeFilter());
        filechooser.setAccessory(new FilePreviewAccessory(filechooser));
        filechooser.setCurrentDirectory(new File(textField.getText()));

        int intRetVal = filechooser.showDialog(MMIManager.getMMIManager(), "Attach");
        if (intRetVal == JFileChooser.APPROVE_OPTION)
        {
  			File selectedFile = filechooser.getSelectedFile();
    		textField.setText(selectedFile.getAbsolutePath());
        }   	   	
   	   }
   	   else
   	   {
   	   	// A null result leaves the previous font in place.
   	   	java.awt.Font font = FontChooser.chooseFont(MMIManager.getMMIManager(),"Choose font",null);
   	   	if (font != null){
		  setSelectedFont(font);      
   	   	}
   	   } 
   	   // Runs on every branch, including a cancelled dialog, so the table always stores
   	   // getCellEditorValue: the new value or the unchanged one.
   	   stopCellEditing();
   }
   private void setSelectedFont(java.awt.Font _selectedFont){
      this.font = _selectedFont;
   }
   static void onChooseClick(MultiTypeCellEditor adaptee, ActionEvent e)
   {
      adaptee.chooseValue(e);
   }
}
