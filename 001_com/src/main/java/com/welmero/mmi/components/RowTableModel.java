/*
 * Table model over a vector of row vectors that adds read-only columns and direct row operations.
 * The data constructors record the row vector and column names and start with no read-only
 * columns. The row methods change rows directly and then fire change events through
 * DefaultTableModel.
 */
package com.welmero.mmi.components;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Subclass of DefaultTableModel to allow readonly definition 
 * for cells, and to allow data forwarding
 *
 */
 
class RowTableModel extends DefaultTableModel { 

	Vector rows; 
	Vector columnNames;
	Vector readOnlyColumns;

	/**
	 * Leaves rows, columnNames and readOnlyColumns null, so the methods of this class that use
	 * them need one of the other constructors.
	 */
	public RowTableModel(){super();} 

	public RowTableModel( Vector data, Vector names ){ 
		super(data,names);     
		this.rows         = data; 
		this.columnNames = names;     
		this.readOnlyColumns   = new Vector();      
     } 

	public RowTableModel( Object[][] data, Object[] names ) { 
		super( data, names ); 
		this.rows         = getDataVector(); 
		this.columnNames = new Vector(); 
		this.readOnlyColumns   = new Vector();      
		for ( int i = 0; i < names.length; i++ )
			columnNames.addElement( names[i] ); 
	} 


        public void deleteRow( int index ) {
            // A value of -1 is treated as the first row. The whole table is then reported as
            // changed.
            if ( index == -1 ) index = 0;
            rows.removeElementAt( index );
            fireTableChanged( new TableModelEvent( this ));
        }
        

        /**
         * A Vector argument resolves to DefaultTableModel.addRow(Vector) at compile time, so this
         * overload runs only for arguments of other static types. The insert event covers the new
         * last row, e.g. index 3 after a fourth row is added; exceptions are discarded.
         */
        public void addRow( Object row ) {
            try {
                    rows.addElement( row );
                    fireTableRowsInserted(getRowCount()-1,getRowCount()-1);
            } catch ( Exception e ) {}
        }  


        public void clearRows() {
                try {
                    rows.clear();
                    fireTableDataChanged();
                } catch ( Exception e) {}
        }


        public void makeColumnReadOnly( int columnIndex ) {
            // isCellEditable only consults readOnlyColumns, so each column index is recorded at
            // most once.
            if ( isCellEditable(0,columnIndex) )
                readOnlyColumns.addElement( new Integer(columnIndex) );
        }

 
        /**
         * Ignores the row: a column listed as read-only is read-only in every row.
         */
        public boolean isCellEditable( int row, int column ){
            boolean cellEditable = true;
            for ( int i = 0; i < readOnlyColumns.size() && cellEditable; i++ )
                if ( ((Integer)readOnlyColumns.elementAt(i)).intValue() == column )
                    cellEditable = false;
            return cellEditable;
        }
        
        							
        public void forwardTableChanged( TableModelEvent evt ) {  	
            fireTableChanged( evt );
         }

        /**
         * Replaces the row at index rather than shifting later rows, and fires no event.
         */
        public void insertRow( Object row, int index ) {
                rows.setElementAt( row, index ); 		
        }
 
        public String getHeader( int colIndex ) {
                return columnNames.elementAt( colIndex ).toString();
        }
 
        /**
         * Returns null when either index is out of range or the row is not a Vector.
         */
        public Object getValueAt( int row, int col ) { 
            Object theValue = null;
            try {    
            	theValue = ((Vector)rows.elementAt(row)).elementAt(col);
            } catch ( Exception e ) {}
            return theValue;
        }

        public void refresh() {
            fireTableChanged(new TableModelEvent(this));
        }
}
