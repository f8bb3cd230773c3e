/*
 * Contract for a mapping given as a single body string.
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLInterface;

public interface Mapping extends NeptuneUMLInterface {
    public void setBody(String body);
    public String getBody();
} /* interface Mapping */
