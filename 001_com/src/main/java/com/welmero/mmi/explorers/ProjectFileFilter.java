package com.welmero.mmi.explorers;

import com.welmero.mmi.Settings;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows the project files.
 */
public class ProjectFileFilter extends FileFilter {

	/**
	 * Folders are always shown, so the user can move through them.
	 */
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String extension = Settings.getFileExtension(f);
		return Settings.prjExtension.equals(extension);
	}

	public String getDescription() {
		return "Neptune projects (*.prj)";
	}
}
