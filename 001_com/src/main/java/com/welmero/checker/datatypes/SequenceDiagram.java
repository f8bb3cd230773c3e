/*
 * Provides a sequence diagram value whose messages are a freshly constructed OclSequence.
 */
package com.welmero.checker.datatypes;

public class SequenceDiagram extends OclAny
{

    public String printValue()
    {
        return "SequenceDiagram()";
    }

    public OclSequence messages()
    {
        return new OclSequence();
    }

}
