package com.welmero.mmi.dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.welmero.mmi.Settings;
import com.welmero.mmi.Project;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Modal dialog that creates a new project, or, when given an existing one, shows it with the name
 * and directory locked so only the description can be edited.
 */
public class ProjectDialog extends JDialog {
    /**
     * Label for the name of the project.
     */
    private JLabel nameLabel = new JLabel();
     /**
      * Layout manager of the dialog that will lay out the objects contained
      * in it using a reference frame identical to the objets coordinate system. 
      */
    private XYLayout layout = new XYLayout();
     /**
      * Field where we type the name of the Project.
      */
    private JTextField nameField = new JTextField();

    /**
     * Label with a description of the contents of the directory field.
     */
    private JLabel directoryLabel = new JLabel();
    /**
     * Contains the directory in which the project files will be stored.
     */
    private JTextField directoryField = new JTextField();
    /**
     * Label that describes what description field contains: type some text here.
     */
    private JLabel descriptionLabel = new JLabel();
    /**
     * A description of the project. Can be typed in by the user.
     */
    private JTextArea descriptionArea = new JTextArea();
    /**
     * Clicking this buton tells the project dialog to exit discarding any
     * changes.
     */
    private JButton cancelButton = new JButton();
    /**
     * Clicking this button tells the project dialog to exit EXTRACTING data
     * from all the fields.
     */
    private JButton okButton = new JButton();
    
    /**
     * The folder (directory) dialog button that opens a folder browser that allows
     * users to find a folder (directory) to use in the directory field.
     */
    private JButton browseButton = new JButton();
    
    /**
     * Creates the project dialog for a new project.
     * @param parentFrame The owner of this dialog box.
     */
    public ProjectDialog(Frame parentFrame) {
        super(parentFrame, "New Project", true);
        try {
            initComponents();
            setLocationRelativeTo(parentFrame);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private Project project;
    
    /**
     * Edit mode: the fields are prefilled from the given project and the name and directory are
     * disabled.
     */
    public ProjectDialog(Frame parentFrame, Project project) {
        super(parentFrame, "New Project", true);
        try {
            this.project = project;
            initComponents();
            setLocationRelativeTo(parentFrame);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Returns the project that was created with the dialog.
     */
    public Project getProject() {
        // With the first constructor this stays null unless OK succeeded with a writable
        // directory. In edit mode it is the given project.
        return project;
    }    
    
    public JTextField getDirectoryField() {
     return directoryField;
    }
    
    /**
     * Initializes components of the dialog.
     */
    private void initComponents() throws Exception {
        // Prefilling must happen here because initComponents runs after the project field is set.
        if (project != null){
            directoryField.setText(project.getPath());
            directoryField.setEnabled(false);
            nameField.setText(project.getName());
            nameField.setEnabled(false);
            descriptionArea.setText(project.getDescription());
        } 
        nameLabel.setText("Project Name:");
        getContentPane().setLayout(layout);
        directoryLabel.setText("Project Directory:");
        descriptionLabel.setText("Description:");
        layout.setWidth(394);
        layout.setHeight(361);
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            private final ProjectDialog dialog = ProjectDialog.this;
            public void actionPerformed(ActionEvent event) {
                dialog.cancel(event);
            }
        });
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            private final ProjectDialog dialog = ProjectDialog.this;
            public void actionPerformed(ActionEvent event) {
                handleOk(dialog, event);
            }
        });
        browseButton.setText("...");
        browseButton.addActionListener( new ActionListener()
        {
            private final ProjectDialog dialog = ProjectDialog.this;
            public void actionPerformed(ActionEvent e)
            {
                handleBrowse( dialog, e );
            }
        } );
        // XYConstraints are x, y, width, height in pixels; -1 means the component's preferred
        // size.
        getContentPane().add(nameField, new XYConstraints(134, 10, 252, -1));
        getContentPane().add(descriptionArea, new XYConstraints(6, 94, 381, 197));
        getContentPane().add(nameLabel, new XYConstraints(6, 10, 106, -1));
        getContentPane().add(directoryField, new XYConstraints(134, 40, 231, -1));
        getContentPane().add(directoryLabel, new XYConstraints(6, 40, 115, -1));
        getContentPane().add(descriptionLabel, new XYConstraints(5, 72, 85, -1));
        getContentPane().add(cancelButton, new XYConstraints(215, 308, -1, -1));
        getContentPane().add(okButton, new XYConstraints(94, 308, 73, -1));
        getContentPane().add(browseButton, new XYConstraints(366, 40, 19, 20));
        setSize(new Dimension(402, 373));
        setResizable(false);
        setModal(true);
        // This title replaces the "New Project" title passed to the superclass, for both
        // constructors.
        setTitle("New File");
    }
    
    private void cancel(ActionEvent e) { 
        setVisible(false);
    }

    /**
     * Checks the chosen directory and creates the project from the contents
     * of the fields.
     * @param e the action that was attempted: pressing the OK button.
     */
    private void saveProject(ActionEvent e) {
        if (project != null){
            // Assumes the existing project's description is non-null. In edit mode only the
            // description changes: a new Project would write empty storages over this one's.
            if (!this.project.getDescription().equals(this.descriptionArea.getText()))
                this.project.setDescription(descriptionArea.getText());
            this.setVisible(false);
            return;
        }          
        // On an unusable directory the dialog stays open so the user can type another.
        if(!Settings.isWritableDirectory(directoryField.getText() ) ) {
            JOptionPane.showMessageDialog( 
                null, 
                "Cannot use '"+
                directoryField.getText()+
                "' as a root directory for the project.\nPlease, type another.", 
                "Error in directory", 
                JOptionPane.ERROR_MESSAGE);
        }
        else {
            System.out.println(directoryField.getText().charAt(directoryField.getText().length() - 1 ));
            // A "/" is always appended to the typed directory, whether or not it already ends with
            // one.
            project = new Project(nameField.getText(),directoryField.getText() + "/");
                try{
                    new File (directoryField.getText() + "/" + nameField.getText() + ".prj");
                    System.out.println();
                } catch (Exception ex) {ex.printStackTrace();}
            if (descriptionArea.getText() != null)
                project.setDescription(descriptionArea.getText());
            
            this.setVisible(false);
        }
    }
    
    private void browseDirectory( ActionEvent e )
    {
        // The owner must be a JFrame or this cast throws. The picker receives directoryField
        // itself.
        Dialog dp = new DirectoryDialog( (JFrame)getParent(), getDirectoryField(), getLocation() );
        
        dp.show();
        dp.dispose();
    }
    
    /**
     * Static bridges called by the anonymous listeners.
     */
    static void handleOk(ProjectDialog dialog, ActionEvent event) {
        dialog.saveProject(event);
    }
    
    static void handleBrowse( ProjectDialog dialog, ActionEvent event )
    {
        dialog.browseDirectory( event );
    }
}
