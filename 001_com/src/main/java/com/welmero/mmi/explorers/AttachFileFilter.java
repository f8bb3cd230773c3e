package com.welmero.mmi.explorers;

import com.welmero.mmi.Settings;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows the XML and XMI files: models, rule files and check results.
 */
public class AttachFileFilter extends FileFilter {

	/**
	 * Folders are always shown, so the user can move through them.
	 */
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String extension = Settings.getFileExtension(f);
		return Settings.xmlExtension.equals(extension) || Settings.xmiExtension.equals(extension);
	}

	public String getDescription() {
		return "XML and XMI files (*.xml, *.xmi)";
	}
}
