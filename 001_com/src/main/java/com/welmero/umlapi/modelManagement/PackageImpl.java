/*
 * Models a package that keeps its own list of element imports and hands owned-element and
 * namespace work to a NamespaceImpl built with the same self reference and change support. Imports
 * are unwrapped to their ElementImportImpl implementor when one exists, which then gets a
 * back-reference to this package, and each change to the list fires a property change event. The
 * set queries call back through self() cast to Package, so overriding facades or subclasses take
 * part, and they recurse into parent packages from parent(), keeping inherited entries only when
 * their visibility passes a filter. getImplementorFor answers for this class itself and otherwise
 * asks the namespace delegate.
 */
package com.welmero.umlapi.modelManagement;

import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.GeneralizableElementImpl;
import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.NamespaceImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import com.welmero.umlapi.foundation.dataTypes.VisibilityKind;

public class PackageImpl extends GeneralizableElementImpl 
                           implements Package {
  /**
   * Holds either ElementImportImpl implementors or the ElementImport objects passed in when no
   * implementor was found; duplicates are kept out by an equals-based contains check.
   */
  private Vector importedElements = new Vector();
  /**
   * Field initialisers run after super(theSelfReference, cs) returns, so the delegate receives
   * whatever self reference and change support the superclass has already set up.
   */
  private NamespaceImpl namespace = new NamespaceImpl(self(),changeSupport());

  public PackageImpl() {
    this(null,null);
  }

  public PackageImpl(Object theSelfReference, PropertyChangeSupport cs) {
    super(theSelfReference,cs);
  }

  public void addImportedElement(ElementImport elementImport) {

    ElementImportImpl elementImportImpl = null;
    if(elementImport instanceof Implementation) {
      // The ElementImportImpl Class object is looked up once and cached in the static field; if
      // the import yields no implementor, the import itself is stored instead.
      elementImportImpl = (ElementImportImpl)((Implementation)elementImport).getImplementorFor(elementImportImplClass == null ? (elementImportImplClass = classForName("com.welmero.umlapi.modelManagement.ElementImportImpl")) : elementImportImplClass);
    }
    if(elementImportImpl != null) {
      addImportedElementImpl(elementImportImpl);
      // The back-reference is set only after the element is in the list, so a listener on the add
      // event runs before the import knows its package.
      elementImportImpl.setPackageImpl(this);
    } else {
      addImportedElementImpl(elementImport);
    }
  }
  /**
   * Adding an element already present is ignored and fires no event; a real addition fires with
   * null as the old value and the element as the new one.
   */
  public void addImportedElementImpl(Object element) {

    if(!importedElements.contains(element)) {
      importedElements.addElement(element);
      changeSupport().firePropertyChange("addImportedElementImpl",null,element);
    }
  }

  /**
   * Mirrors addImportedElement: the same implementor lookup decides what is removed, and an
   * implementor's package link is cleared afterwards.
   */
  public void removeImportedElement(ElementImport elementImport) {

    ElementImportImpl elementImportImpl = null;
    if(elementImport instanceof Implementation) {
      elementImportImpl = (ElementImportImpl)((Implementation)elementImport).getImplementorFor(elementImportImplClass == null ? (elementImportImplClass = classForName("com.welmero.umlapi.modelManagement.ElementImportImpl")) : elementImportImplClass);
    }
    if(elementImportImpl != null) {
      removeImportedElementImpl(elementImportImpl);
      elementImportImpl.setPackageImpl(null);
    } else {
      removeImportedElementImpl(elementImport);
    }
  }
  public void removeImportedElementImpl(Object element) {
    importedElements.removeElement(element);
    changeSupport().firePropertyChange("removeImportedElementImpl",element,null);
  }

  /**
   * Returns an enumeration over a fresh copy, so later adds or removes do not disturb callers;
   * stored implementors are mapped back to their self() objects so callers see the public element
   * rather than the Impl.
   */
  public Enumeration getImportedElementList() {
    Enumeration enumeration = importedElements.elements();
    Vector v = new Vector();
    while(enumeration.hasMoreElements()) {
      Object element = enumeration.nextElement();
      if(element instanceof Implementation) {
        element = ((Implementation)element).self();
      }
      v.addElement(element);
    }
    return v.elements();
  }

  /**
   * Unites the targets of this package's imports with its owned elements; the HashSet collapses an
   * element that is both imported and owned into one entry.
   */
  public Set contents() {
    Package self = (Package)self();
    Set ret = new HashSet();
    
    Enumeration enumeration = self.getImportedElementList();
    while(enumeration.hasMoreElements()) {
      ElementImport elementImport = (ElementImport)enumeration.nextElement();
      ret.add(elementImport.getImportedElement());
    }

    enumeration = self.getOwnedElementList();
    while(enumeration.hasMoreElements()) {
      ElementOwnership elementOwnership = 
        (ElementOwnership)enumeration.nextElement();
      ret.add(elementOwnership.getOwnedElement());
    }

    return ret;
  }

  /**
   * Own imports count whatever their visibility, but a parent contributes only PUBLIC or PROTECTED
   * entries from its allImportedElementsDetail. For example, a private import in the parent is
   * dropped, while a public import in the grandparent, already kept by the parent's own detail
   * query, passes the filter again here.
   */
  public Set allImportedElements() {
    Package self = (Package)self();
    Set ret = new HashSet();
    
    Enumeration enumeration = self.getImportedElementList();
    while(enumeration.hasMoreElements()) {
      ElementImport elementImport = (ElementImport)enumeration.nextElement();
      ret.add(elementImport.getImportedElement());
    }
    
    // Parents that are not packages are skipped in the loop below, so a generalization from
    // another kind of element adds nothing.
    Set parents = self.parent();
    
    Iterator i = parents.iterator();
    while(i.hasNext()) {
      Object o = i.next();
      if(o instanceof Package) {
        Package p = (Package)o;
        Set ae = p.allImportedElementsDetail();
        Iterator j = ae.iterator();        
        while(j.hasNext()) {
          ElementImport elementImport = (ElementImport)j.next();
          if(elementImport.getVisibility() == VisibilityKind.PUBLIC ||
             elementImport.getVisibility() == VisibilityKind.PROTECTED)
            ret.add(elementImport.getImportedElement());
        }
      }
    }
    return ret;
  }

  /**
   * Starts from self.contents() and adds each parent's full allContents, recursively, keeping only
   * elements whose namespace link reports visibility 2 or 1.
   */
  public Set allContents() {
    Package self = (Package)self();
    Set ret = new HashSet(self.contents());
    
    Set parents = self.parent();
    
    Iterator i = parents.iterator();
    while(i.hasNext()) {
      Object o = i.next();
      if(o instanceof Package) {
        Package p = (Package)o;
        Set ae = p.allContents();
        Iterator j = ae.iterator();        
        while(j.hasNext()) {
          ModelElement element = (ModelElement)j.next();
          int visibility = element.getNamespace().getVisibility();
          if(visibility == 2 ||
             visibility == 1)
          ret.add(element);
        }
      }
    }
    return ret;
  }

  /**
   * Same walk as allImportedElements but collects the ElementImport objects themselves, which is
   * what lets callers check each inherited entry's visibility.
   */
  public Set allImportedElementsDetail() {
    Package self = (Package)self();
    Set ret = new HashSet();
    
    Enumeration enumeration = self.getImportedElementList();
    while(enumeration.hasMoreElements()) {
      ElementImport elementImport =(ElementImport) enumeration.nextElement();
      ret.add(elementImport);
    }
    
    Set parents = self.parent();
    
    Iterator i = parents.iterator();
    while(i.hasNext()) {
      Object o = i.next();
      if(o instanceof Package) {
        Package p = (Package)o;
        Set ae = p.allImportedElementsDetail();
        Iterator j = ae.iterator();        
        while(j.hasNext()) {
          ElementImport elementImport = (ElementImport)j.next();
          if(elementImport.getVisibility() == VisibilityKind.PUBLIC ||
             elementImport.getVisibility() == VisibilityKind.PROTECTED)
            ret.add(elementImport);
        }
      }
    }
    return ret;
  }





  /**
   * Returns this when the requested type is the runtime class or a supertype of it, so asking for
   * PackageImpl on a SubsystemImpl also yields this; any other type is passed to the namespace
   * delegate.
   */
  public Object getImplementorFor(Class someInterface) {

    if(someInterface.isAssignableFrom(this.getClass())) {
      return this;
    } else {
      if(namespace instanceof Implementation) {
        return ((Implementation)namespace).getImplementorFor(someInterface);
      } else {
        return null;
      }
    }
  }

  /**
   * Owned elements live only in the namespace delegate, not in importedElements.
   */
  public void addOwnedElement(ElementOwnership ownership) {

    namespace.addOwnedElement(ownership);
  }

  public void removeOwnedElement(ElementOwnership ownership) {

    namespace.removeOwnedElement(ownership);
  }

  public Enumeration getOwnedElementList() {

    return namespace.getOwnedElementList();
  }

  public Set allVisibleElements() {

    return namespace.allVisibleElements();
  }

  public Set allSurroundingNamespaces() {

    return namespace.allSurroundingNamespaces();
  }
  
  
  /**
   * Filled on the first add or remove of an import and reused after that.
   */
  static Class elementImportImplClass;

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so that the
   * import methods need not declare it.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
