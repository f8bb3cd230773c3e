package com.welmero.checker;

import com.welmero.umlapi.foundation.core.ModelElement;

/**
 * A fully qualified UML-model element has an (optional) fully qualified path of name enclosing
 * elements.
 */
public class QualifiedElement {
  private Object element;
  private String prefix, name;

  /**
   * Non-ModelElement objects are named "<noname>". The prefix is used as given, so paths from
   * ElementCollector already end in their separator.
   */
  public QualifiedElement(Object element, String prefix) {
    this.element = element;
    this.prefix = prefix;
    if (this.element instanceof ModelElement) {
      this.name = ((ModelElement) this.element).getName();
    } else {
      name = "<noname>";
    }
  }

  /** Return prefix and name. */
  public String toString() {
    return prefix + name;
  }

  public Object getElement() {
    return element;
  }
}
