package com.welmero.xmiparser.processors;

import com.welmero.umlapi.modelManagement.Model;
import com.welmero.xmiparser.handlers.PropertyClassLoader;
import com.welmero.xmiparser.handlers.AttributeTypeResolver;
import com.welmero.xmiparser.TagProcessor;
import com.welmero.xmiparser.XmiContext;
import com.welmero.xmiparser.XmiException;
import com.welmero.xmiparser.XmiParser;
import com.welmero.xmiparser.handlers.NamespaceAttributeResolver;
import com.welmero.xmiparser.handlers.XmiUtil;
import com.welmero.xmiparser.objects.DummyObject;
import com.welmero.xmiparser.objects.XmiObject;

import java.lang.reflect.InvocationTargetException;
import java.util.StringTokenizer;

import org.xml.sax.Attributes;

public class ClassElementProcessor implements TagProcessor {
  /**
   * Both spellings of the model tag are checked.
   */
  private static final String[] modelTags = {"Model_Management.Model", "UML:Model"};
  
  protected PropertyClassLoader typeResolver;
  
  protected AttributeTypeResolver registry;
  
  protected NamespaceAttributeResolver builder;
  
  // The XmiParser object
  private XmiParser collector;
  
  public ClassElementProcessor (PropertyClassLoader typeResolver, AttributeTypeResolver registry, NamespaceAttributeResolver builder, XmiParser collector) {
    this.typeResolver = typeResolver;
    this.registry = registry;
    this.builder = builder;
    this.collector = collector;
  }
  
  /**
   * Creates an instance of the class mapped to the tag and applies its attributes. Exactly one
   * object is pushed; on any exception it is a DummyObject, so the pop in endTag stays matched.
   */
  public void startTag(String tag, Attributes attrs, XmiContext xmiCtxt) {
    Object obj;
    try {
      int max = attrs.getLength();
      boolean idFound = false;
      Class clazz;
      clazz = typeResolver.loadClass(tag);
      if (clazz == null) {
        // We have no class for this tag, so ignore it but keep track of the stack
        xmiCtxt.getErrors().add(XmiException.createClassImplementationMissing(tag));
        xmiCtxt.getTagStack().add(new DummyObject());
        return;
      }
      // Needs an accessible no-argument constructor. Any failure goes to the catch below and
      // yields a dummy.
      obj = clazz.newInstance();
      for (int idx=0; idx < max; idx++) {
        String attrName = attrs.getQName(idx);
        // Attribute names match case-insensitively, so "xmi.id" and "XMI.id" are the same.
        if (attrName.equalsIgnoreCase("XMI.id")) {
          // Any object which has an ID must be stored for later access within the element itself or elsewhere
          Object parent = xmiCtxt.getTagStack().peek();
          idFound = true;
          xmiCtxt.mapIdToObject(attrs.getValue(idx), obj);
          if (parent instanceof XmiObject) {
            // This object must also be added as a reference in order to be fully resolved
            ((XmiObject)parent).addReference(attrs.getValue(idx));
          }
          // A model tag becomes the context model only when it carries an XMI.id.
          if (modelTags[0].equals(tag) || modelTags[1].equals(tag)) {
            // Only the first model found becomes the model of the context
            if (xmiCtxt.getModel() == null) {
              // If the mapped class is not a Model, the ClassCastException is caught below and the
              // element becomes a dummy.
              xmiCtxt.setModel((Model)obj);
            }
          }
        } else if (attrName.equalsIgnoreCase("XMI.idref")) {
          Object parent = xmiCtxt.getTagStack().peek();
          // Only the id reaches the parent. The instance created for this tag is pushed but is not
          // attached anywhere.
          idFound = true;
          if (parent instanceof XmiObject) {
            // This reference must be added to the parent object
            ((XmiObject)parent).addReference(attrs.getValue(idx));
          }
        } else if (attrName.equalsIgnoreCase("xmi.uuid")) {
          // Store this UUID for reference resolution
          xmiCtxt.mapKeyToRef(attrs.getValue(idx), obj);
        } else if (!XmiUtil.isXmiAttribute(attrName)) {
          // Tag "UML:Class" with attribute "name" gives "UML:Class.name".
          String longName = new StringBuffer().append(tag).append(".").append(attrName).toString();
          // If both registries define the name, the plain value wins over references.
          if (registry.isDefined(longName)) {
            setProperty(longName, obj, attrs.getValue(idx), xmiCtxt);
          } else if (builder.isDefined(longName)) {
            addReferences(longName, obj, attrs.getValue(idx), xmiCtxt);
          } else {
            xmiCtxt.getWarnings().add(XmiException.createAttributeUnsupported(tag, attrName));
          }
        }
      }
      // With neither id nor idref the object can't be looked up later, so it is attached now.
      if (!idFound) {
        // The object has neither an id nor an idref, so attach it to the parent binding directly
        Object parent = xmiCtxt.getTagStack().peek();
        if (parent instanceof XmiObject) {
          XmiObject parentObject = (XmiObject)parent;
          try {
            builder.applyValue(parentObject.getOwner(), parentObject.getName(), obj);
          } catch (XmiException xmex) {
            xmiCtxt.getErrors().add(xmex);
          }
        }
      }
    } catch (Exception e) {
      // The cause is reduced to a class creation error whatever its type. The stack trace goes to
      // System.out.
      xmiCtxt.getErrors().add(XmiException.createClassCreationFailed(typeResolver.getClassName(tag)));
      e.printStackTrace(System.out);
      obj = new DummyObject();
    }
    xmiCtxt.getTagStack().push(obj);
  }
  
  public void characters(String tag, char[] data) {
    // This class is not interested in character strings
  }
  
  public void endTag(String tag, XmiContext xmiCtxt) {
    xmiCtxt.getTagStack().pop();
  }
  
  // Assigns the value to the property of the object, recording any failure as an error
  protected void setProperty (String longName, Object object, String value, XmiContext xmiCtxt) {
    try {
      this.registry.assignValue(longName, object, value);
    } catch (NoSuchMethodException ex) {
      xmiCtxt.getErrors().add(XmiException.createElementLacksProperty(object, longName));
    } catch (IllegalAccessException ex) {
      xmiCtxt.getErrors().add(XmiException.createPropertyAccessFailed(object, longName));
    } catch (InvocationTargetException ex) {
      xmiCtxt.getErrors().add(XmiException.createPropertyChangeFailed(object, longName));
    } catch (XmiException xmiex) {
      xmiCtxt.getErrors().add(xmiex);
    }
  }
  
  /**
   * Ids are split on whitespace: "a b c" gives one binding with three references. An empty string
   * creates no binding. A value of only spaces still registers a binding with no references.
   */
  protected void addReferences (String longName, Object object, String ids, XmiContext xmiCtxt) {
    try {
      if (!"".equals(ids)) {
        XmiObject xmiObj = builder.createBinding(object, longName, xmiCtxt);
        StringTokenizer tokens = new StringTokenizer(ids);
        while (tokens.hasMoreTokens()) {
          xmiObj.addReference(tokens.nextToken());
        }
        // Registered only after all its ids are added.
        this.collector.addListener(xmiObj);
      }
    } catch (XmiException xmex) {
      xmiCtxt.getErrors().add(xmex);
    }
  }
}
