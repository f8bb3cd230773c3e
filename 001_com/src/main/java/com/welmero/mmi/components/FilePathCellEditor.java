/*
 * A table cell editor for a file path: a read-only drop field sits beside an XML button and a
 * "..." button. The "..." button lets the user pick a file in a chooser, and the XML button runs
 * an externally configured editor on that path. getTableCellEditorComponent loads the cell's
 * string into the field and returns the shared panel. getCellEditorValue reads the field back, so
 * a path written by browseFile becomes the cell value when editing stops. Both buttons reach the
 * private handlers through static helpers that take the editor instance.
 */
package com.welmero.mmi.components;

import com.borland.jbcl.layout.BoxLayout2;
import com.welmero.mmi.Settings;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.dialogs.FileChooser;
import com.welmero.mmi.explorers.AttachFileFilter;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

public class FilePathCellEditor extends DefaultCellEditor
{
   private JPanel panel = new JPanel();
   private ModelElementDropField pathField = new ModelElementDropField();
   private JButton browseButton = new JButton();
   private JButton xmlButton = new JButton();
   
   private BoxLayout2  layout = new BoxLayout2();
   
   public FilePathCellEditor()
   {
      // The check box only satisfies the base constructor; the component handed to the table is
      // panel, returned below.
      super(new JCheckBox());
	  try {
         initialize();
      }
      catch(Exception exception) {
         exception.printStackTrace();
      }
   }

   public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
   {
      // The cell value must be a String or null; any other type fails this cast.
      pathField.setText((String)value);
      return panel;
   }
   
   public Object getCellEditorValue()
   {
      // Returns whatever the field holds at the time, including a path set by browseFile.
      return pathField.getText();
   }
   
   /**
    * Gives callers the same field whose text getCellEditorValue returns.
    */
   public ModelElementDropField getPathField()
   {
   	  return pathField;
   } 
   
   private void initialize() throws Exception 
   {
        pathField.setColumns(6);
        // Read-only, so typing cannot change the path; only this class's setText calls, or callers
        // holding the field, change it.
        pathField.setEditable(false);
        
        // Style 0 is Font.PLAIN, at size 10.
        browseButton.setFont(new java.awt.Font("Dialog", 0, 10));
        browseButton.setBorder(BorderFactory.createRaisedBevelBorder());
        browseButton.setToolTipText("Open file browser.");
        browseButton.setText("...");
        browseButton.addActionListener(new ActionListener() 
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		onBrowseClick(FilePathCellEditor.this, e);
        	}
        });
        
        // button launching the external XML editor
        xmlButton.setFont(new java.awt.Font("Dialog", 0, 10));
        xmlButton.setBorder(BorderFactory.createRaisedBevelBorder());
        xmlButton.setToolTipText("Launch an external editor.");
        xmlButton.setText("XML");
        xmlButton.addActionListener(new ActionListener() 
        			 {
        				public void actionPerformed(ActionEvent e)
        				{
        					onEditorClick(FilePathCellEditor.this,e);
        				}
        			   });        
        
        // Children are added in this order: the field, then the XML button, then the browse
        // button.
        panel.setLayout(layout);
        panel.add(pathField, null);
        panel.add(xmlButton,null);
        panel.add(browseButton, null);
   }
   
   private void browseFile(ActionEvent e){
        FileChooser filechooser = new FileChooser();
        filechooser.addChoosableFileFilter(new AttachFileFilter());
        // The chooser starts from the path currently shown in the field.
        filechooser.setCurrentDirectory(new File(pathField.getText()));

        // Only an approved dialog changes the field; a cancelled dialog leaves the old path in
        // place.
        int intRetVal = filechooser.showDialog(MMIManager.getMMIManager(), "Attach");
        if (intRetVal == JFileChooser.APPROVE_OPTION)
        {
  			File selectedFile = filechooser.getSelectedFile();
    		pathField.setText(selectedFile.getAbsolutePath());
        }  	
   }
   
   private void launchEditor(ActionEvent e){
   	   
   	   // An empty path is checked before the editor setting, so with both missing only the "no
   	   // file" warning appears.
   	   String InputFile = pathField.getText();
   	   // A null or empty "XMLEditor" setting counts as no editor configured.
   	   String editor = Settings.getConfigProperty("XMLEditor");
   	   if (InputFile.equals("")) {
		JOptionPane.showMessageDialog(null, "Please click on '...' to open the file browser.", "There is no file selected!",JOptionPane.WARNING_MESSAGE);   			   		
	   	} else if (editor == null || editor.equals("")){
		JOptionPane.showMessageDialog(null, "Please configure it on the neptune configuration window.", "The editor is not set!.",JOptionPane.WARNING_MESSAGE);
	   	} else {
	       
	       // This quoted string is only used in the console messages below.
	       String commands = editor + " " + "\""+ InputFile +"\"";       
	       Process child;
	       try {
	       	 // The array form passes the path as a single argument, so spaces in it do not split
	       	 // it; the process is started and not waited for.
	       	 child = Runtime.getRuntime().exec(new String[] { editor, InputFile });
	       	 System.out.println(commands +" is launched. process:"+child);
	       } catch(java.io.IOException ioe){	       	
	       // exec throws IOException when the editor program cannot be started; the user then gets
	       // an error dialog.
	       System.out.println(commands+" isn\u00b4t launched." );
	       JOptionPane.showMessageDialog(null, "Please check the editor on the neptune configuration window.", "The editor could not be started!",JOptionPane.ERROR_MESSAGE);
               }
    	 }	
   }
   
   /**
    * Called from the browse button's listener with the enclosing editor.
    */
   static void onBrowseClick(FilePathCellEditor adaptee, ActionEvent e) {
      adaptee.browseFile(e);
   }
   
   static void onEditorClick(FilePathCellEditor adaptee, ActionEvent e){
     adaptee.launchEditor(e);
   }
}
