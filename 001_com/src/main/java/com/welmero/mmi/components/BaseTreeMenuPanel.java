/*
 * Swing tree panel whose nodes wrap model elements through TreeNodeInfo. It adds two things to
 * NamedTreePanel: mapping selected nodes to their model elements and back, and a one-item popup
 * menu on right clicks. initUi wires the tree's mouse listener to handleMouseClick and the menu
 * item to the abstract onMenuAction that subclasses supply. clickedNode carries the node under the
 * right click into that action. Subclasses must set treeModel before selectElement is used.
 */
package com.welmero.mmi.components;

import com.welmero.mmi.components.tree.TreeNodeInfo;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public abstract class BaseTreeMenuPanel extends NamedTreePanel {

	/**
	 * Null until a subclass assigns it; selectElement starts its search from this model's root and
	 * builds selection paths with it.
	 */
	protected DefaultTreeModel treeModel = null;
	protected JPopupMenu popupMenu       = new JPopupMenu();
	protected JMenuItem menuItem         = new JMenuItem();
	protected DefaultMutableTreeNode clickedNode = null;

	public BaseTreeMenuPanel( String name ) {
		super( name );
	}
	
	public BaseTreeMenuPanel( String name, String icon ) {
		super(name,icon);
	}	

	/**
	 * One entry per selected path, in selection order. A node without a ModelElement contributes
	 * null, and an empty selection gives an empty vector.
	 */
	public Vector getSelectedElements() {
		TreePath[] selPaths  = tree.getSelectionPaths();
		Vector elements = new Vector();
		if ( selPaths != null ) {
			for ( int j = 0; j < selPaths.length; j++ ) {
				elements.add( getNodeElement( (DefaultMutableTreeNode)selPaths[j].getLastPathComponent() ));
			}
		} else
			return elements;
		return elements;
	}

	public void selectElement( DefaultMutableTreeNode node ) {
		// Assumes the node's user object is a TreeNodeInfo. The element found is matched later by
		// identity, not by equals.
		Object userObject = ((TreeNodeInfo)node.getUserObject()).getItem().getObject();
		if ( userObject instanceof ModelElement ) {
			selectElement( (ModelElement)userObject );
		}			
	}
	
	public void selectElement( ModelElement element ) {
		// The instanceof test is false for null, so a null element selects nothing.
		if ( element instanceof ModelElement )
			findAndSelect( (DefaultMutableTreeNode)treeModel.getRoot(), element );
	}

	/**
	 * Each call adds another pair of listeners, so this is meant to run once per panel.
	 */
	protected void initUi() throws Exception {
		
		tree.addMouseListener( new MouseAdapter() {
			public void mouseClicked( MouseEvent evt ) {
				dispatchClick (BaseTreeMenuPanel.this, evt);
			}
		});	
		
		menuItem.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				 onMenuAction(event);
			}
		});
		
		popupMenu.add( menuItem );
		
	}

	protected abstract void onMenuAction( ActionEvent evt );

	
	private ModelElement getNodeElement( DefaultMutableTreeNode node ) {
		Object obj;
		ModelElement element = null;
		Object nodeObj = node.getUserObject();
		if ( nodeObj instanceof TreeNodeInfo ) {
			obj = ((TreeNodeInfo)nodeObj).getItem().getObject();
			if ( obj instanceof ModelElement ) 
				element = (ModelElement)obj;
		}
		return element;
	}
	
	/**
	 * Searches depth-first below node and stops at the first child whose element is the same
	 * object. The node passed in is never compared itself, and children whose user object is not a
	 * TreeNodeInfo are not descended into. Returns true once a match has been selected and
	 * scrolled into view.
	 */
	private boolean findAndSelect( DefaultMutableTreeNode node, ModelElement element ) {
		boolean found=false;
		for ( int i = 0; i < node.getChildCount() && !found; i++ ) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)node.getChildAt(i);
			Object userObject = child.getUserObject();
			if ( userObject instanceof TreeNodeInfo ) {
				Object theObject = ((TreeNodeInfo)child.getUserObject()).getItem().getObject();
				if ( theObject instanceof ModelElement ) {
					if ( theObject == element ) {
						TreePath path = new TreePath( treeModel.getPathToRoot(child) );
						found = true;
						tree.setSelectionPath( path );
						tree.scrollPathToVisible( path );
					} else
						found = findAndSelect( child, element );
				}else
					found = findAndSelect( child, element );
			}
		}
		return found;
	}
	
	private void handleMouseClick (MouseEvent event) {
		// Compares exactly with the mask, so a right click with a modifier key held does not open
		// the menu.
		if ( event.getModifiers() == MouseEvent.BUTTON3_MASK ) {
			int x = event.getX();
			int y = event.getY();
			clickedNode = null;
			TreePath rowPath = tree.getPathForLocation( x, y );
			// Any exception from getNode leaves clickedNode null, and the click is then ignored.
			try {
				clickedNode = getNode( rowPath );
			} catch (Exception e) {}
			if ( clickedNode == null )
				return;
			Object obj;
			ModelElement element = null;
			Object nodeObj = clickedNode.getUserObject();
			if ( nodeObj instanceof TreeNodeInfo ) {
				obj = ((TreeNodeInfo)nodeObj).getItem().getObject();
				if ( obj instanceof ModelElement )
					element =(ModelElement)obj;
			}
			// The menu opens only over nodes holding a ModelElement, but clickedNode stays set in
			// either case.
			if ( element != null ) {
				popupMenu.show( tree, x, y );
				popupMenu.setVisible( true );
			}
		}
	}

	/**
	 * Static bridge that lets the anonymous listener reach the private handler.
	 */
	static void dispatchClick (BaseTreeMenuPanel panel, MouseEvent evt) {
		panel.handleMouseClick(evt);
	}
}
