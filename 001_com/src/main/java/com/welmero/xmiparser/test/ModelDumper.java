/*
 * Command-line tool that parses the XMI file named by its only argument with a validating SAX
 * reader and prints every object the parser registered by id. dumpAll walks the id map and starts
 * dumpObject once per object, with an empty prefix and a fresh visited set. dumpObject prints the
 * object's id and uuid, then calls each qualifying getter or listed accessor by reflection and
 * recurses into unregistered values with a prefix one tab deeper. accessorTable supplies extra
 * accessor names per class through isListedAccessor.
 */
package com.welmero.xmiparser.test;

import com.welmero.NeptuneXMIParser;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

/**
 * This action dumps all the objects of a parsed model in informal format over the System.out stream.
 * Each object registered by id is dumped in turn, together with the values of its public getters.
 * Values which have an id are printed as references; other objects are dumped recursively, and a set of
 * the objects already visited during the dump of a registered object prevents dumping them twice.
 */
public class ModelDumper {
  /**
   * Each row holds a class followed by names of methods on it or its subclasses that are dumped
   * even though they lack the get prefix. The null checks always see null here, so both classes
   * are loaded while the table is built, and a missing class makes loadClass throw
   * NoClassDefFoundError.
   */
  private static Object[][] accessorTable = 
  {{ModelDumper.classifierClass == null ? (ModelDumper.classifierClass = loadClass("com.welmero.umlapi.foundation.core.Classifier")) : ModelDumper.classifierClass, "associations", "allOppositeAssociationEnds", "allAssociations"}, 
    {ModelDumper.packageClass == null ? (ModelDumper.packageClass = loadClass("com.welmero.umlapi.modelManagement.Package")) : ModelDumper.packageClass, "contents", "allContents"}};

  /**
   * Filled in by the accessorTable initializer; having no initializer of their own, they are not
   * reset to null afterwards.
   */
  static Class classifierClass, packageClass;
  
  /**
   * True when the method's declaring class is the row's class or a subclass and its name matches
   * one of the row's names, so a method named allContents declared in a Package subclass is
   * listed.
   */
  private static boolean isListedAccessor (Method method) {
    for (int i=0; i<accessorTable.length; i++) {
      if (((Class)accessorTable[i][0]).isAssignableFrom(method.getDeclaringClass())) {
        for (int j=1; j<accessorTable[i].length; j++) {
          if (method.getName().equals(accessorTable[i][j])) {
            return true;
          }
        }
      }
    }
    return false;
  }
  
  /**
   * Prints each entry tab-indented and flags entries that are not Throwables, since the warnings
   * list can hold plain strings such as the one DummyProcessor adds.
   */
  private static void printWarnings (List list) {
    System.out.println("Warnings:");
    for (ListIterator iter = list.listIterator(); iter.hasNext();) {
      Object obj = iter.next();
      System.out.println(new StringBuffer().append("\t").append(obj).toString());
      if (!(obj instanceof Throwable)) {
        System.out.println("\t\tOooops!! Not a real warning");
      }
    }
  }
  
  private static void printErrors (List list) {
    System.out.println("Errors:");
    for (ListIterator iter = list.listIterator(); iter.hasNext();) {
      Object obj = iter.next();
      System.out.println(new StringBuffer().append("\t").append(obj).toString());
      if (!(obj instanceof Throwable)) {
        System.out.println("\t\tOooops!! Not a real error");
      }
    }
  }

  /**
   * Each root object gets its own visited set, so an unregistered object reachable from two roots
   * is dumped under both.
   */
  private static void dumpAll (Map idToObject, Map objectToId, Map keysByRef) throws Exception {
    for (Iterator iter = idToObject.keySet().iterator(); iter.hasNext();) {
      dumpObject(idToObject.get(iter.next()), "", idToObject, objectToId, keysByRef, new HashSet());    
    }
  }

  /**
   * The prefix grows by one tab per recursion level; an empty prefix marks a root and prints a
   * separator line first.
   */
  private static void dumpObject (Object object, String prefix, Map idToObject, Map objectToId, Map keysByRef, HashSet visitedObjects) throws Exception {
    if (prefix.equals("")) {
      System.out.println("**********************************************");
    }
    if (objectToId.get(object) != null) {
      System.out.println(new StringBuffer().append(prefix).append("Id: ").append(objectToId.get(object)).toString());
    }
    if (keysByRef.get(object) != null) {
      System.out.println(new StringBuffer().append(prefix).append("Uuid: ").append(keysByRef.get(object)).toString());
    }
    System.out.println(new StringBuffer().append(prefix).append("Instance: ").append(object).toString());
    Method[] methods = object.getClass().getMethods();
    for (int idx=0; idx < methods.length; idx++) {
      String name = methods[idx].getName();
      boolean extraCheck = isListedAccessor(methods[idx]);
      // A method qualifies if it is a public no-argument getter other than getClass whose name
      // does not end in Impl, or if accessorTable lists it.
      if ((name.startsWith("get") && !name.endsWith("Impl") && methods[idx].getParameterTypes().length==0 && Modifier.isPublic(methods[idx].getModifiers()) && !name.equals("getClass")) || extraCheck) {
        String prefix1;
        // Listed accessors keep their full name as the label, while getters drop the get prefix,
        // so getName prints as Name:.
        if (extraCheck) {
          prefix1 = new StringBuffer().append(prefix).append(name).append(": ").toString();
        } else {
          prefix1 = new StringBuffer().append(prefix).append(name.substring(3)).append(": ").toString();
        }
        // A null argument array invokes the no-argument method; any exception from the getter
        // propagates out of the dump and out of main.
        Object value = methods[idx].invoke(object, null);
        // Null, strings, numbers and booleans are printed directly; every other value goes through
        // the branches below.
        if (value != null && !(value instanceof String) && !(value instanceof Number) && !(value instanceof Boolean)) {
          if (value instanceof Enumeration) {
            // Enumerate all the referenced objects
            Object data;
            String refIds = new String();
            for (Enumeration e=(Enumeration)value; e.hasMoreElements(); ) {
              data = e.nextElement();
              // Registered elements are shown by id and others by toString, giving a line such as
              // Contents: [ a1 a2 ].
              if (objectToId.get(data) != null) {
                // This is just a reference
                refIds = new StringBuffer().append(refIds).append(" ").append(objectToId.get(data)).toString();
              } else {
                // This is an object
                refIds = new StringBuffer().append(refIds).append(" ").append(data).toString();
              }
            }
            System.out.println(new StringBuffer().append(prefix1).append("[").append(refIds).append(" ]").toString());
          } else if (value instanceof Set) {
            // Enumerate all the referenced objects
            Object data;
            String refIds = new String();
            for (Iterator iter=((Set)value).iterator(); iter.hasNext(); ) {
              data = iter.next();
              if (objectToId.get(data) != null) {
                // This is just a reference
                refIds = new StringBuffer().append(refIds).append(" ").append(objectToId.get(data)).toString();
              } else {
                // This is an object
                refIds = new StringBuffer().append(refIds).append(" ").append(data).toString();
              }
            }
            System.out.println(new StringBuffer().append(prefix1).append("[").append(refIds).append(" ]").toString());
          } else if (objectToId.get(value) != null) {
            // This is just a reference
            System.out.println(new StringBuffer().append(prefix1).append(objectToId.get(value)).toString());
          } else if (!visitedObjects.contains(value)) {
            // This is an object
            System.out.println(prefix1);
            visitedObjects.add(value);
            dumpObject(value, new StringBuffer().append(prefix).append("\t").toString(), idToObject, objectToId, keysByRef, visitedObjects);
          } else {
            System.out.println(new StringBuffer().append(prefix1).append(value).toString());
          }
        } else { 
          // Just output the value
          System.out.println(new StringBuffer().append(prefix1).append(value).toString());
        }
      }
    }
  }
  
  /**
   * Exits with -1 unless exactly one argument is given; the validating factory makes the SAX
   * reader check the document against its DTD.
   */
  public static void main (String args[]) throws Exception {
    if (args.length != 1) {
      System.out.println("Error: an XMI file name must be specified as a programe argument");
      System.exit(-1);
    }
    NeptuneXMIParser collector = new NeptuneXMIParser();
    SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setValidating(true);
    javax.xml.parsers.SAXParser parser = factory.newSAXParser();
    collector.setXmlReader(parser.getXMLReader());
    collector.setFileToParse(args[0]);
    collector.parse();
    // The three maps come from the context filled by parse: id to object, object to id, and object
    // to uuid.
    dumpAll (collector.getContext().getIdToObjectMap(), collector.getContext().getObjectToIdMap(), collector.getContext().getKeysByRefMap());
  }
  
  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError so the static initializer can call it
   * without handling a checked exception.
   */
  static Class loadClass (String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
