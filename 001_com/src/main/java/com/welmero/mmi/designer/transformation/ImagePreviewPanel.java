/*
 * Shows an image in a scrolled panel and lets the user replace it by picking a file in a chooser
 * dialog or by typing a path and pressing Enter. Both routes end in showImage, which loads the
 * file through Settings, fits it into a 330-pixel square on imageLabel and writes the absolute
 * path back into pathField. getPreviewIcon returns whatever showImage or the constructor last put
 * on imageLabel.
 */
package com.welmero.mmi.designer.transformation;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.welmero.mmi.Settings;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.dialogs.FileChooser;
import com.welmero.mmi.explorers.CustomFileView;
import com.welmero.mmi.explorers.FileExtensionFilter;
import com.welmero.mmi.explorers.FilePreviewAccessory;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Custom image panel that can show image it store and load
 * image from hard disk
 */
public class ImagePreviewPanel extends JScrollPane {
    private JLabel previewLabel = new JLabel();

    private XYLayout layout = new XYLayout();

    // File buttons
    private JButton browseButton = new JButton();

    private JLabel imageLabel = new JLabel();

    private JTextField pathField = new JTextField();

    private JPanel panel = new JPanel();

    private ImageIcon icon = null;

    /**
     * Stores the image before building the components so initComponents can put it on imageLabel;
     * a null argument leaves the label empty.
     */
    public ImagePreviewPanel(ImageIcon inPrieview) {
        icon = inPrieview;
        try {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ImagePreviewPanel() {
        try {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the controls at absolute XY positions inside panel and makes panel the scroll
     * pane's view; the 330 by 330 box given to imageLabel here is the same bound showImage scales
     * to.
     */
    private void initComponents() throws Exception {
        int mediumPrieviewWidth = 0;
        int mediumPrieviewHeight = 0;
        previewLabel.setText("Preview:");
        imageLabel.setHorizontalAlignment(SwingConstants.LEFT);
        panel.setLayout(layout);
        browseButton.setText("...");
        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onBrowse(e);
            }
        });
        pathField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onPathEntered(e);
            }
        });
        panel.add(previewLabel, new XYConstraints(10, 17, -1, -1));
        panel.add(browseButton, new XYConstraints(68, 11, 24, -1));
        panel.add(pathField, new XYConstraints(105, 14, 328, 23));
        panel.add(imageLabel, new XYConstraints(104, 43, 330, 330));

        if (icon != null) {
            System.out.println("No null " + icon.toString());
            imageLabel.setIcon(icon);
        }

        imageLabel.setIcon(icon);
        imageLabel.setVerticalAlignment(SwingConstants.TOP);
        this.getViewport().add(panel);
    }

    /**
     * Opens the file chooser with extension filtering, a custom file view and a preview accessory,
     * starting from the directory named in pathField, and shows the chosen file only when the user
     * approves with the Attach button.
     */
    private void onBrowse(ActionEvent e) {
        FileChooser chooser = new FileChooser();
        chooser.addChoosableFileFilter(new FileExtensionFilter());
        chooser.setFileView(new CustomFileView());
        chooser.setAccessory(new FilePreviewAccessory(chooser));
        chooser.setCurrentDirectory(new File(pathField.getText()));

        int returnValue = chooser.showDialog(MMIManager.getMMIManager(), "Attach");

        if (returnValue == JFileChooser.APPROVE_OPTION) {
            showImage(chooser.getSelectedFile());
        }

    }

    /**
     * Images up to 330 pixels in both directions are shown at full size; larger ones are scaled
     * with integer division so the longer side becomes 330 and the ratio is kept. For example, 660
     * by 440 gives a height of 330 * 440 / 660 = 220, so the label becomes 330 by 220.
     */
    private void showImage(File file) {
        ImageIcon newIcon = Settings.loadImageIcon(file.getAbsolutePath());
        int newWidth = newIcon.getIconWidth();
        int newHeight = newIcon.getIconHeight();
        pathField.setText(file.getAbsolutePath());

        // if image is smaller, then show it directely
        if ((newWidth <= 330) && (newHeight <= 330)) {
            // XYLayout takes a component's bounds from the constraints passed to add, so removing
            // and re-adding the label is how its box is resized to the image.
            panel.remove(imageLabel);
            imageLabel.setIcon(newIcon);
            panel.add(imageLabel, new XYConstraints(104, 43, newWidth, newHeight));
        } // else, scale it
        else {
            // if width > height
            if (newWidth > newHeight) {
                newHeight = 330 * newHeight / newWidth;
                newWidth = 330;
                panel.remove(imageLabel);
                imageLabel.setIcon(new ImageIcon(newIcon.getImage().getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH)));
                panel.add(imageLabel, new XYConstraints(104, 43, newWidth, newHeight));
            } else { // height >= width
                // Also reached when width equals height, so a 500 by 500 image becomes 330 by 330.
                newWidth = 330 * newWidth / newHeight;
                newHeight = 330;
                panel.remove(imageLabel);
                imageLabel.setIcon(new ImageIcon(newIcon.getImage().getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH)));
                panel.add(imageLabel, new XYConstraints(104, 43, newWidth, newHeight));
            }
        }

        panel.revalidate();
        paintAll(this.getGraphics());
    }

    /**
     * Checks the typed path in two steps: first readability through Settings, then the extension.
     * Either failure shows an error and returns focus to pathField; only a path that passes both
     * reaches showImage.
     */
    private void onPathEntered(ActionEvent e) {


        if (!Settings.isReadable(pathField.getText())) {
            JOptionPane.showMessageDialog(this, "This file does not exist!", "File not found", JOptionPane.ERROR_MESSAGE);
            pathField.grabFocus();
        } else {
            File file = new File(pathField.getText());
            String ext = Settings.getFileExtension(file);

            boolean right = false;
            if ((ext != null)) {
                // Extensions are compared with equals against these five lower-case strings
                // exactly as Settings.getFileExtension returns them; a null extension counts as
                // not an image.
                if (ext.equals("tiff") || ext.equals("tif") || ext.equals("gif") || ext.equals("jpeg") || ext.equals("jpg")) {
                    right = true;
                }
            }

            if (!right) {
                JOptionPane.showMessageDialog(this, "This file is not a image file!", "Not image file", JOptionPane.ERROR_MESSAGE);
                pathField.grabFocus();
            } else {
                showImage(file);
            }

        }
    }


    /**
     * The cast holds because every icon this class puts on imageLabel is an ImageIcon; returns
     * null when no image has been set.
     */
    public ImageIcon getPreviewIcon() {
        return (ImageIcon) imageLabel.getIcon();
    }
}
