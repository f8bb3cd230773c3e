/*
 * Mapping expression that relies entirely on ExpressionImpl for its language, body, events and
 * implementor handling; its constructors only forward their two arguments, both null by default.
 */
package com.welmero.umlapi.foundation.dataTypes;

import java.beans.PropertyChangeSupport;

public class MappingExpressionImpl extends ExpressionImpl implements MappingExpression {

     /************************************************************************************
     *  Construction and Initialization
     ************************************************************************************/
    public MappingExpressionImpl() {
        this(null, null);
    }

    public MappingExpressionImpl(Object implementor, PropertyChangeSupport changeSupport) {
        super(implementor, changeSupport);
    }

} /* end class MappingExpressionImpl */
