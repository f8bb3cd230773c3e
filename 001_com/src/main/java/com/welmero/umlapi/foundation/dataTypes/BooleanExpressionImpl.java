/*
 * Boolean expression that adds no state or checks of its own; its language and body strings are
 * kept and announced by ExpressionImpl, and the default constructor passes null upward.
 */
package com.welmero.umlapi.foundation.dataTypes;

import java.beans.PropertyChangeSupport;

public class BooleanExpressionImpl extends ExpressionImpl implements BooleanExpression {


     /************************************************************************************
     *  Construction and Initialization
     ************************************************************************************/
    public BooleanExpressionImpl() {
        this(null, null);
    }

    public BooleanExpressionImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(implementor, changeSupport);
    }

} /* end class BooleanExpressionImpl */
