/*
 * Loads models from XMI files, and merges the OCL standard model into a user model or takes it
 * back out. Merging links each root class of the user model to the OCL class OclAny and each root
 * enumeration to the OCL class Enumeration. It then re-points the OCL model's top-level ownership
 * links to a new namespace owned by the user model. Extraction finds that namespace by the name
 * "ocl14", detaches it, returns its links to an OCL model and strips the added generalizations.
 * Both directions walk the model recursively through namespaces, unwrapping ownership links to
 * reach the owned elements.
 */
package com.welmero.checker;

import com.welmero.NeptuneXMIParser;
import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.ElementOwnershipImpl;
import com.welmero.umlapi.foundation.core.GeneralizableElement;
import com.welmero.umlapi.foundation.core.Generalization;
import com.welmero.umlapi.foundation.core.GeneralizationImpl;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.Namespace;
import com.welmero.umlapi.foundation.core.NamespaceImpl;
import com.welmero.umlapi.foundation.extensionMechanisms.Stereotype;
import com.welmero.umlapi.modelManagement.Model;
import com.welmero.umlapi.modelManagement.ModelImpl;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import com.welmero.umlapi.foundation.dataTypes.VisibilityKind;

public class MetaModelUtil
{
	/**
	 * Gives classes of sourceModel OclAny, and its enumerations Enumeration, as a parent and moves
	 * the OCL model's top-level contents into a new namespace owned by sourceModel.
	 * extractOclModel undoes both steps.
	 */
	public static void mergeOclModel(Model sourceModel, Model oclModel) {

	// The new namespace takes the OCL model's name, and extractOclModel finds it again only if
	// that name is "ocl14".
	NamespaceImpl pack = new NamespaceImpl();
	pack.setName(oclModel.getName());

	Enumeration list = oclModel.getOwnedElementList();

	// Collects every top-level ownership link of the OCL model so that all of them can be
	// re-pointed to the new namespace after the scan.
	HashSet ownerships = new HashSet();
	// These are found by name; if a name occurs more than once the last match wins, and if it
	// never occurs the reference stays null.
	com.welmero.umlapi.foundation.core.Class oclAny = null;
	com.welmero.umlapi.foundation.core.Class enumeration = null;

	while(list.hasMoreElements())
	        {
		Object element = list.nextElement();
// Top-level entries may be ownership links or bare elements; links are unwrapped so packages are
// found either way, but only links are collected.
if (element instanceof ElementOwnership) {
	ownerships.add(element);
	element = ((ElementOwnership)element).getOwnedElement();
}
// Only one level is searched: classes directly inside a top-level package, not classes at top
// level or in nested packages.
if (element instanceof com.welmero.umlapi.modelManagement.Package) {
	Enumeration l = ((com.welmero.umlapi.modelManagement.Package)element).getOwnedElementList();
	while (l.hasMoreElements()) {
		Object e = l.nextElement();
		if (e instanceof ElementOwnership) e = ((ElementOwnership)e).getOwnedElement();
		if (e instanceof com.welmero.umlapi.foundation.core.Class    && ((ModelElement)e).getName().equals("OclAny")) oclAny = (com.welmero.umlapi.foundation.core.Class)e;
		if (e instanceof com.welmero.umlapi.foundation.core.Class    && ((ModelElement)e).getName().equals("Enumeration")) enumeration = (com.welmero.umlapi.foundation.core.Class)e;
	}
}
		}

	HashSet oclClasses  = new HashSet();
	HashSet oclEnums    = new HashSet();
	HashSet generalizableClasses  = new HashSet();
	HashSet generalizableEnums    = new HashSet();
// Splits every class reachable in the user model into plain classes and enumeration-stereotyped
// ones, and marks each class that is the child of a parent with the same stereotype status.
collectClasses((ModelElement)sourceModel, oclClasses,generalizableClasses, oclEnums,generalizableEnums);
	for (Iterator i = oclClasses.iterator(); i.hasNext(); ) {
com.welmero.umlapi.foundation.core.Class c = (com.welmero.umlapi.foundation.core.Class)i.next();
// Only classes without a same-kind parent get the link, so subclasses reach OclAny through their
// parent. Example: if Car specializes Vehicle and neither is an enumeration, Vehicle gets OclAny
// as its parent and Car does not.
if (!generalizableClasses.contains(c) ) {
	GeneralizationImpl generalization = new GeneralizationImpl();
	ElementOwnership elementOwnership = new ElementOwnershipImpl();
	elementOwnership.setVisibility(VisibilityKind.PUBLIC);
	elementOwnership.setSpecification(false);

	generalization.setName("");
	generalization.setDiscriminator("");
	generalization.setParent(oclAny);
	generalization.setChild(c);
	
	// The generalization is wrapped in a public ownership link whose namespace is the child class,
	// and it is also passed to the child's addGeneralization.
	elementOwnership.setOwnedElement(generalization);
	elementOwnership.setNamespace(c);
	c.addGeneralization(generalization);
}
	}
	// Enumerations get Enumeration as their parent, following the same rule as for classes.
	for (Iterator i = oclEnums.iterator(); i.hasNext(); ) {
com.welmero.umlapi.foundation.core.Class c = (com.welmero.umlapi.foundation.core.Class)i.next();
if (!generalizableEnums.contains(c) ) {
	GeneralizationImpl generalization = new GeneralizationImpl();
	ElementOwnership elementOwnership = new ElementOwnershipImpl();
	elementOwnership.setVisibility(VisibilityKind.PUBLIC);
	elementOwnership.setSpecification(false);

	generalization.setName("");
	generalization.setDiscriminator("");
	generalization.setParent(enumeration);
	generalization.setChild(c);
	
	elementOwnership.setOwnedElement(generalization);
	elementOwnership.setNamespace(c);
	c.addGeneralization(generalization);
}
	}

	// Re-points every collected top-level link of the OCL model to the new namespace; a final link
	// then puts that namespace into the source model.
	for (Iterator i = ownerships.iterator(); i.hasNext(); ) {
ElementOwnership elementOwnership = (ElementOwnership)i.next();
elementOwnership.setNamespace(pack);
	}

	ElementOwnership elementOwnership = new ElementOwnershipImpl();
	elementOwnership.setVisibility(VisibilityKind.PUBLIC);
	elementOwnership.setSpecification(false);
	elementOwnership.setOwnedElement(pack);
	elementOwnership.setNamespace(sourceModel);
	        }

	public static void extractOclModel(Model sourceModel, Model oclModel) {

	ModelElement elementToBeRemoved = null;
	ModelElement oclElement = null;

	boolean found = false;
	Enumeration list = sourceModel.getOwnedElementList();

	// The loop stops at the first namespace named "ocl14", and only that one is removed;
	// namespaces without a name are skipped.
	while(list.hasMoreElements() && !found)
	        {
		Object element = list.nextElement();
		if (element instanceof ElementOwnership) {
	        	elementToBeRemoved = ((ElementOwnership)element).getOwnedElement();
	        	oclElement = elementToBeRemoved;
		}
			    
		if (elementToBeRemoved instanceof Namespace) {
			Namespace namespace = (Namespace)elementToBeRemoved;
			if (namespace.getName() != null) {
				if (namespace.getName().equals("ocl14")) {
					// Removing the ownership link detaches the whole OCL namespace from
					// sourceModel in one step.
					sourceModel.removeOwnedElement((ElementOwnership)element);
					found = true;
				}
			    }
		    }
		}

	// If no such namespace exists, neither model is changed and only a message goes to standard
	// error.
	if (!found) {
		System.err.println("Impossible to remove... It does not exist!!!");
		return;
	}
	
	if (oclModel == null) oclModel = new ModelImpl();
	oclModel.setName(oclElement.getName());

	// This repeats the scan in mergeOclModel: it collects the namespace's top-level links and
	// finds OclAny and Enumeration, which are the objects that removeOclGeneralizations compares
	// by identity.
	list = ((Namespace)oclElement).getOwnedElementList();

	HashSet ownerships = new HashSet();
	com.welmero.umlapi.foundation.core.Class oclAny = null;
	com.welmero.umlapi.foundation.core.Class enumeration = null;

	while(list.hasMoreElements())
	        {
		Object element = list.nextElement();
		if (element instanceof ElementOwnership) {
			ownerships.add(element);
			element = ((ElementOwnership)element).getOwnedElement();
		    }
		if (element instanceof com.welmero.umlapi.modelManagement.Package) {
			Enumeration l = ((com.welmero.umlapi.modelManagement.Package)element).getOwnedElementList();
			while (l.hasMoreElements()) {
				Object e = l.nextElement();
				if (e instanceof ElementOwnership) e = ((ElementOwnership)e).getOwnedElement();
				if (e instanceof com.welmero.umlapi.foundation.core.Class    && ((ModelElement)e).getName().equals("OclAny")) oclAny = (com.welmero.umlapi.foundation.core.Class)e;
				if (e instanceof com.welmero.umlapi.foundation.core.Class    && ((ModelElement)e).getName().equals("Enumeration")) enumeration = (com.welmero.umlapi.foundation.core.Class)e;
			    }
		    }
	        }

	for (Iterator i = ownerships.iterator(); i.hasNext(); ) {
		ElementOwnership elementOwnership = (ElementOwnership)i.next();
		elementOwnership.setNamespace(oclModel);
	    }
	// This runs on sourceModel after the OCL namespace has been removed from its owned elements.
	removeOclGeneralizations(sourceModel, oclAny, enumeration);
	        }

	public static void mergeOclModel(Model model) {
		// The file is reloaded from the working directory on every call; if the load fails, the
		// model is left unchanged.
		Model oclModel = loadModel("ocl14.xml");
		if (oclModel == null) return;
		mergeOclModel(model, oclModel);
	}

	/**
	* Read the model file specified by <code>fileName</code><br />
	* return the loaded model
	* @param fileName file to load
* @return modello caricato
	*/
	public static Model loadModel(String fileName)
	        {
		long t1 = System.currentTimeMillis();

		Model model = null;
		// Any exception from creating, configuring or running the parser is reported with the file
		// name on standard output and the stack trace on standard error, and the method returns
		// null, so callers must expect null.
		try {
			NeptuneXMIParser parser = new NeptuneXMIParser();
			parser.setFileToParse(fileName);

			parser.parse();
			model = parser.getModel();
		        }
		catch(Exception e) {
			System.out.println("XML2Model: "+e.getClass().getName()+" "+ e.getMessage() +" parsing "+ fileName);
			e.printStackTrace();
			return null;
		        }
		long t2 = System.currentTimeMillis();
		double time = (t2-t1)/1000.0;
		return model;
	        }
	/**
	 * Walks the element and everything reachable through namespace ownership, depth first, filling
	 * the four sets that mergeOclModel uses to choose which classes get a new parent.
	 */
	private static void collectClasses(ModelElement element, HashSet oclClasses, HashSet generalizableClasses, HashSet oclEnums, HashSet generalizableEnums) {
// Set when any stereotype on the element is named exactly "enumeration"; the comparison is
// case-sensitive.
boolean ocl = false;
{
	Enumeration list = element.getStereotypeList();
	while (list.hasMoreElements()) {
		Stereotype stereotype = (Stereotype)list.nextElement();
		if (stereotype.getName().equals("enumeration")) {
		    	ocl = true;
		}
		    }
        }
if (element instanceof com.welmero.umlapi.foundation.core.Class) {
			if (!ocl) oclClasses.add(element);
			else oclEnums.add(element);

                        // Each entry here is a generalization whose parent is this class, and its
                        // child is tested for the same stereotype. Because the sets are only read
                        // after the whole walk, a child is marked whether the walk reaches it
                        // before or after its parent.
                        Enumeration specializations = ((com.welmero.umlapi.foundation.core.Class)element).getSpecializationList();
			if (specializations != null) {
		                while (specializations.hasMoreElements()) {
		                        Generalization generalization = (Generalization) specializations.nextElement();
		                        ModelElement specialization = generalization.getChild();
					boolean spSpecOcl = false;
{
	Enumeration list = specialization.getStereotypeList();
		while (list.hasMoreElements()) {
			Stereotype stereotype = (Stereotype)list.nextElement();
			if (stereotype.getName().equals("enumeration")) {
			    	spSpecOcl = true;
			    }
		    }
}
					// A child whose stereotype status differs from its parent's enters neither
					// set, so it gets its own OclAny or Enumeration link.
					if (!ocl && !spSpecOcl) {
		                        generalizableClasses.add(specialization);
					}
					if (ocl && spSpecOcl) {
		                        generalizableEnums.add(specialization);
					}
		                }
	                }
	        }

if (element instanceof Namespace) {
		Enumeration ownedElements = ((Namespace)element).getOwnedElementList();
		while (ownedElements.hasMoreElements()) {
		
        		Object auxelem = ownedElements.nextElement();
        		// Only ElementOwnershipImpl instances are unwrapped; other entries are passed on
        		// as they are.
        		if (auxelem instanceof ElementOwnershipImpl)
        		    auxelem = ((ElementOwnership)auxelem).getOwnedElement();
        		// skip the element itself to avoid recursing into it
        		if (auxelem instanceof ModelElement && element != auxelem) collectClasses((ModelElement)auxelem, oclClasses,generalizableClasses, oclEnums,generalizableEnums);
		}
		return;
	}
        }

	/**
	 * Removes, from the element and from every class reachable through namespace ownership, each
	 * generalization whose parent is the very same object as oclAny or enumeration.
	 */
	private static void removeOclGeneralizations(ModelElement element, com.welmero.umlapi.foundation.core.Class oclAny, com.welmero.umlapi.foundation.core.Class enumeration) {
if (element instanceof com.welmero.umlapi.foundation.core.Class) {
	GeneralizableElement generalizable = (com.welmero.umlapi.foundation.core.Class)element;
	// Matches are gathered first and removed after the enumeration ends, so the generalization
	// list is not changed while it is being walked.
	HashSet toBeRemoved = new HashSet();

        Enumeration generalizations = generalizable.getGeneralizationList();
                while (generalizations.hasMoreElements()) {
                        Generalization generalization = (Generalization) generalizations.nextElement();
                        GeneralizableElement parent = generalization.getParent();
			if (parent == oclAny || parent == enumeration) {
	                        toBeRemoved.add(generalization);
			    }
                }

	for (Iterator removals = toBeRemoved.iterator(); removals.hasNext(); ) {
		Generalization generalization = (Generalization)removals.next();
		generalizable.removeGeneralization(generalization);
	    }
        }

if (element instanceof Namespace) {
		Enumeration ownedElements = ((Namespace)element).getOwnedElementList();
		while (ownedElements.hasMoreElements()) {

        		Object auxelem = ownedElements.nextElement();
        		if (auxelem instanceof ElementOwnershipImpl)
        		    auxelem = ((ElementOwnership)auxelem).getOwnedElement();
        		// skip the element itself to avoid recursing into it
        		if (auxelem instanceof ModelElement && element != auxelem) removeOclGeneralizations((ModelElement)auxelem, oclAny, enumeration);
		}
		return;
	}}
}
