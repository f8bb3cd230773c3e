/*
 * Shows a JavaHelp viewer as a designer tab. The constructor locates Neptune.hs beside the class
 * and turns its location into argument-style strings. parseArguments reads them to choose a class
 * loader and a help set name, loadHelpSet builds HelpSet and JHelp, and initLayout adds the
 * viewer. When no help set loads, the static helpUnavailable flag is set and the panel stays
 * empty. The document methods report a fixed "Help" name and no unsaved changes, and close removes
 * the panel from the MMIManager tabbed pane.
 */
package com.welmero.help;

import com.welmero.mmi.MMIManager;
import com.welmero.mmi.designer.DesignerPanel;

import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.help.HelpModel;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.JOptionPane;

public class HelpPanel extends DesignerPanel {

  static String helpSetPath;
  /**
   * Static, so a value left by an earlier panel is still seen by later ones; parseArguments tests
   * it for null.
   */
  private static String helpSetSource = null;
  private static String helpSetUrl = null;
  /**
   * Set to true whenever no help set can be loaded; this class never sets it back to false.
   */
  protected static boolean helpUnavailable = false;
  private HelpSet helpSet = null;
  private JHelp helpViewer = null;
  private String title = "";
  private static final String HELP_LABEL = "Help";

  public HelpPanel() {
    try {
      setLayout(new GridLayout());

      // Looked up relative to this class's package; if the resource is missing, getPath throws
      // NullPointerException, which the catch below swallows.
      URL hsResource = this.getClass().getResource("Neptune.hs");
      helpSetPath = hsResource.getPath();

      // Inside a jar the class loader already sees the help set, so only its entry name is passed.
      String args[] = "jar".equals(hsResource.getProtocol())
          ? new String[] {helpSetPath.substring(helpSetPath.indexOf("!/") + 2)}
          : new String[] {"-helpset", helpSetPath};

      Class.forName("javax.swing.JComponent");
      // For a jar resource whose path is file:/a/app.jar!/com/welmero/help/Neptune.hs, the single
      // argument is com/welmero/help/Neptune.hs, which parseArguments stores as helpSetSource. A
      // plain file gives "-helpset" plus the path, which goes through resolveHelpSet.
      parseArguments(args);
    }
    catch (Throwable e) {}

  }

  public void setTitle(String pTitle) {
    title = pTitle;
  }

  public String getTitle() {
    return title;
  }

  protected void showPanel() {
    setVisible(true);
  }

  /**
   * Requires helpViewer to be set; parseArguments calls this only after a HelpSet was built, and
   * loadHelpSet creates the viewer right after it.
   */
  protected void initLayout() {
    if (title != null && !title.equals(""))
      setTitle(title);
    else {
      String helpSetTitle = ( (HelpModel) helpViewer.getModel()).getHelpSet().
          getTitle();
      if (helpSetTitle != null && !helpSetTitle.equals(""))
        setTitle(helpSetTitle);
      else
        setTitle("Unnamed HelpSet");
    }
    add(helpViewer);
  }

  protected void loadHelpSet(URL hsURL, ClassLoader loader) {
    try {
      // On failure an error dialog is shown and helpSet stays null, which parseArguments treats as
      // help being unavailable.
      helpSet = new HelpSet(loader, hsURL);
    }
    catch (Exception ee) {
      JOptionPane.showMessageDialog(null, "HelpSet not found: "
                                    + hsURL.getPath(), "Error"
                                    , JOptionPane.ERROR_MESSAGE);
      return;
    }

    helpViewer = new JHelp(helpSet);
  }

  protected void loadHelpSet(String url, ClassLoader loader) {
    URL hsURL;

    // Tries the name as given first, then with the ".hs" extension, both for the default locale.
    hsURL = HelpSet.findHelpSet(loader, url, "", Locale.getDefault() );

    if (hsURL == null) {
      hsURL = HelpSet.findHelpSet(loader, url, ".hs", Locale.getDefault() );
      if  (hsURL == null) {
        JOptionPane.showMessageDialog(null, "HelpSet not found", "Error",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }
    }

    loadHelpSet(hsURL, loader);
  }

  public boolean isModified() {
    return false;
  }

  public int close() {
    MMIManager.getMMIManager().getTabbedPane().remove(this);
    return OPTION_YES;
  }

  public int save() {

    return OPTION_YES;
  }

  public String getDocumentName() {
    return HELP_LABEL;
  }

  public void setDocumentName(String pName) {

  }

  public void reset() {

  }

  public Object getContent() {
    return HELP_LABEL;
  }

  private void parseArguments(String args[]) {

    // Our help set location will optionally come from a
    // classpath or a URL
    ClassLoader loader = getClass().getClassLoader();
    URL url = null;
    String hsName = null;

    // Parse command line for a HelpSet
    while (args.length > 0) {
      if (args[0].equals("-helpset")) {

        // Use the help set as the next argument.
        args = dropArgs(args, 1);
        // The constructor always supplies a path after "-helpset"; without one, args[0] here would
        // throw ArrayIndexOutOfBoundsException.
        File f = new File(args[0]);
        resolveHelpSet(f);
        // Yields an empty array when helpSetUrl is not a valid URL, so the new loader adds no
        // locations.
        URL[] urls = toUrlArray(helpSetUrl);

        try {
          // Builds a child loader over the help set's directory or jar that delegates to the
          // previous loader; on either caught error the previous loader is kept.
          loader = URLClassLoader.newInstance(urls, loader);
        } catch (NoClassDefFoundError ex1) {
          // keep the previous class loader
        } catch (NoSuchMethodError ex) {
          // keep the previous class loader
        }

      }
      else {
        helpSetSource = args[0];
      }
      // get rid of args
      args = dropArgs(args, 1);
    }

    if (hsName != null) {
      try {
        url = new URL(hsName);
      }
      catch (Exception ex) {
      }
    }

// If no help set found as parameter, try to get the program one.
    if ( (helpSetSource == null) && (url == null)) {
      URL helpURL;
      if (loader == null)
        helpURL = ClassLoader.getSystemResource("NeptuneHelp.data");
      else
        helpURL = loader.getResource("NeptuneHelp.data");

      if (helpURL == null) {
        helpUnavailable = true;

        return;
      }
      else {
        System.err.println("Found NeptuneHelp.data at " + helpURL);
      }
    }

    if (url != null) {
      loadHelpSet(url, loader);
    }
    else {
      loadHelpSet(helpSetSource, loader);
    }

    if (helpSet == null) {
      helpUnavailable = true;
      return;
    }

    initLayout();
    showPanel();
  }

  private static URL[] toUrlArray(String url) {
    Vector urlSet = new Vector();

    try {
      URL url0 = new URL(url);
      urlSet.addElement(url0);
    }
    catch (Exception ex) {
      System.err.println("cannot create URL for " + url);
    }

    URL urls[] = new URL[urlSet.size()];
    urlSet.copyInto(urls);
    return urls;
  }

  /**
   * Splits a help set file into a loader URL and a name. "docs/help/Neptune.hs" gives
   * helpSetSource "Neptune.hs" and helpSetUrl "file:docs/help/" with "/" as separator.
   * "lib/help.jar" gives helpSetUrl "file:lib/help.jar" and the first jar entry ending in ".hs",
   * or "" if there is none or reading fails.
   */
  private void resolveHelpSet(File f) {
    String urlString = null;
    helpSetSource = f.getName();
    boolean bjar = false;

    if (helpSetSource.endsWith(".jar")) {
      bjar = true;
      urlString = f.getPath();
      helpSetSource = "";
    }
    else {

      urlString = f.getParent();
      if (urlString == null) {
        urlString = File.separator;
      }
      else {
        urlString = urlString.concat(File.separator);
      }
    }

    if (bjar) {
      try {
        JarFile jf = new JarFile(f);
        Enumeration e = jf.entries();
        while (e.hasMoreElements()) {
          ZipEntry je = (ZipEntry) e.nextElement();
          String fileName = je.getName();
          if (fileName.endsWith(".hs")) {
            helpSetSource = fileName;
            break;
          }
        }

      }
      catch(IOException ioe){
      }

    }

    // A leading "//" is cut to a single "/".
    if (urlString.startsWith("//")) {
      urlString = urlString.substring(1);
    }

    // A path starting with ".." is prefixed with user.dir; in /work, "../help/" becomes
    // "/work/../help/".
    if (urlString.startsWith("..")) {
      String cd = System.getProperty("user.dir");
      urlString = cd + File.separator + urlString;
    }

    helpSetUrl = new String("file:" + urlString);
  }

  /**
   * Returns a copy without the first size elements; a size greater than the length throws
   * NegativeArraySizeException.
   */
  private String[] dropArgs(String args[], int size) {
    int len = args.length;
    String args2[] = new String[len - size];
    for (int i = 0; i < len - size; i++) {
      args2[i] = args[i + size];
    }
    return args2;
  }

}
