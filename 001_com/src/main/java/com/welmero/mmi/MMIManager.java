/*
 * Main application window that wires the model explorers, designer tabs, menu, status bar and
 * global storage into one frame and keeps a static reference to it for getMMIManager. Construction
 * runs initialize, which shows a splash window, exits unless the license check passes, builds the
 * split-pane layout, obtains or recreates the global storage, and then loads a project file if one
 * was given or remembered. Model and project changes flow through setModel, setProject and
 * loadProjectURL, which push data into the explorers, tabbed pane and status bar. Closing the
 * window routes through exit, which saves storage, asks to close the project and remembers it for
 * the next start.
 */
package com.welmero.mmi;

import com.welmero.checker.storage.CheckerRegistry;
import com.welmero.generator.shape.storage.ShapeStorageManagerImpl;
import com.welmero.generator.transformation.storage.EntryStore;
import com.welmero.LicenseChecker;
import com.welmero.LicenseException;
import com.welmero.mmi.components.ProjectStatusPanel;
import com.welmero.mmi.components.ModelExplorerPanel;
import com.welmero.mmi.components.ModelTree;
import com.welmero.mmi.components.ExplorerTreePanel;
import com.welmero.mmi.designer.DesignerTabbedPane;
import com.welmero.mmi.dialogs.ProjectExplorerDialog;
import com.welmero.mmi.dialogs.ConfigurationDialog;
import com.welmero.mmi.dialogs.SplashWindow;
import com.welmero.mmi.menu.MainMenuBar;
import com.welmero.mmi.storage.ProjectStorage;
import com.welmero.umlapi.modelManagement.Model;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.WindowEvent;
import java.io.InvalidClassException;
import java.io.StreamCorruptedException;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

/**
 *
 *  General MMI manager.
 * 
 */
public class MMIManager extends JFrame
{
  /**
   * Reported by getVersion; read-only, shared by all instances.
   */
  private static final String versionNumber = "3.5";
  /**
   * Reported by getVersionDate.
   */
  private static final String versionDate = "2002/10/09";
  
  //////////////////////////////
  //GUI Objects
  /////////////////////////////
  private JSplitPane outerSplitPane;
  private JPanel topPanel;
  private JPanel bottomPanel;
  private GridLayout topLayout;
  private JSplitPane innerSplitPane;
  private ExplorerTreePanel metaModelExplorer;
  private ProjectExplorerDialog projectExplorer;
  private DesignerTabbedPane tabbedPane;
  private MainMenuBar menu;
  private GridLayout bottomLayout;
  private ModelExplorerPanel modelExplorer;
  /**
   * Set in main after the constructor returns, or earlier in initialize when a project file is
   * loaded, so it is null during most of initialization.
   */
  private static MMIManager instance = null;
  private ProjectStorage storage;
  private ShapeStorageManagerImpl shapeStorage;
  private EntryStore transformationStorage;
  private CheckerRegistry ruleStorage;
  private ProjectStatusPanel statusBar;
  
  /**
   * Loaded once when the class is initialized, before any frame exists; a failure here fails class
   * loading.
   */
  private static Image logoImage = Settings.loadIconResource("images/log.gif",MMIManager.class).getImage();
  private SplashWindow splashWindow=null;
  private String projectFile=null;

  /**
   * Used by main when exactly one argument is given; the argument is the project file opened at
   * the end of initialize.
   */
  private MMIManager(String s)
  {
    this.projectFile=s;
    // Required so processWindowEvent sees window events even when no listener is registered;
    // without it the close confirmation would be skipped.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      initialize();
    }
    catch (Exception e)
    {
      // Initialization errors are only printed, so the frame is still shown, possibly half built.
      e.printStackTrace();
    }

    show();
  }

  /**
   * Opens the last project recorded in the configuration, if any.
   */
  public MMIManager()
  {
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      // A missing or empty LastProject entry leaves projectFile null; for example "/work/demo.prj"
      // is opened at the end of initialize.
      if(((Settings.getConfigProperty("LastProject")==null)||
        Settings.getConfigProperty("LastProject").equals("")) == false)
      {
        System.out.println("To open: '"+Settings.getConfigProperty("LastProject")+"'");
        this.projectFile=Settings.getConfigProperty("LastProject");
      }
      
      initialize();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    show();
  }

  /**
   * @return the main menu bar, created on first use.
   */
  public MainMenuBar getMenu()
  {
    if(menu==null)
    {
      menu=new MainMenuBar(this);
    }
    return menu;
  }

  public ExplorerTreePanel getMetaModelExplorer()
  {
    return metaModelExplorer;
  }
  
  /**
   * Returns null until main or initialize has stored the frame.
   */
  public static MMIManager getMMIManager()
  {
    return instance;
  }

  public Model getModel()
  {
    return modelExplorer.getMetaModel();
  }
  
  public ModelExplorerPanel getModelExplorer()
  {
    return modelExplorer;
  }
  
  /**
   * Delegates to the tabbed pane, so the result is null whenever no project is open.
   */
  public Project getProject()
  {
    return tabbedPane.getProject();
  }
  
  /**
   * Delegates to the global storage obtained in initialize, not to the similarly named fields.
   */
  public CheckerRegistry getRuleStorage()
  {
    return storage.getRuleStorage();
  }

  public ShapeStorageManagerImpl getShapeStorage()
  {
    return storage.getShapeStorage();
  }
  
  public EntryStore getTransformationStorage()
  {
    return storage.getTransformationStorage();
  }

  public Model getUMLModel()
  {
    return modelExplorer.getSourceModel();
  }

  /**
   * @param model
   * @exception Exception if model can't be loaded and setted
   */
  public void setModel(String model) throws Exception
  {
    // ModelTree is loaded first because the explorer updates below read its tree, meta model, user
    // model and node-type map.
    try
    {
      getSplashWindow().setMessage("Loading UML Model...");
      ModelTree.loadModel(model);
      if(getProject()!=null){getProject().setModel(model);}
      
      getSplashWindow().setMessage("Updating Model Explorer...");
      modelExplorer.setModel(ModelTree.getTreeModel());
      modelExplorer.setModels(ModelTree.getMetaModel(),ModelTree.getUserModel());
      
      getSplashWindow().setMessage("Updating MetaModel Explorer...");
      metaModelExplorer.attachExtraChildren(ModelTree.getNodeTypeMap());
    }
    catch (Exception e)
    {
      // The splash is hidden before rethrowing so a failed load does not leave it on screen.
      stopSplashWindow();
      throw e;
    }
    
    stopSplashWindow();
  }

  /**
   * @param project current project
   */
  public void setProject(Project project)
  {
    // The project must be non-null because its name is read; closeProject clears the pane directly
    // instead.
    tabbedPane.setProject(project);
    statusBar.setProjectName(project.getName());
  }
  
  /**
   * Without a project the explorer dialog is hidden rather than given an empty tree.
   */
  public void updatePrjExpl()
  {
    if(tabbedPane.getProject()!=null)
    {
      projectExplorer.setTreeModel(tabbedPane.getProject().getTreeModel());
    }
    else
    {
      projectExplorer.setVisible(false);
    }
  }
  
  /**
   * @return the designer tabbed pane, created on first use.
   */
  public DesignerTabbedPane getTabbedPane()
  {
	 if (tabbedPane==null) tabbedPane=new DesignerTabbedPane(this);
	 return tabbedPane;	 
  }
  
  /**
   * @return the splash window, created or shown again.
   */
  public SplashWindow getSplashWindow()
  {
    // The first window is parented to the main frame only once instance is set; later calls reuse
    // and reshow the same window.
    if(splashWindow==null)
    {
      if(instance==null)
      {
        splashWindow=new SplashWindow();
      }
      else
      {
        splashWindow=new SplashWindow(instance);
      }
    }
    else
    {
      splashWindow.showSplash();
    }  
    return splashWindow;
  }

  public void stopSplashWindow()
  {
    if(splashWindow!=null)
    {
      splashWindow.hideSplash();
    }
  }
  /**
   * @return This version Number (major revision).
   */
  public static String getVersion()
  {
    return versionNumber;
  }
  /**
   * @return This version Date.
   */
  public static String getVersionDate()
  {
    return versionDate;
  }

  public void closeProject()
  {
    // Clears the project before updatePrjExpl so that call sees no project and hides the explorer
    // dialog.
    this.tabbedPane.setProject(null);
    this.statusBar.clearProjectName();
    updatePrjExpl();
  }
  
  public void closeModel()
  {
    this.metaModelExplorer.reload();
    this.modelExplorer.reset();
  }
  /**
   * close project before closing application.
   */
  public boolean exit()
  {
    boolean value=false;
    
    Project proj=getTabbedPane().getProject();
    // Storage is saved before the confirmation, so it is written even if the user declines to
    // close.
    storage.saveAll();
    if(getTabbedPane().confirmProjectClose()==true)
    {
      value=true;
      //Save important properties
      if(proj!=null)
      {
        System.out.println("Project not null");
        // Records the file as path plus name plus ".prj", the same form the default constructor
        // reopens at next start.
        Settings.setConfigProperty("LastProject", proj.getPath()+proj.getName()+"."+"prj");
      }
      else
      {
        Settings.setConfigProperty("LastProject", "");
      }
      
      // A confirmed exit ends the JVM here, so the return below is only reached when the user
      // declines and value is still false.
      System.exit(0);
    }
    return value;
  }

  public void loadProjectURL(String file)
  {
    Project project;
    try
    {
      // Deserializes the file; each failure below shows a dialog and returns without replacing the
      // current project.
      project=(Project)Settings.readObjectFile(file);
      // The path is reset from the file's parent directory, so a project moved on disk uses its
      // new folder.
      project.setPath(Settings.getParentPath(file));
      project.initTransients();
      project.save();
      System.out.println("Directory : " + project.getPath());
      System.out.println("Absolute Path : " + file);
    }
    catch (StreamCorruptedException sce)
    {
      JOptionPane.showMessageDialog(
        null,
        "Project file corrupted.",
        "Error reading project ",
        JOptionPane.ERROR_MESSAGE);
      sce.printStackTrace();
      return;
    }
    catch (InvalidClassException ice)
    {
      JOptionPane.showMessageDialog(
        null,
        "The specified file does not corresponds to a project.",
        "Error reading project ",
        JOptionPane.ERROR_MESSAGE);
      ice.printStackTrace();
      return;
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(
        null,
        "Unexpected error: " + e.toString(),
        "Error reading project ",
        JOptionPane.ERROR_MESSAGE);
      e.printStackTrace();
      return;
    }

    // File items are enabled only when a designer tab is selected; model items are enabled for any
    // loaded project.
    if (getTabbedPane().getSelectedComponent() != null)
    {
      menu.setFileItemsEnabled(true);
    }
    
    setProject(project);

    menu.setModelItemsEnabled(true);
  }
  

  

  /** 
   *  Entry point of the application.
   *
   */
  public static void main(String[] args)
  {
    
    try
    {
        // Set before any frame is built so every component uses the platform look and feel.
        UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
    
      // Any argument count other than one falls back to the last project stored in the
      // configuration.
      if(args.length!=1)
      {
          System.out.println("usage: Neptune <ProjectFile>");
          instance=new MMIManager();
      }
      else
      {
          instance=new MMIManager(args[0]);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Show the project explorer dialog.
   *
   */
  public void showPrjExpl()
  {
    // Does nothing when no project is open.
    if (tabbedPane.getProject() != null)
    {
      updatePrjExpl();
      projectExplorer.show();
    }
  }
  
  /**
   * @param e
   */
  protected void processWindowEvent(WindowEvent e)
  {
    // A close request is passed on only if exit returns true; otherwise the event is swallowed and
    // the window stays.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
        if(exit() == true)
        {
            super.processWindowEvent(e);
        }
    }
    else
    {
        super.processWindowEvent(e);
    }
  }

  
  
  
  /**
   * Initializes this class and builds the GUI.
   */
  private void initialize() throws Exception
  {
    Dimension screenDim=getToolkit().getScreenSize();
    
    
    // Built first so every later step can report progress on it.
    getSplashWindow();//Here build splashWindow
    splashWindow.setMessage("Checking Neptune Key...");
    
    //Check for a valid key to run
    boolean checkOK=false;
    try
    {
      checkOK=LicenseChecker.checkLicense();
    }
    catch (LicenseException le)
    {
      JOptionPane.showMessageDialog(
          null,le.getMessage(),
          "Not a valid version",
          JOptionPane.ERROR_MESSAGE);
    }
    
    if(checkOK==false)
    {
      splashWindow.dispose();
      splashWindow=null;
      System.exit(-1);
    }
    
    // The meta model tree is read from the XML file under the application directory.
    metaModelExplorer=new ExplorerTreePanel("MetaModel",Settings.readTextFile(Settings.getAppDirectory()+"/meta/metamodel.xml"));



    splashWindow.setMessage("Initializing Neptune...");
    
    outerSplitPane = new JSplitPane();
    topPanel = new JPanel();
    bottomPanel = new JPanel();
    topLayout = new GridLayout();
    innerSplitPane = new JSplitPane();
    projectExplorer = new ProjectExplorerDialog(this);
    bottomLayout = new GridLayout();
    modelExplorer = new ModelExplorerPanel("Model");
    statusBar=new ProjectStatusPanel();
    
    if(menu==null)
    {
      menu=new MainMenuBar(this);
    }
    
    this.setIconImage(logoImage);      
    this.setJMenuBar(menu);
    this.setTitle("Neptune");
    outerSplitPane.setAutoscrolls(true);
    outerSplitPane.setPreferredSize(new Dimension(10, 150));
    outerSplitPane.setDividerSize(7);
    outerSplitPane.setDividerLocation(40);
    topPanel.setLayout(topLayout);
    bottomPanel.setLayout(bottomLayout);
    innerSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    bottomPanel.setBackground(new Color(51, 102, 153));
    this.getContentPane().add(outerSplitPane, BorderLayout.CENTER);
    outerSplitPane.add(topPanel, "top");
    topPanel.add(innerSplitPane, null);
    innerSplitPane.add(metaModelExplorer, "right");
    innerSplitPane.add(modelExplorer, "left");
    outerSplitPane.add(bottomPanel, "bottom");
    bottomPanel.add(tabbedPane, null);
    this.getContentPane().add(statusBar, BorderLayout.SOUTH);
    this.setSize(screenDim.width, screenDim.height);
    this.setLocation(0,0);
    
    // Zero minimum sizes let the outer divider move all the way to either edge.
    try {
        ((JComponent)outerSplitPane.getLeftComponent()).
                setMinimumSize(new Dimension(0, 0));
        ((JComponent)outerSplitPane.getRightComponent()).
                setMinimumSize(new Dimension(0, 0));
    } catch (ClassCastException e) {
        e.printStackTrace();
    }

    // Dividers are placed after sizes and children are set so the 200-pixel positions hold.
    innerSplitPane.setDividerLocation(200);
    outerSplitPane.setDividerLocation(200);

    splashWindow.setMessage("Loading Global Storage...");
    
    // Repeats until storage is obtained and saved; OK recreates storage, Cancel opens the
    // configuration dialog and tries again, and an exception from createGlobalStorage leaves
    // initialize.
    while(storage==null)
    {
      try//Tries to get the Storage
      {
        storage=Settings.getGlobalStorage();
        storage.saveAll();
      }
      catch(Exception e)
      {
        //Cuando el Storage es nulo
        if (JOptionPane.showConfirmDialog(this,
              "Can\'t find Storage in the specified URL.\nClick OK to recreate a new one or Cancel to run Neptune Configurator?","Storage not found",
              JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
        {
            storage=Settings.createGlobalStorage();
        }
        else
        {
          new ConfigurationDialog(instance).setVisible(true);
        }
      }
    }


    if(projectFile!=null)
    {
        splashWindow.setMessage("Loading project...");
        
        // Set before loading so getMMIManager already returns this frame while the project loads.
        instance=this;
        loadProjectURL(this.projectFile);
        splashWindow.hideSplash();
    }
    else
    {
        splashWindow.hideSplash();
    }
    // Disposed and cleared so a later getSplashWindow builds a fresh window parented to the frame.
    splashWindow.dispose();
    splashWindow=null;
  }
  
}
