/*
 * Iteration expression with no members of its own; everything, including change events and self()
 * resolution, comes from ExpressionImpl, and the no-argument form passes null implementor and
 * change support.
 */
package com.welmero.umlapi.foundation.dataTypes;

import java.beans.PropertyChangeSupport;

public class IterationExpressionImpl extends ExpressionImpl implements IterationExpression {

    //*************************************************************************************************
    // Construction and Initialization
    //*************************************************************************************************

    public IterationExpressionImpl() {
        this(null, null);
    }

    public IterationExpressionImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(implementor, changeSupport);
    }

} /* end class IterationExpressionImpl */
