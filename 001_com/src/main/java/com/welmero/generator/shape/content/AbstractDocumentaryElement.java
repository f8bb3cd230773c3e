/*
 * Base for elements that pair a transformation with ordered external documentation links and an
 * owning applied transformation, and that track links to one another in both directions.
 * addReference and removeReference update this element's references set and the other element's
 * referencedBy set together, so the two sets stay mirrored. clearReferences and dispose unlink an
 * element from both sides. exportXml writes the shared parts of an element and leaves the tag name
 * and argument output to subclasses, while fromXml picks the concrete subclass from the element's
 * tag name.
 */
package com.welmero.generator.shape.content;

import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.generator.shape.shapeapi.ExternalDocumentation;
import com.welmero.generator.shape.shapeapi.ShapeException;
import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.generator.transformation.Transformable;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class AbstractDocumentaryElement implements Serializable {

	// ExternalDocumentation objects for this documentary element;
	// each element is exported to the xml file
	private Vector externalLinks;
	/**
	 * Elements this one points to; created empty in the constructor and never set to null.
	 */
	private HashSet references;
	/**
	 * Elements that point to this one; created lazily by the first addReferencedBy and set back to
	 * null once it empties, so every reader checks for null.
	 */
	private HashSet referencedBy;
	/** Transformation */
	private Transformable m_transformation;

	//the  appliedTransformation
	private AppliedTransformation shape;


	/**
	 * Stores the given links vector itself rather than a copy, so changes made through
	 * setExternalLink show in the caller's vector and the reverse.
	 */
	public AbstractDocumentaryElement(Transformable transformation,
	AppliedTransformation as, Vector externalLinks) {
	this.externalLinks = externalLinks;
	references = new HashSet();
	m_transformation = transformation;
	this.shape = as;  }

	public void setTransformation( Transformable transf)
	{ m_transformation = transf; }


	public  Transformable getTransformation()
	{ return m_transformation;  }

	/**
	 * Replaces the link at index by removing it and inserting the new one at the same position;
	 * index must lie in 0..size-1 or Vector throws ArrayIndexOutOfBoundsException.
	 */
	public void setExternalLink(
	ExternalDocumentation extdo, int index )
	{ externalLinks.remove(index);
	externalLinks.insertElementAt(extdo,index); }

    public Vector getExternalLinks() { return externalLinks; }

    public ExternalDocumentation getExternalLink( int index)
    { return (ExternalDocumentation)externalLinks.get(index );}

	public abstract void writeXml(Document doc, Element up)
	throws ShapeException;

	public boolean containsExternalLink(ExternalDocumentation extdo)
	{ return  externalLinks.contains(extdo);}

	public int indexOfExternalLink(ExternalDocumentation  extdo)
	{ return  externalLinks.indexOf(extdo);}

	public int getExternalLinkCount()
	{ return  externalLinks.size(); }

	/**
	 * After a.addReference(b), a.references holds b and b.referencedBy holds a; adding the same
	 * pair again leaves both sets unchanged.
	 */
	public void addReference(AbstractDocumentaryElement dp) {
	        references.add(dp);
	        dp.addReferencedBy(this);
	}

	public void removeReference(AbstractDocumentaryElement  dp) {
	        references.remove(dp);
	        dp.removeReferencedBy(this); }


	private void addReferencedBy(AbstractDocumentaryElement dp) {
	if (referencedBy==null) referencedBy = new HashSet();
	        referencedBy.add(dp);  }

	private void removeReferencedBy(AbstractDocumentaryElement  dp) {
	if (referencedBy!=null) {
	referencedBy.remove(dp); if (referencedBy.size()==0) referencedBy=null; } }

	/**
	 * Collects the shape of each element this one references, not of those referencing it; a shape
	 * shared by several targets appears once because the result is a set.
	 */
	public HashSet getReferencingShapes() {
	HashSet hs = new HashSet();
	Iterator i= references.iterator();
	while (i.hasNext()) {
	// the shape owning the referenced element
	Object o = i.next(); hs.add(((AbstractDocumentaryElement) o).shape);  }
	return hs; }

	/**
	 * The first loop drops each outgoing link through the iterator and clears the matching back
	 * link on the target.
	 */
	public void clearReferences() {
	Iterator i= references.iterator();
	while (i.hasNext()) { Object o = i.next(); i.remove(); ((AbstractDocumentaryElement) o).removeReferencedBy(this); }
	if (referencedBy!=null) {
	// iterate over a copy: removeReference modifies referencedBy
	Iterator j= ((HashSet) referencedBy.clone()).iterator();
	// Each removeReference(this) takes this element out of the referencer's references and calls
	// back into removeReferencedBy here, which shrinks and finally nulls referencedBy.
	while (j.hasNext()) {
	Object o1 = j.next(); ((AbstractDocumentaryElement) o1).removeReference(this);  }
	} }

/**
 * Unlinks the element from all other elements' sets before clearing shape.
 */
public void dispose() { clearReferences(); shape = null;  }

public abstract String getTagName2() ;

public abstract void exportArguments(Document doc, Element up,
String metaPath);

/**
 * Throws ShapeException before appending anything when there is no transformation. Otherwise
 * creates an element named by getTagName2 under up, then writes the transformation reference, the
 * subclass arguments and, only when at least one link exists, an ExternalDocLinks child holding
 * each link in order.
 */
public	void exportXml(  Document doc , Element up ,
String metaPath)
throws ShapeException{

	if (  getTransformation() == null ) throw  new ShapeException ("Error: Documentary Element with no transformation");

		Element e = null;
		Element e2 = null;

		e = doc.createElement(getTagName2());
		up.appendChild(e);

System.out.println("Xport of the DocumentaryElement: ");

		getTransformation().exportReference( doc,e,metaPath);

		exportArguments( doc, e,  metaPath);

		Vector e_do = getExternalLinks();
		e2 = null;
		if (e_do.size() >  0 )  {
		e2 =  doc.createElement("ExternalDocLinks");
		e.appendChild(e2); }

		Vector v_p = getTransformation().getExternalDocArguments();
		// With no links e2 stays null, but the loop body then never runs.
		for(int i = 0 ; i < e_do.size();i++){
		((ExternalDocumentation)e_do.get(i)).appendExternalDocumentation(doc,e2);
		}
	}


	/**
	 * DocumentaryElement and MetaDocumentaryElement tags go to the matching subclass parser; any
	 * other tag name throws TransformationException.
	 */
	public static   AbstractDocumentaryElement fromXml ( Element e,
	AppliedTransformation cv, String path)
	throws TransformationException {

	AbstractDocumentaryElement adm = null;

		if (e.getTagName().equals("DocumentaryElement"))
		adm =  DocumentaryElement.fromXml(e, cv, path);

		else if (e.getTagName().equals("MetaDocumentaryElement"))
		adm =  MetaDocumentaryElement.fromXml(e,cv, path);
		else throw new TransformationException( "Unexpected AbstractDocumentaryElement nor DocumentaryElement nor MetaDocumentaryElement");

		return adm;
	}

}
