package com.welmero.xmiparser.handlers;

import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.ElementOwnershipImpl;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.Namespace;
import com.welmero.xmiparser.XmiException;
import com.welmero.xmiparser.XmiContext;
import com.welmero.xmiparser.objects.ReferenceListObject;
import com.welmero.xmiparser.objects.XmiObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;

/**
 * Resolves attribute names to method names
 * in order to build a Namespace. The resolver
 * uses the properties in the given properties file.
 *
 */
public class NamespaceAttributeResolver {

  /**
   * Property values in the file: "1" marks a relation filled with an add method, "0" one filled
   * with a set method.
   */
  public static final String FALSE_VALUE = "0";
  public static final String TRUE_VALUE = "1";
  public static final String MODEL_ELEMENT_NAMESPACE = "Foundation.Core.ModelElement.namespace";
  public static final String NAMESPACE_OWNED_ELEMENT = "Foundation.Core.Namespace.ownedElement";
  private Properties properties; // <String>
  private static final String ADD_PREFIX = "add";
  private static final String SET_PREFIX = "set";
  private static final String NAMESPACE_SUFFIX = ".namespace";
  private static final String OWNED_ELEMENT_SUFFIX = ".ownedElement";

  public NamespaceAttributeResolver(String propertiesFileName) throws IOException {
    this.properties = loadProperties(propertiesFileName);
  }

  /**
   * Retrieves the name of the accessor method depending on
   * the specified property.
   *
   * @param property The attribute path name.
   *
   * @return The accessor method identifier.
   */
  public String toAccessorName(String property) {
    int pos = property.lastIndexOf(".");
    // Example: "Foundation.Core.Namespace.ownedElement" mapped to "1" gives "addOwnedElement"; an
    // unmapped property or "0" gives the set prefix.
    return (this.isTrueValue(property) ? ADD_PREFIX : SET_PREFIX) + Character.toUpperCase(property.charAt(pos + 1)) + property.substring(pos + 2);
  }

  public Set getAttributeNames() {
    return this.getProperties().keySet();
  }

  public boolean isDefined(String property) {
    return this.getProperties().get(property) != null;
  }

  public boolean isFalseValue(String property) {
    return FALSE_VALUE.equals(this.getProperties().get(property));
  }

  public boolean isTrueValue(String property) {
    return TRUE_VALUE.equals(this.getProperties().get(property));
  }

  public String getValue(String property) {
    return (String) this.getProperties().get(property);
  }

  /**
   * Creates a binding object that hold or creates relations to passed objects.
   *
   * @param context The process context for the binding.
   * @param property The namespace property for which the binding is used.
   *
   * @return The binding interface to the <code>Namespace</code> attribute
   *     specified by <code>property</code>.
   * @throws XmiException if an error occurs.
   */

  public XmiObject createBinding(Object context, String property, XmiContext xmiContext) throws XmiException {
    if (this.isDefined(property)) {
      // Bindings are created only for relations listed in the properties file.
      return new ReferenceListObject(context, property, xmiContext, this);
    } else {
      throw XmiException.createRelationNotFound(property);
    }
  }

  /**
   * Applies a value to the namespace relation or accessor method of the
   * context object.
   *
   * @param context The process context instance.
   * @param property The namespace property hat defines the variable
   *      to set.
   * @param params Parameters for the setter functions.
   *
   * @throws XmiException If an error occurs.
   */
  public void applyValue(Object context, String property, Object params) throws XmiException {
    // Both ends of the namespace relation go through ensureOwnership instead of an accessor, so
    // either side of the relation builds the same ownership link.
    if (property.endsWith(NAMESPACE_SUFFIX) && context instanceof ModelElement) {
      if (params instanceof Namespace) {
        ensureOwnership((Namespace) params, (ModelElement) context);
      } else {
        // A null params value is reported as the text "null".
        throw XmiException.createUnexpectedObjectType("Namespace", MODEL_ELEMENT_NAMESPACE, "" + params);
      }
    } else if (property.endsWith(OWNED_ELEMENT_SUFFIX) && context instanceof Namespace) {
      if (params instanceof ModelElement) {
        ensureOwnership((Namespace) context, (ModelElement) params);
      } else {
        throw XmiException.createUnexpectedObjectType("ModelElement", NAMESPACE_OWNED_ELEMENT, "" + params);
      }
    } else {
      String accessorMethodName = toAccessorName(property);
      // The lookup uses the runtime class of params, so a null params value throws
      // NullPointerException here.
      Method method = XmiUtil.findMethod(context.getClass(), accessorMethodName, params.getClass());
      if (method != null) {
        try {
          method.invoke(context, params);
        } catch (IllegalAccessException wrapped) {
          // Reflection failures are converted so callers deal only with XmiException.
          throw XmiException.createRelationAccessFailed(context, property);
        } catch (InvocationTargetException wrapped) {
          throw XmiException.createRelationChangeFailed(context, property);
        }
      } else {
        throw XmiException.createElementLacksRelation(context.getClass(), property);
      }
    }
  }

  /**
   * Ensures that a <code>Namespace</code> owns a <code>ModelElement</code>.
   *
   * @param namespace The <code>Namespace</code>.
   * @param element The <code>ModelElement</code>.
   *
   * @return The ownership of the element.
   */
  public static ElementOwnership ensureOwnership(Namespace namespace, ModelElement element) {
    // Reuses an ownership in three steps: one already in the namespace for this element; otherwise
    // the element's own ownership if it has no namespace yet; otherwise a new ownership linked to
    // both sides.
    ElementOwnership ownership = null;
    // The loop stops at the first ownership whose owned element equals the element.
    for (Enumeration ownedElements = namespace.getOwnedElementList(); ownedElements.hasMoreElements() && ownership == null;) {
      ElementOwnership o = (ElementOwnership) ownedElements.nextElement();
      if (element.equals(o.getOwnedElement())) {
        ownership = o;
      }
    }
    if (ownership == null) {
      ownership = element.getNamespace();
      // An ownership that already names another namespace is returned unchanged, so the element
      // stays where it is.
      if (ownership != null && ownership.getNamespace() == null) {
        ownership.setNamespace(namespace);
      } else if (ownership == null) {
        ownership = new ElementOwnershipImpl();
        namespace.addOwnedElement(ownership);
        element.setNamespace(ownership);
      }
    }

    return ownership;
  }

  protected Properties getProperties() {
    return this.properties;
  }

  private Properties loadProperties(String name) throws IOException {
    Properties properties = new Properties();
    try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(name)) {
      properties.load(in);
    }

    return properties;
  }
}
