/*
 * Defines the callbacks a parser makes for each XML element's start, end and text content.
 */
package com.welmero.xmiparser;

import org.xml.sax.Attributes;

public interface TagProcessor {
    public void startTag(String tag, Attributes atts, XmiContext context);
    public void endTag(String tag, XmiContext context);
    public void characters(String tag, char[] value);  
}
