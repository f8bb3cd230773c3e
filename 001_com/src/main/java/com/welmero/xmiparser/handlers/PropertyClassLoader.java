package com.welmero.xmiparser.handlers;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.Set;

/**
 * Maps XMI property ids to class names read from a classpath properties resource, and caches the
 * loaded Class objects by id.
 */
public class PropertyClassLoader {

  private Properties properties; // <String>
  private HashMap loadedClasses; // <String, Class>

  public PropertyClassLoader(String propertiesFileName) throws IOException {
    properties = loadProperties(propertiesFileName);
    // Twice the entry count plus one keeps every key under the default load factor without
    // rehashing; 10 entries give 21.
    loadedClasses = new HashMap(2 * properties.size() + 1);
    for (Enumeration enumeration = properties.keys(); enumeration.hasMoreElements();) {
      String key = (String) enumeration.nextElement();
      try {
        Class c = loadClassByName((String) properties.get(key));
        if (c != null) {
          loadedClasses.put(key, c);
        }
      } catch (ClassNotFoundException e) {
        // Ignore, class will be loaded later.
      }
    }
  }

  /** Returns the class name that is associated with the XMI property. */
  public String getClassName(String id) {
    return (String) getProperties().get(id);
  }

  /** Returns the <code>Class</code> object that is
   *  associated with the XMI property.
   *  @throws ClassNotFoundException If the class cannot be loaded
   */
  public Class loadClass(String id) throws ClassNotFoundException {
    // On a cache miss the mapped class name is loaded and cached; an id with no entry returns null
    // instead of throwing.
    Class clazz = (Class) this.loadedClasses.get(id);
    if (clazz == null) {
      String className = (String) this.getProperties().get(id);
      if (className != null) {
        clazz = loadClassByName(className);
        this.loadedClasses.put(id, clazz);
      }
    }
    return clazz;
  }

  /** Returns a set containing all registered XMI property names. */
  public Set getKeys() {
    return getProperties().keySet();
  }

  /**
   * Loads the class on every call and does not cache it. True only for a public class that is
   * neither an interface nor abstract; false for an unmapped id.
   */
  public boolean isInstantiable(String id) throws ClassNotFoundException {
    String className = (String) this.getProperties().get(id);
    if (className != null) {
      Class clazz = this.loadClassByName(className);
      int modifiers = clazz.getModifiers();
      return !clazz.isInterface() && !Modifier.isAbstract(modifiers)
              && Modifier.isPublic(modifiers);
    } else {
      return false;
    }
  }

  protected Properties getProperties() {
    return this.properties;
  }

  private Class loadClassByName(String name) throws ClassNotFoundException {
    return Class.forName(name);
  }

  private Properties loadProperties(String name) throws IOException {
    Properties p = new Properties();
    // A missing resource yields a null stream, which Properties.load rejects with a
    // NullPointerException rather than an IOException.
    try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(name)) {
      p.load(in);
    }

    return p;
  }
}
