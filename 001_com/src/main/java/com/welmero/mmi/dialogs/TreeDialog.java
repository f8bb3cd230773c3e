package com.welmero.mmi.dialogs;

import com.welmero.mmi.components.XmlTree;
import com.welmero.mmi.components.tree.TreeNodeInfo;
import com.welmero.mmi.Settings;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This class implements a basic dialog to manage the tree features
 * of the main GUI, offering support for the reading of the tree
 * hierarchy and the selection of a path.
 * 
 */
public class TreeDialog extends JDialog
{

    private String selectedPath = null;

    /**
     * Current tree.
     */
    private XmlTree tree;

    /**
     * Basic components.
     */
    private BorderLayout contentLayout = new BorderLayout();

    /**
     * BUtton panel and buttons.
     */
    private JButton cancelButton = new JButton();
    
    private JButton okButton = new JButton();
    
    private JPanel buttonPanel = new JPanel();
    
    private JScrollPane scrollPane = new JScrollPane();
    
    public TreeDialog(Frame who, String treeFile)
    {
        // Modal: the caller blocks until onOk, onCancel or a double click hides the dialog.
        super(who, "Representation Tree", true);
        
        // If the tree file cannot be read, the error is printed and initComponents is skipped, so
        // the dialog has no content.
        try 
        {    
            // Initialize the tree component.
            tree = new XmlTree( Settings.readTextFile(treeFile));
	        
	        // Custom dialog setup
            setLocationRelativeTo(who);

            // Run the custom component initialization.
            initComponents();
        } 
        catch (Exception exception)
        { 
        	exception.printStackTrace();
        } 
    }
    
    /**
     * This getter method disposes the dialog and gets the selected path.
     * @return selected path.
     */
    public String getSelectedPath()
    {
        // The window is released here, so call this once, after the modal dialog has returned.
        dispose();
        return selectedPath;
    }
    
    private void initComponents() throws Exception
    {
        
        getContentPane().setLayout(contentLayout);
        
        setSize(200, 300);
        
        // Cancel button.
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener()
           { public void actionPerformed(ActionEvent e) { onCancel(e); } });
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() 
           { public void actionPerformed(ActionEvent e) { onOk(e); } });
        
        tree.addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent e) 
            { handleTreeClick(e); }
        });
        
        // Add all the buttons to the corresponding panel.
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        
        scrollPane.getViewport().add(tree, null);
        
        // Add the tree to the content pane.
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        
        // Add the button panel to the content pane.
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Event Handlers.
     */
    private void onCancel(ActionEvent e)
    {
        
        // Cancel clears the selection so the caller receives null.
        selectedPath = null;

        setVisible(false);
    }
    
    private void onOk(ActionEvent e)
    {
        
        // OK keeps the path set by the last left click. It is null if there was none.
        setVisible(false);
    }
    
    /** 
     * Handler used during a left-click event on the tree;
     * a double click closes the dialog.
     */
    private void handleTreeClick(MouseEvent e) 
    {
        
        // We are interested in the left clicks.
        if(e.getModifiers() == InputEvent.BUTTON1_MASK)
        {
            // Only a plain left click gets here: the modifiers must equal BUTTON1_MASK exactly, so
            // clicks with Shift or Ctrl held are ignored.
            TreePath treePath = tree.getPathForLocation(e.getX(), e.getY());
            
            // This is the currently selected directory.
            selectedPath = "";
            
            // A click outside any node leaves selectedPath as "" rather than null.
            if(treePath != null)
            {
                System.out.println("Not null: " + treePath.toString());
                
                for(int i=0; i<treePath.getPathCount(); i++) 
                {                    
                    // Leaf nodes are skipped, and each non-leaf node adds "/" plus its user
                    // object. Clicking leaf c under a/b gives "/a/b".
                    if(!  ((DefaultMutableTreeNode)(treePath.getPathComponent(i))).isLeaf())
                        selectedPath = selectedPath + "/" + 
                        	(TreeNodeInfo) ( (DefaultMutableTreeNode)(treePath.getPathComponent(i))).getUserObject();
                }
                
                // A double click closes the dialog with the path just built.
                if(e.getClickCount() == 2) setVisible(false);
            } 
            else System.out.println("Path null: ");
        }
    }
}
