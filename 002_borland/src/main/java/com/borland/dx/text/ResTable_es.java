/*
 * Supplies Spanish text for formatting and parsing messages, as one string array that the
 * constructor assigns to the inherited strings field.
 */
package com.borland.dx.text;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_es extends StringArrayResourceBundle {
  public ResTable_es() {
    // The "true;false" entry holds both words in one string, separated by a semicolon.
    strings = new String[] {
"ItemFormatter: se esperaba un parámetro Variant",
"Error al analizar la cadena",
"Este formateador no admite esta versión de analizador",
"El número debe estar entre - 32768 y 32767",
"El número debe estar entre - 128 y 127",
"true;false",
"true",
"false",
"Mensaje de error del JDK",
    };
  }
}
