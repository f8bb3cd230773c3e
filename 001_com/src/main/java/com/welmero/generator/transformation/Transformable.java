package com.welmero.generator.transformation;

import java.io.Serializable;
import java.util.Vector;

/**
  * This interface define an object which can be transformed.
  * A transformable contains a name, a path, a description,
  * its arguments and its icon.
  *
  */
public interface Transformable extends Serializable, com.welmero.storage.StorageObject {
	/**
	  * Return the transformable name.
	  * @return the transformable name
	  */
	String getName();
	
	/**
	  * Return the transformable xslt file path.
	  * @return the transformable xslt file path
	  */
	String getPath();
	
	/**
	  * Set the transformable xslt file path.
	  * @param path the path
	  */
	void setPath(String path);
	
	/**
	  * Return the transformable description.
	  * @return the transformable description
	  */
	String getDescription();
	
	/**
	  * Return an array with the Expected Argument for this transformable
	  * from the model perspective.
	  * @return the model argument list
	  */
	public Vector getModelArguments();
	
	/**
	  * Return an array with the required Expected Argument for this transformable
	  * from the external documentation perspective.
	  * @return the extradoc argument list
	  */
	public Vector getExternalDocArguments();
	
	/**
	  * Return the number of required external documentation.
	  * @return the number of required external documentation
	  */
	public int getExternalDocCount();

	/**
	  * If it is true, the shape can execute the meta transformation.
	  * @return true if it allows meta transformation
	  */
	boolean isMetaAllowed();
	
	/**
	  * Set the icon which represent this object.
	  * @param snapShot the transformable icon
	  */
	void setSnapShot(javax.swing.ImageIcon snapShot);

	/**
	  * Test if an array of external document can be accepted by the transformable
	  * @param argumentTypes the external documents types array
	  * @param strict the acceptance mode flag
	  * @return true if arguments are OK
	  */
	public boolean acceptsArguments(Vector argumentTypes, boolean strict);
	
	/**
	  * Return the transformable icon.
	  * @return the transformable icon
	  */
	javax.swing.ImageIcon getSnapShot();
	
	/**
	 * Returns the new Parameters element, not the element created for this object.
	 */
	public org.w3c.dom.Element createParametersElement(org.w3c.dom.Document document, org.w3c.dom.Element element);
	
	/**
	 * Exports this transformable's files into a subfolder of rep named after it, then appends a
	 * Transformation reference element under argBaliseTransformations. rep is used as a plain
	 * prefix, so it must end with a separator.
	 */
	public void exportReference(org.w3c.dom.Document document,
		org.w3c.dom.Element argBaliseTransformations,
		String rep);
	
	/**
	 * Writes the stylesheet copy and the XML descriptor directly into rep. The file name is joined
	 * to rep with no separator added.
	 */
	public void exportFiles(String rep);
}
