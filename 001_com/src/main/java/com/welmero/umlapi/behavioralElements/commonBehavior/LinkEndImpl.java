/*
 * Holds one end of a link: its participant, the instance it is attached to, the link it belongs
 * to, the association end it conforms to, and a list of qualifier values. All public mutators
 * except setParticipant keep the partner's side in step. They resolve the partner's implementor
 * through Implementation.getImplementorFor, drop this end from the old partner, store the value
 * through the matching ...Impl method, and then register this end with the new partner. The
 * ...Impl methods only store and fire a property change named after themselves. Every getter maps
 * a stored Implementation back through self().
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.AssociationEndImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class LinkEndImpl extends ModelElementImpl implements LinkEnd

{

	// Implementation specific code


	private Instance participant;
	private Instance instance;
	private Link link;
	private AssociationEnd associationEnd;
	/**
	 * Holds the implementor resolved from each added AttributeLink or, when none is found, the
	 * AttributeLink itself; getQualifierValueList turns implementors back into their self() view.
	 */
	private Vector qualifierValues=new Vector();
	/**
	 * Lazily filled class caches shared by all instances; each is loaded by classForName on first
	 * use through the conditional assignment inside the lookups below.
	 */
	static Class instanceImplClass;
	static Class linkImplClass;
	static Class associationEndImplClass;
	static Class attributeLinkImplClass;


	public LinkEndImpl()

	{

		this(null,null);

	
		}

	/**
	 * Every setter below fires through getPropertyChangeSupport(), which comes from
	 * ModelElementImpl; both arguments are handed to it unchanged.
	 */
	public LinkEndImpl(java.lang.Object realReference,PropertyChangeSupport p)

	{

		super(realReference,p);

	
		}

	public void setParticipant(Instance participant)

	{

		// Unlike setInstance, no partner is told about the change; the value is only stored and
		// announced.
		setParticipantImpl(participant);

	}

	public void setParticipantImpl(Instance participant)

	{

		Instance oldValue=this.participant;
		this.participant=participant;
		// The property name is the method name, so listeners must match "setParticipantImpl".
		// PropertyChangeSupport sends nothing when old and new are equal and non-null, so setting
		// the same participant twice fires once.
		getPropertyChangeSupport().firePropertyChange("setParticipantImpl",oldValue,this.participant);
		}

	public Instance getParticipant()

	{

		Instance returnValue=participant;
		// A stored Implementation comes back as its self() object; anything else, including null,
		// is returned as stored.
		if (participant instanceof Implementation) {
			returnValue=(Instance)((Implementation)participant).self();
	
			}
		return returnValue;
	
		}

	public void setInstance(Instance instance)

	{

		InstanceImpl oldImpl=null;
		InstanceImpl newImpl=null;
		// The old implementor has to be looked up before setInstanceImpl overwrites this.instance.
		// A value that is not an Implementation, or for which getImplementorFor returns null,
		// simply skips that side.
		if (this.instance instanceof Implementation) {
			oldImpl=(InstanceImpl)((Implementation)this.instance).getImplementorFor(instanceImplClass==null?instanceImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"):instanceImplClass);
	
			}
		if (instance instanceof Implementation) {
			newImpl=(InstanceImpl)((Implementation)instance).getImplementorFor(instanceImplClass==null?instanceImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl"):instanceImplClass);
	
			}
		// Example: moving from A to B, both with InstanceImpl implementors, runs A's
		// removeLinkEndImpl(this), stores B and fires (A, B), then runs B's addLinkEndImpl(this);
		// passing null only detaches from A.
		if (oldImpl!=null) {
			oldImpl.removeLinkEndImpl(this);
	
			}
		setInstanceImpl(instance);
		if (newImpl!=null) {
			newImpl.addLinkEndImpl(this);
	
			}
	
		}

	public void setInstanceImpl(Instance instance)

	{

		Instance oldValue=this.instance;
		this.instance=instance;
		getPropertyChangeSupport().firePropertyChange("setInstanceImpl",oldValue,this.instance);
		}

	public Instance getInstance()

	{

		Instance returnValue=instance;
		if (instance instanceof Implementation) {
			returnValue=(Instance)((Implementation)instance).self();
	
			}
		return returnValue;
	
		}

	public void setLink(Link link)

	{

		LinkImpl oldImpl=null;
		LinkImpl newImpl=null;
		// Same old-then-new order as setInstance, with the link's connections list as the partner
		// side; LinkImpl.addConnection and removeConnection work the other way round and call
		// setLinkImpl directly.
		if (this.link instanceof Implementation) {
			oldImpl=(LinkImpl)((Implementation)this.link).getImplementorFor(linkImplClass==null?linkImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl"):linkImplClass);
	
			}
		if (link instanceof Implementation) {
			newImpl=(LinkImpl)((Implementation)link).getImplementorFor(linkImplClass==null?linkImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl"):linkImplClass);
	
			}
		if (oldImpl!=null) {
			oldImpl.removeConnectionImpl(this);
	
			}
		setLinkImpl(link);
		if (newImpl!=null) {
			newImpl.addConnectionImpl(this);
	
			}
	
		}

	public void setLinkImpl(Link link)

	{

		Link oldValue=this.link;
		this.link=link;
		getPropertyChangeSupport().firePropertyChange("setLinkImpl",oldValue,this.link);
		}

	public Link getLink()

	{

		Link returnValue=link;
		if (link instanceof Implementation) {
			returnValue=(Link)((Implementation)link).self();
	
			}
		return returnValue;
	
		}

	public void setAssociationEnd(AssociationEnd associationEnd)

	{

		AssociationEndImpl oldImpl=null;
		AssociationEndImpl newImpl=null;
		// Same lookup-before-overwrite order as setInstance, keeping the association end's
		// link-end list in step.
		if (this.associationEnd instanceof Implementation) {
			oldImpl=(AssociationEndImpl)((Implementation)this.associationEnd).getImplementorFor(associationEndImplClass==null?associationEndImplClass=classForName("com.welmero.umlapi.foundation.core.AssociationEndImpl"):associationEndImplClass);
	
			}
		if (associationEnd instanceof Implementation) {
			newImpl=(AssociationEndImpl)((Implementation)associationEnd).getImplementorFor(associationEndImplClass==null?associationEndImplClass=classForName("com.welmero.umlapi.foundation.core.AssociationEndImpl"):associationEndImplClass);
	
			}
		if (oldImpl!=null) {
			oldImpl.removeLinkEndImpl(this);
	
			}
		setAssociationEndImpl(associationEnd);
		if (newImpl!=null) {
			newImpl.addLinkEndImpl(this);
	
			}
	
		}

	public void setAssociationEndImpl(AssociationEnd associationEnd)

	{

		AssociationEnd oldValue=this.associationEnd;
		this.associationEnd=associationEnd;
		getPropertyChangeSupport().firePropertyChange("setAssociationEndImpl",oldValue,this.associationEnd);
		}

	public AssociationEnd getAssociationEnd()

	{

		AssociationEnd returnValue=associationEnd;
		if (associationEnd instanceof Implementation) {
			returnValue=(AssociationEnd)((Implementation)associationEnd).self();
	
			}
		return returnValue;
	
		}

	public void addQualifierValue(AttributeLink attributeLink)

	{

		AttributeLinkImpl impl=null;
		// When an implementor is found, it, not the passed wrapper, is what gets stored, and its
		// link-end back reference is pointed at this end.
		if (attributeLink instanceof Implementation) {
			impl=(AttributeLinkImpl)((Implementation)attributeLink).getImplementorFor(attributeLinkImplClass==null?attributeLinkImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.AttributeLinkImpl"):attributeLinkImplClass);
	
			}
		if (impl!=null) {
			addQualifierValueImpl(impl);
			impl.setLinkEndImpl(this);
	
			}
		else {
			addQualifierValueImpl(attributeLink);
	
			}
	
		}

	public void addQualifierValueImpl(java.lang.Object attributeLink)

	{

		// contains compares with equals, so adding a value already present changes nothing and
		// fires no event.
		if (!qualifierValues.contains(attributeLink)) {
			qualifierValues.addElement(attributeLink);
			getPropertyChangeSupport().firePropertyChange("addQualifierValueImpl",null,attributeLink);
	
			}
	
		}

	public void removeQualifierValue(AttributeLink attributeLink)

	{

		AttributeLinkImpl impl=null;
		// Removal has to resolve to the same stored object the add did, or removeElement finds no
		// match; when an implementor exists its back reference is cleared either way.
		if (attributeLink instanceof Implementation) {
			impl=(AttributeLinkImpl)((Implementation)attributeLink).getImplementorFor(attributeLinkImplClass==null?attributeLinkImplClass=classForName("com.welmero.umlapi.behavioralElements.commonBehavior.AttributeLinkImpl"):attributeLinkImplClass);
	
			}
		if (impl!=null) {
			removeQualifierValueImpl(impl);
			impl.setLinkEndImpl(null);
	
			}
		else {
			removeQualifierValueImpl(attributeLink);
	
			}
	
		}

	public void removeQualifierValueImpl(java.lang.Object attributeLink)

	{

		// The event is fired whether or not the value was in the list.
		qualifierValues.removeElement(attributeLink);
		getPropertyChangeSupport().firePropertyChange("removeQualifierValueImpl",attributeLink,null);
	
		}

	public Enumeration getQualifierValueList()

	{

		// The result enumerates a fresh Vector, so later adds or removes on this end do not show
		// up in an enumeration already handed out.
		Enumeration elements=qualifierValues.elements();
		Vector vector=new Vector();
		java.lang.Object object;
		while (elements.hasMoreElements()) {
			object=elements.nextElement();
			if (object instanceof Implementation) {
				object=((Implementation)object).self();
	
				}
			vector.addElement(object);
	
			}
		return vector.elements();
	
		}

	static Class classForName(String name)

	{

		// ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, carrying only
		// its message, so the lookups can run inside expressions without a try block.
		try {
			return Class.forName(name);
	
			}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
	
			}
	
		}

}
