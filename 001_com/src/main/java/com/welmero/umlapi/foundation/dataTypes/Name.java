/*
 * Contract for a name held as one body string.
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLInterface;

public interface Name extends NeptuneUMLInterface {

    public void setBody(String body);
    public String getBody();

} /* end interface Name */
