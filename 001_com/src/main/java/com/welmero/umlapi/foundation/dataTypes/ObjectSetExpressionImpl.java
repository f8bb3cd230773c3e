/*
 * Object-set expression that only forwards its constructor arguments to ExpressionImpl, which
 * stores the language and body, fires the events and resolves self(); the no-argument constructor
 * passes nulls.
 */
package com.welmero.umlapi.foundation.dataTypes;

import java.beans.PropertyChangeSupport;

public class ObjectSetExpressionImpl extends ExpressionImpl implements ObjectSetExpression {

     /************************************************************************************
     *  Construction and Initialization
     ************************************************************************************/
    public ObjectSetExpressionImpl() {
        this(null, null);
    }

    public ObjectSetExpressionImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(implementor, changeSupport);
    }

} /* end class ObjectSetExpressionImpl */
