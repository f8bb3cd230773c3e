package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.NeptuneUMLInterface;

/**
 * Implementation - gives access to the object an implementation stands for
 * and to its implementor for a given implementation class.
 */
public interface Implementation extends NeptuneUMLInterface
{

    Object self();

    /**
     * Callers use the argument itself when this yields null.
     */
    Object getImplementorFor(java.lang.Class implClass);

}
