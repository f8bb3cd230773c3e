/*
 * Base for deferred property bindings: it holds the owner object, the property name, the parse
 * context and the builder given at construction. Subclasses record referenced ids and resolve them
 * against a context.
 */
package com.welmero.xmiparser.objects;

import com.welmero.xmiparser.XmiContext;
import com.welmero.xmiparser.Resolver;
import com.welmero.xmiparser.handlers.NamespaceAttributeResolver;

public abstract class AbstractXmiObject implements XmiObject, Resolver {
  
  private String name;
  private Object owner;
  private XmiContext context;
  private NamespaceAttributeResolver builder;
  
  public AbstractXmiObject (Object owner,
                            String name, 
                            XmiContext context, 
                            NamespaceAttributeResolver builder) {
    this.owner = owner;
    this.name = name;
    this.context = context;
    this.builder = builder;
  }
  
  public String getName () {
    return this.name;
  }
  
  public Object getOwner () {
    return this.owner;
  }
  
  public XmiContext getContext () {
    return this.context;
  }
  
  public NamespaceAttributeResolver getBuilder () {
    return this.builder;
  }
  
  public abstract void addReference (String id);
  
  /**
   * Takes the context to look ids up in as an argument, which may differ from the one stored at
   * construction.
   */
  public abstract boolean resolve (XmiContext xmiCtxt);
}
