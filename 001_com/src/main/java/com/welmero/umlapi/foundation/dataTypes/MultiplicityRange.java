/*
 * Contract for one multiplicity range: an int lower bound, an UnlimitedInteger upper bound, and a
 * link back to the owning Multiplicity.
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLInterface;

public interface MultiplicityRange extends NeptuneUMLInterface {

    public void setLower(int lower);
    public int getLower();

    public void setUpper(UnlimitedInteger upper);
    public UnlimitedInteger getUpper();

    public void setMultiplicity(Multiplicity multiplicity);
    public Multiplicity getMultiplicity();

} /* end interface MultiplicityRange */
