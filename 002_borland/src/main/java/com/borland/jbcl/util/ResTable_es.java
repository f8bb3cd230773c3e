/*
 * Supplies two Spanish labels, current look and root component, as a string array.
 */
package com.borland.jbcl.util;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_es extends StringArrayResourceBundle {
  public ResTable_es() {
    strings = new String[] {
"Aspecto actual",
"Componente raíz",
    };
  }
}
