package com.welmero.generator.transformation;

import com.welmero.generator.shape.FileUtil;
import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.storage.StorageException;

import java.util.Vector;

import javax.swing.ImageIcon;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
  * This abstract class does most of transformation treatment.
  * A transformation is the object made by an xsl file
  * that Neptune will use in order to provide the transformation feature.
  * 
  */
public abstract class Transformation implements Transformable {
	/**
	  * The file extension for a xsl file
	  */
	public final static String XSLT_EXTENSION = ".xslt";
	
	/**
	  * The transformation name
	  */
	protected String name;

	/**
	  * The transformation path
	  */
	protected String path;

	/**
	  * The transformation description
	  */
	protected String description;

	/**
	  * The label written under the shape
	  */
	protected String label;
	
	/**
	  * The comment associated to the shape
	  */
	protected String comment;
	
	/**
	  * The model arguments array
	  */
	protected Vector modelArguments;
	
	/**
	  * The external documentation arguments array
	  */
	protected Vector externalDocArguments;
	
	/**
	  * The shape reprensentation
	  */
	protected ImageIcon snapShot;
	
	/**
	  * True if the shape is stored
	  */
	protected boolean stored = false;

	/**
	  * This method creates an instance of the transformation class:
	  * an argumented one when there are model arguments, else a simple one.
	  * @param modelArguments the model arguments array
	  * @param externalDocArguments the external documentation arguments array
	  * @return the created object
	  */
	public static Transformation create(String name, String path, String description, Vector modelArguments, Vector externalDocArguments) {
		// Null or empty model arguments give a SimpleTransformation, so an
		// ArgumentedTransformation built here always has at least one model argument.
		Transformation result = null;
		
		if ((modelArguments == null) || modelArguments.isEmpty()) {
			result = new SimpleTransformation(name, path, description, externalDocArguments);
		}
		else {
			result = new ArgumentedTransformation(name, path, description, modelArguments, externalDocArguments);
		}
		return result;
	}


	/**
	  * Return the transformation name.
	  * @return the transformation name
	  */
	public String getName() {
		return name;
	}

	/**
	  * Set the transformation name.
	  * @param name the transformation name
	  */
	public void setName(String name) throws StorageException {
		if (stored) {
			throw new StorageException("Name cannot be changed: Object already stored.");
		}
		this.name = name;
	}

	/**
	 * Freezes the name, so setName throws after this call. Nothing in this class resets stored,
	 * and setPath and setDescription still work.
	 */
	public void lock() {
		stored = true;		
	}

	/**
	  * Return the transformation path.
	  * @return the transformation path
	  */
	public String getPath() {
		return path;
	}

	/**
	  * Set the transformation path.
	  * @param path the transformation path
	  */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	  * This method get the parent folder of the XML file which is associated
	  * to the transformation instance.
	  * @return parentFolder (String) the parent folder
	  */
	private String getParentDirectory() {
		String parentDirectory = "";
		
		// Only a backslash counts as a separator. C:\lib\report.xml gives C:\lib\, and a path
		// without a backslash gives a single backslash.
		int slashIndex = path.lastIndexOf("\\");
		if (slashIndex == -1 ) {
		 	parentDirectory = "\\";
		} else {
		 	parentDirectory = path.substring(0, slashIndex + 1);
		}
		return parentDirectory;
	}

	/**
	 * This method gets the file title of a transformation shape
	 * (ex: "homepage.xml"). It cuts the parent directories and return only
	 * the file title.
	 * @return fileName (String)
	 */
	private String getFileName() {
		String fileName = "";

		// This uses the same backslash-only split. C:\lib\report.xml gives report.xml, and without
		// a backslash the whole path is returned.
		int slashIndex = path.lastIndexOf("\\");
		if (slashIndex == -1 ) {
			fileName = path;
		} else {
			fileName = path.substring(slashIndex + 1, path.length());
		}

		return fileName;
	}

	/**
	  * Return the transformation description.
	  * @return the transformation description
	  */
	public String getDescription() {
		return description;
	}

	/**
	  * Set the transformation description.
	  * @param description the transformation description
	  */
	public void setDescription(String description) {
		this.description = description;
	}


	/**
	  * Return an array with the Expected Argument for this transformable
	  * from the model perspective.
	  * @return the model argument list
	  */
	public Vector getModelArguments() {
		return modelArguments;
	}

	/**
	  * Return an array with the required Expected Argument for this transformable
	  * from the external documentation perspective.
	  * @return the extradoc argument list
	  */
	public Vector getExternalDocArguments() {
		return externalDocArguments;
	}

	/**
	  * Return the number of required external documentation.
	  * @return the number of required external documentation
	  */
	public int getExternalDocCount() {
		// Not null here, since the constructor replaced a null list with an empty one.
		return externalDocArguments.size();
	}
	
	/**
	  * Set the shape icon.
	  * @param snapShot the shape icon
	  */
	public void setSnapShot(ImageIcon snapShot) {
		this.snapShot = snapShot;
	}
	
	/**
	  * Return the shape icon.
	  * @return the shape icon
	  */
	public ImageIcon getSnapShot() {
		return snapShot;
	}

	/**
	  * Create a element representing this instance,
	  * append it to the given element and add a Parameters element to it.
	  * @param document the document containing element creator
	  * @return the Parameters element
	  */
	public Element createParametersElement(Document document, Element document_style_sheets_mapping) {
		Element param_element = null;
		Attr	xslAttr = null;
		Attr	thePath = null;
		Element thisElement = document.createElement("Transformation");
		// The file attribute is the name plus the stylesheet extension: name report gives
		// report.xslt.
		xslAttr = document.createAttribute("file");
		xslAttr.setValue(getName()+XSLT_EXTENSION);
		thisElement.setAttributeNode(xslAttr);
		thePath = document.createAttribute("path");
		// The attribute is attached before its value is set. The value still appears because the
		// Attr node is live in the element.
		thisElement.setAttributeNode(thePath);
		thePath.setValue(getPath());
		document_style_sheets_mapping.appendChild(thisElement);
		
		param_element = document.createElement("Parameters");
		thisElement.appendChild(param_element);
		return param_element;
	}
	
	
	public void exportReference(org.w3c.dom.Document document,
		org.w3c.dom.Element argBaliseTransformations,
		String rep) {
		org.w3c.dom.Element transformation = null;
		org.w3c.dom.Attr attrTransfoName = null;
		org.w3c.dom.Attr attrXmlFile = null;
		org.w3c.dom.Attr attrXslFile = null;
		// Each transformation gets its own folder: rep out/ and name report give out/report/.
		String newRep = rep + name + "/";

		System.out.println( "Xport of the transformation: " + getName());

		exportFiles(newRep);
		
		// Ajointer les paramètres au XML
		transformation = document.createElement("Transformation");
		attrTransfoName = document.createAttribute("theName");
		attrTransfoName.setValue(getName());
		transformation.setAttributeNode(attrTransfoName);
		attrXmlFile = document.createAttribute("XmlFile");
		transformation.setAttributeNode(attrXmlFile);
		// References are relative to rep and match what exportFiles writes into newRep:
		// ./report/report.xml and ./report/report.xslt.
		attrXmlFile.setValue("./" + getName() + "/" + getName() + ".xml");
		attrXslFile = document.createAttribute("XslFile");
		transformation.setAttributeNode(attrXslFile);
		attrXslFile.setValue("./" + getName() + "/" + getName() + XSLT_EXTENSION);
		argBaliseTransformations.appendChild(transformation);
	}
	
	
	public void exportFiles(String rep) {
		org.w3c.dom.Element       document_root               = null;
		org.w3c.dom.Element       theModelElementArguments    = null;
		org.w3c.dom.Element       theExternalDocArguments     = null;
		org.w3c.dom.Document      xmlDocument                     = null;
		
		// 1 - copier le fichier xsl dans le répertoire de destination
		 System.out.println( "Xport of the transformation xsl file: ");

		try	{
			// path is taken as the folder holding the stylesheet, whose file name is the
			// transformation name plus .xslt.
			java.io.File transSrcFile = FileUtil.createFile( path + "/" + this.getName() + XSLT_EXTENSION );
			java.io.File transDestFile = FileUtil.createFile(  rep + this.getName() + XSLT_EXTENSION );
			// The file is copied one character at a time through the platform default charset. Any
			// failure is only printed, and the descriptor below is still built and written.
			java.io.InputStreamReader input = new java.io.FileReader(transSrcFile);
			java.io.OutputStreamWriter output = new java.io.FileWriter(transDestFile);
			int data;
			while ((data = input.read()) != -1) {
				output.write(data);
			}
			input.close();
			output.close();
		}catch(Exception e) {
			e.printStackTrace();
		}

		// 2 - construire le fichier xml descripteur
		// Build DOM tree for the shape description XML file.
		javax.xml.parsers.DocumentBuilderFactory documentBuilderFactory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		documentBuilderFactory.setNamespaceAware(true);
		try {
 			System.out.println( "Xport of the transformation xml file: ");
 		
			javax.xml.parsers.DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			xmlDocument = documentBuilder.newDocument();
			
        	
			org.w3c.dom.Attr theName = null;
			org.w3c.dom.Attr theSnapShot = null;
			org.w3c.dom.Attr thePath = null;
			org.w3c.dom.Attr theDescription = null;
			// création de la balise root dans XML
			document_root = xmlDocument.createElement("Transformation");
			// ajout de l'attribut metaAllowed
			theName = xmlDocument.createAttribute("metaAllowed");
			// Written as "true" or "false", taken from the subclass.
			theName.setValue(new Boolean(isMetaAllowed()).toString());
			document_root.setAttributeNode(theName);
			// ajout de l'attribut theName
			theName = xmlDocument.createAttribute("theName");
			theName.setValue(getName());
			document_root.setAttributeNode(theName);
			// ajout de l'attribut thePath
			thePath = xmlDocument.createAttribute("thePath");
			document_root.setAttributeNode(thePath);
			// Always written as ./, so on load the path is the descriptor's folder followed by ./.
			thePath.setValue("./");
			// ajout de l'attribut theDescription
			theDescription = xmlDocument.createAttribute("theDescription");
			document_root.setAttributeNode(theDescription);
			theDescription.setValue(description);
			// ajout de l'attribut theSnapShot
			theSnapShot = xmlDocument.createAttribute("theSnapShot");
			document_root.setAttributeNode(theSnapShot);
			xmlDocument.appendChild(document_root);
			
			// modelArguments
			// création de la balise modelArguments dans XML
			theModelElementArguments = xmlDocument.createElement("theModelElementArguments");
			// exportArgument does not attach the element it builds, so appending it here is what
			// puts it in the tree.
			for(int i = 0; i < modelArguments.size(); i++) {
				System.out.println( "Xport of the theModelElementArguments: "+i);
				// modelArguments get and save in the xml
				theModelElementArguments.appendChild(((ExpectedArgument)modelArguments.elementAt(i)).exportArgument(xmlDocument, theModelElementArguments));
			}
			document_root.appendChild(theModelElementArguments);
			
			
			// externalDocArguments
			// création de la balise externalDocArguments dans XML
			
			theExternalDocArguments = xmlDocument.createElement("theExternalDocArguments");
			
			for(int i = 0; i < externalDocArguments.size(); i++) {
				System.out.println( "Xport of the theExternalDocArguments: "+i);
				// theExternalDocArguments get and save in the xml
				theExternalDocArguments.appendChild(((ExpectedArgument)externalDocArguments.elementAt(i)).exportArgument(xmlDocument, theExternalDocArguments));
			}
			document_root.appendChild(theExternalDocArguments);
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			e.printStackTrace();
		}

        // Written to rep plus name plus .xml, the file exportReference points to. If the builder
        // could not be created, xmlDocument is still null when this runs.
        FileUtil.writeDocument(xmlDocument, rep + this.getName() +  ".xml");
	}
	
	
	public static Transformable loadTransformation (String fileName) throws TransformationException {
		
		org.w3c.dom.Document descriptor_xml= FileUtil.parseDocument(fileName);
		if (descriptor_xml == null)
			throw new TransformationException("Cannot read transformation file " + fileName);
		org.w3c.dom.Element    root    = descriptor_xml.getDocumentElement();
		java.io.File file = new java.io.File(fileName);
		// This is the absolute folder of the descriptor, with no trailing separator. A bare file
		// name takes the working directory.
		String path = file.getAbsoluteFile().getParentFile().getAbsolutePath();
		
		return parseTransformation(root, path);
	}


	protected Transformation(String name, String path, String description, Vector modelArguments, Vector externalDocArguments) {
		this.name = name;
		this.path = path;
		this.description = description;
		// Null lists become empty vectors, so the loops and size calls never meet null. Non-null
		// vectors are kept by reference, so later changes made by the caller show through.
		if( modelArguments == null ){
		    this.modelArguments = new Vector();
		}else{
		    this.modelArguments = modelArguments;
		}
		if( externalDocArguments == null ){
		    this.externalDocArguments = new Vector();
		} else {
		    this.externalDocArguments = externalDocArguments;
		}
	}

	
	/*------------------------------------------------------------------------------------
	//--------                    parseTransformation                       --------
	//--------
	//--------------------------------------------------------------------------------*/
	public static Transformable parseTransformation (org.w3c.dom.Element transformation, String path) throws TransformationException {
		
		org.w3c.dom.Element 				theElementOfArguments;
		org.w3c.dom.Element 				firstLevelChild;
		org.w3c.dom.Element 			arg_element	= null;
		org.w3c.dom.Element     	arg_element_optional	= null;
		org.w3c.dom.NodeList 			firstLevelChildList;
		org.w3c.dom.NodeList 			firstLevelChildList_optional;
		Transformable            				descriptor= null;
		Vector          						modelArgumentsList_list= new Vector();
		Vector          						externalDocArgumentsList_list= new Vector();
		String                    					theName;
		String 										theDescription;
		String 										theThePath = null;
		String 										thePath = null;
		String 										theSnapShot;

		Boolean.getBoolean(transformation.getAttribute("metaAllowed"));
		theName = transformation.getAttribute("theName");
		theDescription = transformation.getAttribute("theDescription");
		theThePath = transformation.getAttribute("thePath");
		thePath = path  +  "/" + theThePath;
		theSnapShot = transformation.getAttribute("theSnapShot");

		firstLevelChildList = transformation.getChildNodes();
		for (int s=0; s<firstLevelChildList.getLength(); s++) {
			// Only element children are read, here and in the nested loops; text such as
			// indentation whitespace, and comments, are skipped.
			if (!(firstLevelChildList.item(s) instanceof org.w3c.dom.Element)) continue;
			firstLevelChild = (org.w3c.dom.Element) firstLevelChildList.item(s);
			if (firstLevelChild.getTagName().equals("theModelElementArguments")) { // recuperation des arguments du model
				theElementOfArguments=firstLevelChild;
				firstLevelChildList_optional = theElementOfArguments.getChildNodes();
				for (int u=0; u<firstLevelChildList_optional.getLength(); u++) {
					if (!(firstLevelChildList_optional.item(u) instanceof org.w3c.dom.Element)) continue;
					arg_element_optional = (org.w3c.dom.Element) firstLevelChildList_optional.item(u);
					modelArgumentsList_list.add(ExpectedArgument.parseArgument(arg_element_optional));
				}
			}
			else if (firstLevelChild.getTagName().equals("theExternalDocArguments")) {
				theElementOfArguments=firstLevelChild;
				firstLevelChildList_optional = theElementOfArguments.getChildNodes();
				for (int u=0; u<firstLevelChildList_optional.getLength(); u++) {
					if (!(firstLevelChildList_optional.item(u) instanceof org.w3c.dom.Element)) continue;
					arg_element = (org.w3c.dom.Element) firstLevelChildList_optional.item(u);
					externalDocArgumentsList_list.add(ExpectedArgument.parseArgument(arg_element));
				}
			}
			else {
				// Any other child tag aborts the load. The two argument lists may come in any
				// order, and a repeated list adds its arguments to those already read.
				throw new TransformationException( "A Transformation must have at last one root node and only one DocumenStyle");
			}
		}
		// The subclass, and so isMetaAllowed, follows only from whether any model argument was
		// read.
		descriptor = Transformation.create(theName, thePath, theDescription, modelArgumentsList_list, externalDocArgumentsList_list);
		descriptor.setSnapShot(new ImageIcon(theSnapShot));
		
		return descriptor;
	}

	/*-----------------------------------------------------------------------
	//--------------------------    to define in derived classes    ----------------------*/
	public abstract boolean isMetaAllowed();
	public abstract  boolean acceptsArguments(Vector argumentTypes, boolean strict);
}
