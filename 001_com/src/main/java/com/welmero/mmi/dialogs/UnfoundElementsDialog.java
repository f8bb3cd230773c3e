/*
 * Modal, fixed-size dialog that lists the given element names under a fixed explanation and closes
 * with its OK button.
 */
package com.welmero.mmi.dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class UnfoundElementsDialog extends JDialog {

    private XYLayout layout = new XYLayout();

    private JScrollPane scrollPane = new JScrollPane();

    private JList elementList;

    private JButton okButton = new JButton();

    private JLabel messageLabel = new JLabel();


    public UnfoundElementsDialog(Frame parent, Vector unfoundTypes) {
      super(parent);
      try {
        // The list is built before initComponents because that method puts elementList into the
        // scroll pane's viewport.
        elementList = new JList(unfoundTypes);
        initComponents();
        setLocationRelativeTo(parent);
      }
      catch(Exception e) {
        e.printStackTrace();
      }

    }

    /**
     * Places every control at absolute XY positions inside a 404 by 325 window that cannot be
     * resized, so changing any text or size means adjusting these coordinates together.
     */
    private void initComponents() throws Exception {
      this.getContentPane().setLayout(layout);
      okButton.setText("OK");
      okButton.addActionListener(new ActionListener() {

          public void actionPerformed(ActionEvent e) {
            onOk(e);
          }
      });
      messageLabel.setToolTipText("");
      messageLabel.setText("The following elements can't be found in the project directory:");
      getContentPane().add(scrollPane, new XYConstraints(15, 40, 370, 205));
      scrollPane.getViewport().add(elementList, null);
      getContentPane().add(okButton, new XYConstraints(164, 259, 73, -1));
      getContentPane().add(messageLabel, new XYConstraints(15, 16, 365, 21));
      this.setResizable(false);
      // Because the dialog is modal, showing it blocks the caller until the dialog is closed.
      this.setModal(true);
      this.setTitle("Unfound elements in project");
      this.setSize(new Dimension( 404, 325));

    }

    /**
     * Prints the dialog's height and width to standard output, then disposes of it.
     */
    private void onOk(ActionEvent e) {
      System.out.println(getSize().getHeight());
      System.out.println(getSize().getWidth());
      dispose();
    }

}
