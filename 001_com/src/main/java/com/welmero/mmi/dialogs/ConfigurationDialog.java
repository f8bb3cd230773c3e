/*
 * A modal dialog that loads the application's configuration properties from Settings into its
 * fields, lets the user edit them, and writes them all back when Ok is pressed. The constructor
 * builds the components once, and onOk reads the fields from that build. The storage directory
 * field shows only the folder part of GlobalStorage, and onOk adds the stored file name back. The
 * metamodel and XML editor fields are checked when they lose focus. The user can then either
 * restore the stored value or go back to the field.
 */
package com.welmero.mmi.dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.Settings;
import com.welmero.mmi.explorers.ApplicationFileFilter;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 * This class implements a basic dialog to setup 
 * the configuration parameters of the application.
 */
public class ConfigurationDialog extends JDialog {
    
    /**
     * Basic components.
     */
    private BorderLayout contentLayout = new BorderLayout();
    private JPanel buttonPanel = new JPanel();
    private JPanel configurationPanel = new JPanel();
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private XYLayout panelLayout = new XYLayout();
    
    /**
     * Labels, fields and buttons for the configuration parameters.
     */
    private JTextField storageDirectoryField = new JTextField();
    private JButton browseStorageButton = new JButton();
    private JLabel storageDirectoryLabel = new JLabel();
    private JComboBox languageCombo;
    private JLabel languageLabel = new JLabel();
    private JTextField outputDirectoryField = new JTextField();
    private JLabel outputDirectoryLabel = new JLabel();
    private JTextField metaModelField = new JTextField();
    private JLabel metaModelLabel = new JLabel();
    private JTextField xmlEditorField = new JTextField();
    private JLabel xmlEditorLabel = new JLabel();
    private JButton browseEditorButton = new JButton();
    
    /**
     * Kept so that onBrowseStorage can pass this frame as the owner of the directory chooser.
     */
    private Frame parentFrame;

    /**
     * Creates a dialog with the given parent.
     */
    public ConfigurationDialog(Frame parentFrame) {
        // The true argument makes the dialog modal, so a caller's setVisible(true) blocks until
        // onOk or onCancel hides it.
        super(parentFrame, "Neptune Configuration", true);
        this.parentFrame = parentFrame;
        
        // Setup errors are only printed, so the constructor still returns a dialog that may be
        // built only in part.
        try {
            initComponents();
            
            // Set the absolute (relative to the parent) location of this panel.
            setLocationRelativeTo(parentFrame);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    
    /**
     * @return the text field holding the storage directory.
     */
    public JTextField getStorageDirectoryField() {
        // onBrowseStorage passes this field to DirectoryDialog.
        return storageDirectoryField;
    }
    
    private void initComponents() throws Exception {
        // Read once here to fill the field; onOk reads the property again when it saves.
        String globalStorage = Settings.getConfigProperty("GlobalStorage");
        
        getContentPane().setLayout(contentLayout);
        // The fixed 400x400 size leaves room for the rightmost component, which ends at x 390.
        setSize(400, 400);
        
        // Components.
        okButton.setText("Ok");
        okButton.addActionListener(new ActionListener()
           { public void actionPerformed(ActionEvent e) { onOk(e); } } );
        
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener()
           { public void actionPerformed(ActionEvent e) { onCancel(e); } } );
        
        configurationPanel.setLayout(panelLayout);
        
        browseStorageButton.setText("...");
        browseStorageButton.addActionListener(new ActionListener()
           { public void actionPerformed(ActionEvent e) { onBrowseStorage(e); } } );
        
        // Labels.
        storageDirectoryLabel.setText("Storage Directory:");
        languageLabel.setText("Language:");
        outputDirectoryLabel.setText("Output Directory:");
        
        // The storage directory is the parent directory of the storage file.
        int slashIndex = globalStorage == null ? -1 : globalStorage.lastIndexOf("/");
        // One slashIndex < 0 test covers both a missing property and a value without "/". The
        // substring leaves out the slash itself.
        String storageDirectory = slashIndex < 0 ? "." : globalStorage.substring(0, slashIndex);
        // The field shows GlobalStorage cut at its last "/": "data/npt/Storage.npt" gives
        // "data/npt". A value without "/", or a missing one, shows ".".
        storageDirectoryField.setText(storageDirectory);
        outputDirectoryField.setText(Settings.getConfigProperty("OutputDir"));
        
        metaModelField.setText(Settings.getConfigProperty("MetaModelFile"));
        // The check runs only when focus leaves the field, not on each keystroke.
        metaModelField.addFocusListener(new FocusAdapter()
           { public void focusLost(FocusEvent e) { onMetaModelFocusLost(e); } } );
        
        // The combo starts on the configured language. onOk writes whichever item is selected
        // back to Language.
        languageCombo = new JComboBox<>(Settings.getLanguages());
        languageCombo.setSelectedItem(Settings.getConfigProperty("Language"));
        
        metaModelLabel.setText("UML Metamodel:");
        xmlEditorField.setText(Settings.getConfigProperty("MetaModelFile"));
        xmlEditorField.addFocusListener(new FocusAdapter()
           { public void focusLost(FocusEvent e) { onXmlEditorFocusLost(e); } } );
        // This second setText replaces the MetaModelFile text set above, so the field shows
        // XMLEditor.
        xmlEditorField.setText(Settings.getConfigProperty("XMLEditor"));
        xmlEditorLabel.setText("XML Editor");
        
        browseEditorButton.addActionListener(new ActionListener()
           { public void actionPerformed(ActionEvent e) { onBrowseEditor(e); } } );
        browseEditorButton.setText("...");
        
        // Add the button panel and the buttons.
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        
        // Add the fields to the panel.
        getContentPane().add(configurationPanel, BorderLayout.CENTER);
        // Labels sit at x 11 and fields at x 139. From top to bottom the rows are storage (y 17),
        // output (49), metamodel (80), language (110) and XML editor (about 143), whatever the
        // order in which they are added.
        configurationPanel.add(storageDirectoryLabel, new XYConstraints(11, 17, 115, -1));
        configurationPanel.add(storageDirectoryField, new XYConstraints(139, 17, 231, -1));
        configurationPanel.add(browseStorageButton, new XYConstraints(371, 17, 19, 20));
        configurationPanel.add(languageCombo, new XYConstraints(139, 110, -1, -1));
        configurationPanel.add(languageLabel, new XYConstraints(11, 110, 115, -1));
        configurationPanel.add(outputDirectoryField, new XYConstraints(139, 49, 125, -1));
        configurationPanel.add(outputDirectoryLabel, new XYConstraints(11, 49, 115, -1));
        configurationPanel.add(metaModelField, new XYConstraints(139, 80, 125, -1));
        configurationPanel.add(metaModelLabel, new XYConstraints(11, 80, 115, -1));
        configurationPanel.add(xmlEditorField, new XYConstraints(139, 143, 125, -1));
        configurationPanel.add(xmlEditorLabel, new XYConstraints(11, 142, 115, -1));
        configurationPanel.add(browseEditorButton, new XYConstraints(265, 144, 19, 20));
    }
    
    
    /** 
     * Event Handlers.
     */
    private void onOk(ActionEvent e) {
        
        // This reverses the split done at build time: "data/npt" is saved with the stored file
        // name, as in "data/npt/Storage.npt", or "storage.npt" when none is stored.
        String globalStorage = Settings.getConfigProperty("GlobalStorage");
        // When there is no "/", lastIndexOf gives -1 and +1 makes it 0, so the whole value is
        // kept. For "Storage.npt" with the field showing "." this saves "./Storage.npt".
        String storageFileName = globalStorage == null ? "storage.npt"
                : globalStorage.substring(globalStorage.lastIndexOf("/") + 1);
        // The field text is used as typed. An empty field with "Storage.npt" gives "/Storage.npt".
        Settings.setConfigProperty("GlobalStorage", storageDirectoryField.getText() + "/" + storageFileName);
        Settings.setConfigProperty("OutputDir", outputDirectoryField.getText());
        Settings.setConfigProperty("Language", (String) languageCombo.getSelectedItem());
        Settings.setConfigProperty("MetaModelFile", metaModelField.getText());
        // All five properties are written in one pass. Fields the user left alone are written back
        // with their loaded values.
        Settings.setConfigProperty("XMLEditor", xmlEditorField.getText());
        // The dialog is only hidden, so this instance keeps its field values for the next time it
        // is shown.
        setVisible(false);
    }
    
    private void onCancel(ActionEvent e) {
        
        // Nothing is written to Settings. Any edits stay in this instance's fields and show again
        // if it is reopened.
        setVisible(false);
    }
    
    private void onBrowseStorage(ActionEvent e) {
        
        // The chooser gets the storage field and this dialog's screen position. It is disposed as
        // soon as show returns.
        Dialog dialog = new DirectoryDialog(parentFrame, getStorageDirectoryField(), getLocation());
        dialog.show();
        dialog.dispose();
    }
    
    /**
     * Checks that the metamodel file exists within the application directory;
     * otherwise offers to restore the former one.
     */
    private void onMetaModelFocusLost(FocusEvent e) {
        
        // Temporary focus losses, such as switching to another window, are ignored. The name is
        // checked relative to the application directory, so "uml.xmi" is looked up as appDir +
        // "/uml.xmi".
        if (!e.isTemporary() && isEnabled()
                && !Settings.isReadable(Settings.getAppDirectory() + "/" + metaModelField.getText())) {
            if (JOptionPane.showConfirmDialog(this,
                    "This file does not exist within Neptune directory.\nRestore the former one?", "File not found",
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                // The stored property changes only in onOk, so this restores the value from the
                // last Ok or from startup.
                metaModelField.setText(Settings.getConfigProperty("MetaModelFile"));
            } else {
                // Declining puts focus back in the field, and the next focus loss checks it again.
                metaModelField.grabFocus();
            }
        }
    }
    
    /**
     * Checks that the XML editor application exists;
     * otherwise offers to restore the former one.
     */
    private void onXmlEditorFocusLost(FocusEvent e) {
        
        // Unlike the metamodel check, this path is checked as given, not relative to the
        // application directory.
        if (!e.isTemporary() && isEnabled() && !Settings.isReadable(xmlEditorField.getText())) {
            if (JOptionPane.showConfirmDialog(this, "This application doesn't exist.\nRestore the former one?",
                    "File not found", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                // As with the metamodel field, the value restored here is the one last saved by
                // onOk.
                xmlEditorField.setText(Settings.getConfigProperty("XMLEditor"));
            } else {
                xmlEditorField.grabFocus();
            }
        }
    }
    
    private void onBrowseEditor(ActionEvent e) {
        
        FileChooser chooser = new FileChooser();
        chooser.addChoosableFileFilter(new ApplicationFileFilter());
        // If the user cancels the chooser, the field keeps its text.
        if (chooser.showDialog(MMIManager.getMMIManager(), "Attach") == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();
            // The absolute path is written in code, so no focus event fires and the readability
            // check in onXmlEditorFocusLost does not run for it.
            xmlEditorField.setText(selectedFile.getAbsolutePath());
        }
    }
}
