package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.collaborations.AssociationRole;
import com.welmero.umlapi.behavioralElements.commonBehavior.Link;
import java.util.Enumeration;
import java.util.Set;

/**
   An association defines a semantic relationship between classifiers; its
   instances are links, and it is connected to the classifiers by association ends.
   @see AssociationImpl
**/
public interface Association extends GeneralizableElement, Relationship {

    void addConnection(AssociationEnd connection);
    void removeConnection(AssociationEnd connection);
    Enumeration getConnectionList();
    void addAssociationRole(AssociationRole associationRole);
    void removeAssociationRole(AssociationRole associationRole);
    Enumeration getAssociationRoleList();
    void addLink(Link link);
    void removeLink(Link link);
    Enumeration getLinkList();
    Set allConnections();

}
