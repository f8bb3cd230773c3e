/*
 * Base panel for editor documents that runs the close and save-as flow around the subclass's save.
 * close asks confirmClose, which prompts the user for a modified panel and may call saveAs. saveAs
 * calls save and, on success, registers the panel with the tab pane and the project. These methods
 * return this class's OPTION_YES and OPTION_NO, not JOptionPane constants.
 */
package com.welmero.mmi.designer;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.welmero.help.HelpPanel;
import com.welmero.mmi.MMIManager;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Defines the base panel extended by editors panels
 */
public abstract class DesignerPanel extends JPanel implements DesignerDocument {
  /**
   * OPTION_NO is 0, the same number as JOptionPane.YES_OPTION, so results from these methods and
   * from dialogs must not be compared against each other's constants.
   */
  public static final int OPTION_NO = 0;
  public static final int OPTION_YES = 1;
  
  /**
   * Document modification status
   */
  protected Boolean modified;
  
  protected String name;
  protected String description;
  
  public DesignerPanel() {
    super();
    
    // A new panel starts as modified, so closing one that was never saved prompts the user.
    this.modified = new Boolean(true);
    this.name = "";
    this.description = "";
  }
  
  
  public boolean isModified() {
    return this.modified.booleanValue();
  }
  
  
  public void setModified(boolean mod) {
    if (mod) {
      this.modified = Boolean.TRUE;
    } else {
      this.modified = Boolean.FALSE;
    }
  }
  
  
  public String getDocumentName() {
    return this.name;
  }
  
  public void setDocumentName(String name) {
    this.name = name;
  }
 
     public void setDescription(String description) {
    this.description = description;
  }
 
  /**
   * Returns confirmClose's result, and the panel is removed only on OPTION_YES. After removal, the
   * menu's document names and the frame title follow whichever tab becomes selected.
   */
  public int close() {
    int opt = confirmClose();
    
    if (opt == OPTION_YES) {
      MMIManager.getMMIManager().getTabbedPane().remove(this);
      
      JTabbedPane tab = MMIManager.getMMIManager().getTabbedPane();
      
      if (tab.getSelectedComponent() != null) {
        // A help tab clears the document names but still puts its tab title in the frame title.
        if (tab.getSelectedComponent() instanceof HelpPanel) {
          MMIManager.getMMIManager().getMenu().setDocumentNames("");
        } else {
          MMIManager.getMMIManager().getMenu().setDocumentNames(tab.getTitleAt(tab.indexOfComponent(tab.getSelectedComponent())));
        }

        MMIManager.getMMIManager().setTitle("Neptune - " + tab.getTitleAt(tab.indexOfComponent(tab.getSelectedComponent())));
      } else {
        // With no tabs left, the save and file menu items are disabled.
        MMIManager.getMMIManager().getMenu().setDocumentNames("");
        MMIManager.getMMIManager().getMenu().setSaveItemEnabled(false);
        MMIManager.getMMIManager().getMenu().setFileItemsEnabled(false);
        MMIManager.getMMIManager().setTitle("Neptune");
      }

    }
    return opt;
  }
  


  /**
   * Returns OPTION_YES only when save reports OPTION_YES; a cancelled dialog or a failed save
   * gives OPTION_NO.
   */
  public int saveAs() {
    int op = OPTION_NO;
    
    JPanel panel = new JPanel();
    JTextField txtName = new JTextField();
    JLabel lblName = new JLabel();
    XYLayout layout = new XYLayout();
    JTextArea txtDesc = new JTextArea();
    txtDesc.setLineWrap(true);
    JLabel lblDesc = new JLabel();
    
    // An unnamed document first has its tab selected and gets a name and description dialog, while
    // a named one is saved directly without a prompt.
    if (getDocumentName() == null || name.equals("")) {
      MMIManager.getMMIManager().getTabbedPane().setSelectedComponent(this);
      
      JPanel panelDialog = new JPanel();
      JLabel lblDialogName = new JLabel();
      JTextField txtDialogName = new JTextField();
      JLabel lblDialogDesc = new JLabel();
      JTextArea txtDialogDesc = new JTextArea();
      XYLayout layoutDialog = new XYLayout();
      txtDialogDesc.setLineWrap(true);
      txtDialogDesc.setWrapStyleWord(true);
      txtDialogDesc.setLineWrap(true);
      txtDialogDesc.setBorder(BorderFactory.createLoweredBevelBorder());
      lblDialogName.setText("Name:");
      panelDialog.setLayout(layoutDialog);
      lblDialogDesc.setText("Description:");
      
      layoutDialog.setWidth(357);
      layoutDialog.setHeight(132);
      panelDialog.add(txtDialogName, new XYConstraints(89, 10, 100, -1));
      panelDialog.add(txtDialogDesc, new XYConstraints(89, 40, 257, 79));
      panelDialog.add(lblDialogDesc, new XYConstraints(6, 40, -1, -1));
      panelDialog.add(lblDialogName, new XYConstraints(35, 10, -1, -1));
      
      if (JOptionPane.showConfirmDialog(this, panelDialog, "Name & Description Specification", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
        // A blank field leaves the current name or description unchanged.
        if (!txtDialogName.getText().equals("")) {
          setDocumentName(txtDialogName.getText());
        }
        if (!txtDialogDesc.getText().equals("")) {
          setDescription(txtDialogDesc.getText());
        }
        
        // On success the panel is added as a tab under the new name, marked unmodified, has its
        // tab title refreshed and is added to the project. On failure the name is cleared, so the
        // next attempt prompts again.
        if (save() == OPTION_YES) {
          op = OPTION_YES;
          MMIManager.getMMIManager().getTabbedPane().addTab(this, name);
          MMIManager.getMMIManager().getMenu().setDocumentNames(name);
          modified = Boolean.FALSE;
          MMIManager.getMMIManager().getTabbedPane().refreshState();
          MMIManager.getMMIManager().getProject().addElement(this);
        } else {
          name = "";
        }
      }
    } else {
      if (save() == OPTION_YES) {
        op = OPTION_YES;
        modified = Boolean.FALSE;
        MMIManager.getMMIManager().getTabbedPane().refreshState();
        MMIManager.getMMIManager().getProject().addElement(this);
      }
    }
    
    return op;
  }
  
  
  public abstract int save();
  
  
  /**
   * An unmodified panel, a No answer or a dialog closed from its window all give OPTION_YES,
   * meaning close without saving. Cancel gives OPTION_NO, and Yes gives OPTION_YES only if saveAs
   * succeeds.
   */
  public int confirmClose() {
    // Starting at NO_OPTION makes the unprompted case fall through to the final branch and yield
    // OPTION_YES.
    int op = JOptionPane.NO_OPTION;
    String dbn = "";
    
    if (isModified()) {
      if (getDocumentName() != null) {
        dbn = "in '"+getDocumentName()+"'?";
      } else {
        dbn = "it?";

      }
      op = JOptionPane.showConfirmDialog(MMIManager.getMMIManager(), "This file has been modified. Do you want to save changes " + dbn, "Save changes?", JOptionPane.YES_NO_CANCEL_OPTION);
    }

    if (op == JOptionPane.CANCEL_OPTION) {
      op = OPTION_NO;
    } else if (op == JOptionPane.YES_OPTION && saveAs() == OPTION_NO) {
      op = OPTION_NO;
    } else {
      op = OPTION_YES;
    }
    
    return op;
  }
  
  
  public abstract void reset();
  public abstract Object getContent();
}
