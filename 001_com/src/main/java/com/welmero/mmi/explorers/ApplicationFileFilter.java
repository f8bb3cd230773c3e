package com.welmero.mmi.explorers;

import com.welmero.mmi.Settings;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows the programs that can be run as the external XML editor: .exe files, and files marked executable.
 */
public class ApplicationFileFilter extends FileFilter {

	/**
	 * Folders are always shown, so the user can move through them.
	 */
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String extension = Settings.getFileExtension(f);
		return Settings.exeExtension.equals(extension) || f.canExecute();
	}

	public String getDescription() {
		return "Applications";
	}
}
