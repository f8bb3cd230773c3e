package com.welmero.xmiparser.handlers;

import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.ElementOwnershipImpl;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.dataTypes.UnlimitedIntegerImpl;
import com.welmero.xmiparser.XmiException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Set;

/**
 * Resolves types or interfaces for properties of the UML Attributes of a UML
 * model element.
 *
 */
public class AttributeTypeResolver {

  public static final String SPECIFICATION_SUFFIX = ".isSpecification";
  public static final String VISIBILITY_SUFFIX = ".visibility";

  private static final String TRUE_VALUE = "true";
  private static final String SETTER_PREFIX = "set";
  private static final String DOT = ".";
  private static final String BOOLEAN_TYPE = "Foundation.Data_Types.Boolean";
  private static final String STRING_TYPE = "Foundation.Data_Types.String";
  private static final String NAME_TYPE = "Foundation.Data_Types.Name";
  private static final String UNLIMITED_INTEGER_TYPE =
          "Foundation.Data_Types.UnlimitedInteger";
  private static final String INTEGER_TYPE = "Foundation.Data_Types.Integer";

  /**
   * Maps attribute path names to UML datatype names; the datatype decides how a text value is
   * converted before the setter is called.
   */
  private Properties properties; // <String>
  private PropertyClassLoader classResolver;

  /**
   * stringClass has no initializer of its own, so the value stored here is not reset when static
   * initialization reaches its declaration.
   */
  private static final Class[] STRING_PARAM_TYPES =
          new Class[]{AttributeTypeResolver.stringClass == null ? (AttributeTypeResolver.stringClass = classForName("java.lang.String")) : AttributeTypeResolver.stringClass};
  private static final Class[] BOOLEAN_PARAM_TYPES = new Class[]{boolean.class};
  private static final Class[] UNLIMITED_INTEGER_PARAM_TYPES =
          new Class[]{AttributeTypeResolver.unlimitedIntegerClass == null ? (AttributeTypeResolver.unlimitedIntegerClass = classForName("com.welmero.umlapi.foundation.dataTypes.UnlimitedInteger")) : AttributeTypeResolver.unlimitedIntegerClass};
  private static final Class[] INTEGER_PARAM_TYPES = new Class[]{int.class};

  /**
   * Results of getKind. Name and String share one kind because both are set through a String
   * parameter.
   */
  private static final int KIND_NAME_OR_STRING = 0;
  private static final int KIND_BOOLEAN = 1;
  private static final int KIND_UNLIMITED_INTEGER = 2;
  private static final int KIND_INTEGER = 3;
  private static final int KIND_OTHER = 4;
  private static final int KIND_UNKNOWN = 5;

  // Cached class objects for the setter parameter types.
  static Class stringClass;
  static Class unlimitedIntegerClass;

  public AttributeTypeResolver(String propertiesFileName, PropertyClassLoader classResolver) throws IOException {
    this.properties = loadProperties(propertiesFileName);
    this.classResolver = classResolver;
  }

  /** Tests if a type is defined for the given property. */
  public boolean isDefined(String property) {
    return this.getProperties().get(property) != null;
  }

  /**
   * Tests if the given property identifies a UML attribute with a boolean
   * value.
   */
  public boolean isBoolean(String property) {
    return BOOLEAN_TYPE.equals(this.getProperties().get(property));
  }

  /**
   * Tests if the given property identifies a UML attribute with a string value.
   */
  public boolean isString(String property) {
    String type = (String) this.getProperties().get(property);

    return NAME_TYPE.equals(type) || STRING_TYPE.equals(type);
  }

  /**
   * Tests if the given property identifies a UML attribute with an
   * unlimited-integer value.
   */
  public boolean isUnlimitedInteger(String property) {
    return UNLIMITED_INTEGER_TYPE.equals(this.getProperties().get(property));
  }

  /**
   * Tests if the given property identifies a UML attribute with an
   * integer value.
   */
  public boolean isInteger(String property) {
    return INTEGER_TYPE.equals(this.getProperties().get(property));
  }

  /** Returns the UML datatype name that is associated with the property. */
  public String getTypeName(String property) {
    return (String) this.getProperties().get(property);
  }

  public Set getAttributeNames() {
    return this.getProperties().keySet();
  }

  /**
   * Assigns a new value to a UML attribute.
   *
   * @param attributeName The attribute path name identifying the
   *      attribute.
   * @param element The <code>ModelElement</code> that is the
   *      current context object and that declares the attribute.
   * @param value The new value to be assigned to the property.
   *
   * @exception NoSuchMethodException If the method for modifying the
   *      property cannot be found.
   * @exception IllegalAccessException If the modfying mehtod cannot
   *      be invoked.
   * @exception InvocationTargetException If the modifying method
   *      invocation fails.
   * @exception XmiException If the new property value is
   *      inappropriate.
   */
  public void assignValue(String attributeName, Object element, String value) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, XmiException {
    // isSpecification and visibility are stored on the element's ElementOwnership, which is
    // created and attached if absent; the recursive call then assigns to the ownership object.
    if (element instanceof ModelElement
            && (attributeName.endsWith(".isSpecification")
            || attributeName.endsWith(".visibility"))) {
      ElementOwnership ownership = ((ModelElement) element).getNamespace();
      if (ownership == null) {
        ownership = new ElementOwnershipImpl();
        ((ModelElement) element).setNamespace(ownership);
      }
      this.assignValue(attributeName, ownership, value);
    } else {
      String setterName;
      Method method = null;
      Object val = value;
      Object param = value;

      // A null value is reported as a missing value, never passed to a setter.
      if (param != null) {
        switch (this.getKind(attributeName)) {
          case KIND_NAME_OR_STRING:
            setterName = XmiUtil.toSetterName(attributeName);
            // Each setter is looked up before the value is converted, so a missing setter fails
            // with NoSuchMethodException even when the value is also invalid.
            method = element.getClass().getMethod(setterName, STRING_PARAM_TYPES);
            break;
          case KIND_BOOLEAN:
            // Boolean setters drop the two letters after the last dot, so "isSpecification"
            // becomes "setSpecification".
            setterName = this.getSetterName(attributeName);
            method = element.getClass().getMethod(setterName, BOOLEAN_PARAM_TYPES);
            // Any text other than "true", ignoring case, gives false, including "1" and "yes".
            if (TRUE_VALUE.equalsIgnoreCase(value)) {
              val = Boolean.TRUE;
            } else {
              val = Boolean.FALSE;
            }
            break;
          case KIND_UNLIMITED_INTEGER:
            setterName = XmiUtil.toSetterName(attributeName);
            method = element.getClass().getMethod(setterName, UNLIMITED_INTEGER_PARAM_TYPES);
            try {
              val = new com.welmero.umlapi.foundation.dataTypes.UnlimitedIntegerImpl(value);
            } catch (NumberFormatException wrapped) {
              // val still holds the raw text here, so the exception reports the input as given.
              throw XmiException.createUnsupportedPropertyValue(attributeName, val);
            }
            break;
          case KIND_INTEGER:
            setterName = XmiUtil.toSetterName(attributeName);
            // The setter takes a primitive int; invoke unboxes the Integer.
            method = element.getClass().getMethod(setterName, INTEGER_PARAM_TYPES);
            try {
              val = new Integer(value);
            } catch (NumberFormatException wrapped) {
              throw XmiException.createUnsupportedPropertyValue(attributeName, val);
            }
            break;
          case KIND_OTHER:
            setterName = XmiUtil.toSetterName(attributeName);
            // The datatype names a constants class; the value picks one of its public fields, and
            // that field's static value is passed to the setter.
            Field field = this.findField(attributeName, value);
            method = element.getClass().getMethod(setterName, field.getType());
            val = field.get(null);
            break;
          case KIND_UNKNOWN:
            throw XmiException.createPropertyNotFound(attributeName);
        }

        method.invoke(element, val);
      } else {
        throw XmiException.createPropertyValueNotFound(attributeName);
      }
    }
  }

  /**
   * Skips the two characters after the last dot, e.g.
   * "Foundation.Core.ModelElement.isSpecification" gives "setSpecification".
   */
  public String getSetterName(String property) {
    int delta;

    delta = property.lastIndexOf(DOT) + 2;

    return SETTER_PREFIX + property.substring(delta + 1);
  }

  /**
   * Tries the upper-cased value as a field name first, then compares each public field name with
   * underscores removed, ignoring case, so "readOnly" matches READ_ONLY.
   */
  public Field findField(String property, String name) throws XmiException {
    try {
      Class type = this.classResolver.loadClass(this.getTypeName(property));

      if (type != null) {
        try {
          return type.getField(name.toUpperCase());
        } catch (NoSuchFieldException e) {
          Field[] fields = type.getFields();
          for (int i = 0; i < fields.length; i++) {
            String fieldName = fields[i].getName();
            for (int j = fieldName.indexOf('_');
                 j >= 0;
                 j = fieldName.indexOf('_')) {
              fieldName = fieldName.substring(0, j) + fieldName.substring(j + 1);
            }
            if (fieldName.equalsIgnoreCase(name)) {
              return fields[i];
            }
          }
          throw XmiException.createInvalidPropertyValue(property, name);
        }
      } else {
        // An id with no class entry makes loadClass return null, which is reported the same way as
        // a class that cannot be loaded.
        throw XmiException.createConstantsClassNotFound(property, null);
      }
    } catch (ClassNotFoundException wrapped) {
      throw XmiException.createConstantsClassNotFound(property, null);
    }
  }

  protected Properties getProperties() {
    return this.properties;
  }

  /**
   * A datatype name not listed here is treated as a constants class; only a missing entry is
   * KIND_UNKNOWN.
   */
  private int getKind(String property) {
    Object val = this.getProperties().get(property);

    if (val == null) {
      return KIND_UNKNOWN;
    } else if (BOOLEAN_TYPE.equals(val)) {
      return KIND_BOOLEAN;
    } else if (NAME_TYPE.equals(val) || STRING_TYPE.equals(val)) {
      return KIND_NAME_OR_STRING;
    } else if (UNLIMITED_INTEGER_TYPE.equals(val)) {
      return KIND_UNLIMITED_INTEGER;
    } else if (INTEGER_TYPE.equals(val)) {
      return KIND_INTEGER;
    } else {
      return KIND_OTHER;
    }
  }

  private Properties loadProperties(String name) throws IOException {
    Properties p = new Properties();
    try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(name)) {
      p.load(in);
    }

    return p;
  }

  /**
   * Loads a class by name, turning a ClassNotFoundException into a
   * NoClassDefFoundError.
   */
  static Class classForName(String name) {
    // Static initializers cannot throw checked exceptions, so a missing class becomes an Error.
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
