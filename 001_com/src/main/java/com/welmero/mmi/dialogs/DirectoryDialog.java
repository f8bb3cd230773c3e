package com.welmero.mmi.dialogs;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

/**
 * Modal folder picker, opened at the given place. It starts in the folder the target field names;
 * choosing a folder writes its path into the field, and Cancel leaves the field as it was.
 */
public class DirectoryDialog extends JDialog {

	private JFileChooser chooser = new JFileChooser();

	private JTextField target;

	public DirectoryDialog(Frame owner, JTextField target, Point location) {
		super(owner, "Choose a Directory", true);
		this.target = target;
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setApproveButtonText("Select");
		if (target.getText().length() > 0) {
			chooser.setCurrentDirectory(new File(target.getText()));
		}
		chooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onChoice(e);
			}
		});
		getContentPane().add(chooser, BorderLayout.CENTER);
		pack();
		setLocation(location);
	}

	/**
	 * Select with no folder picked takes the folder being shown.
	 */
	private void onChoice(ActionEvent e) {
		if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
			File folder = chooser.getSelectedFile();
			if (folder == null) {
				folder = chooser.getCurrentDirectory();
			}
			target.setText(folder.getAbsolutePath());
		}
		setVisible(false);
	}
}
