/*
 * Binding of an owner's named property that collects referenced ids for resolution.
 */
package com.welmero.xmiparser.objects;

import com.welmero.xmiparser.Resolver;

public interface XmiObject extends Resolver {
  String getName ();
  
  Object getOwner ();
  
  void addReference (String id);
}
