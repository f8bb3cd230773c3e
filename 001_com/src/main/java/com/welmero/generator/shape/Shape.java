/*
 * Represents a document shape as a Swing tree model rooted at a StructureNode. The shape is paired
 * with a ShapeModelHolder that keeps its name and description, an optional StyleSheetBuilder, and
 * a map from content items to icons. getDocument exports the tree into a fresh DOM under a UDD
 * element. setTitle exports it under a Shape element carrying name, description and styles, and
 * writes it to disk. loadShape and parseShape go the other way, turning an XML file back into a
 * new Shape built from the root element's Node and DocumentStyle children.
 */
package com.welmero.generator.shape;

import com.welmero.generator.shape.content.ContentItem;
import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.generator.shape.shapeapi.ShapeException;
import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.generator.shape.shapeapi.TransformationTreeModel;
import com.welmero.generator.shape.storage.PersistentShapeImpl;
import com.welmero.generator.shape.storage.ShapeModelHolder;
import com.welmero.generator.shape.structure.AbstractStructureElement;
import com.welmero.generator.shape.structure.StructureNode;
import com.welmero.generator.style.StyleSheetBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Shape extends DefaultTreeModel implements TransformationTreeModel, Serializable {

	private StructureNode root;
	/**
	 * Hashtable rejects null keys and values, so neither an item nor its icon may be null.
	 * getElements enumerates the items and getLeaves enumerates the icons.
	 */
	private Hashtable iconMap = new Hashtable(); // associates aContent item with an icon

	private ShapeModelHolder storage;

	/**
	 * The second argument goes to PersistentShapeImpl together with this model. parseShape passes
	 * the shape's name here and sets the description on the storage separately.
	 */
	public Shape(StructureNode root, String description) {
		super(root);
		this.root = root;
		storage = new PersistentShapeImpl(this, description);

	}

	public boolean isMeta() {
		return true;
	}

	public String getTitle() {
		return storage.getName();
	}

	/**
	 * Returns the root given to the constructor, which getDocument and setTitle cast back to
	 * StructureNode for export.
	 */
	public Object getRoot() {
		return root;
	}

	public void setIcon(ContentItem anItem, ImageIcon image) {
		iconMap.put(anItem, image);
	}

	public ImageIcon getIcon(ContentItem anItem) {
		return (ImageIcon) iconMap.get(anItem);
	}

	/**
	 * Drops only the item's icon mapping; the tree itself is not touched.
	 */
	public void removeElement(ContentItem anItem) {
		iconMap.remove(anItem);
	}

	public Enumeration getElements() {
		return iconMap.keys();
	}

	public Enumeration getLeaves() {
		return iconMap.elements();
	}

	/**
	 *
	 * @return Returns the storage.
	 */
	public ShapeModelHolder getStorage() {
		return storage;
	}

	/**
	 *
	 * @param storage
	 *            The storage to set.
	 */
	public void setStorage(ShapeModelHolder storage) {
		this.storage = storage;
	}

	private StyleSheetBuilder documentStyle;

	public void setStyle(StyleSheetBuilder style) {
		documentStyle = style;
	}

	public StyleSheetBuilder getStyle() {
		return documentStyle;
	}

	/**
	 * Builds a new DOM on each call. If the chapter export throws, the partly filled document is
	 * still returned. If no builder can be made, the result is null.
	 */
	public Document getDocument() {
		Document document = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);

		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			document = db.newDocument();
			Element shape = document.createElement("UDD");
			document.appendChild(shape);
			try {
				((StructureNode) getRoot()).exportChapter(document, shape);
			} catch (ShapeException e) {
				System.out.println(e);
			}

		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}

		return document;
	}
	
	

	/**
	 * Writes the shape as XML to a path derived from the argument and the title. The title is
	 * appended as a subdirectory, then the file is named after the title again: base "out/" with
	 * title "Spec" gives "out/Spec/Spec.xml".
	 */
	public void setTitle(String xmlfile) {
		Document document = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);

		try {
			xmlfile = xmlfile+getTitle()+"/";
			
			DocumentBuilder db = dbf.newDocumentBuilder();
			document = db.newDocument();
			Element shape = document.createElement("Shape");
			document.appendChild(shape);
			System.out.println("domXport.createElement(Shape)");
			Attr nameAtt = document.createAttribute("name");
			shape.setAttributeNode(nameAtt);
			nameAtt.setValue(getTitle());

			System.out.println("domXport.createAttribute(name)");
			Attr descriptionAtt = document.createAttribute("description");
			shape.setAttributeNode(descriptionAtt);
			descriptionAtt.setValue(storage.getDescription());

			System.out.println("domXport.createAttribute(description)");
			System.out.println("domXport Structure nodes");
			((StructureNode) getRoot()).exportXml(document, shape, xmlfile);
			// Styles are appended only when a style sheet has been set.
			if (documentStyle != null)
				documentStyle.appendStyles(document, shape);
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}

		FileUtil.writeDocument(document, xmlfile+getTitle()+".xml");
	}

	/**
	 * Paths inside the shape resolve against the absolute directory of the XML file. parseDocument
	 * returns null on read errors, which is reported as a TransformationException.
	 */
	public static TransformationTreeModel loadShape(String xmlPath) throws TransformationException {
		File xml = new File(xmlPath);
		Document document = FileUtil.parseDocument(xmlPath);
		if (document == null)
			throw new TransformationException("Cannot read shape file " + xmlPath);
		removeBlankText(document);
		// A bare file name has no parent file, so the absolute file supplies the directory part.
		xmlPath = xml.getAbsoluteFile().getParentFile().getAbsolutePath() + "/";
		// The directory always ends in a slash, so for a file in /data/shapes parseShape receives
		// "/data/shapes/".
		return parseShape(document.getDocumentElement(), xmlPath);

	}

	/**
	 * Drops the whitespace-only text nodes that indenting puts between elements, since the readers
	 * of Leaf, DocumentaryElement and DocumentStyle take every child for an element.
	 */
	private static void removeBlankText(Node node) {
		Node child = node.getFirstChild();
		while (child != null) {
			// The next sibling is read before any removal, because removing the child detaches it
			// from its siblings.
			Node next = child.getNextSibling();
			// Only text nodes made entirely of whitespace are removed. Every other node is
			// recursed into, so blank text is stripped at every depth.
			if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().length() == 0)
				node.removeChild(child);
			else
				removeBlankText(child);
			child = next;
		}
	}

	/**
	 * Missing name or description attributes come back from getAttribute as empty strings.
	 * Children that are not elements are skipped. Each Node child is parsed under a new empty
	 * root, and any element other than Node or DocumentStyle throws.
	 */
	public static TransformationTreeModel parseShape(Element element, String workDir) throws TransformationException {
		String relativePath = null;
		String label = null;
		String contentType = null;
		String docType = null;
		String title = null;
		AppliedTransformation transformation = null;

		String name = element.getAttribute("name");
		String description = element.getAttribute("description");
		//Create a Shape having an empty root
		StructureNode root = new StructureNode();
		TransformationTreeModel shape = new Shape(root, name);
		shape.getStorage().setDescription(description);

		//Fill the shape
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			//ChildNode can be a structure node or a DocumentStyle
			if (!(children.item(i) instanceof Element))
				continue;
			if (((Element) children.item(i)).getTagName().equals("Node")) {

				AbstractStructureElement.parseStructure((Element) children.item(i), root, workDir);

			} else //Not a structure node, maybe a DocumentStyle ?
				if (((Element) children.item(i)).getTagName().equals("DocumentStyle")) {
					// A later DocumentStyle replaces an earlier one, because the style is set
					// again rather than merged.
					shape.setStyle(StyleSheetBuilder.readStyles((Element) children.item(i)));
				} else
					throw new TransformationException("A shape must have at last one root node and only one DocumenStyle");

		}

		return shape;
	}

}
