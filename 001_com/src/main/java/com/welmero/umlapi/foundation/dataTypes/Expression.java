/*
 * Contract for an expression given as two strings, a language and a body, each with a setter and a
 * getter.
 */
package com.welmero.umlapi.foundation.dataTypes;

import com.welmero.umlapi.NeptuneUMLInterface;

public interface Expression extends NeptuneUMLInterface {
    public void setLanguage(String language);
    public String getLanguage();

    public void setBody(String body);
    public String getBody();

} /* end interface Expression */
