package com.welmero.mmi.components;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * TablePanel provides a Panel to manage JTables.
 * */
public class TablePanel extends JPanel 
{

   // The scroll pane used to scroll the table
   protected JScrollPane scrollPane = new JScrollPane();
   
   // The table which is managed by TablePanel
   protected EditableDropTable table;

	private GridLayout layout = new GridLayout();
	
	/**
	 * Creates a Panel
	 * @param rowData a 2-D array where each row is an array of data 
	 * @param colData array of column headers
	 */
	public TablePanel(Object[][] rowData, Object[] colData) 
	{
			  // A failure in initialize() is only printed, so the constructor still returns,
			  // possibly before the scroll pane was added to the panel.
			  table = new EditableDropTable(rowData, colData);
		      try {
		         initialize();
		      }
		      catch(Exception exception) {
		         exception.printStackTrace();
		      }
	}
	/**
	 * checks if drop actions are enabled
	 * */
	public boolean isDropEnabled(){
		return table.isDropEnabled();
	}
	/*
	 * sets the explicit cell editor for a column
	 * */
	   public void setColumnEditor(DefaultCellEditor editor, int colNo) {
	   	// Any exception here, such as the ArrayIndexOutOfBoundsException from getColumn for an
	   	// index outside 0..getColumnCount()-1, is printed and swallowed.
	   	try{
	   	    TableColumnModel columnModel = table.getColumnModel();
	        TableColumn col = columnModel.getColumn(colNo);
	        col.setCellEditor(editor);
	   	}
	   	catch(Exception e)
	   	{
	   		e.printStackTrace();
	   	}
	   } 
	   
	   /*
	    * sets the explicit renderer for a column
	    * */
	   public void setColumnRenderer(TableCellRenderer r, int colNum) {
	        // No catch here, unlike setColumnEditor: an out-of-range column index propagates to
	        // the caller.
	        TableColumnModel columnModel = table.getColumnModel();
	        TableColumn col = columnModel.getColumn(colNum);
	        col.setCellRenderer(r);
	   } 
	   
	   /*
	    * sets the drops enabled or disabled 
	    * 
	    * */
	   public void setSelectionEnabled(boolean flag) {
	   	    table.setDropEnabled(flag);
	   } 
	   
	   /*
	    * set the popup menu on the table
	    * 
	    * */
	   public void setPopup(Component comp) {
	   	   table.setEditorComponent(comp);
	   } 
	   
	   /*
	    * check if a row is selected
	    * */
	   public boolean isRowSelected(int rowNum) {
	   	   return table.isRowSelected(rowNum);
	   } 
	   
	   /*
	    * get the selected row
	    * */
	   public int getSelectedRow() {
	   	   return table.getSelectedRow();
	   } 
	   
	   /*
	    * get the selected column
	    * */
	   public int getSelectedColumn() {
	   	   return table.getSelectedColumn();
	   } 	   
	   
	   /*
	    * get the celleditor at row, col position
	    * */
	   public TableCellEditor getCellEditorAt(int rowNum, int column)
	   {
	   	   return table.getCellEditor(rowNum,column);
	   }	
	   
	   /*
	    * get the row count
	    * */
	   public int getRowCount()
	   {
	   	   return table.getRowCount();
	   }
	   
	   public Object getValueAt(int row, int col)
	   {
		   return table.getValueAt(row, col);
	   }
	   /*
	    * sets the table editable or not
	    * */
	   public void setEditable(boolean flag)
	   {
	   	   table.setClearSelectionOnFocusLost(flag);	
	   }
	   
	   /*
	    * select the rows between min and max
	    * */
	   public void selectRows(int selMin,int selMax)
	   {
	   	  // Both bounds are inclusive; JTable throws IllegalArgumentException if either lies
	   	  // outside 0..getRowCount()-1.
	   	  table.setRowSelectionInterval(selMin,selMax);
	   }
	   
	   /*
	    * set the rows in table
	    * */
	   public void setRows(Vector _rows){
	   	  table.setDefaultRow(_rows);
	   } 
	   
	   /*
	    * enable sorting on the table
	    * */
	   public void setSortingEnabled(boolean flag){  
	   	  table.setDeleteEnabled(flag);
	   }
	   
	   /*
	    * Clears out the contents of the table
	    * */
	   public void reset()
	   {
	   	   table.clearRows();
	   }
	   
	   /*
	    * Adds the cell editors for a column else default celleditors are used
	    * */
	   public void configureColumn(int col)
	   {
	   	     // add editor to the column
	   	     ElementCellEditor celleditor = new ElementCellEditor();
	   	     // accept the column where dropped is allowed
	   	     table.acceptColumn(col);
	   	     // The same instance serves as renderer and editor, so ElementCellEditor must be both
	   	     // a TableCellRenderer and a DefaultCellEditor.
	   	     setColumnRenderer(celleditor,col);
	   	     setColumnEditor(celleditor,col);	
	   }
	   
	   /*
	    * modifies the column where drop is allowed and assigns the row and col types
	    * */
	   public void configureColumnWithMode(int col, int mode)
	   {
	   		 // acceptColumnWithMode runs before configureColumn, which then calls acceptColumn for
	   		 // the same column.
	   		 table.acceptColumnWithMode(col,mode);
	   		 configureColumn(col);
	   }
	   
	   /*
	    * configures the column and passes the column data to the table.
	    * */
	   public void setColumnData(int col, Vector _colData)
	   {
	   	   // Renderer and editor are installed before the expected types are handed to the table.
	   	   configureColumn(col);
	   	   table.setExpectedTypes(_colData);
	   }
	   
	   /*
	    * adds a filter to the table
	    * 
	    * */
	   public void setFilter(Object filter)
	   {
	   		table.addRow(filter);
	   } 
	   
	   /*
	    * adds a row, a Vector with one value per column
	    * */
	   public void insertRows(Vector row)
	   {
	   		table.addRow(row);
	   }

	   /*
	    * adds a new row, a copy of the row given to setRows; the "Add Row" action of the
	    * context menu
	    * */
	   public void insertRows()
	   {
	   		table.addRow(table.newRow());
	   }

	   /*
	    * shows the selected row; the "Open" action of the context menu of the table
	    * given to setPopup
	    * */
	   public void openSelectedRow()
	   {
	   }

	   /*
	    * reset the filter model
	    * */
	   public void refresh()
	   {
	   	   table.resetModel();
	   }
	   
	   /*
	    * Sets the context menu for the table
	    * */
	   public void handleMouseClick(MouseEvent e){
	   		  table.showContextMenu(e);
	   }
	   /*
	    * adds the table to the scroll pane
	    * 
	    * */
	   public void setEnabled(boolean _bboolean)
	   {
	          if(_bboolean){
		            // A JViewport shows a single view, so adding replaces whatever it showed and
		            // removing leaves it empty.
		            scrollPane.getViewport().add(table);
	           }
	           else{
	           	  scrollPane.getViewport().remove(table);
	           }
	   }
   
	   
  /**
  * Component initialization
  */
  private void initialize() throws Exception
  {
  		// Clicks on the panel and presses on the scroll pane both end in showContextMenu; events
  		// over the table itself go to the table, not to these listeners.
  		addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				handleMouseClick(e);	
			}
		});
  		
		this.setLayout(layout);
		scrollPane.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				handleMousePress(e);	
			}
		});
		scrollPane.getViewport().add(table);
		// The default GridLayout puts every child in one row, so the single scroll pane fills the
		// whole panel.
		this.add(scrollPane, null);
  }   
  
  /*
   * Sets the context menu for the table
   * */
    void handleMousePress(MouseEvent e){
	   		  table.showContextMenu(e);
	   }	   
}
