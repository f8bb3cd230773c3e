package com.welmero.umlapi.behavioralElements.useCases;

import com.welmero.umlapi.foundation.core.ModelElementImpl;
import com.welmero.umlapi.foundation.dataTypes.LocationReference;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;

/**
 * The useCase end is mirrored in UseCaseImpl's extension point list, and the extend end in
 * ExtendImpl's extension point list. Location is stored only here.
 */
public class ExtensionPointImpl extends ModelElementImpl
		implements ExtensionPoint {

	public ExtensionPointImpl() {
		this(null, null);
	}

	public ExtensionPointImpl(Object _parent, PropertyChangeSupport _changeSupport) {
		super(_parent, _changeSupport);
	}

	//======= ExtensionPoint Instance Variables

	/**
		Attribute named location.
	**/
	private LocationReference location;

	/**
		Attribute named useCase.
	**/
	private UseCase useCase;

	/**
		Attribute named extend.
	**/
	private java.util.Vector extendList = new java.util.Vector();

	//======= ExtensionPoint Setters

	/**
		Public interface for changing the value of the ExtensionPoint variable named location.
		Forwards the change on to setLocationImpl which sets the variable when 
		appropriate.
	*/
	public void setLocation(LocationReference _location) {
		setLocationImpl(_location);
	}

	/**
		Changes the value of the ExtensionPoint variable named location.
	*/
	public void setLocationImpl(LocationReference _location) {
		LocationReference oldValue = this.location;
		this.location = _location;
		// The property name sent to listeners is "setLocationImpl". Nothing is sent when the old
		// and new values are equal and non-null.
		this.changeSupport().firePropertyChange("setLocationImpl", oldValue, this.location);
		return;
	}

	/**
		Gets the value of the ExtensionPoint variable named location.
	*/
	public LocationReference getLocation() {
		LocationReference rslt = this.location;
		// Unwraps an implementor object into its public interface through self().
		if (this.location instanceof com.welmero.umlapi.foundation.core.Implementation) {
			rslt = (LocationReference)(((com.welmero.umlapi.foundation.core.Implementation)this.location).self());
		}
		return rslt;
	}

	/**
		Public interface to set the value of the association useCase.
		<P>Extracts the implementor object.  Disassociates the implementor
		from the current useCase.  Then sets the useCase and associates
		it with the implementor passed in as the parameter.</P>
	*/
	public void setUseCase(UseCase _useCase) {
		UseCaseImpl me = null;
		UseCaseImpl c = null;
		// Detaches from the old use case before the field is overwritten. Once overwritten, the
		// old owner can no longer be found.
		if (this.useCase instanceof com.welmero.umlapi.foundation.core.Implementation) {
			me = (UseCaseImpl)(((com.welmero.umlapi.foundation.core.Implementation)this.useCase).getImplementorFor(useCaseImplClass == null ? (useCaseImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.UseCaseImpl")) : useCaseImplClass));
		}
		if (_useCase instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (UseCaseImpl)(((com.welmero.umlapi.foundation.core.Implementation)_useCase).getImplementorFor(useCaseImplClass == null ? (useCaseImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.UseCaseImpl")) : useCaseImplClass));
		}
		if (me != null) me.removeExtensionPointImpl(this);
		setUseCaseImpl(_useCase);
		// Uses the Impl method, so the use case does not call back into this setter. A repeated
		// call with the same use case still leaves a single entry.
		if (c != null) c.addExtensionPointImpl(this);
		return;
	}

	/**
		Changes the value of the ExtensionPoint variable named useCase.
	*/
	public void setUseCaseImpl(UseCase _useCase) {
		UseCase oldValue = this.useCase;
		this.useCase = _useCase;
		this.changeSupport().firePropertyChange("setUseCaseImpl", oldValue, this.useCase);
		return;
	}

	/**
		Gets the value of the ExtensionPoint variable named useCase.
	*/
	public UseCase getUseCase() {
		UseCase rslt = this.useCase;
		if (this.useCase instanceof com.welmero.umlapi.foundation.core.Implementation) {
			rslt = (UseCase)(((com.welmero.umlapi.foundation.core.Implementation)this.useCase).self());
		}
		return rslt;
	}

	/**
		Public interface to add to the set of extend.
		<P>Adds the interface to the set of Extend and associates that 
		implementor object with the ExtensionPoint instance.</P>
	*/
	public void addExtend(Extend _extend) {
		ExtendImpl c = null;
		if (_extend instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (ExtendImpl)(((com.welmero.umlapi.foundation.core.Implementation)_extend).getImplementorFor(extendImplClass == null ? (extendImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.ExtendImpl")) : extendImplClass));
		}
		// Stores the implementor so that both lists hold matching objects, then updates the Extend
		// through its Impl method to avoid a call back here.
		if (c != null) {
			this.addExtendImpl(c);
			c.addExtensionPointImpl(this);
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
		the ExtensionPoint instance.</P>
	*/
	public void removeExtend(Extend _extend) {
		ExtendImpl c = null;
		if (_extend instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (ExtendImpl)(((com.welmero.umlapi.foundation.core.Implementation)_extend).getImplementorFor(extendImplClass == null ? (extendImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.ExtendImpl")) : extendImplClass));
		}
		if (c != null) {
			this.removeExtendImpl(c);
			c.removeExtensionPointImpl(this);
		} else {
			this.removeExtendImpl(_extend);
		}
		return;
	}

	/**
	 * The event fires even if the element was absent.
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
		// Returns a snapshot copy. Elements are mapped back to their public interface through
		// self().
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

	//======= ExtensionPoint Helper Methods

	static Class classForName(String _fullyQualifiedName) {
		// A missing class becomes an unchecked NoClassDefFoundError.
		try {
			return Class.forName(_fullyQualifiedName);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Cached after the first lookup.
	 */
	static Class useCaseImplClass;
	static Class extendImplClass;

}
