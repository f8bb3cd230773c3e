/*
 * Builds the application's main menu bar with File, Edit, Project, Tools and Help menus, and
 * routes each item to a handler that works through the shared MMIManager and the
 * DesignerTabbedPane it owns. The constructor stores the manager, caches its tabbed pane, builds
 * the menus and then disables the file, edit, save and model item groups. Handlers and outside
 * callers later switch these groups back on as projects, models and documents open and close. Each
 * item's listener calls a static forward method, which calls one handler; handlers mostly show a
 * dialog, read its result code or selection list, and then open panels as tabs or change rule
 * storages. Rule import walks an XML document and turns each invariant into an OCL rule stored in
 * a CheckerRegistry.
 */
package com.welmero.mmi.menu;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.welmero.checker.Identifier;
import com.welmero.checker.Checker;
import com.welmero.checker.CheckerResult;
import com.welmero.checker.storage.CheckerRegistry;
import com.welmero.checker.storage.CheckerItem;
import com.welmero.generator.DocumentGenerator;
import com.welmero.generator.GeneratorException;
import com.welmero.generator.shape.shapeapi.TransformationTreeModel;
import com.welmero.generator.shape.storage.ShapeModelHolder;
import com.welmero.generator.shape.structure.ShapeNode;
import com.welmero.generator.transformation.Transformation;
import com.welmero.help.HelpPanel;
import com.welmero.mmi.MMIManager;
import com.welmero.mmi.Project;
import com.welmero.mmi.components.ModelTree;
import com.welmero.mmi.designer.DesignerTabbedPane;
import com.welmero.mmi.designer.DesignerDocument;
import com.welmero.mmi.designer.rule.CheckResultPanel;
import com.welmero.mmi.designer.transformation.TransformationPanel;
import com.welmero.mmi.dialogs.ExportDialog;
import com.welmero.mmi.dialogs.ConfigurationDialog;
import com.welmero.mmi.dialogs.ProjectDialog;
import com.welmero.mmi.dialogs.FileChooser;
import com.welmero.mmi.dialogs.ActionChooserDialog;
import com.welmero.mmi.dialogs.AboutDialog;
import com.welmero.mmi.dialogs.ElementsBrowserDialog;
import com.welmero.mmi.explorers.AttachFileFilter;
import com.welmero.mmi.explorers.ProjectFileFilter;
import com.welmero.mmi.Settings;
import com.welmero.storage.StorageObject;
import com.welmero.storage.StorageRoot;
import com.welmero.storage.StorageSpace;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeModel;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MainMenuBar extends JMenuBar {
    
    private JMenu fileMenu = new JMenu();
    private JMenu toolsMenu = new JMenu();
    private JMenu helpMenu = new JMenu();
    private JMenuItem newProjectItem = new JMenuItem();
    private JMenuItem closeProjectItem = new JMenuItem();
    private JMenuItem closeItem = new JMenuItem();
    private JMenuItem saveUserShapeItem = new JMenuItem();
    private JMenuItem saveProjectItem = new JMenuItem();
    private JMenuItem exitItem = new JMenuItem();
    private JMenuItem openProjectItem = new JMenuItem();
    private JMenuItem saveItem = new JMenuItem();
    private JMenuItem getModelItem = new JMenuItem();
    private JMenuItem newItem = new JMenuItem();
    private JMenu projectMenu = new JMenu();
    private JMenuItem addFilesItem = new JMenuItem();
    private JMenuItem addExternalFileItem = new JMenuItem();
    private JMenuItem projectPropertiesItem = new JMenuItem();
    private JMenuItem generateDocItem = new JMenuItem();
    private JMenuItem ruleCheckerItem = new JMenuItem();
    private JMenuItem configureItem = new JMenuItem();
    private JMenuItem explorerItem = new JMenuItem();
    /**
     * Set once by the constructor and used for dialogs, project and model calls; several handlers
     * instead go through the static MMIManager.getMMIManager().
     */
    private MMIManager manager;
    /**
     * Captured from the manager at construction and used by the new, save, close-tab, add-files
     * and help handlers; onCloseProject, onCloseAll and the edit handlers fetch the tabbed pane
     * from the manager at call time instead.
     */
    private DesignerTabbedPane tabbedPane;
    private JMenuItem exportItem = new JMenuItem();
    private JMenu editMenu = new JMenu();
    private JMenuItem copyItem = new JMenuItem();
    private JMenuItem pasteItem = new JMenuItem();
    private JMenuItem goToLineItem = new JMenuItem();
    private JMenuItem cutItem = new JMenuItem();
    private JMenuItem closeAllItem = new JMenuItem();
    private JMenuItem helpContentsItem = new JMenuItem();
    private JMenuItem importStoragesItem = new JMenuItem();
    private JMenuItem propertiesItem = new JMenuItem();
    private JMenuItem aboutItem = new JMenuItem();
    
    public MainMenuBar(MMIManager manager) {
		this.manager = manager;
		tabbedPane = manager.getTabbedPane();
		// A failure while building is only printed, so the bar can come up with menus or listeners
		// missing; the item states are still reset below.
		try {
			buildMenus();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after buildMenus, so it overrides the enabled states set there: with no project
		// open, New Project, Open Project, Exit, Configure, Import Storages, Help Contents and
		// About are left enabled.
		resetItems();
    }
    
    /**
     * Switches between the no-project and project-open states: the value enables the
     * project-dependent items and gives New Project and Open Project the opposite state. For
     * example, true enables New, Get Model, Close and Save Project, Export, Add Files, Rule
     * Checker and the other project items, and disables New Project and Open Project, so a second
     * project cannot be started from this menu while one is open.
     */
    public void setModelItemsEnabled(boolean booleanValue) {
    	newItem.setEnabled(booleanValue);
    	newProjectItem.setEnabled(!booleanValue);
    	openProjectItem.setEnabled(!booleanValue);
		getModelItem.setEnabled(booleanValue);
    	closeProjectItem.setEnabled(booleanValue);
    	saveProjectItem.setEnabled(booleanValue);
            exportItem.setEnabled(booleanValue);
    	addFilesItem.setEnabled(booleanValue);
    	ruleCheckerItem.setEnabled(booleanValue);
    	projectPropertiesItem.setEnabled(booleanValue);
    	explorerItem.setEnabled(booleanValue);
    	generateDocItem.setEnabled(booleanValue);
    	addExternalFileItem.setEnabled(booleanValue);
    }
    
    /**
     * Covers the items that act on the open tab: Close, Save, Close All and Properties. Handlers
     * here enable it after opening a tab and disable it once no tab is selected.
     */
    public void setFileItemsEnabled(boolean booleanValue) {
		closeItem.setEnabled(booleanValue);
		saveItem.setEnabled(booleanValue);
		closeAllItem.setEnabled(booleanValue);
		propertiesItem.setEnabled(booleanValue);
    }
    
    public void setEditItemsEnabled(boolean booleanValue) {
    	cutItem.setEnabled(booleanValue);
    	copyItem.setEnabled(booleanValue);
    	pasteItem.setEnabled(booleanValue);
    	goToLineItem.setEnabled(booleanValue);
    }
    
    /**
     * Enabling Save only takes effect while Close is enabled, that is, while the file group is on;
     * disabling always applies. For example, right after resetItems a call with true leaves Save
     * disabled, because Close is still off.
     */
    public void setSaveItemEnabled(boolean booleanValue) {
    	if (booleanValue) {
    		if (closeItem.isEnabled())
    			saveItem.setEnabled(booleanValue);
    	} else
    		saveItem.setEnabled(booleanValue);
    }
    
    /**
     * Puts the bar into the state with no project and no document; the constructor calls it last.
     */
    public void resetItems() {
		setFileItemsEnabled(false);
		setEditItemsEnabled(false);
		setSaveItemEnabled(false);
		setModelItemsEnabled(false);
    }
    
    /**
     * Only the labels of Close and Save change. For example, the name Help gives the labels Close
     * "Help" and Save "Help".
     */
    public void setDocumentNames(String docName) {
		closeItem.setText("Close \"" + docName + "\"");
		saveItem.setText("Save \"" + docName + "\"");
    }
    
    /**
     * Sets text, mnemonics and accelerators, attaches one listener per item and finally places the
     * menus and items on the bar. Each listener is an anonymous class whose instance initializer
     * stores MainMenuBar.this in an owner field; actionPerformed then calls a static forward
     * method, or a package-level handler directly, with that owner.
     */
    private void buildMenus() throws Exception {
    	fileMenu.setMnemonic('F');
		fileMenu.setRequestFocusEnabled(true);
		fileMenu.setText("File");
		toolsMenu.setMnemonic('T');
		toolsMenu.setText("Tools");
		helpMenu.setMnemonic('H');
		helpMenu.setText("Help");
		newProjectItem.setMnemonic('N');
		newProjectItem.setText("New Project...");
		closeProjectItem.setMnemonic('C');
		closeProjectItem.setText("Close Project");
		closeProjectItem.addActionListener(
			new ActionListener() { 
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardCloseProject(owner, e);
				}
			});
		closeItem.setToolTipText("");
		// The action command is a fixed string; setDocumentNames later changes only the text, so
		// the command does not follow the open document's name.
		closeItem.setActionCommand("Close \"User Shape1\"");
		closeItem.setMnemonic('L');
		closeItem.setText("Close");
		// These two are disabled again by resetItems through setModelItemsEnabled, which runs
		// after this method.
		addFilesItem.setEnabled(false);
		exportItem.setEnabled(false);
		// Ctrl+F4 closes the selected tab, while Alt+F4 below is bound to Exit.
		closeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, Event.CTRL_MASK, false));
		closeItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardCloseTab(owner, e);
				}

			});
		saveUserShapeItem.setText("Save \"UserShape1\"");
		saveProjectItem.setMnemonic('S');
		saveProjectItem.setText("Save Project");
		// Ctrl+A saves the whole project; Ctrl+S below is bound to the item that saves only the
		// selected document.
		saveProjectItem.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK, false));
		saveProjectItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;
				{
					owner = MainMenuBar.this;
				}
				public void actionPerformed(ActionEvent e) {
					owner.onSaveProject(e);
				}

			});
		exitItem.setToolTipText("");
		exitItem.setText("Exit Neptune");
		exitItem.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_F4, Event.ALT_MASK, false));
		exitItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardExit(owner, e);
				}

			});
		openProjectItem.setMnemonic('O');
		openProjectItem.setText("Open Project...");
		openProjectItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					owner.onOpenProject(e);
				}

			});
		saveItem.setMnemonic('V');
		saveItem.setText("Save");
		saveItem.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, false));
		saveItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					owner.onSaveCurrent(e);
				}

			});
		getModelItem.setMnemonic('G');
		getModelItem.setText("Get Model...");
		getModelItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					owner.onGetModel(e);
				}

			});
		newItem.setText("New...");
		// Ctrl+N opens the New chooser; the item belongs to the model group, so it is usable only
		// while a project is open.
		newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.CTRL_MASK, false));
		newItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					owner.onNewItem(e);
				}

			});
		// New Project opens a fresh ProjectDialog, unlike Project Properties, which opens the
		// dialog on the current project.
		newProjectItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					owner.onNewProject(e);
				}

			});
		projectMenu.setMnemonic('P');
		projectMenu.setText("Project");
		addFilesItem.setMnemonic('A');
		addFilesItem.setText("Add Files...");
		addFilesItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardAddFiles(owner, e);
				}

			});
		addExternalFileItem.setMnemonic('X');
		addExternalFileItem.setText("Add New File From External");
		// Disabled here and again by resetItems; setModelItemsEnabled(true) turns it on once a
		// project is open.
		addExternalFileItem.setEnabled(false);
		addExternalFileItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardAddExternalFile(owner, e);
				}

			});
		projectPropertiesItem.setMnemonic('P');
		projectPropertiesItem.setText("Project Properties...");
		// The forward method called here is named forwardNewProject, but it opens the properties
		// dialog for the current project through onProjectProperties.
		projectPropertiesItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardNewProject(owner, e);
				}

			});
		generateDocItem.setMnemonic('D');
		generateDocItem.setText("Generate Documentation...");
		generateDocItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardGenerateDocumentation(owner, e);
				}

			});
		ruleCheckerItem.setMnemonic('C');
		ruleCheckerItem.setText("Rule Checker...");
		ruleCheckerItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardRuleChecker(owner, e);
				}

			});
		// Configure and Import Storages, like Exit, Help Contents and About, belong to no enable
		// group, so they stay usable with or without a project.
		configureItem.setMnemonic('N');
		configureItem.setText("Configure Neptune...");
		configureItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardConfigure(owner, e);
				}

			});
		explorerItem.setMnemonic('E');
		explorerItem.setText("Explorer");
		explorerItem.setAccelerator(
			KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK, false));
		// Ctrl+E opens the project explorer; the item is in the model group, so it needs an open
		// project.
		explorerItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardExplorer(owner, e);
				}

			});
		exportItem.setText("Export");
		exportItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardExport(owner, e);
				}

			});
		editMenu.setMnemonic('E');
		editMenu.setText("Edit");
		// The edit items have no accelerator; the key names appear only in their labels. They form
		// the edit group, which this class turns on only when New opens a transformation or rule
		// tab.
		copyItem.setText("Copy (Ctrl+C)");
		copyItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardCopy(owner, e);
				}

			});
		pasteItem.setText("Paste (Ctrl+V)");
		pasteItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardPaste(owner, e);
				}

			});
		goToLineItem.setText("Go To Line (Ctrl+I)");
		goToLineItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardGoToLine(owner, e);
				}

			});
		cutItem.setText("Cut (Ctrl+X)");
		cutItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardCut(owner, e);
				}

			});
		closeAllItem.setText("Close All Files...");
		closeAllItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardCloseAll(owner, e);
				}

			});
		helpContentsItem.setMnemonic('H');
		helpContentsItem.setText("Help Contents");
		// F1 with no modifier opens a new Help tab.
		helpContentsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false));
		helpContentsItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardHelpContents(owner, e);
				}

			});
		importStoragesItem.setMnemonic('I');
		importStoragesItem.setText("Import Storages");
		importStoragesItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardImportStorages(owner, e);
				}

			});
		propertiesItem.setText("Properties");
		propertiesItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardProperties(owner, e);
				}

			});
		aboutItem.setMnemonic('A');
		aboutItem.setText("About");
		aboutItem.addActionListener(
			new ActionListener() {
				private final MainMenuBar owner;

				{
					owner = MainMenuBar.this;
				}

				public void actionPerformed(ActionEvent e) {
					MainMenuBar.forwardAbout(owner, e);
				}

			});
		// Menus appear on the bar in the order they are added: File, Edit, Project, Tools, Help.
		this.add(fileMenu);
		this.add(editMenu);
		this.add(projectMenu);
		this.add(toolsMenu);
		this.add(helpMenu);
		// The File menu groups creation, model and properties, closing, saving and Exit, split by
		// separators.
		fileMenu.add(newItem);
		fileMenu.add(newProjectItem);
		fileMenu.add(openProjectItem);
		fileMenu.addSeparator();
		fileMenu.add(getModelItem);
		fileMenu.add(propertiesItem);
		fileMenu.addSeparator();
		fileMenu.add(closeProjectItem);
		fileMenu.add(closeItem);
		fileMenu.add(closeAllItem);
		fileMenu.addSeparator();
		fileMenu.add(saveItem);
		fileMenu.add(saveProjectItem);
		fileMenu.addSeparator();
		fileMenu.add(exitItem);
		projectMenu.add(addFilesItem);
		projectMenu.add(addExternalFileItem);
		projectMenu.add(explorerItem);
		projectMenu.add(exportItem);
		projectMenu.addSeparator();
		projectMenu.add(projectPropertiesItem);
		toolsMenu.add(generateDocItem);
		toolsMenu.add(ruleCheckerItem);
		toolsMenu.addSeparator();
		toolsMenu.add(configureItem);
		toolsMenu.addSeparator();
		toolsMenu.add(importStoragesItem);
		editMenu.add(cutItem);
		editMenu.add(copyItem);
		editMenu.add(pasteItem);
		editMenu.add(goToLineItem);
		helpMenu.add(helpContentsItem);
		helpMenu.add(aboutItem);
    }
    
    /**
     * Exit is handled entirely by manager.exit(); the event is not used.
     */
    private void exitApplication(ActionEvent e) {
		manager.exit();
    }
    
    /**
     * Opens a chooser and acts on its result code: 1 adds a new shape tab, 2 a transformation tab
     * named NewTransformation1, and 3 a rule tab named NewRule built on an empty Identifier. Any
     * other code changes nothing.
     */
    void onNewItem(ActionEvent e) {
		ActionChooserDialog chooserDialog = new ActionChooserDialog(manager);
		chooserDialog.show();
		switch (chooserDialog.getResult()) {
			case 1 :
			tabbedPane.addNewShape();
			// Shape tabs turn on only the file group; the edit group is left as it is because the
			// cut, copy, paste and go-to-line handlers act only on rule and transformation panels.
			setFileItemsEnabled(true);
			break;
			case 2 :
			tabbedPane.add("NewTransformation1", new TransformationPanel());
			setFileItemsEnabled(true);
			setEditItemsEnabled(true);
			break;
			case 3 :
			tabbedPane.add("NewRule", new CheckResultPanel(new Identifier("")));
			setFileItemsEnabled(true);
			setEditItemsEnabled(true);
			break;
		}
    }
    
    /**
     * A null project from the dialog leaves the menu state untouched; the dialog is disposed on
     * both paths.
     */
    void onNewProject(ActionEvent e) {
		ProjectDialog dialog = new ProjectDialog(manager);
		dialog.setVisible(true);
		if (dialog.getProject() != null) {
			// The menu switches to the project-open state before the manager receives the project.
			setModelItemsEnabled(true);
			manager.setProject(dialog.getProject());
		}
		dialog.dispose();
    }
    
    void onGetModel(ActionEvent e) {
		FileChooser chooser = new FileChooser();
		chooser.addChoosableFileFilter(new AttachFileFilter());
		if (chooser.showDialog(MMIManager.getMMIManager(), "Attach")
			== JFileChooser.APPROVE_OPTION) {
			String filename = (chooser.getSelectedFile()).getAbsolutePath();
			System.out.flush();
			// The current model is closed before the new file is tried, so a failed load does not
			// bring the old model back.
			manager.closeModel();
			try {
				manager.setModel(filename);
			} catch (NullPointerException ipe) {
				JOptionPane.showMessageDialog(
				null,
					"The selected file does not corresponds to a XMI file.",
				"Can't load UML model",
				JOptionPane.WARNING_MESSAGE);
			}
			catch (Exception ipe) {
				JOptionPane.showMessageDialog(
				null,
					"The selected file does not corresponds to a XMI file.",
				"Can't load UML model",
				JOptionPane.WARNING_MESSAGE);
				ipe.printStackTrace();
			}
		}
    }

/**
 * Imports rules from a chosen file into the project's own rule storage. Of the chooser's result
 * codes, only 3 does work; 1 and 2 report that the option is not available, and any other code
 * does nothing.
 */
private void onAddExternalFile(ActionEvent e) {
    ActionChooserDialog chooserDialog = new ActionChooserDialog(manager);
    Object storageSpace =null;
    chooserDialog.show();
    switch (chooserDialog.getResult()) {
        case 1 :
            JOptionPane.showMessageDialog(
                null,
                "This option is not available yet.",
                "Can't import",
                JOptionPane.WARNING_MESSAGE);
            break;
        case 2 :
            JOptionPane.showMessageDialog(
                null,
                "This option is not available yet.",
                "Can't import",
                JOptionPane.WARNING_MESSAGE);
            break;
        case 3 :

            FileChooser chooser = new FileChooser();
            chooser.addChoosableFileFilter(new AttachFileFilter());
            // Cancelling the file chooser skips the import.
            if (chooser.showDialog(MMIManager.getMMIManager(), "Import Rules")
                == JFileChooser.APPROVE_OPTION) {
                File rulefile = (chooser.getSelectedFile());
                CheckerRegistry ruleStorage =  manager.getProject().getRuleStorage();


                // The file is read into a DOMSource whose node importRules walks; onglet 1 files
                // every rule under the single entry Project.Rules.
                XmlRuleReader ruleReader = new XmlRuleReader(rulefile);
                DOMSource source = ruleReader.getSource();
                importRules(source,ruleStorage,1);
            }
            // Runs for result 3 even when the chooser was cancelled, and takes effect only while
            // the file group is on for an open tab.
            setSaveItemEnabled(true);
    }
}

/**
 * Turns an XML rule document into checker rules. The expected shape is a root element whose
 * package children hold class elements, which hold inv elements; other nodes at each level,
 * including whitespace text, are skipped. Each inv becomes an Identifier named after the rule,
 * carrying its comment and an OCL text of the form package P, context C, inv R: body, endpackage
 * on separate lines. With onglet 1 all rules go into the entry Project.Rules; with any other value
 * they go into the entry named by the inv's phase.
 */
private void importRules(DOMSource source,CheckerRegistry ruleStorage, int onglet){
    String phaseName="";
    String ruleName="";
    // The rules element must be the very first child of the DOM node; a comment or processing
    // instruction before it would be walked in its place.
    Node rules = source.getNode().getFirstChild();
    NodeList listPackages = rules.getChildNodes();
    // The count includes text and comment nodes, which fail the package name test below.
    int longueur = listPackages.getLength()   ;
    for (int i1=0;i1<longueur;i1++){
        Node uneFonction =listPackages.item(i1)  ;
        if (uneFonction.getNodeName().equals("package")){
            Node uneperm = uneFonction.getFirstChild();
            while (uneperm != null){
                if (uneperm.getNodeName().equals("class")) {
                    Node c = uneperm.getFirstChild();
                    while (c!=null){        
                        if (c.getNodeName().equals("inv")) {
                            Identifier test;
                            String rule="";
                            String comment ="";
                            // If an inv has no ocl text, the rule body stays "self=self". If it
                            // has several ocl or comment children, the last one wins.
                            String problem="self=self";
                            
                            
                                Node n = c.getAttributes().getNamedItem("name");
                                Node p = c.getAttributes().getNamedItem("phase");
                                // Without a name attribute the rule name is the class name
                                // followed directly by the num attribute, so class Class with num
                                // 3 gives Class3; if num is also missing, getNodeValue is called
                                // on null and a NullPointerException leaves this method.
                                if (n==null)
                                    ruleName=uneperm.getAttributes().getNamedItem("name").getNodeValue()+
                                             c.getAttributes().getNamedItem("num").getNodeValue();
                                else ruleName = n.getNodeValue();
                                // Rules without a phase attribute fall under phase wfr, which
                                // matters only when onglet is not 1.
                                if (p==null) phaseName="wfr";
                                else phaseName = p.getNodeValue();
                                
                                
                                Node g = c.getFirstChild();
                                while ( g!=null){
                                    
                                    // Only the first child's character data is taken, so an ocl
                                    // element whose text is split across several nodes keeps just
                                    // the first piece; an empty element leaves the body unchanged.
                                    if (g.getNodeName().equals("ocl") && g.getFirstChild() != null) {
                                        problem = ((CharacterData)g.getFirstChild()).getData();
                                    }
                                    if (g.getNodeName().equals("comment") && g.getFirstChild() != null) {
                                        comment = ((CharacterData)g.getFirstChild()).getData();
                                    }
                                    g = g.getNextSibling();
                                }
                            // The package and class name attributes are required here. For example
                            // package Core, class Class, rule Class3 and ocl self.size > 0 give
                            // the four lines package Core, context Class, inv Class3: self.size >
                            // 0 indented by three spaces, and endpackage, each ending in a
                            // newline.
                            rule = "package "+ uneFonction.getAttributes().getNamedItem("name").getNodeValue()+"\n"+
                                "context "+uneperm.getAttributes().getNamedItem("name").getNodeValue()+"\n"+
                                "   inv "+ruleName+": "+problem+"\n"+
                                "endpackage\n";
                            test = new Identifier(ruleName,comment,rule);
                            String storageName;
                            if (onglet==1){
                                  storageName = "Project.Rules";
                            }
                            else {
                                  storageName = phaseName; 
                            }
                            // Entries are looked up by name for every inv, so rules sharing a
                            // storage name accumulate in one CheckerItem.
                            CheckerItem item = ruleStorage.getEntry(storageName);

                            if (item==null) { // register the missing entry, then fetch it
                                ruleStorage.findEntryByName(storageName);
                                item = ruleStorage.getEntry(storageName);
                            }
                            // The entry is taken to exist after the second lookup; the new
                            // Identifier is appended to it.
                            item.addChecker(test);
                        }
                    // The inner cursor advances on every sibling, not just on inv elements, so
                    // non-rule children are passed over.
                    c = c.getNextSibling();
                    }
                 }
            uneperm = uneperm.getNextSibling();
            }
        }
    }
}


    
    /**
     * Closes the selected DesignerDocument, then checks the selection again: another tab may be
     * selected after the close, and the file group is turned off only when none remains.
     */
    private void onCloseTab(ActionEvent e) {
		if (tabbedPane.getSelectedComponent() != null)
			((DesignerDocument) tabbedPane.getSelectedComponent()).close();
		if (tabbedPane.getSelectedComponent() == null)
			setFileItemsEnabled(false);
    }
    
    /**
     * Asks the tabbed pane to confirm every open document before the project is saved.
     */
    void onSaveProject(ActionEvent e) {
		tabbedPane.confirmAllClosed();
		tabbedPane.saveProject();    	
    }
    
    /**
     * Cancelling the chooser does nothing; otherwise the project is loaded from the file's
     * absolute path. The dialog's approve button is labelled Attach.
     */
    void onOpenProject(ActionEvent e) {
	    FileChooser chooser = new FileChooser();
	    chooser.addChoosableFileFilter(new ProjectFileFilter());
	    if (chooser.showDialog(MMIManager.getMMIManager(), "Attach")
		    	== JFileChooser.APPROVE_OPTION) {
		    	File projFile = chooser.getSelectedFile();
				manager.loadProjectURL(projFile.getAbsolutePath());
			}
    }
    
    private void onShowProjectExplorer(ActionEvent e) {
		manager.showPrjExpl();
    }
    
    /**
     * Runs the selected rules on the selected model elements. It stops early, with a warning, when
     * no model is attached or when neither the model nor the metamodel explorer has a selection,
     * and it refuses to run when either the project or the global rule storage has no storage
     * space. Otherwise the rules browser returns the chosen Identifiers, which are fed to the
     * Checker from ModelTree together with the metamodel elements and then the model elements, and
     * the results become a new CheckingResults tab.
     */
    private void onRunRuleChecker(ActionEvent e) {
		if (MMIManager.getMMIManager().getModel() == null) {
			JOptionPane.showMessageDialog(null, 
					"There is no model attached to this project.", 
					"Can't launch the checker", JOptionPane.WARNING_MESSAGE); 
			return;		
		}    	
		Vector checkedElements = MMIManager.getMMIManager().getModelExplorer().getSelectedElements();
		Vector checkedMetaElements = MMIManager.getMMIManager().getMetaModelExplorer().getSelectedElements();
		// The two selection sizes are summed, so one element picked in either explorer is enough;
		// for example 0 model and 2 metamodel elements pass this check.
		if (checkedElements.size() + checkedMetaElements.size() == 0) {
			JOptionPane.showMessageDialog(null, 
					"Select first one or several elements from Model or MetaModel explorers.", 
					"Can't launch the generator", JOptionPane.WARNING_MESSAGE); 	
			return;
		}
		// Index 0 holds the project's rules and index 1 the global rules; the browser is given
		// both.
		StorageRoot[] roots = new StorageRoot[2];
		roots[0] = MMIManager.getMMIManager().getProject().getRuleStorage();
		roots[1] = MMIManager.getMMIManager().getRuleStorage();
		if (roots[0].getStorageSpaces().size() == 0) {
			JOptionPane.showMessageDialog(null, 
					"There is no Rules in the current project.", 
					"Can't launch the checker", JOptionPane.WARNING_MESSAGE); 
		} else if (roots[1].getStorageSpaces().size() == 0) {
			JOptionPane.showMessageDialog(null, 
					"There is no global Rules.", 
					"Can't launch the checker", JOptionPane.WARNING_MESSAGE); 
		} else {
			ElementsBrowserDialog dialog = 
				new ElementsBrowserDialog(manager, "Rules Browser", roots, true, true);
			Vector checkers = dialog.getReturnList();
			dialog.dispose();
			// An empty selection skips the run; the splash window is still stopped at the end.
			if (!checkers.isEmpty()) {
				Checker chk = ModelTree.getModelCheck();
				manager.getSplashWindow().setMessage("Checker running...");
				int k = 0;
				chk.reset();
				for (int l = 0; l < checkers.size(); l++)
					chk.addIdentifier((Identifier) checkers.elementAt(l));
				for (int l = 0; l < checkedMetaElements.size(); l++)
					chk.addOwnedElement((ModelElement) checkedMetaElements.elementAt(l));
				for (int l = 0; l < checkedElements.size(); l++)
					chk.addOwnedElement((ModelElement) checkedElements.elementAt(l));
				chk.clearElements();
				// One row per result with five columns: kind name, element, detail, position as an
				// Integer, and origin. k ends equal to the number of rows, so 3 results give a 3
				// by 5 table and k = 3.
				Object results[][] = new Object[chk.getElements().size()][5];
				for (Iterator i = chk.getElements().iterator(); i.hasNext(); k++){
					CheckerResult status = (CheckerResult) i.next();
					results[k][0] = status.getKindName(); 
					results[k][1] = status.getElement();
					results[k][2] = status.getDetail();
					results[k][3] = new Integer(status.getPosition());
					results[k][4] = status.getOrigin();
				}
				// Without results a message is shown instead of an empty tab.
				if (k>0) {
					manager.getTabbedPane().add("CheckingResults", new CheckResultPanel(results));
					setFileItemsEnabled(true);
				} else {
					// The splash window is stopped here before the message and once more at the
					// end of the method.
					manager.stopSplashWindow();
					JOptionPane.showMessageDialog(null, 
							"There is no error for the selected elements.", 
							"Checking finished", JOptionPane.WARNING_MESSAGE);					
				}		
			}
		}
		// Reached on every path that passed the first two checks, including those where no checker
		// ran.
		manager.stopSplashWindow();
    }
    
    /**
     * Opens existing global items as tabs. The chooser's result picks the global shape (1),
     * transformation (2) or rule (3) storage; any other result leaves root null and nothing
     * happens. Each selected object opens a tab by its type: a ShapeModelHolder through addShape
     * with its structure, an Identifier as a rule panel and a Transformation as a transformation
     * panel, the last two named after the item. For example, picking rules and selecting two of
     * them gives two rule tabs.
     */
    private void openElementsBrowser(ActionEvent e) {
		ActionChooserDialog chooserDialog = new ActionChooserDialog(manager);
		StorageRoot root=null;
		String elements = "";
		chooserDialog.show();
		switch (chooserDialog.getResult()) {
			case 1 :
				root = MMIManager.getMMIManager().getShapeStorage();
				elements="Shape";
			break;
			case 2 :
				root = MMIManager.getMMIManager().getTransformationStorage();
				elements="Transformation";
			break;
			case 3 :
				root = MMIManager.getMMIManager().getRuleStorage();
				elements="Rule";
			break;
		}
		if (root!=null) {
			if (root.getStorageSpaces().size() == 0) {
				// The warning's title mentions the checker for all three kinds of storage.
				JOptionPane.showMessageDialog(null, 
						"There is no global "+elements+".", 
						"Can't launch the checker", JOptionPane.WARNING_MESSAGE); 
			} else {
				ElementsBrowserDialog dialog = 
					new ElementsBrowserDialog(manager, "Elements Browser", root, true);
				Vector checkers = dialog.getReturnList();
				dialog.dispose();
				// The file group is switched on once per selected item; the edit group is not
				// touched here.
				if (!checkers.isEmpty())
					for (int l=0; l<checkers.size(); l++) {
						// Save and Close are enabled as when a file is opened from the Explorer.
						setFileItemsEnabled(true);
						Object o = checkers.elementAt(l);
						if (o instanceof ShapeModelHolder)
							tabbedPane.addShape(((ShapeModelHolder) o).getStructure());
						if (o instanceof Identifier)
							tabbedPane.add(((Identifier) o).getName(), new CheckResultPanel((Identifier) o));
						if (o instanceof Transformation)
							tabbedPane.add(((Transformation) o).getName(), new TransformationPanel((Transformation) o));
					}
			}
		}
    }
    
    /**
     * Offers the project's shapes, rules and transformations for export. Each of the three roots
     * must have at least one storage space, since firstElement on an empty Vector throws
     * NoSuchElementException, and only the first space of each is counted. When the three item
     * counts add up to zero, for example 0 + 0 + 0, a message replaces the browser; otherwise the
     * chosen items are handed to a new ExportDialog.
     */
    private void onExportFiles(ActionEvent e) {
	    StorageRoot[] roots = new StorageRoot[3];
	    roots[0] = MMIManager.getMMIManager().getProject().getShapeStorage();
	    roots[1] = MMIManager.getMMIManager().getProject().getRuleStorage();
		roots[2] = MMIManager.getMMIManager().getProject().getTransformationStorage();
	    if (((StorageSpace) roots[0].getStorageSpaces().firstElement()).getItems().size() +
		    ((StorageSpace) roots[1].getStorageSpaces().firstElement()).getItems().size() + 
		    ((StorageSpace) roots[2].getStorageSpaces().firstElement()).getItems().size() == 0) {
		    JOptionPane.showMessageDialog(null, 
				    "There is no element in the current project.", 
				    "Can't export", JOptionPane.WARNING_MESSAGE); 					
	    } else {
		    ElementsBrowserDialog dialog = 
			    new ElementsBrowserDialog(manager, "Export Files", roots, true, false);
		    Vector files = dialog.getReturnList();
		    dialog.dispose();
		    // An empty selection skips the export dialog.
		    if (!files.isEmpty())	    	
			    new ExportDialog(manager, files);
	    }        
    }
    
    private void onShowConfiguration(ActionEvent e) {
		(new ConfigurationDialog(manager)).setVisible(true);
    }
    
    private void onSaveCurrent(ActionEvent e) {
		tabbedPane.save();
    }
    
    /**
     * Closes every tab, then the model and the project. The project's close flag is raised for the
     * whole sequence and lowered again on every normal return. Tabs close one at a time while
     * closeSelectedTab returns 1; any other value stops the loop and the project stays open. Only
     * after all tabs are closed is the user asked to confirm, and a true answer closes the model
     * before the project and returns the menus to the no-project state.
     */
    private void onCloseProject(ActionEvent e) {
	    int status = 1;
	    boolean exitResult;
    	// This local shadows the cached field and is fetched fresh from the manager.
    	DesignerTabbedPane tabbedPane = manager.getTabbedPane();
    	Project project = manager.getProject();
    	project.setCloseProject(true);
    	while (status == 1 && tabbedPane.getSelectedComponent() != null)
    		status = tabbedPane.closeSelectedTab();
   		if (status == 1) {
   			exitResult = manager.getTabbedPane().confirmProjectClose();
   			if (exitResult) {
   				manager.closeModel();
   				manager.closeProject();
				setModelItemsEnabled(false);
   				// If a tab is still selected after the project closed, the Close and Save labels
   				// are set to Help; otherwise the file group is turned off.
   				if (manager.getTabbedPane().getSelectedComponent() == null)
					setFileItemsEnabled(false);
   				else setDocumentNames("Help");
   			}
   		}
   		project.setCloseProject(false);
    }

    /**
     * Cuts the selection of the rule or transformation editor.
     */
    private void onCut(ActionEvent e) {
    	JTabbedPane tabbedPane = MMIManager.getMMIManager().getTabbedPane();
    	// Any other selected component, or none, is ignored.
    	if (tabbedPane.getSelectedComponent() instanceof CheckResultPanel)
    		((CheckResultPanel) tabbedPane.getSelectedComponent()).cutSelection();
		else if (tabbedPane.getSelectedComponent() instanceof TransformationPanel)
			((TransformationPanel) tabbedPane.getSelectedComponent()).cutSelection();
    }
    
    /**
     * Copies the selection of the rule or transformation editor.
     */
    private void onCopy(ActionEvent e) {
		JTabbedPane tabbedPane = MMIManager.getMMIManager().getTabbedPane();
		if (tabbedPane.getSelectedComponent() instanceof CheckResultPanel)
			((CheckResultPanel) tabbedPane.getSelectedComponent()).copySelection();
		else if (tabbedPane.getSelectedComponent() instanceof TransformationPanel)
			((TransformationPanel) tabbedPane.getSelectedComponent()).copySelection();
    }
    
    /**
     * Pastes into the rule or transformation editor.
     */
    private void onPaste(ActionEvent e) {
		JTabbedPane tabbedPane = MMIManager.getMMIManager().getTabbedPane();
		if (tabbedPane.getSelectedComponent() instanceof CheckResultPanel)
			((CheckResultPanel) tabbedPane.getSelectedComponent()).pasteSelection();
		else if (tabbedPane.getSelectedComponent() instanceof TransformationPanel)
			((TransformationPanel) tabbedPane.getSelectedComponent()).pasteSelection();
    }
    
    /**
     * Asks for a line number and sends it to the selected editor. A rule panel receives the
     * zero-based value line - 1 through gotoOffset, while a transformation panel receives the line
     * as typed through setEditorMode; for input 12 these are 11 and 12. Any other selected
     * component ignores the number.
     */
    private void onGoToLine(ActionEvent e) {
	    int num=0;
	    int line ;
	    String s= JOptionPane.showInputDialog(MMIManager.getMMIManager(),"Give a line number", "Give a line number",JOptionPane.WARNING_MESSAGE);
		try 	{
			// Integer.parseInt also throws NumberFormatException for null, so cancelling the input
			// box shows this message too, and the jump is then skipped.
			num = Integer.parseInt(s);
			}
		 catch(NumberFormatException se)
			{
			 // Text such as 12a, or an empty entry, ends here without touching any editor.
			 JOptionPane.showMessageDialog(MMIManager.getMMIManager(), "This not an number","This not an number", JOptionPane.ERROR_MESSAGE);
			 return;
			}
		// After a successful parse s cannot be null, so this branch always runs; zero and negative
		// numbers are passed on unchanged.
		if (s!=null)
			{
				line=num;
		    	JTabbedPane tabbedPane = MMIManager.getMMIManager().getTabbedPane();
		    	if (tabbedPane.getSelectedComponent() instanceof CheckResultPanel)
		    		((CheckResultPanel) tabbedPane.getSelectedComponent()).gotoOffset(line-1);
				else if (tabbedPane.getSelectedComponent() instanceof TransformationPanel)
					try {
							((TransformationPanel) tabbedPane.getSelectedComponent()).setEditorMode(line);
						}
					catch (Exception se)
						{
				    	// Any exception from setEditorMode is reported as Out of text and the
				    	// method returns normally.
				    	JOptionPane.showMessageDialog(MMIManager.getMMIManager(), "Out of text","Error", JOptionPane.ERROR_MESSAGE);

						}
			}
		}
    
    /**
     * Closes the tabs one by one until none is left or a close is cancelled; the file items are
     * disabled only when every tab was closed.
     */
    private void onCloseAll(ActionEvent e) {
		int status = 1;
		DesignerTabbedPane tabbedPane = manager.getTabbedPane();
		while (status == 1 && tabbedPane.getSelectedComponent() != null)
			status = tabbedPane.closeSelectedTab();
		if (status == 1) {
			setFileItemsEnabled(false);
		}
    }
    
    /**
     * Generates documentation from the first selected shape. It requires an attached model and
     * non-empty project and global shape storages, then shows the shape browser and a small form
     * with an output name and a format. The output path is the project path, the OutputDir
     * setting, a slash, the typed name, a dot and the format; for example project path /p/,
     * OutputDir out, name guide and HTML give /p/out/guide.HTML.
     */
    private void onGenerateDocumentation(ActionEvent e) {
		if (MMIManager.getMMIManager().getModel() == null) {
			JOptionPane.showMessageDialog(null, 
					"There is no model attached to this project.", 
					"Can't launch the generator", JOptionPane.WARNING_MESSAGE); 
			return;		
		}
		StorageRoot[] roots = new StorageRoot[2];
	    roots[0] = MMIManager.getMMIManager().getProject().getShapeStorage();
	    roots[1] = MMIManager.getMMIManager().getShapeStorage();
	    DocumentGenerator generator;
    	if (roots[0].getStorageSpaces().size() == 0) {
    		JOptionPane.showMessageDialog(null, 
    				"There is no Shape in the current project.", 
    				"Can't launch the generator", JOptionPane.WARNING_MESSAGE);	
    	} else if (roots[1].getStorageSpaces().size() == 0) {
    		JOptionPane.showMessageDialog(null, 
    				"There is no global shapes.", 
    				"Can't launch the generator", JOptionPane.WARNING_MESSAGE);	    		
    	} else {
        	ElementsBrowserDialog dialog = 
			    new ElementsBrowserDialog(manager, "Shape Browser", roots, true, true);
		    Vector files = dialog.getReturnList();
		    dialog.dispose();
	    	if (!files.isEmpty()) {
				JPanel panel = new JPanel();
				JTextField tf = new JTextField();
				JLabel label = new JLabel();
			    XYLayout layout = new XYLayout();
			    JLabel comboLabel = new JLabel();
			    // The combo lists this array, so its selected index picks both the format passed
			    // to the generator and the file extension.
			    String[] formats = {"XML", "HTML", "RTF", "PDF"};
			    JComboBox combo = new JComboBox(formats);
				label.setText("Output Filename:");
				comboLabel.setText("Type:");
				tf.setColumns(8);
				panel.setLayout(layout);
				panel.add(comboLabel, new XYConstraints(6, 29, -1, -1));
				panel.add(label, new XYConstraints(6, 2, -1, -1));
				panel.add(tf, new XYConstraints(105, 0, -1, -1));
				panel.add(combo, new XYConstraints(105, 29, 88, 21));
				int ok = JOptionPane.showConfirmDialog(MMIManager.getMMIManager(), 
						panel, "Output Filename", JOptionPane.OK_CANCEL_OPTION);
				if (ok == JOptionPane.OK_OPTION) {
					// Only an exactly empty name is rejected; a name made of spaces is accepted.
					if (!tf.getText().equals(""))
					{
						manager.getSplashWindow().setMessage("Document Generator running...");
						String outputFileName = 
							Settings.getConfigProperty("OutputDir") + "/"+ tf.getText();
							System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
						   try {
							   // Only the first selected shape is used, even when several were
							   // chosen.
							   TreeModel etat =((ShapeModelHolder) files.elementAt(0)).getStructure();
							   ShapeNode nodem;
							    // Only walks the root's direct children and prints the
							    // transformation name of each ShapeNode. It does not change
							    // what is generated.
							    for(int i=0;i<etat.getChildCount( etat.getRoot());++i) {
							                     Object ui = etat.getChild(etat.getRoot(),i);
							                    if (ui instanceof ShapeNode) {
							                         nodem=(ShapeNode )ui;  
							                             System.out.println("Transformation node: " + i + " " + nodem.getTransformation().getName());
							                    }
							     }
								generator=new DocumentGenerator();
								// The generator takes the project's model path and the shape's
								// structure before generateAll writes the chosen format to the
								// built path.
								generator.setModelPath( MMIManager.getMMIManager().getProject().getModel());
								generator.setShape(((ShapeModelHolder) files.elementAt(0)).getStructure());generator.generateAll(formats[combo.getSelectedIndex()], MMIManager.getMMIManager().getProject().getPath()+outputFileName+"."+formats[combo.getSelectedIndex()]);
							} catch (GeneratorException ex) {	
									ex.printStackTrace();
								manager.stopSplashWindow();
								JOptionPane.showMessageDialog(null, 
										"The documentation could not be generated.", 
										"Document Generator", JOptionPane.ERROR_MESSAGE);
					        } catch (Exception ex) {			
					        	manager.stopSplashWindow();	
					        	JOptionPane.showMessageDialog(null, 
					        			"The documentation could not be generated.", 
					        			"Document Generator", JOptionPane.ERROR_MESSAGE);
					        }
						System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
						manager.stopSplashWindow();		
					} else 
						JOptionPane.showMessageDialog(null, 
		    					"You have to enter a file name.", 
		    					"Can't launch the generator", JOptionPane.WARNING_MESSAGE);
				}
	    	}
    	}    	
    	// Reached on every path after the model check, so the splash window is stopped even when
    	// nothing was generated.
    	manager.stopSplashWindow();
    }
   
    /**
     * Each call adds another Help tab. The Close and Save labels are set to Help, the file group
     * is turned on and Save is then turned off, leaving Close, Close All and Properties enabled.
     */
    private void onShowHelp(ActionEvent e) {
		HelpPanel panel = new HelpPanel();
		tabbedPane.add("Help", panel);
		setDocumentNames("Help");
		setFileItemsEnabled(true);
		setSaveItemEnabled(false);
    }
    
    /**
     * Imports rules from a chosen file into the global rule storage. Only result 3 does work; 1
     * and 2 report that the option is not available. With onglet 0, importRules files each rule
     * under its phase attribute, or under wfr when it has none.
     */
    private void onImportStorages(ActionEvent e) {
    	ActionChooserDialog chooserDialog = new ActionChooserDialog(manager);
    	chooserDialog.show();
		Object storageSpace ;
    	switch (chooserDialog.getResult()) {
    		case 1 :
    			JOptionPane.showMessageDialog(null, 
    					"This option is not available yet.", 
    					"Can't import", JOptionPane.WARNING_MESSAGE);	    				
    			break;
    		case 2 :
    			JOptionPane.showMessageDialog(null, 
    					"This option is not available yet.", 
    					"Can't import", JOptionPane.WARNING_MESSAGE);	
    			break;
    		case 3 :
			    FileChooser chooser = new FileChooser();
			    chooser.addChoosableFileFilter(new AttachFileFilter());
    			storageSpace=null;
			    if (chooser.showDialog(MMIManager.getMMIManager(), "Import Rules")
				    	== JFileChooser.APPROVE_OPTION) {
				    	File rulefile = (chooser.getSelectedFile());
						CheckerRegistry ruleStorage = manager.getRuleStorage();

						XmlRuleReader ruleReader = new XmlRuleReader(rulefile);
						DOMSource source = ruleReader.getSource();
						importRules(source,ruleStorage,0);

					}
			    // Runs for result 3 even after a cancelled chooser, and enables Save only while
			    // the file group is on for an open tab.
			    setSaveItemEnabled(true);
			    break;
    	}
    }
    
    /**
     * Opens the ProjectDialog on the current project; the dialog is disposed once setVisible
     * returns and no result is read here.
     */
    private void onProjectProperties(ActionEvent e) {
    	ProjectDialog dialog = new ProjectDialog(manager, MMIManager.getMMIManager().getProject());
		dialog.setVisible(true);
		dialog.dispose();
    }
    
    /**
     * Shows the name and editable description of the selected document's stored object. The
     * selected tab must be a DesignerDocument, and its content is either a StorageObject or a
     * TransformationTreeModel, whose storage is used. A null name shows a message asking to save
     * the file first instead of the form.
     */
    private void onFileProperties(ActionEvent e) {
    	StorageObject obj;
    	if (((DesignerDocument) MMIManager.getMMIManager().getTabbedPane().
    			getSelectedComponent()).getContent() instanceof StorageObject)
    		obj = (StorageObject) ((DesignerDocument) MMIManager.getMMIManager().getTabbedPane().
    				getSelectedComponent()).getContent();
    	else 
    		obj = ((TransformationTreeModel) ((DesignerDocument) MMIManager.getMMIManager().getTabbedPane().
        			getSelectedComponent()).getContent()).getStorage();
    	if (obj.getName() != null) {
			JPanel panel = new JPanel();
			JComponent nameTF = new JTextField(obj.getName());
			JLabel nameLabel = new JLabel("Name:");
			JLabel descLabel = new JLabel("Description:");
			XYLayout layout = new XYLayout();
			JTextArea descTF = new JTextArea(obj.getDescription());
			// The name is shown but cannot be changed; only the description is written back.
			nameTF.setEnabled(false);
			descTF.setLineWrap(true);
			descTF.setWrapStyleWord(true);
			descTF.setEditable(true);
			descTF.setBorder(BorderFactory.createLoweredBevelBorder());
			panel.setLayout(layout);
			layout.setWidth(357);
			layout.setHeight(132);
			panel.add(nameTF, new XYConstraints(89, 10, 100, -1));
			panel.add(descTF, new XYConstraints(89, 40, 257, 79));
			panel.add(descLabel, new XYConstraints(6, 40, -1, -1));
			panel.add(nameLabel, new XYConstraints(35, 10, -1, -1));
			// DEFAULT_OPTION offers a single OK button; closing the window returns another value
			// and leaves the description unchanged.
			int ok = JOptionPane.showConfirmDialog(manager, 
					panel, "Name & Description Specification", JOptionPane.DEFAULT_OPTION);
			if (ok == JOptionPane.OK_OPTION) {
				obj.setDescription(descTF.getText());
				MMIManager.getMMIManager().getTabbedPane().setSelectedModified(true);   	
			}
    	} else 
    		JOptionPane.showMessageDialog(manager, "You have to save the current file.", 
    				"File Properties", -1);
    }
    
    private void onShowAbout(ActionEvent e) {
		AboutDialog dialog = new AboutDialog(manager);
		dialog.setVisible(true);
		dialog.dispose();
    }
    
	/**
	 * Static bridges used by the listeners built in buildMenus; each takes the bar and the event
	 * and calls exactly one handler on that bar.
	 */
	static void forwardCloseProject(MainMenuBar _this, ActionEvent e) {
		_this.onCloseProject(e);
	}

	static void forwardCloseTab(MainMenuBar _this, ActionEvent e) {
		_this.onCloseTab(e);
	}

	static void forwardExit(MainMenuBar _this, ActionEvent e) {
		_this.exitApplication(e);
	}

	/**
	 * Add Files leads to openElementsBrowser, which opens global items as tabs.
	 */
	static void forwardAddFiles(MainMenuBar _this, ActionEvent e) {
		_this.openElementsBrowser(e);
	}

	static void forwardAddExternalFile(MainMenuBar _this, ActionEvent e) {
		_this.onAddExternalFile(e);
	}

	/**
	 * This forward, used by Project Properties, opens onProjectProperties, the dialog on the
	 * current project.
	 */
	static void forwardNewProject(MainMenuBar _this, ActionEvent e) {
		_this.onProjectProperties(e);
	}

	static void forwardGenerateDocumentation(MainMenuBar _this, ActionEvent e) {
		_this.onGenerateDocumentation(e);
	}

	static void forwardRuleChecker(MainMenuBar _this, ActionEvent e) {
		_this.onRunRuleChecker(e);
	}

	static void forwardConfigure(MainMenuBar _this, ActionEvent e) {
		_this.onShowConfiguration(e);
	}

	static void forwardExplorer(MainMenuBar _this, ActionEvent e) {
		_this.onShowProjectExplorer(e);
	}

	static void forwardExport(MainMenuBar _this, ActionEvent e) {
		_this.onExportFiles(e);
	}

	static void forwardCopy(MainMenuBar _this, ActionEvent e) {
		_this.onCopy(e);
	}

	static void forwardPaste(MainMenuBar _this, ActionEvent e) {
		_this.onPaste(e);
	}

	static void forwardGoToLine(MainMenuBar _this, ActionEvent e) {
		_this.onGoToLine(e);
	}

	static void forwardCut(MainMenuBar _this, ActionEvent e) {
		_this.onCut(e);
	}

	static void forwardCloseAll(MainMenuBar _this, ActionEvent e) {
		_this.onCloseAll(e);
	}

	/**
	 * Help Contents leads to onShowHelp, which adds a new Help tab on each call.
	 */
	static void forwardHelpContents(MainMenuBar _this, ActionEvent e) {
		_this.onShowHelp(e);
	}

	static void forwardImportStorages(MainMenuBar _this, ActionEvent e) {
		_this.onImportStorages(e);
	}

	static void forwardProperties(MainMenuBar _this, ActionEvent e) {
		_this.onFileProperties(e);
	}

	static void forwardAbout(MainMenuBar _this, ActionEvent e) {
		_this.onShowAbout(e);
	}

}
