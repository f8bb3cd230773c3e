/*
 * Handles unsupported tags by logging a warning and pushing a DummyObject, so the processors that
 * check for it skip the tag's children.
 */
package com.welmero.xmiparser.processors;

import com.welmero.xmiparser.TagProcessor;
import com.welmero.xmiparser.XmiContext;
import com.welmero.xmiparser.XmiException;
import com.welmero.xmiparser.objects.DummyObject;

import org.xml.sax.Attributes;

public class DummyProcessor implements TagProcessor {
  public DummyProcessor () {
  }

  public void startTag(String tag, Attributes attrs, XmiContext xmiCtxt) {
    xmiCtxt.getWarnings().add(XmiException.createUnknownXmiTag(tag));
    xmiCtxt.getTagStack().push(new DummyObject());
  }

  public void characters(String tag, char[] data) {
    // This class is not interested in this tag, which is not supported
  }

  /**
   * Pops only when a DummyObject is on top; otherwise it leaves the stack unchanged and adds a
   * plain string, not an exception, to the warnings.
   */
  public void endTag(String tag, XmiContext xmiCtxt) {
    Object obj = xmiCtxt.getTagStack().peek();
    if (obj instanceof DummyObject) {
      xmiCtxt.getTagStack().pop();
    } else {
      xmiCtxt.getWarnings().add("Invalid stack state: a Dummy object should be on top");
    }
  }
}
