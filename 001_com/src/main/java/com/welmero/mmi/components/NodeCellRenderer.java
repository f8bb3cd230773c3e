/*
 * Renders JTree nodes by letting DefaultTreeCellRenderer set up the label and then overriding its
 * text, tooltip and icon. The node's user object gives the text; a Boolean user object shows a
 * loading message, and a TreeNodeInfo supplies one icon for expanded nodes and another for the
 * rest. Node types checked on the value itself supply names or titles, and all remaining nodes
 * lose their icon.
 */
package com.welmero.mmi.components;

import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode2;
import com.welmero.mmi.components.tree.TreeNodeInfo;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 
 * NodeCellRenderer is a cell renderer for rendering JTree nodes.
 * */

public class NodeCellRenderer extends DefaultTreeCellRenderer
{		
	public NodeCellRenderer()
	{
		// Leaf and open icons are removed; the closed-folder icon from the base class stays.
		setLeafIcon(null);
		setOpenIcon(null);
	}
	
	public Component getTreeCellRendererComponent (JTree tree,
											Object value,
											boolean sel,
											boolean expanded,
											boolean leaf,
											int row,
											boolean hasFocus)
	{
		Component c = super.getTreeCellRendererComponent(tree ,value , sel,
													expanded, leaf, row,
													hasFocus);
		try{
			// get the user object of the node
			DefaultMutableTreeNode node = ((DefaultMutableTreeNode)value);
			Object ob=null;
			
			try
			{
				ob = node.getUserObject();
				// A null user object throws here and the inner catch swallows it, keeping the base
				// class's text.
				setText(ob.toString());
				setToolTipText(ob.toString());		
			}catch (Exception in){} // in case the node has no user object
			
			if (ob instanceof java.lang.Boolean)
				setText("Retrieving data...");

			if (ob instanceof TreeNodeInfo)
			{
				// retrieve the icon
				Icon icon;
				TreeNodeInfo info = (TreeNodeInfo) ob;
				
				if (expanded)
					icon = info.getExpandedIcon();
				else
					icon = info.getIcon();
				setIcon(icon);
			}
			else if (value instanceof AppliedTransformation) {
				setText(((AppliedTransformation)value).getName());
			}
			else if (value instanceof TransformationTreeNode2) {
				setText(((TransformationTreeNode2)value).getTitle());
			}
			else			
			  setIcon(null);			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// c is this renderer, so the setText and setIcon calls above shape the returned component.
		return c;
	}	
}
