/*
 * Static, application-wide settings and file helpers, with every cache kept in a static field and
 * filled lazily on first use. getAppDirectory finds the folder that holds the MMIManager class or
 * its jar, and getGlobalConfig reads a properties file from that folder or writes a default one
 * there. The config accessors, last path, language list, icons and project storage all build on
 * those two methods. The class also provides text and serialized-object file I/O, HTML escaping,
 * path splitting, and '::'-separated qualified names for UML model elements.
 */
package com.welmero.mmi;

import com.welmero.generator.shape.shapeapi.TypeMapping;
import com.welmero.mmi.storage.ProjectStorage;
import com.welmero.umlapi.behavioralElements.activityGraphs.Partition;
import com.welmero.umlapi.behavioralElements.stateMachines.State;
import com.welmero.umlapi.behavioralElements.stateMachines.StateVertex;
import com.welmero.umlapi.behavioralElements.stateMachines.Transition;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class Settings {
	/**
	 * Maps a node label to its two-element icon array. It stays null until loadIconProperties has
	 * loaded the icon file, and getNodeIcons treats null as "no icon mapping available".
	 */
	private static Hashtable iconCache = null;
	private static Properties iconProperties = null;
	/**
	 * Fallback node icons: index 0 is the open image and index 1 is the closed image.
	 */
	private static ImageIcon[] openCloseIcons = null;
	private static ImageIcon[] treeIcons = null;
	private static ImageIcon documentIcon = null;
	public static final String jpegExtension = "jpeg";
	public static final String jpgExtension = "jpg";
	public static final String gifExtension = "gif";
	public static final String tiffExtension = "tiff";
	public static final String tifExtension = "tif";
	public static final String docExtension = "doc";
	public static final String rtfExtension = "rtf";
	public static final String htmlExtension = "html";
	public static final String htmExtension = "htm";
	public static final String xmiExtension = "xmi";
	public static final String xmlExtension = "xml";
	public static final String exeExtension = "exe";
	public static final String prjExtension = "prj";
	public static final String exeExtensionDup = "exe";
	public static final int typeCode0 = 0;
	public static final int typeCode1 = 1;
	public static final int typeCode2 = 2;
	public static final int typeCode3 = 3;
	public static final int typeCode4 = 4;
	public static final int typeCode5 = 5;
	public static final int typeCode6 = 6;
	/**
	 * Set on the first getAppDirectory call and never recomputed.
	 */
	private static String appDirectory = null;
	private static Properties globalConfig = null;
	private static ProjectStorage globalStorage = null;
	private static Vector modelNames = null;
	private static File lastPath = null;

	/**
	 * Returns the file extension of a file.
	 */
	public static String getFileExtension(File f) {
		// Takes the lowercased text after the last dot, so "Report.HTML" gives "html". It returns
		// null when there is no dot, when the dot is the first character (".profile"), or when the
		// dot is the last character ("a.").
		String ext = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');
		if (i > 0 && i < s.length() - 1) {
			ext = s.substring(i + 1).toLowerCase();
		}
		return ext;
	}

	public static File getLastPath() {
		// Reads LastPath from the config only while the cache is empty. If the property is absent,
		// the File constructor throws NullPointerException, which is swallowed, so null is
		// returned and the next call tries again.
		if (lastPath == null) {
			try {
				lastPath = new File(Settings.getConfigProperty("LastPath"));
			} catch (Exception ex) {
			}
		}
		return lastPath;
	}

	public static void setLastPath(File f) {
		// Updates the cache and persists the absolute path at once; setConfigProperty rewrites the
		// whole properties file each time.
		lastPath = f;
		setConfigProperty("LastPath", f.getAbsolutePath());
	}

	/**
	 * Loads an image resource for the specified class.
	 */
	public static ImageIcon loadIconResource(String imageName, Class loader) {
		// getResource resolves imageName relative to the package of the given class unless the
		// name starts with '/'.
		return new ImageIcon(Toolkit.getDefaultToolkit().getImage(loader.getResource(imageName)));
	}

	/**
	 * Returns an image using the default toolkit.
	 */
	public static Image loadImage(String url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/**
	 * Reads text from a file pathname
	 */
	public static String readTextFile(String pathName) {
		// Appends '\n' after every line, so line endings become LF and non-empty output always
		// ends with a newline. On any error it logs to stderr and returns whatever was read so
		// far, which is "" for a missing file.
		String output = "";
		try {
			String currentLine = "";

			BufferedReader f = new BufferedReader(new FileReader(pathName));
			currentLine = f.readLine();
			while (currentLine != null) {
				output += currentLine + '\n';
				currentLine = f.readLine();
			}
			f.close();
		} catch (Exception exc) {
			System.err.println("Error fichero: " + exc.toString());
		}
		return output;
	}

	/**
	 * Builds the name recursively from the outermost owner down. Example: element A sits in
	 * namespace N, N sits in M named "m", and M has no owner, so getQualifiedName(M) gives "::m"
	 * and the result is "::m::A". A null element gives "", and a missing or empty name becomes
	 * "<anonymous " plus the runtime class name.
	 */
	public static String getQualifiedName(ModelElement me) {
		String qualifiedName = "";
		ModelElement owner = null;
		if (me == null)
			return new String("");

		String name = me.getName();
		if (name == null) {
			name = "";
		}
		if (name.equals("")) {
			name = "<anonymous " + me.getClass().getName() + ">";
		}
		// The owner is chosen in this order: the namespace of the element's namespace, a
		// Partition's activity graph, a StateVertex's container, a State's state machine, then a
		// Transition's state machine. With none found, the name gets only a leading "::".
		if (me.getNamespace() != null && me.getNamespace().getNamespace() != null) {
			owner = me.getNamespace().getNamespace();
		} else if (me instanceof Partition) {
			owner = ((Partition) me).getActivityGraph();
		} else if ((me instanceof StateVertex) && ((StateVertex) me).getContainer() != null) {
			owner = ((StateVertex) me).getContainer();
		} else if (me instanceof State) {
			owner = ((State) me).getStateMachine();
		} else if (me instanceof Transition) {
			owner = ((Transition) me).getStateMachine();
		}
		if (owner == null) {
			qualifiedName = "::" + name;
		} else {
			qualifiedName = getQualifiedName(owner) + "::" + name;
		}
		return qualifiedName;
	}

	/**
	 * Creates or overwrites the file using the platform default charset. Failures are only printed
	 * to stderr, so callers cannot detect them.
	 */
	public static void writeTextFile(String pathName, String content) {
		String output = "";
		try {
			String currentLine = "";

			BufferedWriter f = new BufferedWriter(new FileWriter(pathName));
			f.write(content);
			f.close();
		} catch (Exception exc) {
			System.err.println("Error fichero: " + exc.toString());
		}
	}

	/**
	 * Returns an ImageIcon for the image at the given path.
	 */
	public static ImageIcon loadImageIcon(String path) {
		return new ImageIcon(loadImage(path));
	}

	/**
	 * Each row pairs a raw character with its HTML entity. "&" must stay first: escapeHtml applies
	 * rows in order, and every later replacement inserts '&', which a later "&" pass would turn
	 * into "&amp;lt;" and similar.
	 */
	public static final String[][] htmlEscapeTable = {

	{ "&", "&amp;" },

	{ "¡", "&#161;" },

	{ "¢", "&#162;" },

	{ "£", "&#163;" },

	{ "¤", "&#164;" },

	{ "¥", "&#165;" },

	{ "¦", "&#166;" },

	{ "§", "&#167;" },

	{ "¨", "&#168;" },

	{ "©", "&#169;" },

	{ "ª", "&#170;" },

	{ "«", "&#171;" },

	{ "¬", "&#172;" },

	{ "\u00ad", "&#173;" },

	{ "®", "&#174;" },

	{ "¯", "&#175;" },

	{ "°", "&#176;" },

	{ "±", "&#177;" },

	{ "²", "&#178;" },

	{ "³", "&#179;" },

	{ "´", "&#180;" },

	{ "µ", "&#181;" },

	{ "¶", "&#182;" },

	{ "·", "&#183;" },

	{ "¸", "&#184;" },

	{ "¹", "&#185;" },

	{ "º", "&#186;" },

	{ "»", "&#187;" },

	{ "¼", "&#188;" },

	{ "½", "&#189;" },

	{ "¾", "&#190;" },

	{ "¿", "&#191;" },

	{ "À", "&#192;" },

	{ "Á", "&#193;" },

	{ "Â", "&#194;" },

	{ "Ã", "&#195;" },

	{ "Ä", "&#196;" },

	{ "Å", "&#197;" },

	{ "Æ", "&#198;" },

	{ "Ç", "&#199;" },

	{ "È", "&#200;" },

	{ "É", "&#201;" },

	{ "Ê", "&#202;" },

	{ "Ë", "&#203;" },

	{ "Ì", "&#204;" },

	{ "Í", "&#205;" },

	{ "Î", "&#206;" },

	{ "Ï", "&#207;" },

	{ "Ð", "&#208;" },

	{ "Ñ", "&#209;" },

	{ "Ò", "&#210;" },

	{ "Ó", "&#211;" },

	{ "Ô", "&#212;" },

	{ "Õ", "&#213;" },

	{ "Ö", "&#214;" },

	{ "×", "&#215;" },

	{ "Ø", "&#216;" },

	{ "Ù", "&#217;" },

	{ "Ú", "&#218;" },

	{ "Û", "&#219;" },

	{ "Ü", "&#220;" },

	{ "Ý", "&#221;" },

	{ "Þ", "&#222;" },

	{ "ß", "&#223;" },

	{ "à", "&#224;" },

	{ "á", "&#225;" },

	{ "â", "&#226;" },

	{ "ã", "&#227;" },

	{ "ä", "&#228;" },

	{ "å", "&#229;" },

	{ "æ", "&#230;" },

	{ "ç", "&#231;" },

	{ "è", "&#232;" },

	{ "é", "&#233;" },

	{ "ê", "&#234;" },

	{ "ë", "&#235;" },

	{ "ì", "&#236;" },

	{ "í", "&#237;" },

	{ "î", "&#238;" },

	{ "ï", "&#239;" },

	{ "ð", "&#240;" },

	{ "ñ", "&#241;" },

	{ "ò", "&#242;" },

	{ "ó", "&#243;" },

	{ "ô", "&#244;" },

	{ "õ", "&#245;" },

	{ "ö", "&#246;" },

	{ "÷", "&#247;" },

	{ "ø", "&#248;" },

	{ "ù", "&#249;" },

	{ "ú", "&#250;" },

	{ "û", "&#251;" },

	{ "ü", "&#252;" },

	{ "ý", "&#253;" },

	{ "þ", "&#254;" },

	{ "ÿ", "&#255;" },

	{ "`", "&#96;" },

	{ "<", "&lt;" },

	{ ">", "&gt;" } };

	/**
	 * Escape html in string for printing
	 */
	public static String escapeHtml(String htmlString) {
		// Runs one full replaceAllOccurrences pass per table row. Example: "a<b & c" becomes "a<b
		// &amp; c" after the first row and "a&lt;b &amp; c" after the "<" row. A null argument
		// throws NullPointerException.
		for (int i = 0; i < htmlEscapeTable.length; i++) {
			htmlString = replaceAllOccurrences(htmlString, htmlEscapeTable[i][0], htmlEscapeTable[i][1]);
		}
		return htmlString;
	}

	/**
	 * Replace every occurrence of the origPattern string by the repPattern string in the
	 * origString string
	 */
	public static synchronized String replaceAllOccurrences(String origString, String origPattern, String repPattern) {
		// Cuts off the text before the first match, appends it plus the replacement, and continues
		// on the remainder. Matches are therefore non-overlapping, taken left to right, and
		// inserted text is never rescanned: ("aXbXc", "X", "--") gives "a--b--c". origPattern must
		// be non-empty, because an empty pattern matches at index 0 and the remainder never
		// shrinks.
		String s = origString;
		StringBuffer sb = new StringBuffer();
		while (s.indexOf(origPattern) != -1) {
			String s1 = s.substring(0, s.indexOf(origPattern));
			s = s.substring(s.indexOf(origPattern) + origPattern.length(), s.length());
			sb.append(s1 + repPattern);
		}
		sb.append(s);
		return sb.toString();
	}

	/**
	 * Deserializes a single object and closes the stream in finally. FileNotFoundException and
	 * other IOExceptions, including a bad stream header, propagate. Other failures such as
	 * ClassNotFoundException are logged, and null is returned.
	 */
	public static Object readObjectFile(String pathName) throws IOException {
		Object toret = null;
		try {
			ObjectInputStream f = new ObjectInputStream(new FileInputStream(pathName));
			try {
				toret = f.readObject();
			} finally {
				f.close();
			}
		} catch (FileNotFoundException exc) {
			System.out.println("Error : " + exc.toString());
			throw exc;
		} catch (Exception exc) {
			if (exc instanceof IOException)
				throw (IOException) exc;
			System.out.println("Error : " + exc.toString());
		}
		return toret;
	}

	public static Object readObjectFromAppDirectory(String p) throws IOException {
		// Joins with a backslash separator, unlike the "/" used for the properties and icon paths.
		return readObjectFile(getAppDirectory() + "\\" + p);
	}

	/**
	 * Truncates or creates the file before writing. Any failure is only logged with a stack trace,
	 * so a partly written file can remain and the caller is not told.
	 */
	public static void writeObjectFile(String pathName, Object o) {
		try {
			ObjectOutputStream fOut = new ObjectOutputStream(new FileOutputStream(pathName));
			try {
				fOut.writeObject(o);
			} finally {
				fOut.close();
			}
		} catch (Exception exc) {
			System.out.println("Error writing file: " + exc.toString());
			exc.printStackTrace();
		}
	}

	public static void writeObjectToAppDirectory(String p, Object o) {
		writeObjectFile(getAppDirectory() + "\\" + p, o);
	}

	/**
	 * Returns true only if the path can be opened for reading; a missing file or a directory gives
	 * false.
	 */
	public static boolean isReadable(String path) {
		boolean toret = true;
		try {
			FileReader fr = new FileReader(path);
			fr.close();
		} catch (Exception exc) {
			toret = false;
		}
		return toret;
	}

	/**
	 * Shared lazily by getMmiResource and getAppDirectory. It is resolved through getClassForName,
	 * which turns ClassNotFoundException into NoClassDefFoundError.
	 */
	static Class mmiManagerClass;

	public static URL getMmiResource(String name) {
		return (mmiManagerClass == null ? (mmiManagerClass = getClassForName("com.welmero.mmi.MMIManager")) : mmiManagerClass).getResource(name);
	}

	public static boolean isWritableDirectory(String path) {
		boolean toret = true;
		try {
			// Probes by creating and then deleting an empty file with a fixed name, so an existing
			// file of that name would be truncated and removed. Only FileNotFoundException yields
			// false; other exceptions are printed, and the method still returns true.
			File f = new File(path, "NeptuneFileChecker.nfc");
			FileOutputStream fo = new FileOutputStream(f);
			fo.close();
			f.delete();
		} catch (FileNotFoundException exc) {
			toret = false;
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return toret;
	}

	public static String getAppDirectory() {
		if (appDirectory == null) {
			String name = (mmiManagerClass == null ? (mmiManagerClass = getClassForName("com.welmero.mmi.MMIManager")) : mmiManagerClass).getName();
			int dot = name.lastIndexOf('.');
			// The resource name is the simple class name plus ".class", resolved relative to the
			// class's own package.
			String resname = new String(name.substring(dot + 1) + ".class");
			URL url = (mmiManagerClass == null ? (mmiManagerClass = getClassForName("com.welmero.mmi.MMIManager")) : mmiManagerClass).getResource(resname);
			// When the class is loaded from a jar, the URL is swapped for the jar file's own URL,
			// so the parent becomes the folder holding the jar. If the class is loaded from a
			// folder, the result is the class's package folder instead, such as
			// .../classes/com/welmero/mmi.
			if (url.getProtocol().equals("jar")) {
				try {
					url = ((JarURLConnection) url.openConnection()).getJarFileURL();
				} catch (Exception ex) {
				}
			}
			File root;
			try {
				// toURI decodes escapes such as %20. If that conversion fails, the raw URL path is
				// used as is.
				root = new File(url.toURI());
			} catch (Exception ex) {
				root = new File(url.getPath());
			}
			appDirectory = new String(root.getParent());
		}
		return appDirectory;
	}

	/**
	 * Loads the properties file from the application folder once. Any failure discards what was
	 * read and installs the defaults below, then tries to save them; a failed save is ignored, and
	 * the defaults stay in memory.
	 */
	public static Properties getGlobalConfig() {
		if (globalConfig == null) {
			try {
				globalConfig = new Properties();
				FileInputStream s = new FileInputStream(Settings.getAppDirectory() + "/Neptune.properties");
				globalConfig.load(s);
				s.close();
			} catch (Exception exc) {
				globalConfig = new Properties();
				globalConfig.put("GlobalStorage", Settings.getAppDirectory() + "/storage.npt");
				globalConfig.put("Language", "EN");
				globalConfig.put("OutputDir", "doc");
				globalConfig.put("Languages", "\"EN\";\"FR\"");
				globalConfig.put("MetaModelFile", "../../../input/uml14.xmi");
				globalConfig.put("Icons", "icons.properties");
				globalConfig.put("XMLEditor", "");
				globalConfig.put("LastPath", "");
				globalConfig.put("LastProject", "");
				try {
					FileOutputStream s = new FileOutputStream(Settings.getAppDirectory() + "/Neptune.properties");
					globalConfig.store(s, "Neptune Global Configuration File");
					s.close();
				} catch (Exception exc2) {
				}
			}
		}
		return globalConfig;
	}

	public static ProjectStorage getGlobalStorage() throws IOException {
		if (globalStorage == null) {
			// Retried on every call while the cache is null, because failures clear the field.
			String storageAt = Settings.getGlobalConfig().getProperty("GlobalStorage");
			System.out.println("StorageAt: " + storageAt);
			try {
				globalStorage = (ProjectStorage) readObjectFile(storageAt);
				if (globalStorage == null)
					return null;
				// load() runs before validation. If any of the rule, shape or transformation
				// storages is missing, the cache is cleared and null is returned.
				globalStorage.load();
				if (globalStorage.getRuleStorage() == null || globalStorage.getShapeStorage() == null || globalStorage.getTransformationStorage() == null) {
					globalStorage = null;
				}
			} catch (IOException ioe) {
				globalStorage = null;
				throw ioe;
			}
		}
		return globalStorage;
	}

	/**
	 * Returns everything up to and including the last separator, with every '\\' or '/' written as
	 * '/'. For example, "dir\\sub/file.npt" gives "dir/sub/", and a name with no separator gives
	 * "". Each segment is also printed to stdout.
	 */
	public static String getParentPath(String file) {
		char c;
		String dir = "";
		String temp = "";
		for (int i = 0; i < file.length(); i++) {
			c = file.charAt(i);
			if ((c == '\\') || (c == '/')) {
				dir = dir + temp + '/';
				System.out.println(temp);
				temp = "";
			} else {
				temp = temp + c;
			}
		}
		return dir;
	}

	/**
	 * Returns the text after the last '\\' or '/': "dir\\sub/file.npt" gives "file.npt", and a
	 * trailing separator gives "".
	 */
	public static String getBaseName(String file) {
		char c;
		String temp = "";
		for (int i = 0; i < file.length(); i++) {
			c = file.charAt(i);
			if ((c == '\\') || (c == '/')) {
				temp = "";
			} else {
				temp = temp + c;
			}
		}
		return temp;
	}

	/**
	 * Creates and saves a new storage only when none is cached; otherwise the cached one is
	 * returned without writing. The GlobalStorage path is split into folder and file name for the
	 * constructor, and a failed write is only logged.
	 */
	public static ProjectStorage createGlobalStorage() throws IOException {
		if (globalStorage == null) {
			String storageAt = Settings.getGlobalConfig().getProperty("GlobalStorage");
			globalStorage = new ProjectStorage(0, getParentPath(storageAt), getBaseName(storageAt));
			writeObjectFile(storageAt, (Object) globalStorage);
		}
		return globalStorage;
	}

	public static String getConfigProperty(String name) {
		return getGlobalConfig().getProperty(name);
	}

	public static void setConfigProperty(String key, String value) {
		// Also ensures the globalConfig field is loaded before it is used below.
		Properties config = getGlobalConfig();
		try {
			// The stream is opened, which truncates the file, before the value is set. If opening
			// fails, the in-memory value is not changed either.
			FileOutputStream s = new FileOutputStream(Settings.getAppDirectory() + "/Neptune.properties");
			globalConfig.setProperty(key, value);
			globalConfig.store(s, "Neptune Global Configuration File");
			s.close();
		} catch (Exception exc2) {
		}
	}

	/**
	 * Collects the quoted words from the Languages property. For the default "EN";"FR", the first
	 * opening quote adds EN; the closing quote and ';' reset the inside flag; the next opening
	 * quote adds FR; and the final quote ends the loop, giving ["EN","FR"]. A missing property
	 * throws NullPointerException.
	 */
	public static Object[] getLanguages() {
		Object[] names = null;
		String languages = Settings.getConfigProperty("Languages");
		StringTokenizer tokens = new StringTokenizer(languages, "\"", true);
		int count = 0;
		boolean inside = false;
		Vector strings = new Vector();
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			count++;
			if (token.equals("\"") && inside == false && tokens.hasMoreTokens()) {
				inside = true;
				token = tokens.nextToken();
				strings.addElement(token);
			} else if (token.equals("\"") && tokens.hasMoreTokens() && (tokens.countTokens() == 1 || tokens.countTokens() == 2)) {
				token = tokens.nextToken();
				strings.addElement(token);
			} else
				inside = false;
		}
		names = new String[strings.size()];
		strings.copyInto(names);
		return names;
	}

	/**
	 * The stream is opened before iconProperties is assigned, so a missing file leaves everything
	 * null and is retried next time. If load throws, iconProperties stays non-null but iconCache
	 * stays null, so later calls return early and getNodeIcons keeps using the fallback icons.
	 */
	private static Properties loadIconProperties() throws Exception {
		if (iconProperties == null) {
			String av = Settings.getConfigProperty("Icons");
			FileInputStream stream = new FileInputStream(Settings.getAppDirectory() + "/" + av);
			iconProperties = new Properties();
			System.out.println("Utilities URL " + Settings.getAppDirectory() + "/" + av);
			try {
				iconProperties.load(stream);
			} finally {
				stream.close();
			}
			iconCache = new Hashtable();
		}
		return iconProperties;
	}

	public static ImageIcon[] getTreeIcons() {
		if (treeIcons == null) {
			// Index 0 is the closed image and index 1 is the open image, the opposite order from
			// openCloseIcons.
			treeIcons = new ImageIcon[2];
			treeIcons[0] = loadImageIcon(Settings.getAppDirectory() + "/images/tree_close.gif");
			treeIcons[1] = loadImageIcon(Settings.getAppDirectory() + "/images/tree_open.gif");
		}
		return treeIcons;
	}

	public static ImageIcon getDocumentIcon() {
		if (documentIcon == null)
			documentIcon = loadImageIcon(Settings.getAppDirectory() + "/images/document.gif");
		return documentIcon;
	}

	/**
	 * Returns {open, closed} icons for a label by looking up "<label>.Open" and "<label>.Closed".
	 * Each found value is a path under the application folder. Each slot falls back to the default
	 * icon on its own when the key is missing or the file is unreadable: for example,
	 * Package.Open=images/pkg.gif loads that image, while a missing Package.Closed uses
	 * Closed.gif.
	 */
	public static ImageIcon[] getNodeIcons(String nodeLabel) {
		ImageIcon ii = new ImageIcon(loadImage(""));
		ImageIcon[] icons = new ImageIcon[2];
		if (openCloseIcons == null) {
			openCloseIcons = new ImageIcon[2];
			openCloseIcons[0] = loadImageIcon(Settings.getAppDirectory() + "/images/Open.gif");
			openCloseIcons[1] = loadImageIcon(Settings.getAppDirectory() + "/images/Closed.gif");
		}
		try {
			loadIconProperties();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		// No mapping was loaded, so defaults are returned in a new, uncached array on each call.
		if (iconCache == null) {
			icons[0] = openCloseIcons[0];
			icons[1] = openCloseIcons[1];
			return icons;
		}
		if (iconCache.get(nodeLabel) == null) {
			String key = null;
			for (int x = 0; x < 2; x++) {
				if (x == 0)
					key = ".Open";
				else
					key = ".Closed";
				key = nodeLabel + key;
				ii = null;
				String iname = (String) iconProperties.get(key);
				if (iname == null || iname.equals(null)) {
					icons[x] = openCloseIcons[x];
					System.out.println("Not found image : " + key);
				} else {
					if (isReadable(Settings.getAppDirectory() + "/" + iname))
						icons[x] = loadImageIcon(Settings.getAppDirectory() + "/" + iname);
					else {
						icons[x] = openCloseIcons[x];
						System.out.println("Not found image : " + iname);
					}
				}
			}
			// The cached array is returned to every later caller for this label, so changing it
			// affects all of them.
			iconCache.put(nodeLabel, icons);
		} else
			icons = (ImageIcon[]) iconCache.get(nodeLabel);
		return icons;
	}

	/**
	 * An empty name is rejected silently. A name with '/', '\\', '|' or ':' shows a modal warning
	 * and is rejected, and a null name throws NullPointerException.
	 */
	public static boolean isValidFileName(String filename) {
		if (filename.equals(""))
			return false;
		if (filename.indexOf("/") != -1 || filename.indexOf("\\") != -1 || filename.indexOf("|") != -1 || filename.indexOf(":") != -1) {
			JOptionPane.showMessageDialog(null, "You file name can't contain \'/ \\ : |\'.", "Invalid file name", JOptionPane.WARNING_MESSAGE);
			return false;
		} else
			return true;
	}

	/**
	 * Allows '/' and '\\', so relative paths with subfolders pass, but it still rejects '|' and
	 * ':'.
	 */
	public static boolean isValidFileNameNoSlash(String filename) {
		if (filename.equals(""))
			return false;
		if (filename.indexOf("|") != -1 || filename.indexOf(":") != -1) {
			JOptionPane.showMessageDialog(null, "You file name can't contain \': |\'.", "Invalid file name", JOptionPane.WARNING_MESSAGE);
			return false;
		} else
			return true;
	}

	public static Vector getAvailableModelNames() {
		if (modelNames == null) {
			modelNames = new Vector();
			TreeMap tm = new TreeMap();
			Set set = null;
			// The TreeMap keys remove duplicate TypeMapping values and sort them before the list
			// is built.
			Enumeration elements = TypeMapping.getProperties().elements();
			Iterator it = null;
			while (elements.hasMoreElements()) {
				tm.put(elements.nextElement().toString(), "1");
			}
			Iterator i = tm.keySet().iterator();
			String op;
			while (i.hasNext()) {
				op = (String) i.next();
				try {
					// Drops the first five characters of each value. A value of exactly five
					// characters gives "", and a shorter one throws and is skipped. The Vector is
					// built once, and the same instance is returned to every caller.
					modelNames.add(op.substring(5, op.length()));
				} catch (Exception exc) {
				}
				System.out.println(op);
			}
		}
		return modelNames;
	}

	public static boolean containsModelName(String name) {
		boolean toret = false;
		Vector v = getAvailableModelNames();
		// Does a case-insensitive linear scan that stops at the first match.
		for (int a = 0; a < v.size() && !toret; a++) {
			String s = (String) v.elementAt(a);
			if (s.equalsIgnoreCase(name))
				toret = true;
		}
		return toret;
	}

	static Class getClassForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
