package com.welmero.umlapi.behavioralElements.useCases;

import com.welmero.umlapi.foundation.core.RelationshipImpl;
import com.welmero.umlapi.foundation.dataTypes.BooleanExpression;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;

/**
 * The extension and extensionPoints ends are two-sided: the matching UseCaseImpl and
 * ExtensionPointImpl lists are updated with them. Condition and base are stored only here.
 */
public class ExtendImpl extends RelationshipImpl
		implements Extend {

	public ExtendImpl() {
		this(null, null);
	}

	public ExtendImpl(Object _parent, PropertyChangeSupport _changeSupport) {
		super(_parent, _changeSupport);
	}

	//======= Extend Instance Variables

	/**
		Attribute named condition.
	**/
	private BooleanExpression condition;

	/**
		Attribute named base.
	**/
	private UseCase base;

	/**
		Attribute named extension.
	**/
	private UseCase extension;

	/**
		Attribute named extensionPoint.
	**/
	private java.util.Vector extensionPoints = new java.util.Vector();

	//======= Extend Setters

	/**
		Public interface for changing the value of the Extend variable named condition.
		Forwards the change on to setConditionImpl which sets the variable when 
		appropriate.
	*/
	public void setCondition(BooleanExpression _condition) {
		setConditionImpl(_condition);
	}

	/**
		Changes the value of the Extend variable named condition.
	*/
	public void setConditionImpl(BooleanExpression _condition) {
		BooleanExpression oldValue = this.condition;
		this.condition = _condition;
		// Listeners receive the method name "setConditionImpl" as the property name, not the field
		// name. PropertyChangeSupport sends nothing when the old and new values are equal and
		// non-null.
		this.changeSupport().firePropertyChange("setConditionImpl", oldValue, this.condition);
		return;
	}

	/**
		Gets the value of the Extend variable named condition.
	*/
	public BooleanExpression getCondition() {
		BooleanExpression rslt = this.condition;
		// A stored value may be an implementor object. self() turns it back into the public
		// interface that callers expect.
		if (this.condition instanceof com.welmero.umlapi.foundation.core.Implementation) {
			rslt = (BooleanExpression)(((com.welmero.umlapi.foundation.core.Implementation)this.condition).self());
		}
		return rslt;
	}

	/**
		Public interface for changing the value of the Extend variable named base.
		Forwards the change on to setBaseImpl which sets the variable when 
		appropriate.
	*/
	public void setBase(UseCase _base) {
		setBaseImpl(_base);
	}

	/**
		Changes the value of the Extend variable named base.
	*/
	public void setBaseImpl(UseCase _base) {
		UseCase oldValue = this.base;
		this.base = _base;
		this.changeSupport().firePropertyChange("setBaseImpl", oldValue, this.base);
		return;
	}

	/**
		Gets the value of the Extend variable named base.
	*/
	public UseCase getBase() {
		UseCase rslt = this.base;
		if (this.base instanceof com.welmero.umlapi.foundation.core.Implementation) {
			rslt = (UseCase)(((com.welmero.umlapi.foundation.core.Implementation)this.base).self());
		}
		return rslt;
	}

	/**
		Public interface to set the value of the association extension.
		<P>Extracts the implementor object.  Disassociates the implementor
		from the current extension.  Then sets the extension and associates
		it with the implementor passed in as the parameter.</P>
	*/
	public void setExtension(UseCase _extension) {
		UseCaseImpl me = null;
		UseCaseImpl c = null;
		// The old use case must be looked up before the field is overwritten, because afterwards
		// it can no longer be reached to detach this Extend.
		if (this.extension instanceof com.welmero.umlapi.foundation.core.Implementation) {
			me = (UseCaseImpl)(((com.welmero.umlapi.foundation.core.Implementation)this.extension).getImplementorFor(useCaseImplClass == null ? (useCaseImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.UseCaseImpl")) : useCaseImplClass));
		}
		// If no implementor is found, the new use case is still stored, but no extend list gains
		// this Extend.
		if (_extension instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (UseCaseImpl)(((com.welmero.umlapi.foundation.core.Implementation)_extension).getImplementorFor(useCaseImplClass == null ? (useCaseImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.UseCaseImpl")) : useCaseImplClass));
		}
		if (me != null) me.removeExtendImpl(this);
		setExtensionImpl(_extension);
		// Calls the Impl method on the use case, so the use case does not call back into this
		// setter.
		if (c != null) c.addExtendImpl(this);
		return;
	}

	/**
		Changes the value of the Extend variable named extension.
	*/
	public void setExtensionImpl(UseCase _extension) {
		UseCase oldValue = this.extension;
		this.extension = _extension;
		this.changeSupport().firePropertyChange("setExtensionImpl", oldValue, this.extension);
		return;
	}

	/**
		Gets the value of the Extend variable named extension.
	*/
	public UseCase getExtension() {
		UseCase rslt = this.extension;
		if (this.extension instanceof com.welmero.umlapi.foundation.core.Implementation) {
			rslt = (UseCase)(((com.welmero.umlapi.foundation.core.Implementation)this.extension).self());
		}
		return rslt;
	}

	/**
		Public interface to add to the set of extensionPoint.
		<P>Adds the interface to the set of ExtensionPoint and associates that 
		implementor object with the ExtensionPoint instance.</P>
	*/
	public void addExtensionPoint(ExtensionPoint _extensionPoint) {
		ExtensionPointImpl c = null;
		if (_extensionPoint instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (ExtensionPointImpl)(((com.welmero.umlapi.foundation.core.Implementation)_extensionPoint).getImplementorFor(extensionPointImplClass == null ? (extensionPointImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.ExtensionPointImpl")) : extensionPointImplClass));
		}
		// The implementor, not the interface, goes into the list so that it matches what the other
		// side stores. getExtensionPointList maps it back through self().
		if (c != null) {
			this.addExtensionPointImpl(c);
			c.addExtendImpl(this);
		} else {
			this.addExtensionPointImpl(_extensionPoint);
		}
		return;
	}

	/**
	 * Adds at most once, comparing with equals. A duplicate neither changes the list nor fires an
	 * event.
	 */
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
		the ExtensionPoint instance.</P>
	*/
	public void removeExtensionPoint(ExtensionPoint _extensionPoint) {
		ExtensionPointImpl c = null;
		if (_extensionPoint instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (ExtensionPointImpl)(((com.welmero.umlapi.foundation.core.Implementation)_extensionPoint).getImplementorFor(extensionPointImplClass == null ? (extensionPointImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.ExtensionPointImpl")) : extensionPointImplClass));
		}
		if (c != null) {
			this.removeExtensionPointImpl(c);
			c.removeExtendImpl(this);
		} else {
			this.removeExtensionPointImpl(_extensionPoint);
		}
		return;
	}

	/**
	 * Fires the event even when the element was not in the list.
	 */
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
		// Copies into a new Vector, so the returned enumeration is a snapshot that later adds and
		// removes do not affect. An empty list gives an empty enumeration.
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

	//======= Extend Helper Methods

	static Class classForName(String _fullyQualifiedName) {
		// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
		// callers need no throws clause.
		try {
			return Class.forName(_fullyQualifiedName);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Filled by classForName on first use and reused afterwards.
	 */
	static Class useCaseImplClass;
	static Class extensionPointImplClass;

}
