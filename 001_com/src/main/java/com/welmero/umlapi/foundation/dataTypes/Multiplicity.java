/*
 * Contract for a multiplicity as a collection of ranges, with add, remove and an Enumeration over
 * the current list.
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLInterface;

import java.util.Enumeration;

public interface Multiplicity extends NeptuneUMLInterface {

    public void addRange(MultiplicityRange range);
    public void removeRange(MultiplicityRange range);
    public Enumeration getRangeList();

} /* end interface Multiplicity */
