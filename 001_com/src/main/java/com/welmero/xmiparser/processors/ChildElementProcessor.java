/*
 * Handles tags that name a property of the object on top of the tag stack. On a start tag it
 * pushes a binding of that property, created by the builder and registered with the parser as a
 * resolver; on the end tag it pops it. A builder failure, or a DummyObject parent, pushes a
 * DummyObject instead, so each start tag pushes exactly one entry and the matching pop stays
 * balanced.
 */
package com.welmero.xmiparser.processors;

import com.welmero.xmiparser.Resolver;
import com.welmero.xmiparser.TagProcessor;
import com.welmero.xmiparser.XmiContext;
import com.welmero.xmiparser.XmiException;
import com.welmero.xmiparser.XmiParser;
import com.welmero.xmiparser.handlers.NamespaceAttributeResolver;
import com.welmero.xmiparser.objects.DummyObject;

import org.xml.sax.Attributes;

public class ChildElementProcessor implements TagProcessor {
  private XmiParser collector;
  private NamespaceAttributeResolver builder;
  
  public ChildElementProcessor (XmiParser collector, NamespaceAttributeResolver builder) {
    super ();
    this.collector = collector;
    this.builder = builder;
  }

  public void startTag(String tag, Attributes attrs, XmiContext xmiCtxt) {
    Object parent = xmiCtxt.getTagStack().peek();
    Object obj;
    if (parent instanceof DummyObject) {
      // Don't process children of a dummy object
      obj = new DummyObject();
    } else {
      try {
        // Create a binding of this tag on the parent and register it for later resolution
        obj = this.builder.createBinding(parent, tag, this.getCollector().getContext());
        this.collector.addListener((Resolver)obj);
      } catch (XmiException xmex) {
        xmiCtxt.getErrors().add(xmex);
        obj = new DummyObject();
      }
    }
    xmiCtxt.getTagStack().push(obj);
  }

  public void characters(String tag, char[] data) {
    // Not interested
  }

  public void endTag(String tag, XmiContext xmiCtxt) {
    xmiCtxt.getTagStack().pop();
  }

  public XmiParser getCollector() { return this.collector; }
  
  public NamespaceAttributeResolver getBuilder() { return this.builder; }
}
