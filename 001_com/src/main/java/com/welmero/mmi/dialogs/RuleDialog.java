/*
 * Modal dialog showing a CheckResultPanel, built from rows of rule check results, above a Close
 * button that hides the dialog.
 */
package com.welmero.mmi.dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.welmero.mmi.designer.rule.CheckResultPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog that displays the results of a rule check.
 */

public class RuleDialog extends JDialog
{
    /**
     * Built in the constructor before initComponents, because initComponents adds it to the center
     * of the content pane.
     */
    protected CheckResultPanel rulePanel;
    
    BorderLayout borderLayout = new BorderLayout();
    JPanel buttonPanel = new JPanel();
    XYLayout buttonLayout = new XYLayout();
    JButton closeButton = new JButton();
    
    /**
     * Creates a new RuleDialog with the given title and displaying the given
     * check results, given as an array of rows.
     */
    public RuleDialog(Frame parentFrame, String title, Object[][] checkResults)
    {
        super(parentFrame,title,true);
        // If building the panel throws, the exception is printed and initComponents is skipped,
        // leaving the dialog without content or button.
        try
        {
            rulePanel = new CheckResultPanel(checkResults);
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void initComponents() throws Exception
    {
        
        this.getContentPane().setLayout(borderLayout);
        buttonPanel.setLayout(buttonLayout);
        buttonPanel.setMinimumSize(new Dimension(93,27));
        // The preferred height of 50 leaves room for the Close button at y 12 in the south strip.
        buttonPanel.setPreferredSize(new Dimension(93,50));
        closeButton.setText("Close");
        closeButton.addActionListener(new ActionListener()
        {
            private final RuleDialog dialog = RuleDialog.this;
            public void actionPerformed(ActionEvent event)
            {
                dialog.onClose(event);
            }
        });
        this.getContentPane().add(rulePanel, BorderLayout.CENTER);
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(closeButton, new XYConstraints(164, 12, -1, -1));
        
        // A fixed 400 by 400 size is used in place of pack, whatever size the result panel
        // prefers.
        this.setSize(400,400);
    }
    
    /**
     * Only hides the dialog, so the same results can be shown again.
     */
    void onClose(ActionEvent event)
    {
        this.setVisible(false);
    }
}
