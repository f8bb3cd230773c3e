package com.welmero.mmi.explorers;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel of a modal font dialog: family, style and size, with a sample of the chosen font.
 */
public class FontChooser extends JPanel {

	private static final String[] STYLE_NAMES = { "Plain", "Bold", "Italic", "Bold Italic" };

	private static final String[] SIZES = { "8", "9", "10", "11", "12", "14", "16", "18", "20", "24", "28", "36" };

	private JComboBox familyCombo = new JComboBox(
			GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	private JComboBox styleCombo = new JComboBox(STYLE_NAMES);
	private JComboBox sizeCombo = new JComboBox(SIZES);
	private JLabel sampleLabel = new JLabel("AaBbCcXxYyZz 0123");

	/**
	 * Shows the dialog, starting on initial, or on a plain 12 point Dialog font when initial is
	 * null. Returns the chosen font, or null when the dialog is cancelled.
	 */
	public static Font chooseFont(Component parent, String title, Font initial) {
		FontChooser chooser = new FontChooser(initial == null ? new Font("Dialog", Font.PLAIN, 12) : initial);
		if (JOptionPane.showConfirmDialog(parent, chooser, title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return null;
		}
		return chooser.getSelectedFont();
	}

	private FontChooser(Font initial) {
		setLayout(new FlowLayout(FlowLayout.LEFT));
		familyCombo.setSelectedItem(initial.getFamily());
		// The style combo lists the styles in the order of their Font constants.
		styleCombo.setSelectedIndex(initial.getStyle());
		sizeCombo.setSelectedItem(String.valueOf(initial.getSize()));
		ActionListener update = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sampleLabel.setFont(getSelectedFont());
			}
		};
		familyCombo.addActionListener(update);
		styleCombo.addActionListener(update);
		sizeCombo.addActionListener(update);
		sampleLabel.setPreferredSize(new Dimension(300, 50));
		sampleLabel.setFont(getSelectedFont());
		add(familyCombo);
		add(styleCombo);
		add(sizeCombo);
		add(sampleLabel);
		setPreferredSize(new Dimension(420, 100));
	}

	private Font getSelectedFont() {
		return new Font((String) familyCombo.getSelectedItem(), styleCombo.getSelectedIndex(),
				Integer.parseInt((String) sizeCombo.getSelectedItem()));
	}
}
