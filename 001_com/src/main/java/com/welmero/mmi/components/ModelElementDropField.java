/*
 * Text field that acts as a drop target for nodes dragged from a model tree, keeping the dropped
 * ModelElement and showing its name. The drop handler reads a TreePath from the transfer and takes
 * the item of the last node's TreeNodeInfo. It keeps that item only if it is a ModelElement and
 * the field was built to accept them; with the no-argument constructor every such drop is
 * rejected. getDroppedElement and clearDrop read and reset the kept element.
 */
package com.welmero.mmi.components;

import com.welmero.mmi.components.tree.TreeNodeInfo;
import com.welmero.mmi.components.tree.TreePathTransferable;
import com.welmero.mmi.components.tree.TreeUserObject;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class ModelElementDropField extends JTextField implements DropTargetListener {

	private DropTarget dropTarget = null;
	private boolean acceptsModelElements=false;
	private ModelElement element = null;

	public ModelElementDropField () {
		dropTarget = new DropTarget( this, this );
	}
	
	public ModelElementDropField ( boolean acceptsModelElements ) {
		this.acceptsModelElements = acceptsModelElements;
		dropTarget = new DropTarget( this, this );
	}
	
		// Called when a drag enters the field
	public void dragEnter ( DropTargetDragEvent evt ) {
		// Every drag is accepted as a move on entry; all filtering happens in drop.
		evt.acceptDrag( DnDConstants.ACTION_MOVE );
	}
	
	public void dragExit ( DropTargetEvent evt ) {}
	
		// Called when drag hovers over the field
	public void dragOver ( DropTargetDragEvent evt ) {}
		// Called when the drop occurs 
	public void drop ( DropTargetDropEvent evt ) {
		try {
				// Get the data
			Transferable transferable = evt.getTransferable();
			
			// Process only if it's a tree path
			if ( transferable.isDataFlavorSupported( TreePathTransferable.TREE_PATH_FLAVOR ) ) {
				// Every flavor with the JVM-local object MIME type is read, not only the tree path
				// flavor tested above.
				DataFlavor[] flavors = transferable.getTransferDataFlavors();
				for ( int i = 0; i < flavors.length; i++ ) {
					DataFlavor flavor = flavors[i];
					
					// Only local object references from this JVM are processed
					if ( flavor.isMimeTypeEqual( DataFlavor.javaJVMLocalObjectMimeType ) ) {
						// Process data
						try {
							TreePath treePath = (TreePath)transferable.getTransferData( flavor );
							
							// Field accepts only model elements
							TreeUserObject userObject = ((TreeNodeInfo)((DefaultMutableTreeNode)treePath.getLastPathComponent()).getUserObject()).getItem();
							if ( userObject.getObject() instanceof ModelElement  && acceptsModelElements ) {
								element = (ModelElement)userObject.getObject();
								// The new element replaces any earlier drop. Typing in the field
								// afterwards does not change the kept element.
								setText( element.getName() );
								// The drop has been successfully completed
								evt.dropComplete( true );
							} else {
								// Reached when the item is not a ModelElement or the field was
								// built without accepting them.
								evt.rejectDrop();
							}
						} catch ( UnsupportedFlavorException ufe ) {
							System.out.println( ufe );
							evt.dropComplete( false );
							return;
						} catch ( IOException ieo ) {
							System.out.println( ieo );
							evt.dropComplete( false );
							return;
						}
					} 
					
				}
				
			} else {
				// Reject not supported data flavors
				evt.rejectDrop();
				return;
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			System.err.println( "Exception" + e.getMessage() );
			evt.rejectDrop();
		}
	}		

	public void dropActionChanged ( DropTargetDragEvent evt ) {}
	
	public ModelElement getDroppedElement() {
		return element;
	}

	/**
	 * Resets both the element and the shown text, so getDroppedElement returns null until the next
	 * accepted drop.
	 */
	public void clearDrop() {
		element=null;
		setText("");
	}
}
