package com.welmero.umlapi.foundation.core;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

/**
 * deployedComponents holds either ComponentImpl objects found through Implementation or the
 * Component passed in when none is found.
 */
public class NodeImpl extends ClassifierImpl implements Node {
    private Vector deployedComponents = new Vector();

    public NodeImpl() {
        this(null, null);
    }

    public NodeImpl(Object self, PropertyChangeSupport changes) {
        super(self, changes);
    }

    /**
     * This gets called to add a <code>Component</code> to the
     * <code>deployedComponents</code> association of this <code>Node</code>.
     *
     * @param component the <code>Component</code> to add to the association.
     */
    public void addDeployedComponent(Component component) {
        ComponentImpl componentImpl = null;
        if (component instanceof Implementation) {
            // The ComponentImpl class is looked up by name once and cached in a static field.
            // Moving that class makes the first add or remove throw NoClassDefFoundError.
            componentImpl = (ComponentImpl) ((Implementation) component)
                    .getImplementorFor(componentImplClass == null
                            ? (componentImplClass = classForName("com.welmero.umlapi.foundation.core.ComponentImpl"))
                            : componentImplClass);
        }
        // This node's list is updated before the component's deployment locations, so both ends of
        // the two-way association agree. A component with no implementor gets no back reference.
        if (componentImpl != null) {
            addDeployedComponentImpl(componentImpl);
            componentImpl.addDeploymentLocationImpl(this);
        } else {
            addDeployedComponentImpl(component);
        }
    }

    /**
     * This gets called to add a <code>ComponentImpl</code> to the
     * <code>deployedComponents</code> association of this <code>Node</code>. It is
     * not part of the U2 API. It is only available because
     * <code>deployedComponents</code> is a two-way association.
     *
     * @param componentImpl the <code>ComponentImpl</code> to add to the association.
     */
    public void addDeployedComponentImpl(Object componentImpl) {
        // Duplicates, by equals, are ignored and fire no event.
        if (!deployedComponents.contains(componentImpl)) {
            deployedComponents.addElement(componentImpl);
            changes().firePropertyChange("addDeployedComponentImpl", null, componentImpl);
        }
    }

    /**
     * This gets called to remove a <code>Component</code> from the
     * <code>deployedComponents</code> association of this <code>Node</code>.
     *
     * @param component the <code>Component</code> to remove from the association.
     */
    public void removeDeployedComponent(Component component) {
        ComponentImpl componentImpl = null;
        if (component instanceof Implementation) {
            componentImpl = (ComponentImpl) ((Implementation) component)
                    .getImplementorFor(componentImplClass == null
                            ? (componentImplClass = classForName("com.welmero.umlapi.foundation.core.ComponentImpl"))
                            : componentImplClass);
        }
        // The component's deployment location is removed even if it was not in this list.
        if (componentImpl != null) {
            removeDeployedComponentImpl(componentImpl);
            componentImpl.removeDeploymentLocationImpl(this);
        } else {
            removeDeployedComponentImpl(component);
        }
    }

    /**
     * This gets called to remove a <code>ComponentImpl</code> from the
     * <code>deployedComponents</code> association of this <code>Node</code>. It is
     * not part of the U2 API. It is only available because
     * <code>deployedComponents</code> is a two-way association.
     *
     * @param componentImpl the <code>ComponentImpl</code> to remove from the
     *        association.
     */
    public void removeDeployedComponentImpl(Object componentImpl) {
        // The event fires whether or not the component was present.
        deployedComponents.removeElement(componentImpl);
        changes().firePropertyChange("removeDeployedComponentImpl", componentImpl, null);
    }

    /**
     * This gets called to get a list of the <code>Component</code>'s  in the
     *
     * <code>deployedComponents</code> association of this <code>Node</code>.
     *
     * @return The list of <code>Component</code>'s.
     */
    public Enumeration getDeployedComponentList() {
        // Returns a snapshot, with implementors replaced by their self() objects.
        Enumeration componentList = deployedComponents.elements();
        Vector dcl = new Vector();
        while (componentList.hasMoreElements()) {
            Object component = componentList.nextElement();
            if (component instanceof Implementation) {
                component = ((Implementation) component).self();
            }
            dcl.addElement(component);
        }
        return dcl.elements();
    }
    static java.lang.Class componentImplClass;

    /**
     * Looks up a class by name, turning a missing class into a
     * <code>NoClassDefFoundError</code>.
     */
    static java.lang.Class classForName(String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
