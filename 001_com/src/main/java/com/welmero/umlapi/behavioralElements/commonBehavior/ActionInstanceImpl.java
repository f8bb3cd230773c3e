package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.NeptuneUMLClass;
import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;

/**
 * Implements Implementation directly, so self() and getImplementorFor are defined here rather than
 * inherited.
 */
public class ActionInstanceImpl extends NeptuneUMLClass implements ActionInstance, Implementation
{
    //Association
    private Instance instance;

    //used for composition of implementation with an interface object
    private java.lang.Object selfObject;

    public ActionInstanceImpl()
    {
        this(null, null);
    }

    public ActionInstanceImpl(java.lang.Object subclassRef, PropertyChangeSupport bap)
    {
        super(bap);
        // subclassRef becomes the object self() returns. Null means self() returns this
        // implementation.
        selfObject = subclassRef;
    }

    /**
     * Set the instance that invokes the ActionInstance.
     * @param instance The instance that invokes the ActionInstance.
     */
    public void setInstance(Instance instance)
    {
        InstanceImpl oldInstanceImpl = null, instanceImpl = null;
        // The old instance's implementor is found before the field changes. Order is detach, set,
        // attach, using Impl methods so InstanceImpl does not call back here.
        if (this.instance != null && this.instance instanceof Implementation)
            oldInstanceImpl = (InstanceImpl)((Implementation)this.instance).getImplementorFor(instanceImplClass != null ? instanceImplClass : (instanceImplClass = loadClass("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl")));
        
        if (instance != null && instance instanceof Implementation)
            instanceImpl = (InstanceImpl)((Implementation)instance).getImplementorFor(instanceImplClass != null ? instanceImplClass : (instanceImplClass = loadClass("com.welmero.umlapi.behavioralElements.commonBehavior.InstanceImpl")));

        if (oldInstanceImpl != null)
            oldInstanceImpl.removeActionInstanceImpl(this);	//Call the impl method to avoid cycle

        setInstanceImpl(instance);	//Call the impl method to avoid cycle

        if (instanceImpl != null)
            instanceImpl.addActionInstanceImpl(this);	//Call the impl method to avoid cycle
    }

    /**
     * Set the instance of the action.
     * @param instance The instance to add a action instance.
     */
    public void setInstanceImpl(Instance instance)
    {
        Instance oldInstance = this.instance;
        this.instance = instance;
        getChangeSupport().firePropertyChange("setInstanceImpl", oldInstance, this.instance);
    }

    /**
     * Return the instance of this action.
     * @return The instance of this action.
     */
    public Instance getInstance()
    {
        Instance result = instance;
        if (result != null && result instanceof Implementation)
            result = (Instance)((Implementation)result).self();
        
        return result;
    }

    /**
     * This is the self method, allowing the object to kind of work like an
     * interface object.
     * @return the result of the self method.
     */
    public java.lang.Object self()
    {
        if (selfObject != null)
            return selfObject;
        else
            return this;
    }

    public java.lang.Object getImplementorFor(Class clazz)
    {
        // Returns this when clazz is this object's class or a supertype of it, and null otherwise.
        // A null clazz throws NullPointerException.
        if (clazz.isAssignableFrom(this.getClass()))
            return this;
        else
            return null;
    }

    static Class instanceImplClass;
    /**
     * A missing class becomes NoClassDefFoundError. Callers cache the result in instanceImplClass.
     */
    static Class loadClass(String s)
    {
        try { return Class.forName(s); }
        catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }
}
