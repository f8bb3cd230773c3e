package com.welmero.mmi.dialogs;

import com.welmero.checker.Identifier;
import com.welmero.checker.CheckerDescribable;
import com.welmero.checker.storage.CheckerRegistry;
import com.welmero.checker.storage.CheckerEntry;
import com.welmero.generator.shape.storage.ShapeStorageSpaceImpl;
import com.welmero.generator.shape.storage.ShapeStorageManagerImpl;
import com.welmero.generator.shape.storage.ShapeModelHolder;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;
import com.welmero.generator.transformation.storage.DefaultTransformationStorageSpace;
import com.welmero.generator.transformation.storage.EntryStore;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.components.TablePanel;
import com.welmero.storage.StorageObject;
import com.welmero.storage.StorageRoot;
import com.welmero.storage.StorageSpace;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class implements a dialog to manage the export features of the main GUI,
 * offering support to the main components in the application: shapes,
 * transformations and rules.
 * 
 * Assumption: ALL the elements in the <tt>items</tt> vector must
 * be of the same type; if not, the class does not work properly. 
 */
public class ExportDialog extends JDialog
{
    /**
     * Current table panel displaying the list of 
     * storage spaces available in the application.
     */
    private TablePanel table;

    /** 
     *  This is the current storage against the add will be done
     */
    private StorageRoot storage = null;

    /**
     * The list of the current storages available for the
     * corresponding item list.
     */
    private Vector elements;
    
    /**
     * The storage space of the selected table entry;
     * the method syncStorage uses it to add the items
     * to the corresponding storage space.
     */
    private Object selected;
    
    /**
     * List of items that will be exported.
     */
    private Vector items = null;
    
    /**
     * Basic components.
     */
    private BorderLayout contentLayout = new BorderLayout();
    private JPanel buttonPanel = new JPanel();
    private JButton cancelButton = new JButton();
    private JButton okButton = new JButton();

    /**
     * Constructor
     * 
     * Creates the export dialog, having a set of shapes, rules, transformations to be exported.
     * The Dialog is centered according to the location of the frame <tt>who</tt>
     * which is the caller of the dialog.
     * 
     * @param who the parent frame
     * @param items the vector of Transformables or Persistent shapes, Identifiers
     */
    public ExportDialog(Frame who, Vector items)
    {
        // The dialog is modal, so the setVisible(true) at the end of initComponents blocks this
        // constructor until onCancel or a successful export hides the dialog.
        super(who, "Export Files", true);

        // Any exception during setup is reported and the dialog is then never shown. This happens
        // with an empty items vector, where elementAt(0) throws, or when the first item matches
        // none of the three types and storage stays null.
        try 
        {
            setLocationRelativeTo(who);
            
            // Init the object list.
            this.items = items;
            
            // Select the storage for these elements.
            selectStorage();
            
            // Read the list of elements.
            this.elements = storage.getStorageSpaces();
            
            // Fill up the data.
            Object[][] data = new Object[this.elements.size()][1];

            // Get the properties.
            for (int i=0; i<this.elements.size(); i++)
                data[i][0] = ((StorageObject) this.elements.elementAt(i)).getName();

            // Initialize the table panel.
            table = new TablePanel(data, new String[] {"Global"});
            
            // Enable sorting.
            table.setSortingEnabled(true);
            
            // Run the custom component initialization.
            initComponents();
        }
        catch (Exception exception) 
        {
            JOptionPane.showMessageDialog(who, "The items could not be exported.", "Can't export", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Selects the storage corresponding to the type of elements that have been added. 
     */
    private void selectStorage()
    {
        // Only the first item decides the storage, which is why every item in the vector must
        // share its type. If it matches no branch, storage stays null.
        if(items.elementAt(0) instanceof ShapeModelHolder)
            storage = MMIManager.getMMIManager().getShapeStorage();
        
        else if(items.elementAt(0) instanceof Identifier)
            storage = MMIManager.getMMIManager().getRuleStorage();
        
        else if(items.elementAt(0) instanceof Transformation)
            storage = MMIManager.getMMIManager().getTransformationStorage();
    }
    
    /**
     * The Component initialization method.
     */
    private void initComponents() throws Exception
    {
        getContentPane().setLayout(contentLayout);
        
        setSize(400, 400);
        
        // Cancel button.
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener()
           { 
                public void actionPerformed(ActionEvent e) 
                { onCancel(e); }
           });
        
        okButton.setText("Ok");
        okButton.addActionListener(new ActionListener() 
           { 
                public void actionPerformed(ActionEvent e) 
                { onOk(e); }
           });
        
        // Add all the buttons to the corresponding panel.
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        
        // Disable the table editing option.
        table.setEditable(false);
        
        // Add the table to the content pane.
        getContentPane().add(table, BorderLayout.CENTER);
        
        // Add the buttons to the button-panel.
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        
        // Show.
        setVisible(true);
    }
    
    /**
     * This method is used to sync the storage spaces with the entries
     * of the table. It removes/creates the entries in the table when the storage 
     * does not strictly correspond to the entries in the table.
     * Also, when an entry in the table is selected, it adds all the elements in the 
     * items vector to the selected storage.
     */
    private void syncStorage()
    {
        // The same flag serves both passes. It is reset to false after every match so the next
        // outer iteration starts clean.
        boolean equal = false;
        
        // The storage has more elements than the table's entries; delete 
        // the corresponding entries on the storage.
        for (int i=0; i<elements.size(); i++)
        {
            // Names are compared with ==, so a row matches only when it holds the same String
            // instance that the storage space returns.
            for(int j=0; equal==false && j<table.getRowCount(); j++)
                if(table.getValueAt(j,0) == ((StorageSpace) elements.elementAt(i)).getName())
                    equal = true;
                        
            // No row carries this space's name, so the space is removed from the store.
            if(equal == false)
            {
                String name = ((StorageSpace) elements.elementAt(i)).getName();
                
                // The specific store types are tested before the general StorageRoot, because each
                // of them passes the StorageRoot test as well.
                if(storage instanceof ShapeStorageManagerImpl)
	               	 ((ShapeStorageManagerImpl) storage).removeStorageSpace(name);
						
						else if(storage instanceof EntryStore)
							((EntryStore) storage).removeTransformationStorageSpace(name);
						
						else if(storage instanceof CheckerRegistry)
							((CheckerRegistry) storage).removeStorageSpace(name);
						
						else if(storage instanceof StorageRoot)
							 storage.removeStorageSpace(name);
				
						// Reload the list from the storage.
						elements = storage.getStorageSpaces();
						i--;
					}
			else
				equal = false;
		}
		
		// The table has more elements than the storage; hence add the new entries to it.
		for (int j=0; j<table.getRowCount(); j++)
		{
			// Second pass: every row whose name has no storage space gets a new space.
			for(int i=0; equal == false && i<elements.size(); i++)
				if(table.getValueAt(j,0) == ((StorageSpace) elements.elementAt(i)).getName())
					equal = true;
			
			if(equal == false)
			{
				System.out.println("A new storage will be created...");
				
				// Add the elements to the corresponding storages.
				if(storage instanceof ShapeStorageManagerImpl)
					((ShapeStorageManagerImpl) storage).createShapeStorageSpace((String) table.getValueAt(j, 0));
					 
				else if(storage instanceof EntryStore)
					((EntryStore) storage).createTransformationStorageSpace((String) table.getValueAt(j, 0));
					
				else if(storage instanceof CheckerRegistry)
					((CheckerRegistry) storage).findEntryByName((String) table.getValueAt(j, 0));
				
				else if(storage instanceof StorageRoot)
					storage.createStorageSpace((String) table.getValueAt(j, 0));
				
				// Reload so that the following rows are compared against the list that now
				// includes the new space.
				elements = storage.getStorageSpaces();
			}
			else
				equal = false;
		}
		
		// Add all the items to the selected storage.
		if(table.getSelectedRow()!= -1)
		{
		    // Every item goes into the single space chosen in the table.
		    for (int i=0; i<items.size(); i++) 
		    {
		        // The space whose name is shown in the selected row is looked up in the storage's
		        // current list of spaces.
		        Vector spaces = storage.getStorageSpaces();
		        selected = null;
		        for (int k=0; k<spaces.size(); k++)
		            if (table.getValueAt(table.getSelectedRow(), 0).equals(((StorageSpace) spaces.elementAt(k)).getName()))
		                selected = spaces.elementAt(k);
		        
		        // The runtime type of the space picks the insert call. A space of none of these
		        // types receives nothing.
		        if (selected instanceof ShapeStorageSpaceImpl)
		            ((ShapeStorageSpaceImpl) selected).insertShape((ShapeModelHolder) items.elementAt(i));
		        
		        else if (selected instanceof DefaultTransformationStorageSpace)
		            ((DefaultTransformationStorageSpace) selected).insertTransformation( (Transformable) items.elementAt(i));
		        
				  else if (selected instanceof CheckerEntry)
					  ((CheckerEntry) selected).addChecker((CheckerDescribable) items.elementAt(i));
		    }
		    
		    // The dialog closes only after an export. With no row selected, the warning shows and
		    // the dialog stays open.
		    setVisible(false);
		}
		else
			JOptionPane.showMessageDialog(null, "There is no element selected.", "Can't export", JOptionPane.WARNING_MESSAGE);
    }
    
    
    /**
     * Event Handlers.
     */
    private void onCancel(ActionEvent e)
    {
        // Hide without performing any operation.
        setVisible(false);
    }
    
    /**
     * refresh() can drop the selection, so the row is saved first and selected again before
     * syncing.
     */
    private void onOk(ActionEvent e)
    {
        // Save the position of the selected row;
        // refresh, then select again this row.
        int selected = table.getSelectedRow();
        table.refresh();
        
        table.selectRows(selected, selected);
        
        // Syncronize with the storage.
        syncStorage();
    }
}
