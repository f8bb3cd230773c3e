package com.welmero.mmi.components.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;

import javax.swing.tree.TreePath;

/**
 * Transferable that carries a TreePath as a local object reference
 * within the same JVM.
 */
public class TreePathTransferable implements Transferable {
    /**
     * The JVM-local object-reference MIME type hands the TreePath over by reference, so the
     * transfer works only within the same JVM.
     */
    public static final DataFlavor TREE_PATH_FLAVOR = new DataFlavor("application/x-java-jvm-local-objectref","TreePath");
    private TreePath path;
    private DataFlavor [] flavors =
    { TREE_PATH_FLAVOR };

public TreePathTransferable(TreePath path) {
    this.path = path;
}

/**
 * Returns the flavors supported by this transferable.
 */
public DataFlavor[] getTransferDataFlavors() {
    // Callers receive the internal array itself.
    return flavors;
}

public synchronized Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException
  {
    // Any flavor whose MIME type matches gets the path; the human-readable name is ignored.
    if( flavor.isMimeTypeEqual(TREE_PATH_FLAVOR.getMimeType()) )
      return path;
    else
      throw new UnsupportedFlavorException(flavor);
  }

/**
 * This method returns boolean value depending of
 * whether the Object implementing this interface 
 * supports the specified flavor 
 */
public boolean isDataFlavorSupported(DataFlavor flavor) {
    return Arrays.asList(flavors).contains(flavor);
}
}
