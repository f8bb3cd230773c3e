package com.welmero.mmi.explorers;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Accessory of a file chooser that shows the selected file as a picture, scaled down to fit. A
 * file that is not an image the toolkit can read shows nothing.
 */
public class FilePreviewAccessory extends JComponent implements PropertyChangeListener {

	private static final int SIZE = 90;

	private ImageIcon thumbnail = null;

	public FilePreviewAccessory(JFileChooser chooser) {
		setPreferredSize(new Dimension(SIZE + 10, SIZE + 10));
		chooser.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent e) {
		if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(e.getPropertyName())) {
			thumbnail = loadThumbnail((File) e.getNewValue());
			repaint();
		} else if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(e.getPropertyName())) {
			thumbnail = null;
			repaint();
		}
	}

	/**
	 * The longer side of a larger picture is scaled down to SIZE.
	 */
	private ImageIcon loadThumbnail(File file) {
		if (file == null || file.isDirectory()) {
			return null;
		}
		ImageIcon icon = new ImageIcon(file.getPath());
		if (icon.getIconWidth() <= 0) {
			return null;
		}
		if (icon.getIconWidth() > SIZE && icon.getIconWidth() >= icon.getIconHeight()) {
			return new ImageIcon(icon.getImage().getScaledInstance(SIZE, -1, Image.SCALE_DEFAULT));
		} else if (icon.getIconHeight() > SIZE) {
			return new ImageIcon(icon.getImage().getScaledInstance(-1, SIZE, Image.SCALE_DEFAULT));
		}
		return icon;
	}

	protected void paintComponent(Graphics g) {
		if (thumbnail != null) {
			int x = Math.max(0, (getWidth() - thumbnail.getIconWidth()) / 2);
			int y = Math.max(0, (getHeight() - thumbnail.getIconHeight()) / 2);
			thumbnail.paintIcon(this, g, x, y);
		}
	}
}
