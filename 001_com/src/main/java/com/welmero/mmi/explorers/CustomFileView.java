package com.welmero.mmi.explorers;

import com.welmero.mmi.Settings;

import java.awt.Image;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileView;

/**
 * File view of the image choosers: an image file is named by its type and shown with a small copy
 * of itself as its icon. Other files keep the look and feel's name and icon.
 */
public class CustomFileView extends FileView {

	private static final int ICON_SIZE = 16;

	public String getTypeDescription(File f) {
		String extension = Settings.getFileExtension(f);
		if (Settings.jpegExtension.equals(extension) || Settings.jpgExtension.equals(extension)) {
			return "JPEG Image";
		} else if (Settings.gifExtension.equals(extension)) {
			return "GIF Image";
		} else if (Settings.tiffExtension.equals(extension) || Settings.tifExtension.equals(extension)) {
			return "TIFF Image";
		}
		return null;
	}

	/**
	 * The toolkit reads JPEG and GIF files. A file it cannot read keeps the default icon.
	 */
	public Icon getIcon(File f) {
		String extension = Settings.getFileExtension(f);
		if (Settings.jpegExtension.equals(extension) || Settings.jpgExtension.equals(extension)
				|| Settings.gifExtension.equals(extension)) {
			ImageIcon image = new ImageIcon(f.getPath());
			if (image.getIconWidth() > 0) {
				return new ImageIcon(image.getImage().getScaledInstance(ICON_SIZE, ICON_SIZE, Image.SCALE_FAST));
			}
		}
		return null;
	}
}
