package com.welmero.xmiparser.objects;

import com.welmero.xmiparser.XmiContext;
import com.welmero.xmiparser.XmiException;
import com.welmero.xmiparser.handlers.NamespaceAttributeResolver;

import java.util.ArrayList;
import java.util.List;

// This class collects the ids of the elements referenced by a property of an owner object
public class ReferenceListObject extends AbstractXmiObject {
  
  /**
   * Ids kept in document order. Duplicates are kept, so a repeated id is applied once per
   * occurrence.
   */
  private ArrayList references;
  
  // The first parameter identifies the object we will attempt to populate in the resolve phase.
  // The second parameter is passed to the builder's applyValue method together with each referenced object.
  public ReferenceListObject (Object owner, 
                              String name, 
                              XmiContext context, 
                              NamespaceAttributeResolver builder) {
    super (owner, name, context, builder);
    this.references = new ArrayList();
  }
  
  public void addReference (String id) {
    this.references.add(id);
  }

  public List getReferences() {
    return this.references;
  }
  
  /**
   * Applies each referenced object to the owner's named property. A missing id or a failed apply
   * is recorded as an error and the loop goes on with the next id. Always returns true.
   */
  public boolean resolve (XmiContext xmiCtxt) {
    for (int idx = 0;idx < this.references.size(); idx++) {
      Object value = xmiCtxt.getObjectById(this.references.get(idx));
      if (value != null) {
        try {
          getBuilder().applyValue(super.getOwner(), super.getName(), value);
        } catch (XmiException xmex) {
          super.getContext().getErrors().add(xmex);
        }
      } else {
        // The referenced object is missing
        xmiCtxt.getErrors().add(XmiException.createIdrefNotFound(this.references.get(idx)));
      }
    }
    return true;
  }
}
