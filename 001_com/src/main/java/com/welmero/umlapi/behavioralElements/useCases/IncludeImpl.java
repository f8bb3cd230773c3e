package com.welmero.umlapi.behavioralElements.useCases;

import com.welmero.umlapi.foundation.core.RelationshipImpl;

import java.beans.PropertyChangeSupport;

/**
 * The addition end is mirrored in UseCaseImpl's include list. Base is stored only here and updates
 * no other object.
 */
public class IncludeImpl extends RelationshipImpl
		implements Include {

	public IncludeImpl() {
		this(null, null);
	}

	public IncludeImpl(Object _parent, PropertyChangeSupport _changeSupport) {
		super(_parent, _changeSupport);
	}

	//======= Include Instance Variables

	/**
		Attribute named addition.
	**/
	private UseCase addition;

	/**
		Attribute named base.
	**/
	private UseCase base;

	//======= Include Setters

	/**
		Public interface to set the value of the association addition.
		<P>Extracts the implementor object.  Disassociates the implementor
		from the current addition.  Then sets the addition and associates
		it with the implementor passed in as the parameter.</P>
	*/
	public void setAddition(UseCase _addition) {
		UseCaseImpl me = null;
		UseCaseImpl c = null;
		if (this.addition instanceof com.welmero.umlapi.foundation.core.Implementation) {
			me = (UseCaseImpl)(((com.welmero.umlapi.foundation.core.Implementation)this.addition).getImplementorFor(useCaseImplClass == null ? (useCaseImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.UseCaseImpl")) : useCaseImplClass));
		}
		if (_addition instanceof com.welmero.umlapi.foundation.core.Implementation) {
			c = (UseCaseImpl)(((com.welmero.umlapi.foundation.core.Implementation)_addition).getImplementorFor(useCaseImplClass == null ? (useCaseImplClass = classForName("com.welmero.umlapi.behavioralElements.useCases.UseCaseImpl")) : useCaseImplClass));
		}
		// Remove from the old use case first, because the field overwrite that follows loses the
		// old value.
		if (me != null) me.removeIncludeImpl(this);
		setAdditionImpl(_addition);
		// Uses addIncludeImpl, so the use case does not call back. Setting the same use case again
		// leaves exactly one entry.
		if (c != null) c.addIncludeImpl(this);
		return;
	}

	/**
		Changes the value of the Include variable named addition.
	*/
	public void setAdditionImpl(UseCase _addition) {
		UseCase oldValue = this.addition;
		this.addition = _addition;
		// Listeners see "setAdditionImpl" as the property name.
		this.changeSupport().firePropertyChange("setAdditionImpl", oldValue, this.addition);
		return;
	}

	/**
		Gets the value of the Include variable named addition.
	*/
	public UseCase getAddition() {
		UseCase rslt = this.addition;
		if (this.addition instanceof com.welmero.umlapi.foundation.core.Implementation) {
			rslt = (UseCase)(((com.welmero.umlapi.foundation.core.Implementation)this.addition).self());
		}
		return rslt;
	}

	/**
		Public interface for changing the value of the Include variable named base.
		Forwards the change on to setBaseImpl which sets the variable when 
		appropriate.
	*/
	public void setBase(UseCase _base) {
		setBaseImpl(_base);
	}

	/**
		Changes the value of the Include variable named base.
	*/
	public void setBaseImpl(UseCase _base) {
		UseCase oldValue = this.base;
		this.base = _base;
		this.changeSupport().firePropertyChange("setBaseImpl", oldValue, this.base);
		return;
	}

	/**
		Gets the value of the Include variable named base.
	*/
	public UseCase getBase() {
		UseCase rslt = this.base;
		if (this.base instanceof com.welmero.umlapi.foundation.core.Implementation) {
			rslt = (UseCase)(((com.welmero.umlapi.foundation.core.Implementation)this.base).self());
		}
		return rslt;
	}

	//======= Include Helper Methods

	static Class classForName(String _fullyQualifiedName) {
		// A missing class becomes an unchecked NoClassDefFoundError.
		try {
			return Class.forName(_fullyQualifiedName);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Cached after the first lookup by classForName.
	 */
	static Class useCaseImplClass;

}
