package com.welmero.xmiparser.handlers;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Provides a number of static utility methods for generally useful tasks.
 *
 */
public class XmiUtil {

  public static final String ID_ATTRIBUTE = "XMI.id";
  public static final String IDREF_ATTRIBUTE = "XMI.idref";
  public static final String VALUE_ATTRIBUTE = "xmi.value";
  public static final String UUID_ATTRIBUTE = "xmi.uuid";

  /**
   * Returns the value of the "xmi.value" attribute of a SAX
   * <code>Attributes</code> object.
   */
  public static Object getXmiValue(Attributes attributes) {
    return attributes.getValue(VALUE_ATTRIBUTE);
  }

  /**
   * Constructs a JavaBean property setter method name from a Property-String.
   *
   * @param property The property identifier, it's last part declares the
   *     property name.
   *
   * @return The setter name, based on the Java Bean naming conventions.
   */

  public static String toSetterName(String property) {
    // With no dot, pos is -1 and the whole string is used, so "name" gives "setName". An empty
    // string or a trailing dot makes charAt throw.
    int pos = property.lastIndexOf(".");

    // Example: "Foundation.Core.ModelElement.name" gives "setName".
    return "set" + Character.toUpperCase(property.charAt(pos + 1)) + property.substring(pos + 2);
  }

  /**
   * Tests if the specified attribute's name is a component of the XMI
   * standard.
   *
   * @param attributeName The attribute's name.
   *
   * @return <code>true</code> if the provided name is either "xmi.uuid",
   *     "XMI.id", "XMI.idref", "xmi.value" with ignoring the case or the
   *     name is empty.
   */

  public static boolean isXmiAttribute(String attributeName) {
    // A blank or whitespace-only name counts as an XMI attribute; a null name throws on trim.
    return UUID_ATTRIBUTE.equalsIgnoreCase(attributeName) || ID_ATTRIBUTE.equalsIgnoreCase(attributeName) || IDREF_ATTRIBUTE.equalsIgnoreCase(attributeName) || VALUE_ATTRIBUTE.equalsIgnoreCase(attributeName) || "".equals(attributeName.trim());
  }

  /**
   * Tries to retrieve a method specification from a class of objects that are a target of an UML relation.
   *
   * @param element The class to bring a method specification from
   *    that matches the target relation element.
   *
   * @param relation The name of the relation (UML relator name).
   *
   * @param target The target for the relation.
   *
   * @return The method specification, or <code>null</code> if no method
   *     is specified for accessing the relation.
   *
   */

  public static Method findMethod(Class element, String relation, Class target) {
    // Breadth-first search over the target type, its interfaces and its superclasses. Each step
    // needs an exact parameter type match, and the first hit wins.
    List list = new LinkedList(); // <Class>

    list.add(target);

    while (list.size() > 0) {
      try {
        return element.getMethod(relation, (Class) list.get(0));
      } catch (NoSuchMethodException e) {
        Class c = (Class) list.get(0);
        Class[] interfaces = c.getInterfaces();
        list.remove(0);
        for (int i = 0; i < interfaces.length; i++) {
          // Interfaces already queued are skipped so a shared interface is queued once.
          if (!list.contains(interfaces[i])) {
            list.add(interfaces[i]);
          }
        }
        if (c.getSuperclass() != null) {
          list.add(c.getSuperclass());
        }
      }
    }

    // Reached only after the whole type hierarchy has been tried without a match.
    return null;
  }
}
