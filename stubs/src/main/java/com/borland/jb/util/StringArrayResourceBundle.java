/*
 * Stand-in for JBuilder's com.borland.jb.util.StringArrayResourceBundle (not served by any
 * registry). A ResourceBundle over the subclass's String array: an entry's key is its position.
 */
package com.borland.jb.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public class StringArrayResourceBundle extends ResourceBundle {
    protected String[] strings;

    protected Object handleGetObject(String key) {
        try {
            int index = Integer.parseInt(key);
            return index >= 0 && index < strings.length ? strings[index] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Enumeration<String> getKeys() {
        Vector<String> keys = new Vector<>();
        for (int i = 0; i < strings.length; i++) {
            keys.add(Integer.toString(i));
        }
        if (parent != null) {
            keys.addAll(Collections.list(parent.getKeys()));
        }
        return keys.elements();
    }
}
