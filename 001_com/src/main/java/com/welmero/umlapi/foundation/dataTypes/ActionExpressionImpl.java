/*
 * Action expression whose language and body, events and self() resolution all come from
 * ExpressionImpl; the no-argument constructor passes a null implementor, so self() returns this
 * object.
 */
package com.welmero.umlapi.foundation.dataTypes;

import java.beans.PropertyChangeSupport;

public class ActionExpressionImpl extends ExpressionImpl implements ActionExpression {

    //*************************************************************************************************
    // Construction and Initialization
    //*************************************************************************************************

    public ActionExpressionImpl() {
        this(null, null);
    }

    public ActionExpressionImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(implementor, changeSupport);
    }

} /* end class ActionExpressionImpl */
