package com.welmero.mmi.designer.rule;

import com.welmero.checker.CheckerDescribable;
import com.welmero.checker.Identifier;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.components.ElementCellEditor;
import com.welmero.mmi.designer.DesignerPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * This is the custom panel for displaying check results.
 */

public class CheckResultPanel extends DesignerPanel {

	/**
	 * Creates a read-only panel listing the given check results.
	 */
	public CheckResultPanel(Object[][] rows) {

		// editable must be false before buildUi runs, because buildUi branches on it.
		this.editable = false;
		// resultRows belongs to this panel only.
		this.resultRows = rows;
		this.resultTable = new CheckResultTable(resultRows, this);
		this.checkRecord = new Identifier("Click below to browse rules.");
		this.ruleEditor.setEditable(false);
		this.name = "CheckResult";
		// A failure in buildUi is only printed, and the panel may be left partly built.
		try {
			this.buildUi();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates an editable panel for the given checker object.
	 */
	public CheckResultPanel(CheckerDescribable ruleToEdit) {

		// This reads this panel's own rows, which are empty.
		this.resultTable = new CheckResultTable(resultRows, this);
		this.checkRecord = ruleToEdit;
		try {
			this.buildUi();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object getContent() {
		return this.checkRecord;
	}

	/**
	 * The description asked for on the first save is the rule's, which save() keeps.
	 */
	public void setDescription(String description) {
		super.setDescription(description);
		checkRecord.setDescription(description);
	}

	public void showMessageDetails(Identifier error) {

		// Add texts where necessary
		Document doc = messageArea.getDocument();
		SimpleAttributeSet attr = new SimpleAttributeSet();

		// Reset message area
		try {
			doc.insertString(0, "", attr);
		} catch (javax.swing.text.BadLocationException ble) {
		}

		// The area is cleared before the bold name line and the plain description are appended.
		messageArea.setText("");

		// Display error name at the beginning
		StyleConstants.setBold(attr, true);

		try {
			doc
					.insertString(doc.getLength(), error.getName() + "\n",
							attr);
		} catch (BadLocationException ble) {
		}

		// Display error description
		attr = new SimpleAttributeSet();

		try {
			doc.insertString(doc.getLength(), error.getDescription(),
					attr);
		} catch (BadLocationException ble) {
		}

		// Keeps the height but makes the area 10 pixels narrower than the panel.
		messageArea
				.setSize(new Dimension(this.getWidth() - 10, messageArea
						.getHeight()));
	}

	public RuleEditor getRuleEditor() {
		return ruleEditor;
	}

	public boolean isEditable() {
		return editable;
	}

	// ////////////////////////////////////////////////////////////
	// Methods needed for override
	// ///////////////////////////////////////////////////////////
	public void cutSelection() {
		ruleEditor.cutSelection();
	}

	public void copySelection() {
		ruleEditor.copySelection();
	}

	public void pasteSelection() {
		ruleEditor.pasteSelection();
	}

	public void gotoOffset(int offset) {
		ruleEditor.gotoOffset(offset);
	}

	public Object[][] getResultRows() {
		return this.resultRows;
	}

	/**
	 * Returns 0 when an empty expression is rejected, otherwise 1. An editable save replaces
	 * checkRecord with a new Rule built from name, the old description and the editor text.
	 */
	public int save() {

		if (editable) {
			if (ruleEditor.getText().equals("")) {

				// Reject an empty expression
				JOptionPane.showMessageDialog(this, "You have to type an expression!",
						"Expression is missing",
						JOptionPane.ERROR_MESSAGE);
				return OPTION_NO;
			}

			this.checkRecord = new Identifier(name, checkRecord
					.getDescription(), ruleEditor.getText());

			return OPTION_YES;
		} else {
			return OPTION_YES;
		}
	}

	/**
	 * Close the panel. A non-editable panel is removed from the tabbed pane
	 * directly.
	 */
	public int close() {

		if (editable) {

			return super.close();
		} else {

			// Close anyway
			MMIManager.getMMIManager().getTabbedPane().remove(
					this);
			return OPTION_YES;
		}
	}

	public void reset() {
	}

	// ///////////////////////////////////////////////////////////
	// Private Methods
	// //////////////////////////////////////////////////////////
	private void buildUi() throws Exception {

		JTextField textField1 = new javax.swing.JTextField();

		// module Messagelist
		messageArea.setOpaque(false);
		// Disabling stops edits. The black disabled color keeps the text readable.
		messageArea.setEnabled(false);
		messageArea.setDisabledTextColor(Color.black);

		// this
		this.setLayout(gridLayout);

		if (!editable) {

			splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

			// ruleEditor
			ruleEditor.setToolTipText("");

			// Display a rule who's specs are known...
			if (checkRecord != null) {
				this.name = checkRecord.getName();
				this.description = checkRecord.getDescription();
				ruleEditor.setText(checkRecord.getDescription2());
			}

			// The single non-editable field backs every column editor, so cells can be selected
			// but not changed.
			textField1.setEditable(false);

			// ErrorListTable
			resultTable.setColumnEditor(new DefaultCellEditor(textField1), 0);
			resultTable.setColumnRenderer(new ElementCellEditor(), 1);
			resultTable.setColumnEditor(new DefaultCellEditor(textField1), 1);
			resultTable.setColumnEditor(new DefaultCellEditor(textField1), 2);
			resultTable.setColumnEditor(new DefaultCellEditor(textField1), 3);

			// editorPanel
			editorPanel.setLayout(borderLayout);

			// splitPane
			splitPane.add(resultTable, "bottom"); // JSplitPane.BOTTOM);

			// Enfin
			this.add(splitPane, null);
			splitPane.add(editorPanel, "top"); // JSplitPane.TOP);
			editorPanel.add(ruleEditor, "Center");
			editorPanel.add(messageArea, "South");
			// Puts the divider 540 pixels from the top.
			splitPane.setDividerLocation(540);
			modified = Boolean.TRUE;

			// Prevent size problems with subcomponents!
			try {
				((JComponent) splitPane.getLeftComponent())
						.setMinimumSize(new Dimension(0, 0));
				((JComponent) splitPane.getRightComponent())
						.setMinimumSize(new Dimension(0, 0));
			} catch (ClassCastException cce) {
			}

		} else {
			// ruleEditor
			ruleEditor.setToolTipText("");

			// Display a rule who's specs are known...
			if (checkRecord != null) {
				this.name = checkRecord.getName();
				this.description = checkRecord.getDescription();
				ruleEditor.setText(checkRecord.getDescription2());
			}

			textField1.setEditable(false);

			// Enfin
			this.add(editorPanel);
			editorPanel.setLayout(borderLayout);
			editorPanel.add(ruleEditor, null);
			editorPanel.add(messageArea, "South");

			// Unlike the check above, this line needs checkRecord to be non-null.
			this.messageArea.setText(checkRecord.getDescription());
			modified = Boolean.TRUE;
		}
	}

	// ///////////////////////////////////////////////////////////
	// variables
	// //////////////////////////////////////////////////////////
	private GridLayout gridLayout = new GridLayout();
	private JSplitPane splitPane = new JSplitPane();
	private RuleEditor ruleEditor = new RuleEditor();
	private CheckerDescribable checkRecord = null;
	private boolean editable = true;
	/**
	 * This belongs to each instance.
	 */
	private Object resultRows[][] = {};
	protected CheckResultTable resultTable;
	JPanel editorPanel = new javax.swing.JPanel();
	JTextPane messageArea = new javax.swing.JTextPane();
	BorderLayout borderLayout = new BorderLayout();
}
