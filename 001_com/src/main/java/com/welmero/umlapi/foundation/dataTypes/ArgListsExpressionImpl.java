/*
 * Argument-list expression that inherits storage, change events and self() handling from
 * ExpressionImpl; its constructors only forward the implementor and change support, null for both
 * by default.
 */
package com.welmero.umlapi.foundation.dataTypes;

import java.beans.PropertyChangeSupport;

public class ArgListsExpressionImpl extends ExpressionImpl implements ArgListsExpression {

     /************************************************************************************
     *  Construction and Initialization
     ************************************************************************************/
    public ArgListsExpressionImpl() {
        this(null, null);
    }

    public ArgListsExpressionImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(implementor, changeSupport);
    }

} /* end class ArgListsExpressionImpl */
