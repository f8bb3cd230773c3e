/*
 * Documentary element that also carries an ordered list of transformation arguments, one per model
 * argument the transformation expects. validateArguments checks a candidate argument list and link
 * list against a transformation before construction and returns null when they fit. writeXml and
 * exportArguments pair arguments and links with the transformation's expected arguments by
 * position, so they rely on the counts matching. fromXml reads the same structure back and loads
 * the transformation from a file named in the first child.
 */
package com.welmero.generator.shape.content;

import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.generator.shape.shapeapi.ExternalDocumentation;
import com.welmero.generator.shape.shapeapi.ShapeException;
import com.welmero.generator.shape.shapeapi.TransformationArgument;
import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.generator.transformation.ExpectedArgument;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DocumentaryElement extends AbstractDocumentaryElement implements Serializable {

	/**
	 * The constructor fills this element by element from the caller's vector, so later changes to
	 * that vector do not show here.
	 */
	private Vector arguments = new Vector();

		public DocumentaryElement(Transformable shape, Vector args,
		AppliedTransformation docStyle, Vector extDo) {
		super(shape,docStyle, extDo);
        for (Enumeration e = args.elements(); e.hasMoreElements();) {
            arguments.add(e.nextElement()) ; }
	}

	/**
	 * Replaces the argument at index by removal and reinsertion at the same position; index must
	 * be within 0..size-1.
	 */
	public void setArgument(TransformationArgument arg, int index)
	{
			arguments.remove(index);
			arguments.insertElementAt(arg,index);
	}

	public TransformationArgument getArgument(int index)
	{
			return (TransformationArgument) arguments.get(index);
	}

	public Vector getArguments() { return  arguments; }


	/**
	 * Returns null when valid, else the message of the first failed check. Counts are checked
	 * first, model arguments then external documents; a transformation expecting 2 arguments but
	 * given 3 yields Too many arguments. Types are compared pairwise only when both counts match.
	 */
	public  static String validateArguments(Transformable t,
	Vector args, Vector  extDo  ) {
		String ret = null;

		if ( t.getModelArguments().size() > args.size())
		ret =  "Error: Not enough arguments for the transformation";
		else if (t.getModelArguments().size() < args.size())
		ret = 	"Error: Too many arguments for the transformation" ;
		else if ( t.getExternalDocCount() < extDo.size())
		ret = "Error: Too many external documents for the transformation";
		else if (t.getExternalDocCount() > extDo.size())
		ret = 	"Error: Not enough external documents for the transformation";
		else{
		Iterator i1 = t.getModelArguments().iterator();
		Iterator i2 = args.iterator();
		while(i1.hasNext() && ret==null ) {
		// Types must match exactly as strings, since compareTo returns 0 only for equal strings;
		// the loop stops at the first mismatch because ret becomes non-null.
		String s1 = ((ExpectedArgument) i1.next()).getType();
		TransformationArgument a =(TransformationArgument) i2.next();
		if (a ==null) ret = "Error: wrong argument type\n  Expected: "+s1+"\n  Received: null";
		else {
			String s2 = a.getType();
			if (s1.compareTo(s2)!=0) ret = "Error: wrong argument type\n  Expected: "+s1+"\n  Received: "+s2;  } }
	}
return ret;

	}

	/**
	 * Argument i gets the short name of model argument i, and link i the short name of external
	 * doc argument i, so the transformation's lists must be at least as long as this element's
	 * lists.
	 */
	public void writeXml(  Document doc , Element up )
	throws ShapeException {
	if (  getTransformation() == null ) throw  new ShapeException ("Error: Documentary Element with no transformation");

		Element e = null;
		Element e1 = null;

		e = doc.createElement("DocumentaryElement");
		up.appendChild(e);
		e1 = getTransformation().createParametersElement(doc,e);
		Vector v = getArguments();
		Vector va = getTransformation().getModelArguments();
		for (int i=0; i<v.size();i++){
			String s = ((ExpectedArgument) va.get(i)).getShortName();
			((TransformationArgument)v.get(i)).writeUmlElement(doc,e1,s); }
		Vector e_do = getExternalLinks();
		Vector v_p = getTransformation().getExternalDocArguments();
		for(int i = 0 ; i < e_do.size();i++){
			String s = ((ExpectedArgument) v_p.get(i)).getShortName();
			((ExternalDocumentation)e_do.get(i)).appendExtDoc(doc,e1,s); } }


		public String getTagName2()
		{
			return "DocumentaryElement";
		}

			public void exportArguments(Document doc, Element up,
			String metaPath) {
				TransformationArgument v_arg;
				Element e1=null;
				Vector v = getArguments();
				// The ModelElementArguments wrapper is added only when there are arguments; with
				// none the loop below never runs.
				if ( v.size() > 0 ) {
					e1 =  doc.createElement("ModelElementArguments");
					up.appendChild(e1); }
				Vector vv = getTransformation().getModelArguments();
				for (int i = 0; i < v.size(); i++) {
					v_arg = (TransformationArgument) v.get(i);
					v_arg.appendXml(doc,e1); } }


	/**
	 * Child 0 must be a Transformation element whose XmlFile attribute is appended to path to load
	 * the transformation. Later children may be ModelElementArguments or ExternalDocLinks, in any
	 * order and repeated, each adding its children to the matching vector in document order; any
	 * other tag throws TransformationException.
	 */
	public static   AbstractDocumentaryElement fromXml ( Element e,
		AppliedTransformation cv, String path)
	throws TransformationException {

		String tmp;
		Transformable t = null;

		NodeList nl;
		NodeList children;
		Element ee = null;
		Vector v = new Vector();
		//vector for the ExternalDocLinks ExternalDocumentation elements
		Vector v_extDoc = new Vector();

	nl = e.getChildNodes();

	for (int i = 0; i < nl.getLength(); i++) {

	if ( i == 0 & !((Element) nl.item(i)).getTagName().equals("Transformation"))
	throw new TransformationException ("A MetaDocumentaryElement must have one and only one Transformation");
	else if ( i!=0 && ((Element) nl.item(i)).getTagName().equals("ModelElementArguments"))  {
		ee = ((Element) nl.item(i));
		children = ee.getChildNodes();

		for (int j = 0; j < children.getLength(); j++) {

	v.add(TransformationArgument.fromXml((Element) children.item(j)));

	}
	}

	else if ( i!=0 && ((Element) nl.item(i)).getTagName().equals("ExternalDocLinks")) {
	ee = ((Element) nl.item(i));
	children = ee.getChildNodes();
	for (int j = 0; j < children.getLength(); j++) {
 	v_extDoc.add(ExternalDocumentation.parseExternalDocumentation((Element) children.item(j)));
	}
	}
	else if ( i!=0 ) throw new TransformationException ( "Unexpected tag: "+((Element) nl.item(i)).getTagName()) ;
	else {

	tmp = ((Element) nl.item(i)).getAttribute("XmlFile");
	t = Transformation.loadTransformation( path + tmp);
	}
	}
	// If e has no children, t stays null and the element is built without a transformation, which
	// writeXml and exportXml reject with ShapeException.
	return new DocumentaryElement ( t, v, cv, v_extDoc);
	}

}
