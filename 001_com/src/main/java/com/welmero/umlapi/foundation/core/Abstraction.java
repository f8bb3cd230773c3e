/*
 * Interface for a dependency that also carries a readable and writable mapping expression.
 */
package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.foundation.dataTypes.MappingExpression;

public interface Abstraction extends Dependency {
    public void setMapping(MappingExpression mapping);
    public MappingExpression getMapping();
}
