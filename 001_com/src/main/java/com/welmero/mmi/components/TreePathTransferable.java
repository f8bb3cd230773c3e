/*
 * Wraps one TreePath for data transfer under a single flavor that carries a Java object inside the
 * same JVM.
 */
package com.welmero.mmi.components;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;

import javax.swing.tree.TreePath;

public class TreePathTransferable implements Transferable
{
	/**
	 * The JVM-local MIME type hands over the object itself only within the same virtual machine.
	 */
	public static final DataFlavor treePathFlavor = 
		new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType, "TreePath");

	private TreePath path;

	private DataFlavor[] flavors = {treePathFlavor};

	public TreePathTransferable(TreePath path) {
		this.path = path;
	}

	public DataFlavor[] getTransferDataFlavors() { return flavors; }
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return Arrays.asList(flavors).contains(flavor);
	}
	public synchronized Object getTransferData(DataFlavor flavor)
		throws UnsupportedFlavorException
	{
		// Matches on MIME type alone, while isDataFlavorSupported needs an equal flavor; any other
		// type throws UnsupportedFlavorException.
		if (flavor.isMimeTypeEqual(treePathFlavor.getMimeType()))
			return path;
		else
		throw new UnsupportedFlavorException(flavor);
	}
}
