/*
 * Combines the association and class interfaces and adds a query for all connections.
 */
package com.welmero.umlapi.foundation.core;

import java.util.Set;

public interface AssociationClass extends com.welmero.umlapi.foundation.core.Association, com.welmero.umlapi.foundation.core.Class {
    public Set allConnections();
}
