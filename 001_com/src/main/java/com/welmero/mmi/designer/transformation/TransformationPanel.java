/*
 * Edits one XSLT transformation with a text editor for the stylesheet, an image preview for its
 * snapshot and a table of expected arguments, stacked in two vertical split panes. initComponents
 * fills the table from the transformation's model and external-document arguments and loads the
 * stylesheet through reset. save reads the table and editor back, rebuilds the transformation
 * through Transformation.create and writes the stylesheet to path/name.xslt, the same file reset
 * reads. The edit commands pass straight to the editor.
 */
package com.welmero.mmi.designer.transformation;

import com.welmero.generator.transformation.ExpectedArgument;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;
import com.welmero.mmi.Settings;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.components.TablePanel;
import com.welmero.mmi.designer.DesignerPanel;
import com.welmero.mmi.designer.editor.TextEditor;

import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JSplitPane;
import javax.swing.table.TableCellEditor;

public class TransformationPanel extends DesignerPanel {

	private JSplitPane mainSplit = new JSplitPane();
	private JSplitPane detailSplit = new JSplitPane();

	private GridLayout layout = new GridLayout();
	private TextEditor editor = new TextEditor(1);

	/**
	 * Null for a transformation that has not been saved yet; save replaces it with a newly created
	 * one on every call.
	 */
	private Transformable transformation;

    /**
     * Type cell value that marks an argument as external documentation. save tests for it by
     * identity, which matches because initComponents and the combo box both put this same String
     * object into the cells.
     */
    private String xmlType = "XML files";

	private ImagePreviewPanel imagePanel;

	private Object[][] data = new Object[0][];

	private TablePanel table;

	/** create new */
	public TransformationPanel() {
		super();
		imagePanel = new ImagePreviewPanel();
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** open an existing transformation */
	public TransformationPanel(Transformable transformation) {
		super();
		this.transformation = transformation;
		this.name = transformation.getName();
		imagePanel = new ImagePreviewPanel(transformation.getSnapShot());
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** gets content */
	public Object getContent() {
		// When nothing has been saved yet, returns a new empty transformation without keeping it
		// in the field.
		Transformable return_transformation = null;
		if(transformation == null) {
			return_transformation = Transformation.create("",	"", "", new Vector(), new Vector());
		} else {
			return_transformation = transformation;
		}
		return return_transformation;
	}

	/** Reset transformation to last saved state */
	public void reset() {

		if(transformation != null) {
			String fileName = transformation.getPath() + "/" + transformation.getName() + ".xslt";
			editor.setEditorText(Settings.readTextFile(fileName));
		}
	}

	/** save transformation */
	public int save() {

		Vector model = new Vector();
		Vector external = new Vector();

		// Rows whose type is xmlType become external arguments tagged External Documentation.
		// Every other row becomes a model argument whose type gets the five-character prefix
		// UML\:, so type Class is stored as UML\:Class.
		for(int i = 0; i < table.getRowCount(); i++) {

			if((String)table.getValueAt(i, 2) == xmlType) {
				external.add(new ExpectedArgument(table.getValueAt(i, 0).toString(), table.getValueAt(i, 1).toString(),"External Documentation"));
			} else {
				model.add(new ExpectedArgument(table.getValueAt(i, 0).toString(), table.getValueAt(i, 1).toString(), "UML\\:" + table.getValueAt(i, 2).toString()));
			}
		}

		// A new transformation takes the panel's name and description and the project path; an
		// existing one keeps its name, path and description and gets only the new argument lists.
		if (transformation == null) {
			transformation = Transformation.create(name,	MMIManager.getMMIManager().getProject().getPath(), description, model, external);
			System.out.println("the new transformation " + transformation.getName() + " is created.");
		} else {
			transformation = Transformation.create(transformation.getName(), transformation.getPath(), transformation.getDescription(), model, external);
			System.out.println("the transformation " + transformation.getName() + " is updated.");
		}

		// No snapshot is set when the preview has no icon or an icon width of zero or less.
		if(imagePanel.getPreviewIcon() != null && imagePanel.getPreviewIcon().getIconWidth() > 0) {
			transformation.setSnapShot(imagePanel.getPreviewIcon());
		}

		Settings.writeTextFile(transformation.getPath() + "/" + transformation.getName() + ".xslt", editor.getEditorText());

		modified = false;

		return OPTION_YES;
	}

	public void undo() {
		editor.undo();
	}

	public void redo() {
		editor.redo();
	}

	public void selectAll() {
		editor.selectAll();
	}

	public void cutSelection() {
		editor.cutSelection();
	}

	public void copySelection() {
		editor.copySelection();
	}

	public void pasteSelection() {
		editor.pasteSelection();
	}

	public void setEditorMode(int mode) {
		editor.setEditorMode(mode);
	}

	private void initComponents() throws Exception {

		// create a table with all possible type names and the arguments
		Vector vector_name = Settings.getAvailableModelNames();
		String[] stringUmlElements = new String[vector_name.size()];


		if(transformation != null) {
			Vector model = transformation.getModelArguments();
			Vector external = transformation.getExternalDocArguments();
			String[] types = null;
			String lastType = null;

			// Needs transformation to be set, which is why the constructor assigns it before
			// calling initComponents.
			reset();

			// Model arguments fill the first rows and external ones follow; with no
			// transformation, data stays the empty array and the table starts empty.
			data = new Object[model.size()+external.size()][3];

			for(int i = 0; i < model.size(); i++) {
				data[i][0] = ((ExpectedArgument)model.elementAt(i)).getLongName();
				data[i][1] = ((ExpectedArgument)model.elementAt(i)).getShortName();

				lastType  = ((ExpectedArgument)model.elementAt(i)).getType();
				// Strips the five-character UML\: prefix that save adds, so UML\:Class is shown as
				// Class.
				data[i][2] = lastType.substring(5, lastType.length());
			}

			for(int l = 0; l < external.size(); l++) {
				data[model.size()+l][0] = ((ExpectedArgument)external.elementAt(l)).getLongName();
				data[model.size()+l][1] = ((ExpectedArgument)external.elementAt(l)).getShortName();
				data[model.size()+l][2] = xmlType;
			}
		}

		table = new TablePanel(data, new String[] {"Name","Short Name","Type"});
		table.setSortingEnabled(true);

		mainSplit.setDividerLocation(370);
		detailSplit.setDividerLocation(200);

		setLayout(layout);

		mainSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
		detailSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);

		add(mainSplit, null);
		mainSplit.add(detailSplit, JSplitPane.BOTTOM);
		detailSplit.add(imagePanel, JSplitPane.TOP);

		// create combo box
		vector_name.copyInto(stringUmlElements);
		JComboBox umlTypeComboBox = new JComboBox(stringUmlElements);
		// Stopping table editing when the combo loses focus commits the picked type to the cell
		// instead of leaving it in the editor.
		umlTypeComboBox.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				stopTableEditing(e);
			}
		});

		// Added after the model names, so it is the last choice in the Type column.
		umlTypeComboBox.addItem(xmlType);

		table.setColumnEditor(new DefaultCellEditor(umlTypeComboBox), 2);
		detailSplit.add(table, JSplitPane.BOTTOM);

		mainSplit.add(editor, JSplitPane.TOP);

	}

	/**
	 * Stops the editor of the selected cell; any exception while finding or stopping it is ignored
	 * and editing stays as it was.
	 */
	private void stopTableEditing(FocusEvent e) {
		try {
			TableCellEditor editing = table.getCellEditorAt(table.getSelectedRow(), table.getSelectedColumn());
			editing.stopCellEditing();
		} catch (Exception exception) {

		}
	}
}
