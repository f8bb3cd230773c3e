/*
 * Tab container for one project's open documents that routes save, close and project-close
 * requests to the selected tab or to every tab. save either exports a read-only check result panel
 * to an XML file or delegates to the panel's saveAs. confirmProjectClose asks about a dirty
 * project, then walks the tabs through confirmClose before saving the project. saveProject and
 * setModel use the project field without a null check, so setProject must be called first.
 */
package com.welmero.mmi.designer;

import com.welmero.checker.Identifier;
import com.welmero.generator.shape.Shape;
import com.welmero.generator.shape.shapeapi.TransformationTreeModel;
import com.welmero.generator.shape.shapeapi.TypeMapping;
import com.welmero.generator.shape.structure.StructureNode;
import com.welmero.help.HelpPanel;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.Project;
import com.welmero.mmi.components.BaseTabbedPane;
import com.welmero.mmi.components.ModelTree;
import com.welmero.mmi.designer.rule.CheckResultPanel;
import com.welmero.mmi.designer.shape.ShapeDesignerPanel;
import com.welmero.mmi.dialogs.FileChooser;
import com.welmero.mmi.explorers.AttachFileFilter;
import com.welmero.mmi.Settings;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JOptionPane;
import javax.swing.JFileChooser;

public class DesignerTabbedPane extends BaseTabbedPane {
  private Project project;



  public DesignerTabbedPane(Component c) {
    super(c);
  }

  public void setProject(Project p){
    this.project=p;
  }
  
  public Project getProject(){
    return project;
  }

    /**
     * Assumes the selected tab is a DesignerPanel, since it is cast before any type check.
     */
    public int save() {
      DesignerPanel dp = (DesignerPanel) this.getSelectedComponent();
    // The export branch leaves rpl at OPTION_NO.
    int rpl = DesignerPanel.OPTION_NO;

    if (dp instanceof CheckResultPanel) {
      // Read-only check results are exported to an XML file instead of being saved
      if (!((CheckResultPanel) dp).isEditable()) {
        FileChooser chooser = new FileChooser();
        chooser.addChoosableFileFilter(new AttachFileFilter());
        if (chooser.showDialog(MMIManager.getMMIManager(), "Export Results") == JFileChooser.APPROVE_OPTION) {
          // Each row holds, by column: 0 the error type String, 1 the ModelElement, 2 the message
          // String, 3 the Integer offset and 4 the rule Identifier.
          Object[][] results = ((CheckResultPanel) dp).getResultRows();
          File file = chooser.getSelectedFile();
          String header = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n" + "<CheckingResults>\n";
          BufferedWriter writer = null;
          // A failure while opening the file or writing the header closes what was opened, shows
          // an error and abandons the export.
          try {
            writer = new BufferedWriter(new FileWriter(file.getAbsolutePath()));
            writer.write(header);
          } catch (Exception e) {
            reportExportFailure(writer, file, e);
            return rpl;
          }

          for (int i = 0; i < results.length; i++) {
            Identifier rule = (Identifier) results[i][4];
            String entry = "\t<error>\n";

            String qualifiedName = Settings.getQualifiedName((ModelElement) results[i][1]);
            // A null qualified name, message or rule description is written as an empty element
            // instead of being passed to escapeHtml.
            if (qualifiedName == null) {
              qualifiedName = "";
            }
            // The xmi.id attribute comes from the model tree's shared XMI index for the row's
            // element.
            entry += "\t\t<element xmi.id=\"" + ModelTree.getXmiIndex().getIdByObject(results[i][1]) + "\">";
            entry += Settings.escapeHtml(qualifiedName) + "</element>\n";

            String elementType;
            if (results[i][1] == null) {
              elementType = "";
            } else {
              // The lookup key is the class's toString form, and an unknown type is written as an
              // empty element_type.
              elementType = TypeMapping.lookupType(((ModelElement) results[i][1]).getClass().toString());
              if (elementType == null) {
                elementType = "";
              }
            }
            entry += "\t\t<element_type>" + Settings.escapeHtml(elementType) + "</element_type>\n";
            entry += "\t\t<type>" + Settings.escapeHtml((String) results[i][0]) + "</type>\n";

            String message = (String) results[i][2];
            if (message == null) {
              message = "";
            }
            entry += "\t\t<message>" + Settings.escapeHtml(message) + "</message>\n";
            // Column 3 must be a non-null Integer, since toString is called on it.
            entry += "\t\t<offset>" + Settings.escapeHtml(((Integer) results[i][3]).toString()) + "</offset>\n";
            entry += "\t\t<rule>\n";
            entry += "\t\t\t<name>" + Settings.escapeHtml(rule.getName()) + "</name>\n";

            String ruleDescription = rule.getDescription();
            if (ruleDescription == null) {
              ruleDescription = "";
            }
            entry += "\t\t\t<description>" + Settings.escapeHtml(ruleDescription) + "</description>\n";
            entry += "\t\t\t<expression>" + Settings.escapeHtml(rule.getDescription2()) + "</expression>\n";
            entry += "\t\t</rule>\n";
            entry += "\t</error>\n";

            // A write error is reported to the user and the export stops.
            try {
              writer.write(entry);
            } catch (Exception e) {
              reportExportFailure(writer, file, e);
              return rpl;
            }
          }

          // A failure writing the closing tag or closing the file is reported, but the method
          // still returns normally.
          try {
            writer.write("</CheckingResults>\n");
            writer.close();
          } catch (Exception e) {
            reportExportFailure(writer, file, e);
          }
        }
      } else {
        rpl = dp.saveAs();
      }
    } else {
      rpl = dp.saveAs();
    }

    return rpl;
  }

  /**
   * Prints the trace and closes the writer if it was ever created; it stays null when the
   * FileWriter constructor threw. It then shows an error dialog naming the file.
   */
  private void reportExportFailure(BufferedWriter writer, File file, Exception e) {
    e.printStackTrace();
    if (writer != null) {
      try {
        writer.close();
      } catch (Exception ce) {
        ce.printStackTrace();
      }
    }
    JOptionPane.showMessageDialog(MMIManager.getMMIManager(), "Could not export results to " + file.getAbsolutePath(), "Export Results", JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Returns OPTION_YES only if every prompted tab agreed. After the first refusal the loop keeps
   * running but stops prompting, so later tabs are left as they are. Each prompted tab is selected
   * first so the user sees which document is being asked about, and help tabs and read-only check
   * results are skipped.
   */
  public int confirmAllClosed() {
    int rpl = DesignerPanel.OPTION_YES;

    for (int i = 0; i < this.getComponents().length; i++) {
      if (rpl == DesignerPanel.OPTION_YES) {
        DesignerPanel dp = (DesignerPanel) this.getComponentAt(i);
        	if (!(dp instanceof HelpPanel)) {
          	this.setSelectedComponent(dp);
          	if (dp instanceof CheckResultPanel){
          		if ((( CheckResultPanel ) dp).isEditable())
          			rpl = dp.confirmClose();
          	} else
          		rpl = dp.confirmClose();
          }
        }
    }

    return rpl;
  }
  
  public void saveProject() {
    project.save();
  }
  
  /**
   * Besides removing the component, tells the project that the document is closed, which requires
   * every removed component to be a DesignerDocument.
   */
  public void remove(Component c){
    super.remove(c);
    if(project!=null) {
      System.out.println("Voy a eliminar");
      project.setClosed(( DesignerDocument ) c);
    }
  }
 
 public Component add(String title,Component c){
   super.add(title,c);
    return c;
 }
  

  /**
   * Returns false only when the user cancels or closes the project dialog, or answers Yes and then
   * refuses a document close. No returns true without saving, and a missing or unchanged project
   * returns true without asking.
   */
  public boolean confirmProjectClose() {
    boolean resp = true;
    if (project != null) {
      if (project.isDirty()) {
        int r = JOptionPane.showConfirmDialog(MMIManager.getMMIManager(), "Do you want to save changes in current Project?", "Save changes?", JOptionPane.YES_NO_CANCEL_OPTION);
       switch (r) {
          case JOptionPane.YES_OPTION:
            if (confirmAllClosed() == DesignerPanel.OPTION_YES) {
              resp = true;
              saveProject();
            } else {
              resp = false;
            }
            
            break;
         case JOptionPane.CANCEL_OPTION:
         case JOptionPane.CLOSED_OPTION:
            resp = false;
            break;
          case JOptionPane.NO_OPTION:
            break;
        }
      }

    }
    
    return resp;
    
  }



  /**
   * Builds an empty structure tree whose root is titled NewShape, wraps it in a Shape and opens it
   * in a new shape designer tab.
   */
  public void addNewShape() {
    StructureNode sn=new StructureNode();
    sn.setTitle("NewShape");
    Shape shape=new Shape(sn,"NewShape");
    String title= "NewShape";
    this.add(title,new ShapeDesignerPanel(shape));
  }
  
  public void addShape(TransformationTreeModel ttm) {
    String title= ttm.getTitle();
    this.add(title, new ShapeDesignerPanel(ttm));
  }
 
 
  public void setModel(String nmodel){
    project.setModel(nmodel);
  }
  
  
  /**
   * Adds or clears the selected tab's modified marker to match its document's flag, and does
   * nothing when no tab is selected.
   */
  public void refreshState() {
    DesignerDocument dd = (DesignerDocument)this.getSelectedComponent();
    if (dd != null) {
      if (dd.isModified()) {
        this.setTitleModified((Component)dd);
      } else {
        this.clearTitleModified((Component)dd);
      }
    }
  }
  
  
  /**
   * Sets the selected panel's flag, refreshes its tab title and enables the save menu item only
   * while the panel is modified.
   */
  public void setSelectedModified(boolean mod) {
    if (this.getSelectedComponent() != null) {

      ((DesignerPanel)this.getSelectedComponent()).setModified(mod);
      this.refreshState();
      MMIManager.getMMIManager().getMenu().setSaveItemEnabled(mod);
    }
  }

}
