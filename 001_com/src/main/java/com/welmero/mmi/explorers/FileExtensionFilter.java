package com.welmero.mmi.explorers;

import com.welmero.mmi.Settings;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows the image files a snapshot or a shape icon can be taken from.
 */
public class FileExtensionFilter extends FileFilter {

	/**
	 * Folders are always shown, so the user can move through them.
	 */
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String extension = Settings.getFileExtension(f);
		return Settings.jpegExtension.equals(extension) || Settings.jpgExtension.equals(extension)
				|| Settings.gifExtension.equals(extension) || Settings.tiffExtension.equals(extension)
				|| Settings.tifExtension.equals(extension);
	}

	public String getDescription() {
		return "Images (*.jpeg, *.jpg, *.gif, *.tiff, *.tif)";
	}
}
