/*
 * Supplies one Spanish message, an invalid-mark error, as a single-entry string array.
 */
package com.borland.jb.io;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_es extends StringArrayResourceBundle {
  public ResTable_es() {
    strings = new String[] {
"La marca no es válida",
    };
  }
}
