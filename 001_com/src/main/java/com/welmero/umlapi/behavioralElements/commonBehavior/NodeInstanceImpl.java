/*
 * Keeps the set of residents placed on a node instance. Each resident is held as its
 * implementation object when the caller's proxy yields one, and as given otherwise. addResident
 * and removeResident unwrap the argument, update the vector through the Impl methods, which fire
 * property-change events, and then point the component's back-reference at this node or clear it.
 * getResidentList returns a snapshot in which stored implementations are mapped back through
 * self().
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.Implementation;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class NodeInstanceImpl extends InstanceImpl implements NodeInstance
{
    /**
     * Holds no duplicates, since addResidentImpl checks contains first; entries may be
     * implementation objects or plain objects.
     */
    private Vector residents = new Vector();

    // Constructors
    public NodeInstanceImpl() {
	this(null,null);
    }

    public NodeInstanceImpl(java.lang.Object self, PropertyChangeSupport broadcaster) {
	super(self,broadcaster);
    }

    // NodeInstance

    // Resident
    public void addResident(ComponentInstance residentComponent)
    {
        ComponentInstanceImpl residentComponentImpl = null;

        // get implementation if a proxy is passed
        if (residentComponent instanceof Implementation) {
            // The class is looked up through classForName on first use and cached in the static
            // field. If getImplementorFor returns null, the else branch stores the argument
            // unchanged and no back-reference is set.
            residentComponentImpl = (ComponentInstanceImpl)
                ((Implementation)residentComponent).getImplementorFor(
                    componentInstanceImplClass == null
                        ? (componentInstanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ComponentInstanceImpl"))
                        : componentInstanceImplClass);
	}

        if (residentComponentImpl != null) {
            // The resident is added, and its event fired, before setNodeInstanceImpl runs on the
            // component.
            addResidentImpl(residentComponentImpl);

	    // re-solve dependencies
	    residentComponentImpl.setNodeInstanceImpl(this);

	} else {
            // otherwise store the object as given
            addResidentImpl(residentComponent);
	}
    }
    public void addResidentImpl (java.lang.Object residentComponent)
    {
	// A second add of an equal object is ignored and fires no event.
	if (!residents.contains(residentComponent)) {
	    residents.addElement(residentComponent);
	    // notify any interested parties that the implementation
	    // has changed.
	    getPropertyChangeSupport().firePropertyChange("addResidentImpl", null, residentComponent);
	}
    }

    public void removeResident(ComponentInstance residentComponent)
    {
        ComponentInstanceImpl residentComponentImpl = null;

        // get implementation if a proxy is passed
        if (residentComponent instanceof Implementation) {
            residentComponentImpl = (ComponentInstanceImpl)
                ((Implementation)residentComponent).getImplementorFor(
                    componentInstanceImplClass == null
                        ? (componentInstanceImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.ComponentInstanceImpl"))
                        : componentInstanceImplClass);
	}

        if (residentComponentImpl != null) {
            removeResidentImpl(residentComponentImpl);

	    // re-solve dependencies
	    residentComponentImpl.setNodeInstanceImpl(null);

	} else {
            // otherwise remove the object as given
            removeResidentImpl(residentComponent);
	}
    }
    public void removeResidentImpl(java.lang.Object residentComponent)
    {
	// Removes only the first equal element, and the event fires whether or not anything was
	// removed.
	residents.removeElement(residentComponent);
	// notify any interested parties that the implementation
	// has changed.
	getPropertyChangeSupport().firePropertyChange("removeResidentImpl", residentComponent, null);
    }
    public Enumeration getResidentList()
    {
	// Builds a new vector on every call, so the returned enumeration is unaffected by later adds
	// or removes. A stored implementation comes back as its self() value, while a plain object
	// passes through unchanged.
	Enumeration visitor = residents.elements();
	Vector results = new Vector();
	java.lang.Object o;

	while (visitor.hasMoreElements()) {
	    o = visitor.nextElement();
	    if (o instanceof Implementation) {
		o = ((Implementation)o).self();
	    }
	    results.addElement(o);
	}

	return results.elements();
    }

    // Cached class lookups for referenced implementation classes.
    static Class componentInstanceImplClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lookups
     * inside conditional expressions need no try block.
     */
    static Class classForName(String clazzname) {
	try {
	    return Class.forName(clazzname);
	} catch(ClassNotFoundException e){
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
