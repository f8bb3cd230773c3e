package com.welmero.umlapi.behavioralElements.useCases;

import com.welmero.umlapi.foundation.core.ClassifierImpl;
import com.welmero.umlapi.modelManagement.Subsystem;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Set;

/**
 * Each list holds implementor objects where one is found, otherwise the interface passed in. The
 * getters map entries back through self().
 */
public class UseCaseImpl extends ClassifierImpl
		implements UseCase {

	public UseCaseImpl() {
		this(null, null);
	}

	public UseCaseImpl(Object _parent, PropertyChangeSupport _changeSupport) {
		super(_parent, _changeSupport);
	}

	//======= UseCase Instance Variables

	/**
		Attribute named extend.
	**/
	private java.util.Vector extendList = new java.util.Vector();

	/**
		Attribute named include.
	**/
	private java.util.Vector includeList = new java.util.Vector();

	/**
		Attribute named extensionPoint.
	**/
	private java.util.Vector extensionPoints = new java.util.Vector();

	//======= UseCase Setters

	/**
		Public interface to add to the set of extend.
		<P>Adds the interface to the set of Extend and associates that 
		implementor object with the UseCase instance.</P>
	*/
	public void addExtend(Extend _extend) {
		ExtendImpl c = null;
		if (_extend instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (ExtendImpl)(((com.welmero.umlapi.foundation.core.Implementation)_extend).getImplementorFor(extendImplClass == null ? (extendImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.ExtendImpl")) : extendImplClass));
		}
		if (c != null) {
			this.addExtendImpl(c);
			// Sets the Extend's extension through its Impl setter, so the Extend does not call
			// back into this list.
			c.setExtensionImpl(this);
		} else {
			this.addExtendImpl(_extend);
		}
		return;
	}

	/**
	 * Equal elements are stored once. A duplicate fires no event.
	 */
	public void addExtendImpl(Object _extend) {
		if (!(this.extendList.contains(_extend))) {
			this.extendList.addElement(_extend);
			this.changeSupport().firePropertyChange("addExtendImpl", null, _extend);
		}
		return;
	}

	/**
		Public interface to remove from the set of extend.
		<P>Removes the object from the set of extend and disassociates it from 
		the UseCase instance.</P>
	*/
	public void removeExtend(Extend _extend) {
		ExtendImpl c = null;
		if (_extend instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (ExtendImpl)(((com.welmero.umlapi.foundation.core.Implementation)_extend).getImplementorFor(extendImplClass == null ? (extendImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.ExtendImpl")) : extendImplClass));
		}
		if (c != null) {
			this.removeExtendImpl(c);
			// Clears the extension end so that, after removal, neither side refers to the other.
			c.setExtensionImpl(null);
		} else {
			this.removeExtendImpl(_extend);
		}
		return;
	}

	/**
	 * Fires the event even when the element was not in the list.
	 */
	public void removeExtendImpl(Object _extend) {
		this.extendList.removeElement(_extend);
		this.changeSupport().firePropertyChange("removeExtendImpl", _extend, null);
		return;
	}

	/**
		Returns an enumeration of the extend association.
		<P>Generates a vector holding the external interface to the implementor
		objects in the set.</P>
	*/
	public Enumeration getExtendList() {
		// Returns a snapshot copy, so later changes to the list do not show in an enumeration
		// already handed out.
		Enumeration e = this.extendList.elements();
		java.util.Vector c = new java.util.Vector();
		Object o = null;
		while (e.hasMoreElements()) {
			o = e.nextElement();
			if (o instanceof com.welmero.umlapi.foundation.core.Implementation) o = ((com.welmero.umlapi.foundation.core.Implementation)o).self();
			c.addElement(o);
		}
		return c.elements();
	}

	/**
		Public interface to add to the set of include.
		<P>Adds the interface to the set of Include and associates that 
		implementor object with the UseCase instance.</P>
	*/
	public void addInclude(Include _include) {
		IncludeImpl c = null;
		if (_include instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (IncludeImpl)(((com.welmero.umlapi.foundation.core.Implementation)_include).getImplementorFor(includeImplClass == null ? (includeImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.IncludeImpl")) : includeImplClass));
		}
		if (c != null) {
			this.addIncludeImpl(c);
			// Sets the Include's addition through the Impl setter, so no call comes back here.
			c.setAdditionImpl(this);
		} else {
			this.addIncludeImpl(_include);
		}
		return;
	}

	public void addIncludeImpl(Object _include) {
		if (!(this.includeList.contains(_include))) {
			this.includeList.addElement(_include);
			this.changeSupport().firePropertyChange("addIncludeImpl", null, _include);
		}
		return;
	}

	/**
		Public interface to remove from the set of include.
		<P>Removes the object from the set of include and disassociates it from 
		the UseCase instance.</P>
	*/
	public void removeInclude(Include _include) {
		IncludeImpl c = null;
		if (_include instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (IncludeImpl)(((com.welmero.umlapi.foundation.core.Implementation)_include).getImplementorFor(includeImplClass == null ? (includeImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.IncludeImpl")) : includeImplClass));
		}
		if (c != null) {
			this.removeIncludeImpl(c);
			// Clears the addition end so both sides agree after removal.
			c.setAdditionImpl(null);
		} else {
			this.removeIncludeImpl(_include);
		}
		return;
	}

	public void removeIncludeImpl(Object _include) {
		this.includeList.removeElement(_include);
		this.changeSupport().firePropertyChange("removeIncludeImpl", _include, null);
		return;
	}

	/**
		Returns an enumeration of the include association.
		<P>Generates a vector holding the external interface to the implementor
		objects in the set.</P>
	*/
	public Enumeration getIncludeList() {
		Enumeration e = this.includeList.elements();
		java.util.Vector c = new java.util.Vector();
		Object o = null;
		while (e.hasMoreElements()) {
			o = e.nextElement();
			if (o instanceof com.welmero.umlapi.foundation.core.Implementation) o = ((com.welmero.umlapi.foundation.core.Implementation)o).self();
			c.addElement(o);
		}
		return c.elements();
	}

	/**
		Public interface to add to the set of extensionPoint.
		<P>Adds the interface to the set of ExtensionPoint and associates that 
		implementor object with the UseCase instance.</P>
	*/
	public void addExtensionPoint(ExtensionPoint _extensionPoint) {
		ExtensionPointImpl c = null;
		if (_extensionPoint instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (ExtensionPointImpl)(((com.welmero.umlapi.foundation.core.Implementation)_extensionPoint).getImplementorFor(extensionPointImplClass == null ? (extensionPointImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.ExtensionPointImpl")) : extensionPointImplClass));
		}
		if (c != null) {
			this.addExtensionPointImpl(c);
			// Sets the extension point's use case through the Impl setter, avoiding a call back
			// into this list.
			c.setUseCaseImpl(this);
		} else {
			this.addExtensionPointImpl(_extensionPoint);
		}
		return;
	}

	public void addExtensionPointImpl(Object _extensionPoint) {
		if (!(this.extensionPoints.contains(_extensionPoint))) {
			this.extensionPoints.addElement(_extensionPoint);
			this.changeSupport().firePropertyChange("addExtensionPointImpl", null, _extensionPoint);
		}
		return;
	}

	/**
		Public interface to remove from the set of extensionPoint.
		<P>Removes the object from the set of extensionPoint and disassociates it from 
		the UseCase instance.</P>
	*/
	public void removeExtensionPoint(ExtensionPoint _extensionPoint) {
		ExtensionPointImpl c = null;
		if (_extensionPoint instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (ExtensionPointImpl)(((com.welmero.umlapi.foundation.core.Implementation)_extensionPoint).getImplementorFor(extensionPointImplClass == null ? (extensionPointImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.ExtensionPointImpl")) : extensionPointImplClass));
		}
		if (c != null) {
			this.removeExtensionPointImpl(c);
			// Clears the use case end so the point no longer refers to this use case.
			c.setUseCaseImpl(null);
		} else {
			this.removeExtensionPointImpl(_extensionPoint);
		}
		return;
	}

	public void removeExtensionPointImpl(Object _extensionPoint) {
		this.extensionPoints.removeElement(_extensionPoint);
		this.changeSupport().firePropertyChange("removeExtensionPointImpl", _extensionPoint, null);
		return;
	}

	/**
		Returns an enumeration of the extensionPoint association.
		<P>Generates a vector holding the external interface to the implementor
		objects in the set.</P>
	*/
	public Enumeration getExtensionPointList() {
		Enumeration e = this.extensionPoints.elements();
		java.util.Vector c = new java.util.Vector();
		Object o = null;
		while (e.hasMoreElements()) {
			o = e.nextElement();
			if (o instanceof com.welmero.umlapi.foundation.core.Implementation) o = ((com.welmero.umlapi.foundation.core.Implementation)o).self();
			c.addElement(o);
		}
		return c.elements();
	}

	/**
		Returns the surrounding namespaces of this use case that are
		Subsystem or Class instances.
	*/
	public Set specificationPath() {
		// Works through the public view returned by self(), from which allSurroundingNamespaces is
		// read.
		UseCase self = (UseCase) this.self();
		java.util.Set rslt = new java.util.HashSet();
		java.util.Iterator it = self.allSurroundingNamespaces().iterator();
		Object namespace = null;
		while (it.hasNext()) {
			namespace = it.next();
			// Other namespace kinds are skipped. If none match, the result is an empty set.
			if ((namespace instanceof Subsystem) || (namespace instanceof com.welmero.umlapi.foundation.core.Class))
			rslt.add(namespace);
		}
		return rslt;
	}

	/**
		Returns the extension points of this use case together with those
		of its parent use cases.
	*/
	public Set allExtensionPoints() {
		// Reads through self() so the stored implementor entries come back as public interfaces.
		UseCase self = (UseCase) this.self();
		java.util.Set rslt = new java.util.HashSet();
		java.util.Enumeration extensionPointList = self.getExtensionPointList();
		java.util.Iterator it = self.parent().iterator();
		while (extensionPointList.hasMoreElements()) {
			rslt.add(extensionPointList.nextElement());
		}
		// Recurses into each parent that is a UseCase and skips other parents. For example, own
		// {a}, parent {b, c} and grandparent {c} give {a, b, c}, because the HashSet keeps c once.
		while (it.hasNext()) {
			Object parent = it.next();
			if (parent instanceof UseCase)
			rslt.addAll(((UseCase) parent).allExtensionPoints());
		}
		return rslt;
	}

	//======= UseCase Helper Methods

	static Class classForName(String _fullyQualifiedName) {
		// Turns ClassNotFoundException into an unchecked NoClassDefFoundError.
		try {
			return Class.forName(_fullyQualifiedName);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * These are filled lazily by classForName and reused afterwards.
	 */
	static Class extendImplClass;
	static Class includeImplClass;
	static Class extensionPointImplClass;

}
