package com.welmero.umlapi.foundation.core;

import java.util.Enumeration;

/**
 * A class representing a physical element <i>(such as hardware device or computer
 </i>and execute components. Graphically, a node is rendered as a cube, usually including only its name, <i> instance_name:node_type,</i>and optionally showing its
 * contents. Note that this is different from an object box icon (a node) on an
 * activity diagram.
 */
public interface Node extends Classifier {
    /**
     * This gets called to add a <code>Component</code> to the
     * <code>deployedComponents</code> association of this <code>Node</code>.
     *
     * @param component the <code>Component</code> to add to the association.
     */
    public void addDeployedComponent(Component component);

    /**
     * This gets called to remove a <code>Component</code> from the
     * <code>deployedComponents</code> association of this <code>Node</code>.
     *
     * @param component the <code>Component</code> to remove from the association.
     */
    public void removeDeployedComponent(Component component);

    /**
     * This gets called to get a list of the <code>Component</code>'s  in the
     *
     * <code>deployedComponents</code> association of this <code>Node</code>.
     *
     * @return The list of <code>Component</code>'s.
     */
    public Enumeration getDeployedComponentList();
}
