/*
 * Edits one AppliedTransformation inside the owner's tabbed pane: its name, the chosen
 * transformation, its model-element arguments, its external documentation and its links to other
 * applied transformations. buildUi first calls reset to create the widgets, then installs cell
 * editors and places everything on a fixed XYLayout. loadFields fills the tables from an existing
 * element, and chooseTransformation fills them from a transformation picked in an
 * ElementsBrowserDialog. save reads the tables back, applies or updates the transformation on the
 * element's parent TransformationTreeNode2, and refreshes the owner's structure tree. The fields
 * element, transformation, transformationNames and creating carry state from one of these steps to
 * the next.
 */
package com.welmero.mmi.designer.shape;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.generator.shape.shapeapi.ExternalDocumentation;
import com.welmero.generator.shape.shapeapi.TransformationArgument;
import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode2;
import com.welmero.generator.shape.shapeapi.TypeMapping;
import com.welmero.generator.shape.structure.ShapeNode;
import com.welmero.generator.transformation.ExpectedArgument;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.storage.EntryStore;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.components.FilePathCellEditor;
import com.welmero.mmi.components.ModelTree;
import com.welmero.mmi.components.TablePanel;
import com.welmero.mmi.components.TreeExplorerCellEditor;
import com.welmero.mmi.designer.DesignerScrollPane;
import com.welmero.mmi.dialogs.ElementsBrowserDialog;
import com.welmero.mmi.test.TransformationHolder;
import com.welmero.storage.StorageSpace;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import com.welmero.mmi.components.XmlTree;

/**
 * This class is the visual representation of the node.
 */
public class ElementEditorPanel extends DesignerScrollPane {
    private JLabel transformationLabel;
    private JLabel nameLabel;
    private JTextField nameField;
    private JTextField transformationField;
    private JButton browseButton;
    private TablePanel elementTable; //the table with the list of elements of the used transformation
    protected JLabel filterLabel;
    /**
     * Created once here and never recreated by reset; subclasses set its label text and column
     * mode, and chooseTransformation reads its rows as the filter for the browser dialog.
     */
    protected TablePanel filterTable = new TablePanel(new Object[][]{
    }, new String[]{"Value"});
    /**
     * Taken from nameField only once save has passed its checks, and shown in the close prompt.
     */
    private String name = "";
    protected JPanel panel = new JPanel(); //the internal panel
    private JLabel parametersLabel = new JLabel();
    private JLabel linksLabel = new JLabel();
    /**
     * Links table: each row holds one AppliedTransformation in column 0, which save casts back and
     * adds as a link.
     */
    private TablePanel parameterTable = new TablePanel(new Object[][]{
    }, new String[]{"Value"});
    private XYLayout layout = new XYLayout();
    /**
     * Rows hold an argument long name, a file or URL and a tag; save reads columns 1 and 2, and
     * loadFields fills them from the element's ExternalDocumentation entries.
     */
    private TablePanel documentationTable = new TablePanel(new Object[][]{
    }, new String[]{"Description", "URL", "Tag"});
    private JLabel documentationLabel = new JLabel();
    // AppliedTransformation for this editor
    private AppliedTransformation element;
    // Opener of this editor
    private ShapeDesignerPanel owner;
    // The Current Transformation for this
    private Transformable transformation;
    // A vector of transformation names (types)
    private Vector transformationNames = new Vector();

    // indicates if the appliedtransformation is a new one
    boolean creating = false;

    /**
     * Constructor to create a new editor for a given AppliedTransformation
     * <p/>
     *
     * @param e the AppliedTransformation to edit
     * @param mmidd the owner, opener of this editor
     * @wbp.parser.constructor
     */
    public ElementEditorPanel(AppliedTransformation e, ShapeDesignerPanel mmidd) {
        // element must be set before buildUi, which copies its name into nameField.
        this.owner = mmidd;
        this.element = e;
        try {
            this.buildUi();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Constructor to create a new editor with a default ShapeNode
     * associated.
     * <p/>
     *
     * @param mmidd the owner, opener of this editor.
     */
    public ElementEditorPanel(ShapeDesignerPanel mmidd) {
        // Builds a fresh ShapeNode from the TransformationHolder's transformation with a
        // documentation vector of one entry, and names it before buildUi copies that name into
        // nameField.
        TransformationHolder holder = new TransformationHolder();
        Vector v = new Vector();
        this.owner = mmidd;
        v.addElement(new ExternalDocumentation("toto file", "toto tag"));
        this.element = new ShapeNode(holder.getTransformation(), v);
        element.setName("New Leaf (1)");
        try {
            this.buildUi();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * return the name
     *
     * @return the name
     */
    public String getDocumentName() {
        return name;
    }

    /**
     * set the name
     *
     * @param s the name
     */
    public void setDocumentName(String s) {
        name = s;
    }

    /**
     * return whether this editor is modified of not. For now, this Object is
     * always modified
     */
    public boolean isModified() {
        return true;
    }

    /**
     * return the AppiedTransformation associated with this MMIElementEditor
     *
     * @return the AppliedTransformation
     */
    public Object getContent() {
        return element;
    }

    /**
     * Close an ElementEditor, modify this to customize your editor.
     *
     * @return 0 if the closing was cancelled, 1 otherwise.
     */
    public int close() {
        // Because isModified returns true, the prompt is always shown. YES_OPTION (0) saves and
        // removes the tab only if save returns 1; CANCEL_OPTION returns 0 and keeps the tab;
        // NO_OPTION and closing the dialog window (CLOSED_OPTION, -1) remove the tab without
        // saving.
        int value = 0;
        if (isModified()) {
            value = JOptionPane.showConfirmDialog(MMIManager.getMMIManager(),
                    "This DocumentaryElement has been modified. " +
                            "Do you want to save changes in '" + getDocumentName() + "'?",
                    "Save changes?",
                    JOptionPane.YES_NO_CANCEL_OPTION);
        }
        if (value == JOptionPane.CANCEL_OPTION)
            return 0;
        else if (value == JOptionPane.YES_OPTION) {
            if (save() == 1) {
                owner.getTabbedPane().remove(this);
            }
        } else {
            owner.getTabbedPane().remove(this);
        }

        return 1;
    }

    /**
     * reset the Internal Frame.
     */
    public void reset() {
        // Creates fresh widgets and tables, so it must run before anything touches nameField or
        // the tables, and tables set up before a call are dropped along with their editors.
        // filterTable is kept, and every call adds one more focus listener to it.
        nameField = new JTextField();
        transformationLabel = new JLabel();
        nameLabel = new JLabel();
        transformationField = new JTextField();
        browseButton = new JButton();
        filterLabel = new JLabel();
        elementTable = new TablePanel(new Object[][]{
        }, new String[]{"Description", "Element", "Type"});
        elementTable.setSelectionEnabled(true);
        filterLabel = new JLabel();
        // Gaining focus turns filterTable's text blue and losing it turns it black again, through
        // the static dispatch methods.
        filterTable.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(FocusEvent e) {
                com.welmero.mmi.designer.shape.ElementEditorPanel.dispatchFocusGained(ElementEditorPanel.this, e);
            }

            public void focusLost(FocusEvent e) {
                com.welmero.mmi.designer.shape.ElementEditorPanel.dispatchFocusLost(ElementEditorPanel.this, e);
            }
        });
        panel = new JPanel();
        parametersLabel = new JLabel();
        documentationTable = new TablePanel(new Object[][]{
        }, new String[]{"Doc", "URL", "Tag"});
        documentationLabel = new JLabel();
        linksLabel = new JLabel();
        parameterTable = new TablePanel(new Object[][]{
        }, new String[]{"Value"});
        layout = new XYLayout();
    }

    /**
     * Save the current AppliedTransformation If the AppliedTransformation has
     * been modified, save the changes to the structure tree
     *
     * @return the status of the operation.
     */
    public int save() {
        // Returns 0 after showing a message when a check fails or the transformation step throws,
        // and 1 otherwise.
        if (nameField.getText().equals("")) {
            JOptionPane.showMessageDialog(MMIManager.getMMIManager(),
                    "You have to fill the 'name'!",
                    "The name is missing",
                    JOptionPane.ERROR_MESSAGE);
            return 0;
        } else if (transformation == null ||
                transformationField.getText() == null ||
                transformationField.getText().equals("")) {
            JOptionPane.showMessageDialog(MMIManager.getMMIManager(),
                    "You have to choose a transformation!",
                    "The transformation is missing",
                    JOptionPane.ERROR_MESSAGE);
            return 0;
        } else {
            Vector v = new Vector();
            Vector documentations = new Vector();
            name = nameField.getText();
            // One TransformationArgument per elementTable row, built from the id of the
            // ModelElement in column 1 and the type TypeMapping gives for its class string, which
            // Class.toString writes as "class " plus the full name. A row still holding the ""
            // placed by chooseTransformation stops the save with a message giving its 1-based row
            // number.
            for (int i = 0; i < elementTable.getRowCount(); i++) {
                // check if there is at least ONE element in the row
                if (elementTable.getValueAt(i, 1).toString().equals("")) {
                    JOptionPane.showMessageDialog(MMIManager.getMMIManager(),
                            "You have to drag an element at the row " + (i + 1) + "!",
                            "The element is missing",
                            JOptionPane.ERROR_MESSAGE);
                    return 0;
                }
                String clazz = elementTable.getValueAt(i, 1).getClass().toString();
                v.add(new TransformationArgument(ModelTree.getElementId((ModelElement)elementTable.getValueAt(i, 1)),
                                                 TypeMapping.lookupType(clazz)));
            }
            // Each documentation row yields an ExternalDocumentation from columns 1 and 2;
            // appending "" turns a null cell into the text "null".
            for (int i = 0; i < documentationTable.getRowCount(); i++) {
                documentations.add(new ExternalDocumentation(
                        documentationTable.getValueAt(i, 1) + "",
                        documentationTable.getValueAt(i, 2) + ""));
            }
            
            for (int i = 0; i < parameterTable.getRowCount(); i++) {
                // Remove old Links
                if (!element.getLinks().isEmpty()) element.getLinks().clear();
                element.addLink((AppliedTransformation)parameterTable.getValueAt(i, 0));
            }
            
            // save in the structure tree
            if (element != null) {
                element.setName(name);
                try {
                    // chooseTransformation sets creating, so a newly chosen transformation is
                    // applied as a new node; otherwise the existing node is updated through its
                    // parent.
                    if (creating) {
                        //Apply transformation to the selected element
                        AppliedTransformation nt = null;
                        TransformationTreeNode2 n = (TransformationTreeNode2)element.getParent();
                        // A valid element takes the meta form, which is given no model arguments;
                        // otherwise the arguments collected in v are passed.
                        if (element.isValid()) {
                            nt = n.applyMetaTransformation(transformation, documentations);
                        } else {
                            nt = n.applyTransformation(v, transformation, documentations);
                        }
                        // Cleared only after the apply call returns, so if it throws, creating
                        // stays true and the next save applies again.
                        creating = false;
                        n.insertChild(element);
                        nt.setName(name);
                        
                        // Put links in the new node
                        for (int i = 0; i < parameterTable.getRowCount(); i++) {
                            AppliedTransformation l = (AppliedTransformation)parameterTable.getValueAt(i, 0);
                            if (l != null) {
                                nt.addLink(l);
                            }
                        }
                        // Update this node
                        element = nt;
                    } else {
                        TransformationTreeNode2 n = (TransformationTreeNode2)element.getParent();
                        // A metadocumentary element is updated in its meta form, as it was applied.
                        AppliedTransformation nt = element.isValid()
                                ? n.updateMetaTransformation(element, transformation, documentations)
                                : n.updateTransformation(element,
                                                    v, transformation, documentations);
                        // A null result from the update leaves element unchanged and adds no
                        // links.
                        if (nt != null) {
                            for (int i = 0; i < parameterTable.getRowCount(); i++) {
                                AppliedTransformation l = (AppliedTransformation)parameterTable.getValueAt(i, 0);
                                if (l != null) {
                                    nt.addLink(l);
                                }
                            }
                            element = nt;
                        }
                    }
                    // Reached after either branch succeeds; a TransformationException skips the
                    // refresh and makes save return 0.
                    this.owner.getStructureTree().refreshTree();
                } catch (TransformationException ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(MMIManager.getMMIManager(),
                            "The transformation could not be applied: " + ex.getMessage(),
                            "Transformation error",
                            JOptionPane.ERROR_MESSAGE);
                    return 0;
                }
            }
            return 1;
        }
    }

    /**
     * Load the transformation fields at MMIDocumentaryElement opening
     */
    protected void loadFields() {
        Vector v;
        // buildUi does not call this; ModelFilterPanel calls it after construction.
        // transformationField and transformation are both taken from the element's current
        // transformation.
        if (element != null) {
            v = new Vector();
            transformationField.setText(element.getTransformation().getName());
            transformation = element.getTransformation();
            Vector modelArguments = transformation.getModelArguments();
            elementTable.reset();
            // transformationNames is cleared and refilled in place, so it stays the same vector
            // that buildUi gave to elementTable.setColumnData.
            transformationNames.clear();
            // A valid element was applied in its meta form without model arguments (see save), so
            // elementTable is disabled instead of filled.
            if (!this.element.isValid()) {
                // Load arguments
                elementTable.reset();
                for (int i = 0; i < modelArguments.size(); i++) {
                    ExpectedArgument ea = (ExpectedArgument)modelArguments.elementAt(i);
                    // Argument i of the element is paired with expected argument i, so the element
                    // must hold at least as many arguments as the transformation expects.
                    TransformationArgument ta = element.getArgument(i);
                    Vector v1 = new Vector();
                    v1.addElement(ea.getLongName());
                    // Column 1 shows the model element found by the stored uid; save turns it back
                    // into an id.
                    v1.addElement(ModelTree.findElement(ta.getUid()));
                    v1.addElement(ea.getType());
                    transformationNames.add(ea.getType());
                    elementTable.setFilter(v1);
                }
            } else {
                elementTable.setEnabled(false);
            }
            // Arguments of External Documentation
            Vector edocArgs = element.getTransformation().getExternalDocArguments();
            // Load External doc arguments
            documentationTable.reset();
            for (int i = 0; i < edocArgs.size(); i++) {
                ExpectedArgument ea = (ExpectedArgument)edocArgs.elementAt(i);
                // Documentation uses the same pairing by index: entry i supplies the file and tag
                // for expected argument i.
                ExternalDocumentation ed = element.getExternalDocument(i);
                Vector v1 = new Vector();
                v1.addElement(ea.getLongName());
                v1.addElement(ed.getFile());
                v1.addElement(ed.getTag());
                documentationTable.setFilter(v1);
            }
            // Add links to table
            Iterator it = element.getLinks().iterator();

            // parameterTable is not reset here, so each link becomes a new one-cell row after any
            // rows already present.
            while (it.hasNext()) {
                if (it != null) {
                    AppliedTransformation l = (AppliedTransformation)it.next();
                    Vector v1 = new Vector();
                    v1.addElement(l);
                    parameterTable.setFilter(v1);
                }
            }
        }
    }

    private void buildUi() throws Exception {
        FilePathCellEditor cellEditor = new FilePathCellEditor();
        // The tree explorer editor shares the path field of the file path editor.
        final TreeExplorerCellEditor treeExplorerCellEditor =
                new TreeExplorerCellEditor(cellEditor.getPathField());
        // One non-editable field backs the editors of the label-like columns: documentation column
        // 0 and element columns 0 and 2.
        final JTextField readOnlyTextField = new JTextField();

        // reset must come first because it creates every widget used below; nameField is filled
        // from element right after it.
        reset();

        if (element != null) {
            nameField.setText(element.getName());
        }

        // Documentation column 1 (URL) uses the file path editor and column 2 (Tag) the tree
        // explorer editor.
        documentationTable.setColumnEditor(cellEditor, 1);
        documentationTable.setColumnEditor(treeExplorerCellEditor, 2);

        transformationLabel.setText("Transformation");
        nameLabel.setText("Name");
        browseButton.setText("...");
        // The browse button opens the transformation chooser through dispatchBrowse.
        browseButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                com.welmero.mmi.designer.shape.ElementEditorPanel.dispatchBrowse(ElementEditorPanel.this, e);
            }
        });
        parametersLabel.setText("Parameters");
        linksLabel.setText("Links");

        parameterTable.setSortingEnabled(true);
        filterTable.setSortingEnabled(true);
        filterTable.setSelectionEnabled(true);
        // Link cells are picked from XmlTree applied-transformation nodes, which fits the
        // AppliedTransformation cast that save applies to them.
        parameterTable.configureColumnWithMode(0, XmlTree.APPLIED_TRANSFORMATION_NODES);
        parameterTable.setSelectionEnabled(true);
        panel.setLayout(layout);
        // Fixed 406 by 493 pixel layout area for the widgets placed below.
        layout.setWidth(406);
        layout.setHeight(493);
        documentationLabel.setText("Documentation");
        transformationField.setEditable(false);
        readOnlyTextField.setEditable(false);
        documentationTable.setColumnEditor(new DefaultCellEditor(readOnlyTextField), 0);
        elementTable.setColumnEditor(new DefaultCellEditor(readOnlyTextField), 0);
        elementTable.setColumnEditor(new DefaultCellEditor(readOnlyTextField),
                                     2);

        elementTable.setToolTipText("");
        // Column 1 of elementTable gets transformationNames, the argument types that loadFields
        // and chooseTransformation refill.
        elementTable.setColumnData(1, transformationNames);
        // XYConstraints give x, y, width and height in pixels; the rows run down the panel at y 17
        // (name), 45 (transformation), 70 (filter), 139 (parameters), 249 (documentation) and 360
        // (links).
        panel.add(nameField, new XYConstraints(116, 17, 222, -1));
        panel.add(nameLabel, new XYConstraints(15, 17, -1, -1));
        panel.add(browseButton, new XYConstraints(310, 45, 23, 21));
        panel.add(transformationField, new XYConstraints(116, 45, 194, -1));
        panel.add(transformationLabel, new XYConstraints(15, 48, -1, -1));
        panel.add(filterTable, new XYConstraints(115, 70, 194, 61));
        panel.add(filterLabel, new XYConstraints(14, 73, -1, -1));
        panel.add(elementTable, new XYConstraints(115, 139, 273, 103));
        panel.add(parametersLabel, new XYConstraints(14, 139, -1, -1));
        panel.add(documentationLabel, new XYConstraints(14, 249, -1, -1));
        panel.add(documentationTable,
                  new XYConstraints(115, 249, 273, 103));
        panel.add(linksLabel, new XYConstraints(14, 360, -1, -1));
        panel.add(parameterTable, new XYConstraints(115, 360, 273, 103));
        getViewport().add(panel);

    }

    private void markFocused(FocusEvent e) {
        filterTable.setForeground(Color.blue);
    }

    private void markUnfocused(FocusEvent e) {
        filterTable.setForeground(Color.black);
    }

    /**
     * Lets the user replace the transformation, then rebuilds elementTable and documentationTable
     * from its expected arguments, with blank values that must be filled before save.
     */
    private void chooseTransformation(ActionEvent e) {
        // the class that allows to choose transformation dialog
        ElementsBrowserDialog storageSelectionDialog;
        // showConfirmDialog returns OK_OPTION, which is 0, for OK; Cancel gives 2 and closing the
        // window gives -1, so both of those skip the rest.
        int confirm = 0;
        // transformation must already be set, by loadFields or an earlier choice, since its name
        // is read before any other check.
        if (!transformation.getName().equals("")) {
            confirm = JOptionPane.showConfirmDialog(null, "Do you want open a new one?",
                                                    "Transformation already opened!!", JOptionPane.OK_CANCEL_OPTION,
                                                    JOptionPane.INFORMATION_MESSAGE);
        }
        // Proceed if confirmed or if no transformation is loaded yet
        if (confirm == 0) {
            // Two stores are offered: the project's transformation storage and the manager's own.
            EntryStore[] transformationFilesList = new EntryStore[2];
            // To get the list of available files on transformation foldler
            transformationFilesList[0] = MMIManager.getMMIManager().getProject().getTransformationStorage();
            transformationFilesList[1] = MMIManager.getMMIManager().getTransformationStorage();
            // To test if the transformation's array is Void or not
            int length = ((StorageSpace)transformationFilesList[0].getStorageSpaces().
                          firstElement()).getItems().size() + ((StorageSpace)transformationFilesList[1].getStorageSpaces().firstElement()).getItems().
                    size();
            // Makes the next save apply the chosen transformation as a new node instead of
            // updating the existing one.
            creating = true;
            // Only the first StorageSpace of each store is counted; for example 0 items in the
            // project's and 3 in the manager's give 3, so the dialog opens.
            if (length == 0) {
                JOptionPane.showMessageDialog(null, "There is no Transformation.",
                                              "There is no Transformation.",
                                              JOptionPane.WARNING_MESSAGE);

            } else {
                Vector filter = new Vector();
                boolean meta = false;
                // Passed to the dialog as a Boolean that is true only for MetaModelFilterPanel
                // instances.
                if (this instanceof MetaModelFilterPanel) meta = true;

                if (filterTable.getRowCount() > 0) {
                    for (int i = 0; i < filterTable.getRowCount(); i++) {
                        String s = "";
                        // ModelFilterPanel filters by the TypeMapping type of each cell's class;
                        // other panels use each cell's text.
                        if (this instanceof ModelFilterPanel) {
                            s = TypeMapping.lookupType(filterTable.getValueAt(i, 0).getClass().toString());

                        } else {
                            s = filterTable.getValueAt(i, 0).toString();
                        }
                        System.out.println("Added to the filtering " + s);
                        filter.add(s);
                    }
                }

                // With no filter rows the dialog is built without a filter argument.
                if (filter.size() == 0) {
                    System.out.println("The filter vector is empty");
                    storageSelectionDialog = new ElementsBrowserDialog(MMIManager.getMMIManager(),
                            "Transformation Files", transformationFilesList, false, new Boolean(meta));
                } else {
                    System.out.println("The filter vector is not empty");
                    storageSelectionDialog = new ElementsBrowserDialog(MMIManager.getMMIManager(),
                            "Transformation Files", transformationFilesList, false, new Boolean(meta),
                                                                        filter);
                }

                // Only the first returned entry becomes the new transformation.
                if (!storageSelectionDialog.getReturnList().isEmpty()) {
                    // ONLY ONE TRANSFORMATION IS CHOSEN
                    transformation = (Transformable)storageSelectionDialog.getReturnList().
                            elementAt(0);
                    storageSelectionDialog.dispose();
                    transformationField.setText(transformation.getName());
                    Vector modelArguments = transformation.getModelArguments();
                    // elementTable is rebuilt with one row per expected model argument: long name,
                    // an empty element cell that save rejects until it is filled, and the type.
                    elementTable.reset();
                    transformationNames.clear();
                    // Load arguments
                    for (int i = 0; i < modelArguments.size(); i++) {
                        Vector v = new Vector();
                        v.addElement(((ExpectedArgument)modelArguments.elementAt(i)).
                                    getLongName());
                        v.addElement("");
                        v.addElement(((ExpectedArgument)modelArguments.elementAt(i)).getType());
                        // Populate transformationNames
                        transformationNames.add(((ExpectedArgument)modelArguments.elementAt(i)).
                                                getType());
                        elementTable.setFilter(v);
                    }
                    // Arguments of External Documentation
                    Vector edocArgs = transformation.getExternalDocArguments();
                    // Load External doc arguments
                    documentationTable.reset();
                    // documentationTable gets one row per expected documentation argument, with
                    // empty URL and tag cells.
                    for (int i = 0; i < edocArgs.size(); i++) {
                        Vector v = new Vector();
                        v.addElement(((ExpectedArgument)edocArgs.elementAt(i)).getLongName());
                        v.addElement("");
                        v.addElement("");
                        documentationTable.setFilter(v);
                    }

                }
            }
        }
    }

    /**
     * These static forwarders let the anonymous listeners reach the private handlers.
     */
    static void dispatchFocusGained(ElementEditorPanel e0, java.awt.event.FocusEvent e1) {
        e0.markFocused(e1);
    }

    static void dispatchFocusLost(ElementEditorPanel e0, java.awt.event.FocusEvent e1) {
        e0.markUnfocused(e1);
    }

    static void dispatchBrowse(ElementEditorPanel e0, java.awt.event.ActionEvent e1) {
        e0.chooseTransformation(e1);
    }

}
