/*
 * Base content item; getReference here always returns null.
 */
package com.welmero.generator.shape.content;

public class ContentItem {

public ContentItem() {}

public String getReference() {
        return null;
    }

}
