/*
 * Collects the character data of a tag. At the end tag it assigns the text, through the inherited
 * setProperty, to the property named by the tag on the object on top of the stack.
 */
package com.welmero.xmiparser.processors;

import com.welmero.xmiparser.XmiContext;
import com.welmero.xmiparser.handlers.AttributeTypeResolver;
import com.welmero.xmiparser.objects.DummyObject;

import org.xml.sax.Attributes;

public class TextProcessor extends AttributeProcessor {
  private StringBuffer buffer;
  
  public TextProcessor (AttributeTypeResolver registry) {
    super (registry);
    this.buffer = new StringBuffer();
  }

  public void startTag(String tag, Attributes attrs, XmiContext xmiCtxt) {
    // Clearing here means only text seen since this start tag is assigned; chunks from several
    // characters calls are concatenated.
    this.buffer.delete(0, this.buffer.length());
  }

  public void characters (String tag, char[] data) {
    this.buffer.append(data);
  }

  public void endTag(String tag, XmiContext xmiCtxt) {
    Object obj = xmiCtxt.getTagStack().peek();
    if (obj instanceof DummyObject) {
      // In a throw-away branch of the XMI tree, return immediately
      return;
    }
    setProperty(tag, obj, this.buffer.toString(), xmiCtxt);
  }
}
