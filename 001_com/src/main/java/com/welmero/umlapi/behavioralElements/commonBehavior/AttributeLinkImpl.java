/*
 * Holds an attribute link's four references (attribute, owning instance, value instance and link
 * end) and keeps each one two-sided. Each public setter detaches this link from the old target's
 * implementation, stores the new reference, then attaches the link to the new target. The *Impl
 * setters change only this side and fire a property change event named after the method, carrying
 * the old and new values. Getters unwrap a stored Implementation through self(), so callers get
 * the object it stands for rather than the implementation. Implementation classes are looked up by
 * name on first use and cached in static fields.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.Attribute;
import com.welmero.umlapi.foundation.core.AttributeImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;

public class AttributeLinkImpl extends	ModelElementImpl									implements	AttributeLink	{





  
  
  private Attribute       attribute;
  /**
   * The owning instance keeps this link in its slot list, while the value instance keeps it among
   * its attribute links, so both are Instance but are tracked in different collections.
   */
  private Instance        instance;
  private Instance        value;
  private LinkEnd         linkEnd;






  public AttributeLinkImpl() { this(null, null); }

  public AttributeLinkImpl(java.lang.Object attlnk, PropertyChangeSupport singleton) {	super(attlnk, singleton);   	}


  /**
   * Both implementors are looked up before setAttributeImpl runs, because afterwards the old
   * attribute can no longer be reached through the field. A target that is not an Implementation,
   * or whose getImplementorFor returns null, is stored without any back-reference update. Passing
   * null detaches this link from the old attribute and clears the field.
   */
  public void setAttribute(Attribute aParam)  {
	AttributeImpl implFor = null;
	AttributeImpl implForAParam = null;
	if (attribute instanceof Implementation)
	  implFor = (AttributeImpl)
		(((Implementation) attribute).getImplementorFor(attributeImplClass == null ? attributeImplClass = classForName("com.welmero.umlapi.foundation.core.AttributeImpl") : attributeImplClass));
	if (aParam instanceof Implementation)
	  implForAParam = (AttributeImpl)
		(((Implementation) aParam).getImplementorFor(attributeImplClass == null ? attributeImplClass = classForName("com.welmero.umlapi.foundation.core.AttributeImpl") : attributeImplClass));
	// Detaching first means the old attribute stops listing this link before it points elsewhere;
	// setting the same attribute again removes and then re-adds this link.
	if (implFor != null)
	  implFor.removeAttributeLinkImpl(this);
	setAttributeImpl(aParam);
	if (implForAParam != null)
	  implForAParam.addAttributeLinkImpl(this);
  }

  /**
   * Updates only this side and leaves the attribute's link list untouched, so calling it alone
   * leaves the two ends out of step.
   */
  public void setAttributeImpl(Attribute anImpl)  {
	Attribute oldValue  = attribute;
	attribute = anImpl;
	// PropertyChangeSupport sends no event when the old and new values are equal and non-null.
	getChangeSupport().firePropertyChange("setAttributeImpl", oldValue, attribute);
  }

  public Attribute getAttribute() {
	Attribute result  = attribute;
	if (attribute instanceof Implementation)
      result  =  (Attribute) ((Implementation) attribute).self();
    return result;
  }

  /**
   * Follows the same order as setAttribute, but the owning instance records this link through its
   * slot list.
   */
  public void setInstance(Instance aParam)  {
	InstanceImpl implFor = null;
	InstanceImpl implForAParam = null;
	if (instance instanceof Implementation)
	  implFor = (InstanceImpl)
		(((Implementation) instance).getImplementorFor(instanceImplClass == null ? instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl") : instanceImplClass));
	if (aParam instanceof Implementation)
	  implForAParam = (InstanceImpl)
		(((Implementation) aParam).getImplementorFor(instanceImplClass == null ? instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl") : instanceImplClass));
	if (implFor != null)
	  implFor.removeSlotImpl(this);
	setInstanceImpl(aParam);
	if (implForAParam != null)
	  implForAParam.addSlotImpl(this);
  }

  public void setInstanceImpl(Instance anImpl)  {
	Instance oldValue  = instance;
	instance = anImpl;
	getChangeSupport().firePropertyChange("setInstanceImpl", oldValue, instance);
  }

  public Instance getInstance() {
	Instance result  = instance;
	if (instance instanceof Implementation)
      result  =  (Instance) ((Implementation) instance).self();
    return result;
  }

  /**
   * The value instance records this link through addAttributeLinkImpl and removeAttributeLinkImpl,
   * not through the slot list used by setInstance, so an InstanceImpl can hold a link either as
   * its owner or as its value.
   */
  public void setValue(Instance aParam)  {
	InstanceImpl implFor = null;
	InstanceImpl implForAParam = null;
	if (value instanceof Implementation)
	  implFor = (InstanceImpl)
		(((Implementation) value).getImplementorFor(instanceImplClass == null ? instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl") : instanceImplClass));
	if (aParam instanceof Implementation)
	  implForAParam = (InstanceImpl)
		(((Implementation) aParam).getImplementorFor(instanceImplClass == null ? instanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl") : instanceImplClass));
	if (implFor != null)
	  implFor.removeAttributeLinkImpl(this);
	setValueImpl(aParam);
	if (implForAParam != null)
	  implForAParam.addAttributeLinkImpl(this);
  }

  public void setValueImpl(Instance anImpl)  {
	Instance oldValue  = value;
	value = anImpl;
	getChangeSupport().firePropertyChange("setValueImpl", oldValue, value);
  }

  public Instance getValue() {
	Instance result  = value;
	if (value instanceof Implementation)
      result  =  (Instance) ((Implementation) value).self();
    return result;
  }

  /**
   * The link end keeps this link as one of its qualifier values, added and removed around the
   * field update in the same order as the other setters.
   */
  public void setLinkEnd(LinkEnd aParam)  {
	LinkEndImpl implFor = null;
	LinkEndImpl implForAParam = null;
	if (linkEnd instanceof Implementation)
	  implFor = (LinkEndImpl)
		(((Implementation) linkEnd).getImplementorFor(linkEndImplClass == null ? linkEndImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkEndImpl") : linkEndImplClass));
	if (aParam instanceof Implementation)
	  implForAParam = (LinkEndImpl)
		(((Implementation) aParam).getImplementorFor(linkEndImplClass == null ? linkEndImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkEndImpl") : linkEndImplClass));
	if (implFor != null)
	  implFor.removeQualifierValueImpl(this);
	setLinkEndImpl(aParam);
	if (implForAParam != null)
	  implForAParam.addQualifierValueImpl(this);
  }

  public void setLinkEndImpl(LinkEnd anImpl)  {
	LinkEnd oldValue  = linkEnd;
	linkEnd = anImpl;
	getChangeSupport().firePropertyChange("setLinkEndImpl", oldValue, linkEnd);
  }

  public LinkEnd getLinkEnd() {
	LinkEnd result  = linkEnd;
	if (linkEnd instanceof Implementation)
      result  =  (LinkEnd) ((Implementation) linkEnd).self();
    return result;
  }


  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so the setters need no
   * checked-exception handling. A missing implementation class therefore fails at the first setter
   * call that needs it.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * These stay null until a setter's conditional expression assigns them on first use.
   */
  static Class attributeImplClass;
  static Class instanceImplClass;
  static Class linkEndImplClass;
}
