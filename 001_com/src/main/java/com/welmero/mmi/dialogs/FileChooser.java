/*
 * Opens in the directory that Settings holds as the last path, if there is one, and stores the
 * chooser's current directory back there each time the selected file is read.
 */
package com.welmero.mmi.dialogs;

import com.welmero.mmi.Settings;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Wrapper around Swing JFileChooser that remembers the last path by default.
 */

public class FileChooser extends JFileChooser
{
  public FileChooser()
  {
    File path = Settings.getLastPath();
    
    if (path != null)
      super.setCurrentDirectory(path);
  }

  public File getSelectedFile()
  {
    File file = super.getSelectedFile();
    
    if (super.getCurrentDirectory() != null)
    {
      Settings.setLastPath(super.getCurrentDirectory());
    }
    
    return file;
  }
}
