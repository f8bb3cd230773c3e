package com.welmero;

import com.welmero.xmiparser.XmiParser;
import com.welmero.xmiparser.handlers.PropertyClassLoader;
import com.welmero.xmiparser.handlers.AttributeTypeResolver;
import com.welmero.xmiparser.handlers.NamespaceAttributeResolver;
import com.welmero.xmiparser.processors.TextProcessor;
import com.welmero.xmiparser.processors.ChildElementProcessor;
import com.welmero.xmiparser.processors.ClassElementProcessor;
import com.welmero.xmiparser.processors.DummyProcessor;
import com.welmero.xmiparser.processors.AttributeProcessor;

import java.io.FileNotFoundException;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

public class NeptuneXMIParser extends XmiParser {
	private static final String VERSION = "1.4";
	private static final String VERSION_DATE = "2002/09/06";
    private static final String CLASSES_PROPERTIES_PATH      = "com/welmero/Classes.properties";
    private static final String PROPERTIES_PROPERTIES_PATH   = "com/welmero/Properties.properties";
    private static final String RELATIONS_PROPERTIES_PATH    = "com/welmero/Relations.properties";

    private PropertyClassLoader classHandler                 = new PropertyClassLoader(CLASSES_PROPERTIES_PATH);
    private AttributeTypeResolver propertyHandler            = new AttributeTypeResolver(PROPERTIES_PROPERTIES_PATH, classHandler);
    private NamespaceAttributeResolver relationHandler              = new NamespaceAttributeResolver(RELATIONS_PROPERTIES_PATH);

    private String fileToParse = null;

    public NeptuneXMIParser() throws Exception {
		super();
		AttributeProcessor attributeProcessor = new AttributeProcessor(propertyHandler);
		TextProcessor textProcessor = new TextProcessor(propertyHandler);
		ChildElementProcessor childProcessor = new ChildElementProcessor(this, relationHandler);
		ClassElementProcessor classProcessor = new ClassElementProcessor(classHandler, propertyHandler, relationHandler, this);

		for (String key : (Set<String>) propertyHandler.getAttributeNames())
			if (propertyHandler.isString(key)||propertyHandler.isUnlimitedInteger(key)||propertyHandler.isInteger(key))
				registerTagProcessor(key, textProcessor);
			else
				registerTagProcessor(key, attributeProcessor);
		for (String key : (Set<String>) relationHandler.getAttributeNames())
			registerTagProcessor(key, childProcessor);
		for (String key : (Set<String>) classHandler.getKeys())
			if (classHandler.isInstantiable(key))
				registerTagProcessor(key, classProcessor);

		setDefaultProcessor(new DummyProcessor());
		afterInit();
	}

	protected void afterInit() {
	}

	/**
	 * Gives the version id of this library
	 * @return the version
	 */
	public static String getVersion() {
		return VERSION;
	}

	/**
	 * Gives the version date of this library
	 * @return the version date
	 */
	public static String getVersionDate() {
		return VERSION_DATE;
	}

	/**
	 * Returns the class handler associated with the lib.
	 * @return the classHandler
	 */
	public PropertyClassLoader getClassHandler() {
		return classHandler;
	}

	/**
	 * Returns the property handler associated with the lib.
	 * @return the propertyHandler
	 */
	public AttributeTypeResolver getPropertyHandler() {
		return propertyHandler;
	}

	/**
	 * Returns the relation handler associated with the lib.
	 * @return the relationHandler
	 */
	public NamespaceAttributeResolver getRelationHandler() {
		return relationHandler;
	}

	/**
	 * Returns the optional name of the file to parse. A null result indicates that no name is set
	 * @return the file to parse name
	 */
	public String getFileToParse() {
		return fileToParse;
	}

	/**
	 * Sets the name of the file to be parsed
	 * @param file the file to be parsed name
	 * @throws FileNotFoundException if the file cannot be opened
	 */
	public void setFileToParse(String file) throws FileNotFoundException {
		fileToParse = file;
		setInput(fileToParse);
	}

	/**
	 * The main method of the lib. It must be called with a parameter which is the name of the XMI file
	 * to be parsed
	 * @param args the array of arguments which are the name of the XMI file to be parsed
	 * @throws Exception if something wrong occured
	 */
	public static void main (String[] args) throws Exception {
		if (args.length != 1) {
			System.out.println("Error: an XMI file name must be specified as a programm argument");
			System.exit(-1);
		}
		NeptuneXMIParser pp = new NeptuneXMIParser();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setValidating(true);
        pp.setXmlReader(factory.newSAXParser().getXMLReader());
		pp.setFileToParse(args[0]);
		pp.parse();
		System.out.println("Warnings:");
		for (int i = 0 ; i < pp.getWarnings().size() ; i++) {
			System.out.println("\t" + pp.getWarnings().get(i));
		}
		System.out.println("Errors:");
		for (int i = 0 ; i < pp.getErrors().size() ; i++) {
			System.out.println("\t" + pp.getErrors().get(i));
		}
	}
}
