/*
 * Documentary element applied to the metamodel: it carries a transformation and external
 * documentation links but no arguments. validateMetaTransformation checks that the transformation
 * allows meta use and that the link count matches, returning null when both hold. writeXml and
 * fromXml write and read this form, with the transformation first and the links after it.
 */
package com.welmero.generator.shape.content;

import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.generator.shape.shapeapi.ExternalDocumentation;
import com.welmero.generator.shape.shapeapi.ShapeException;
import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.generator.transformation.ExpectedArgument;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MetaDocumentaryElement extends AbstractDocumentaryElement implements Serializable {

	/**
	Creates a new MetaDocumentaryElement
	*/
	public MetaDocumentaryElement(Transformable shape,
	AppliedTransformation docStyle, Vector extDo) {
	super(shape,   docStyle, extDo); }


	/**
	 * Checks run in order, meta permission first, then too many links, then too few, and the first
	 * failure's message is returned; a transformation expecting 1 external document but given 2
	 * links reports Too many external documents.
	 */
	public  static String validateMetaTransformation(Transformable t,
	Vector extDo) {
		String ret = null;

	if (!t.isMetaAllowed()) ret  = "Error: This transformation cannot be applied on the metamodel";
	else if ( t.getExternalDocCount() < extDo.size())
	ret = "Error: Too many external documents for the transformation" ;
	else if (t.getExternalDocCount() > extDo.size())
	ret =  "Error: Not enough external documents for the transformation" ;
	return ret;
	}

	public	void writeXml(  Document doc , Element up )
	throws ShapeException{
	if (  getTransformation() == null )
	throw  new
	ShapeException("Error: Meta DocumentaryElement with no transformation");

		Element e = null;
		Element e1 = null;


		e = doc.createElement("MetaDocumentaryElement");
		up.appendChild(e);
		// Link i is written with the short name of external doc argument i, so the transformation
		// must declare at least as many external doc arguments as there are links.
		e1 = getTransformation().createParametersElement(doc,e);

			Vector e_do = this.getExternalLinks();
			Vector v_p = getTransformation().getExternalDocArguments();
			for(int i = 0 ; i < e_do.size();i++){
			String s = ((ExpectedArgument) v_p.get(i)).getShortName();
			((ExternalDocumentation)e_do.get(i)).appendExtDoc(doc,e1,s); }


	}


		public String getTagName2()
		{
			return "MetaDocumentaryElement";
		}

			/**
			 * Empty because a meta element has no arguments, so exportXml writes only the
			 * transformation reference and the links.
			 */
			public void exportArguments(Document doc, Element up,
			String metaPath)
			{}
// no arguments for the meta


	public static   AbstractDocumentaryElement fromXml ( Element e,
		AppliedTransformation cv, String path ) throws TransformationException {

		String tmp;
		Transformable t = null;
		NodeList nl;
		NodeList children;
		Element ee = null;
		Vector v_extDoc = new Vector();

	nl = e.getChildNodes();

	for (int i = 0; i < nl.getLength(); i++) {

	// Child 0 must be Transformation and every later child ExternalDocLinks; this first check
	// rejects any later child with another tag, so the final else only ever sees child 0.
	if ( i != 0 & !((Element) nl.item(i)).getTagName().equals("ExternalDocLinks")) throw new TransformationException ( "A shape must have at last one root node and only one DocumenStyle") ;
	else if ( i == 0 && !((Element) nl.item(i)).getTagName().equals("Transformation"))
	throw new TransformationException ("A MetaDocumentaryElement must have one and only one Transformation");
	else if ( i!=0 && ((Element) nl.item(i)).getTagName().equals("ExternalDocLinks")) {
	ee = ((Element) nl.item(i));
	children = ee.getChildNodes();
	for (int j = 0; j < children.getLength(); j++) {
 	v_extDoc.add(ExternalDocumentation.parseExternalDocumentation((Element) children.item(j)));
	}
	}
	else {
	// The XmlFile attribute is concatenated directly with path, with no separator added.
	tmp = ((Element) nl.item(i)).getAttribute("XmlFile");
	t = Transformation.loadTransformation( path + tmp );
	}
	}

	// With no children t stays null, giving an element that writeXml rejects.
	return new MetaDocumentaryElement ( t, cv, v_extDoc);

	}

}
