/*
 * Builds and shows a modal About box with the product version, build text, licence expiry date and
 * a table of component versions and dates. Version strings are loaded into static arrays on the
 * first construction and reused by later instances. initComponents then fills the labels and a
 * read-only text pane from those arrays, scales the logo, and places everything at fixed XYLayout
 * positions. The OK button hides and disposes the dialog. Any exception during setup is printed
 * and not rethrown.
 */
package com.welmero.mmi.dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.welmero.NeptuneXMIParser;
import com.welmero.checker.OclConstraintChecker;
import com.welmero.generator.DocumentGenerator;
import com.welmero.VersionInfo;
import com.welmero.LicenseChecker;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.Settings;
import com.welmero.umlapi.UmlNeptuneApi;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class AboutDialog extends JDialog
{
	/**
	 * Shared by every instance and filled only on first construction. Index 0 is the product
	 * version, 1 the version date shown as the build line, and 2 to 6 the MMI, DG, Checker, API
	 * and Parser versions, in that order.
	 */
	private static String[] componentVersions = null;
	/**
	 * Dates for the same five components, in the same order, so versionDates[i] pairs with
	 * componentVersions[i + 2].
	 */
	private static String[] versionDates = null;

	private XYLayout xyLayout = new XYLayout();
	private JLabel versionLabel = new JLabel();
	private JLabel buildLabel = new JLabel();
	private JLabel validUntilLabel = new JLabel();
	private JLabel componentsLabel = new JLabel();
	private JLabel logoLabel = new JLabel();
	private JEditorPane infoPane = new JEditorPane();
	private JScrollPane infoScrollPane = new JScrollPane();
	private JButton okButton = new JButton();

	public AboutDialog(Frame frame)
	{
		super(frame, "Neptune About", true);

		try{
			// Only componentVersions is tested because both arrays are loaded together here, so a
			// non-null componentVersions means versionDates is set too.
			if(componentVersions == null)
			{
				componentVersions = loadComponentVersions();
				versionDates = loadVersionDates();
			}
			initComponents();
			setLocationRelativeTo(frame);
		}catch(Exception e)
		{
			// A failure while loading versions or building components is only printed, and the
			// caller still gets the dialog, possibly partly built.
			e.printStackTrace();
		}
	}

	private String[] loadComponentVersions(){
		String[] value = new String[7];
		String[] temp = new String[5];
		value[0] = VersionInfo.getVersion();
		value[1] = VersionInfo.getVersionDate();
		value[2] = MMIManager.getVersion();
		value[3] = DocumentGenerator.getRevision();
		value[4] = OclConstraintChecker.getVersion();
		value[5] = UmlNeptuneApi.getVersion();
		value[6] = NeptuneXMIParser.getVersion();
		return value;
	}

	private String[] loadVersionDates(){
		String[] value = new String[5];
		value[0] = MMIManager.getVersionDate();
		value[1] = DocumentGenerator.getDate();
		value[2] = OclConstraintChecker.getVersionDate();
		value[3] = UmlNeptuneApi.getVersionDate();
		value[4] = NeptuneXMIParser.getVersionDate();
		return value;
	}

	private void initComponents() throws Exception
	{

		componentsLabel.setText("Components information:");

		versionLabel.setText("NEPTUNE Version " + componentVersions[0]);
		buildLabel.setText(componentVersions[1]);
		validUntilLabel.setText("Valid until: " + LicenseChecker.getExpiryDateText());

		// One row per component: name, tab, version, tab, date. For example, the MMI row uses
		// componentVersions[2] with versionDates[0], and the Parser row uses componentVersions[6]
		// with versionDates[4].
		infoPane.setText("MMI\tVersion " + componentVersions[2] + "\t      " + versionDates[0] + "\n" +
			             "DG\tVersion " + componentVersions[3] + "\t      " + versionDates[1] + "\n" +
			             "Checker\tVersion " + componentVersions[4] + "\t      " + versionDates[2] + "\n" +
			             "API\tVersion " + componentVersions[5] + "\t      " + versionDates[3] + "\n" +
			             "Parser\tVersion " + componentVersions[6] + "\t      " + versionDates[4]);
		infoPane.setEditable(false);
		infoPane.setBackground(SystemColor.text);
		infoPane.setFont(new Font("Dialog", Font.PLAIN, 12));
		infoScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());

		xyLayout.setWidth(482);
		xyLayout.setHeight(300);

		infoScrollPane.getViewport().add(infoPane, null);

		ImageIcon icon = Settings.loadImageIcon(Settings.getAppDirectory() + "/images/Neptune_Logo.jpg");

		logoLabel.setBorder(BorderFactory.createLineBorder(Color.black));
		// Scaled to 60 by 221 pixels, the same width and height the logo label gets in its
		// XYConstraints below, so the bordered label fits the image exactly.
		logoLabel.setIcon(new ImageIcon(icon.getImage().getScaledInstance(60, 221, Image.SCALE_SMOOTH)));

		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				onOkClicked(evt);
			}
		});

		this.setResizable(false);
		this.setSize(404, 267);
		getContentPane().setLayout(xyLayout);

		getContentPane().add(logoLabel, new XYConstraints(10, 10, 60, 221));
		getContentPane().add(versionLabel, new XYConstraints(110, 10, 185, 27));
		getContentPane().add(buildLabel, new XYConstraints(110, 25, 185, 27));
		getContentPane().add(componentsLabel, new XYConstraints(110, 60, 185, 21));
		getContentPane().add(infoScrollPane, new XYConstraints(110, 80, 278, 96));
		getContentPane().add(validUntilLabel, new XYConstraints(110, 185, 185, 27));
		getContentPane().add(okButton, new XYConstraints(333, 204, 55, -1));
	}

	private void onOkClicked(ActionEvent evt)
	{
		// Hiding ends the modal wait of the code that showed the dialog, and dispose then releases
		// its window resources.
		setVisible(false);
		dispose();
	}
}
