package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.Attribute;
import com.welmero.umlapi.foundation.core.ModelElement;

/**
 *
 * Instances of AttributeLink represent attributes of instances. They are used to represent attribute values.
 *
 * Attributes:
 *
 * Associations:
 *   attribute [1..1]: Attribute
 *      The instance is an instance of the attribute.
 *   instance [1..1]: Instance
 *      The instance is an attribute value of this instance.
 *   value [1..1]: Instance
 *      The attribute link holds the value that in turn provides the value of the attribute link.
 */
public interface AttributeLink extends ModelElement
{
    public void setAttribute(Attribute attribute);
    public Attribute getAttribute();
    public void setInstance(Instance instance);
    public Instance getInstance();
    /**
     * The value is held as an Instance, through its own association, separate from the owning
     * instance set by setInstance.
     */
    public void setValue(Instance instance);
    public Instance getValue();
    public void setLinkEnd(LinkEnd linkEnd);
    public LinkEnd getLinkEnd();
}
