/*
 * Supplies Spanish text for the model package: SQL keyword fragments and colon-prefixed option
 * tags left in English, then tree-node and model error messages.
 */
package com.borland.jbcl.model;

import com.borland.jb.util.StringArrayResourceBundle;

public class ResTable_es extends StringArrayResourceBundle {
  public ResTable_es() {
    // Each SQL fragment keeps its leading or trailing spaces and parentheses; the later messages
    // use {0}, {1} and {2} placeholders in java.text.MessageFormat style.
    strings = new String[] {
"DELETE FROM ",
"INSERT INTO ",
") VALUES (",
":Partial",
":Next",
":Prior",
":CaseInsensitive",
":Closest",
":First",
":Last",
":Fast",
" WHERE ",
"UNKNOWN",
"SELECT ",
" AS ",
"Imposible añadir {0} a {1}: ya depende de {2}",
"Referencia circular de árbol en los dependientes de {0} debajo de {1}",
"El nodo {0} ya contiene el dependiente {1}",
"El nodo {0} ya es dependiente de {1}",
"El nodo {0} ya contiene {1} del mismo nivel",
"El nodo {0} no es dependiente de {1}",
"El nodo {0} no está enlazado a su antecesor {1}",
"Este modelo no admite tamaño variable",
"Este modelo no admite filas variables",
"Este modelo no admite columnas variables",
"Error",
"Debe fijarse un modelo antes de llamar a este método",
    };
  }
}
