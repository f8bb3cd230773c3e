/*
 * Supplies Spanish labels for a JDBC monitor dialog; each of the first three labels is followed by
 * a one-letter entry taken from it.
 */
package com.borland.jbcl.sql.monitor;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_es extends StringArrayResourceBundle {
  public ResTable_es() {
    strings = new String[] {
"Activar la salida del histórico",
"s",
"Archivar",
"A",
"Borrar histórico",
"B",
"Guardar resultado en un archivo",
"Cuadro de diálogo del monitor de JDBC",
    };
  }
}
