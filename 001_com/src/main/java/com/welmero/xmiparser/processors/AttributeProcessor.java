package com.welmero.xmiparser.processors;

import com.welmero.xmiparser.handlers.AttributeTypeResolver;
import com.welmero.xmiparser.TagProcessor;
import com.welmero.xmiparser.XmiContext;
import com.welmero.xmiparser.XmiException;
import com.welmero.xmiparser.handlers.XmiUtil;
import com.welmero.xmiparser.objects.DummyObject;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.xml.sax.Attributes;

/**
 * This is a processor which assigns the XMI value of a tag's attributes to the property named by the tag
 */
public class AttributeProcessor implements TagProcessor {
  
  private Properties properties;
  
  private AttributeTypeResolver registry;
  
  public AttributeProcessor (AttributeTypeResolver registry) {
    this.properties = new Properties();
    this.registry = registry;
  }
  
  /**
   * Applies the tag's XMI value to the object on top of the stack. Nothing is pushed and endTag
   * pops nothing, so subclasses must stay stack-neutral too.
   */
  public void startTag(String tag, Attributes attrs, XmiContext xmiCtxt) {
    Object obj = xmiCtxt.getTagStack().peek();
    if (obj instanceof DummyObject) {
      // In a throw-away branch of the XMI tree, return immediately
      return;
    }
    // Without an xmi.value attribute the value is null, which assignValue reports as a missing value.
    setProperty(tag, obj, (String) XmiUtil.getXmiValue(attrs), xmiCtxt);
  }
  
  public void characters(String tag, char[] data) {
    // This class is not interested in characters
  }
  
  public void endTag(String tag, XmiContext xmiCtxt) {
    // This class is not interested in end tags
  }
  
  // Assigns the value to the property of the object, recording any failure as an error
  protected void setProperty (String tag, Object object, String value, XmiContext xmiCtxt) {
    try {
      this.registry.assignValue(tag, object, value);
    } catch (NoSuchMethodException ex) {
      xmiCtxt.getErrors().add(XmiException.createElementLacksProperty(object, tag));
    } catch (IllegalAccessException ex) {
      xmiCtxt.getErrors().add(XmiException.createPropertyAccessFailed(object, tag));
    } catch (InvocationTargetException ex) {
      xmiCtxt.getErrors().add(XmiException.createPropertyChangeFailed(object, tag));
    } catch (XmiException xmiex) {
      xmiCtxt.getErrors().add(xmiex);
    }
  }
}
