/*
 * Base scroll pane for editor documents whose close only asks whether to save; it neither saves
 * nor removes itself.
 */
package com.welmero.mmi.designer;

import com.welmero.mmi.MMIManager;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Defines the base scroll pane extended by editors
 * 
 */
public abstract class DesignerScrollPane extends JScrollPane implements DesignerDocument {
  
  public abstract boolean isModified();
  
  
  public abstract int save();
  
  
  /**
   * Returns a JOptionPane answer, YES_OPTION when unmodified, rather than DesignerPanel's
   * OPTION_YES and OPTION_NO.
   */
  public int close() {
    int op = JOptionPane.YES_OPTION;
    
    if (isModified()) {
      // Uses Component.getName, not getDocumentName.
      op = JOptionPane.showConfirmDialog(MMIManager.getMMIManager(), "This file has been modified. Do you want to save changes in '" + getName() + "'?", "Save changes?", JOptionPane.YES_NO_CANCEL_OPTION);
    }
    
    return op;
  }
  
  
  public abstract void reset();
  public abstract Object getContent();
  public abstract String getDocumentName();
  public abstract void setDocumentName(String name);
}
