package com.welmero.mmi.explorers;

import com.welmero.mmi.Settings;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows the document files an element's documentation can point to.
 */
public class FileTypeFilter extends FileFilter {

	/**
	 * Folders are always shown, so the user can move through them.
	 */
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String extension = Settings.getFileExtension(f);
		return Settings.docExtension.equals(extension) || Settings.rtfExtension.equals(extension)
				|| Settings.htmlExtension.equals(extension) || Settings.htmExtension.equals(extension);
	}

	public String getDescription() {
		return "Documents (*.doc, *.rtf, *.html, *.htm)";
	}
}
