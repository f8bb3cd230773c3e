package com.welmero.mmi.components;

import java.awt.GridLayout;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * ProjectStatusPanel shows the project status in user interface
 * 
 * **/
public class ProjectStatusPanel extends JPanel
{
	private JLabel label = new JLabel();
	private GridLayout layout = new GridLayout();

	private static String noProjectText = "No project currently opened";
	private static String projectNamePrefix = "Project Name: ";

	public ProjectStatusPanel()
	{
		super();
		
		try
		{
			initialize();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}	
	/**
	 * projectName sets the new name of the project
	 * @param projectName the current selected project name
	 * */
	public void setProjectName(String projectName)
	{
		// A null name is shown as "Project Name: null".
		label.setText(projectNamePrefix + projectName);
		label.setForeground(SystemColor.windowText);
	}
	
	/**
	 * clears the current name of the project
	 * */
	public void clearProjectName()
	{
		label.setText(noProjectText);
		// Without a project the text uses the inactive caption color; with a name it uses the
		// window text color.
		label.setForeground(SystemColor.inactiveCaption);
	}
	
	private void initialize() throws Exception
	{
	  this.setLayout(layout);
		
      label.setForeground(SystemColor.windowText);
      label.setBorder(BorderFactory.createLoweredBevelBorder());
      this.add(label, null);
	  // Called last so the panel starts in the no-project state, replacing the window text color
	  // set above.
	  clearProjectName();
	}
}
