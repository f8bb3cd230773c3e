/*
 * Holds an association of a UML model: the ends it connects, the association roles and links based
 * on it, and a relationship part it delegates to. Public add and remove methods store the other
 * object's implementation part, found through getImplementorFor, and set that part's back
 * reference with its *Impl setter. The *Impl methods here only edit the local Vector and fire a
 * property change named after the method. List getters copy the entries and map implementation
 * parts back to public objects through self(). getImplementorFor answers for this object first and
 * otherwise asks the relationship part.
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.collaborations.AssociationRole;
import com.welmero.umlapi.behavioralElements.collaborations.AssociationRoleImpl;
import com.welmero.umlapi.behavioralElements.commonBehavior.Link;
import com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class AssociationImpl extends GeneralizableElementImpl
                             implements Association {
    private Vector connections;
    private Vector associationRoles;
    private Vector links;
    /**
     * This part is created in the constructor and shares this object's self() and change support;
     * getImplementorFor falls back to it.
     */
    private RelationshipImpl relationship;

    public AssociationImpl() {
        this(null, null);
    }

    public AssociationImpl(Object obj, PropertyChangeSupport changes) {
        super(obj, changes);

        connections = new Vector();
        associationRoles = new Vector();
        links = new Vector();
        // Runs after super, so self() and changeSupport() are ready; passing them lets the
        // relationship part refer to the same public object and fire through the same change
        // support.
        relationship = new RelationshipImpl(self(), changeSupport());
    }

    /**
     * Stores the end's AssociationEndImpl part and points it at this AssociationImpl with
     * setAssociationImpl, which does not call back here. An end without such a part is stored with
     * no back reference.
     */
    public void addConnection(AssociationEnd connection) {
        AssociationEndImpl ae = null;
        if (connection instanceof Implementation) {
            // The Class is loaded by name on first use and cached in the static field.
            ae = (AssociationEndImpl) ((Implementation) connection).getImplementorFor(associationEndImplClass != null ? associationEndImplClass : (associationEndImplClass = classForName("com.welmero.umlapi.foundation.core.AssociationEndImpl")));
        }
        if (ae != null) {
            addConnectionImpl(ae);
            ae.setAssociationImpl(this);
        } else {
            addConnectionImpl(connection);
        }
    }

    public void addConnectionImpl(Object connection) {
        // Vector.contains uses equals, so adding an end that is already present changes nothing
        // and fires no event.
        if (!connections.contains(connection)) {
            connections.addElement(connection);
            changeSupport().firePropertyChange("addConnectionImpl",
                    null, connection);
        }
    }

    /**
     * Removes the part and sets its association to null, whether or not it was in this list.
     */
    public void removeConnection(AssociationEnd connection) {
        AssociationEndImpl ae = null;
        if (connection instanceof Implementation) {
            ae = (AssociationEndImpl) ((Implementation) connection).getImplementorFor(associationEndImplClass != null ? associationEndImplClass : (associationEndImplClass = classForName("com.welmero.umlapi.foundation.core.AssociationEndImpl")));
        }
        if (ae != null) {
            removeConnectionImpl(ae);
            ae.setAssociationImpl(null);
        } else {
            removeConnectionImpl(connection);
        }
    }

    /**
     * The event fires even when the connection was not present.
     */
    public void removeConnectionImpl(Object connection) {
        connections.removeElement(connection);
        changeSupport().firePropertyChange("removeConnectionImpl",
                connection, null);
    }

    /**
     * Builds a new Vector, so the returned enumeration is a snapshot in insertion order that later
     * edits do not affect.
     */
    public Enumeration getConnectionList() {
        Object temp;
        Enumeration e = connections.elements();
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            temp = e.nextElement();
            // Hand out the public object instead of its implementation part
            if (temp instanceof Implementation) {
                temp = ((Implementation) temp).self();
            }
            v.addElement(temp);
        }
        return v.elements();
    }

    /**
     * Association roles use the same pattern, with setBaseImpl on the AssociationRoleImpl part as
     * the back reference.
     */
    public void addAssociationRole(AssociationRole associationRole) {
        AssociationRoleImpl assocRole = null;
        if (associationRole instanceof Implementation) {
            assocRole = (AssociationRoleImpl) ((Implementation) associationRole).getImplementorFor(associationRoleImplClass != null ? associationRoleImplClass : (associationRoleImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.AssociationRoleImpl")));
        }
        if (assocRole != null) {
            addAssociationRoleImpl(assocRole);
            assocRole.setBaseImpl(this);
        } else {
            addAssociationRoleImpl(associationRole);
        }
    }

    public void addAssociationRoleImpl(Object associationRole) {
        if (!associationRoles.contains(associationRole)) {
            associationRoles.addElement(associationRole);
            changeSupport().firePropertyChange("addAssociationRoleImpl",
                    null, associationRole);
        }
    }

    public void removeAssociationRole(AssociationRole associationRole) {
        AssociationRoleImpl assocRole = null;
        if (associationRole instanceof Implementation) {
            assocRole = (AssociationRoleImpl) ((Implementation) associationRole).getImplementorFor(associationRoleImplClass != null ? associationRoleImplClass : (associationRoleImplClass = classForName("com.welmero.umlapi.behavioralElements.collaborations.AssociationRoleImpl")));
        }
        if (assocRole != null) {
            removeAssociationRoleImpl(assocRole);
            assocRole.setBaseImpl(null);
        } else {
            removeAssociationRoleImpl(associationRole);
        }
    }

    public void removeAssociationRoleImpl(Object associationRole) {
        associationRoles.removeElement(associationRole);
        changeSupport().firePropertyChange("removeAssociationRoleImpl",
                associationRole, null);
    }

    public Enumeration getAssociationRoleList() {
        Object temp;
        Enumeration e = associationRoles.elements();
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            temp = e.nextElement();
            if (temp instanceof Implementation) {
                temp = ((Implementation) temp).self();
            }
            v.addElement(temp);
        }
        return v.elements();
    }

    /**
     * Links use the same pattern, with LinkImpl.setAssociationImpl holding the back reference to
     * this object.
     */
    public void addLink(Link link) {
        LinkImpl l = null;
        if (link instanceof Implementation) {
            l = (LinkImpl) ((Implementation) link).getImplementorFor(linkImplClass != null ? linkImplClass : (linkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl")));
        }
        if (l != null) {
            addLinkImpl(l);
            l.setAssociationImpl(this);
        } else {
            addLinkImpl(link);
        }
    }

    public void addLinkImpl(Object link) {
        if (!links.contains(link)) {
            links.addElement(link);
            changeSupport().firePropertyChange("addLinkImpl", null, link);
        }
    }

    public void removeLink(Link link) {
        LinkImpl l = null;
        if (link instanceof Implementation) {
            l = (LinkImpl) ((Implementation) link).getImplementorFor(linkImplClass != null ? linkImplClass : (linkImplClass = classForName("com.welmero.umlapi.behavioralElements.commonBehavior.LinkImpl")));
        }
        if (l != null) {
            removeLinkImpl(l);
            l.setAssociationImpl(null);
        } else {
            removeLinkImpl(link);
        }
    }

    public void removeLinkImpl(Object link) {
        links.removeElement(link);
        changeSupport().firePropertyChange("removeLinkImpl", link, null);
    }

    public Enumeration getLinkList() {
        Object temp;
        Enumeration e = links.elements();
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            temp = e.nextElement();
            if (temp instanceof Implementation) {
                temp = ((Implementation) temp).self();
            }
            v.addElement(temp);
        }
        return v.elements();
    }

    /**
     * Reads the connections through the public object returned by self() rather than the local
     * Vector, and returns a new HashSet. Order is lost, entries equal by equals collapse into one,
     * and an association with no connections gives an empty set.
     */
    public Set allConnections() {
        Association the_connection = (Association) (self());
        Set copyConnSet = new HashSet();
        Enumeration e = the_connection.getConnectionList();
        while (e.hasMoreElements()) {
            copyConnSet.add(e.nextElement());
        }
        return copyConnSet;
    }

    /**
     * Returns this when cls is AssociationImpl or one of its supertypes, for example
     * GeneralizableElementImpl. For any other class it returns the relationship part's answer, or
     * null when that part is not an Implementation.
     */
    public Object getImplementorFor(java.lang.Class cls) {
        if (cls.isAssignableFrom(this.getClass())) return this;
        else if (relationship instanceof Implementation) {
            return ((Implementation) relationship).getImplementorFor(cls);
        }
        else return null;
    }

    /**
     * These are cached Class objects for the parts looked up above; each stays null until its
     * first use.
     */
    static java.lang.Class associationEndImplClass;
    static java.lang.Class associationRoleImplClass;
    static java.lang.Class linkImplClass;

    /**
     * Loads a class by its full name and turns ClassNotFoundException into the unchecked
     * NoClassDefFoundError.
     */
    static java.lang.Class classForName(String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
