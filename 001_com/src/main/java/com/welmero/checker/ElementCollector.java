/*
 * Gathers the elements of a UML model that are instances of a requested class and wraps each one
 * in a QualifiedElement whose prefix is its enclosing path. The collect methods walk the model by
 * hand. They follow a fixed list of typed references from root, record every element they reach,
 * then filter by class and sort by printed name. The findAll methods instead walk breadth-first
 * through every public getter, found by reflection, that returns an Enumeration or a umlapi type.
 * findInstances starts from a Classifier and works down its specializations instead of from root.
 * Walk state lives in instance fields that each call resets, so one collector cannot serve two
 * walks at once.
 */
package com.welmero.checker;

import com.welmero.checker.eval.OclDirect;
import com.welmero.umlapi.behavioralElements.activityGraphs.ActivityGraph;
import com.welmero.umlapi.behavioralElements.collaborations.AssociationEndRole;
import com.welmero.umlapi.behavioralElements.collaborations.AssociationRole;
import com.welmero.umlapi.behavioralElements.collaborations.ClassifierRole;
import com.welmero.umlapi.behavioralElements.collaborations.Collaboration;
import com.welmero.umlapi.behavioralElements.collaborations.Interaction;
import com.welmero.umlapi.behavioralElements.commonBehavior.Action;
import com.welmero.umlapi.behavioralElements.commonBehavior.ActionSequence;
import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.behavioralElements.commonBehavior.Link;
import com.welmero.umlapi.behavioralElements.commonBehavior.LinkEnd;
import com.welmero.umlapi.behavioralElements.stateMachines.CompositeState;
import com.welmero.umlapi.behavioralElements.stateMachines.Event;
import com.welmero.umlapi.behavioralElements.stateMachines.State;
import com.welmero.umlapi.behavioralElements.stateMachines.StateMachine;
import com.welmero.umlapi.behavioralElements.stateMachines.Transition;
import com.welmero.umlapi.foundation.core.Abstraction;
import com.welmero.umlapi.foundation.core.Association;
import com.welmero.umlapi.foundation.core.AssociationEnd;
import com.welmero.umlapi.foundation.core.Attribute;
import com.welmero.umlapi.foundation.core.BehavioralFeature;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.Component;
import com.welmero.umlapi.foundation.core.Constraint;
import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.Feature;
import com.welmero.umlapi.foundation.core.GeneralizableElement;
import com.welmero.umlapi.foundation.core.Generalization;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.ModelElementImpl;
import com.welmero.umlapi.foundation.core.Namespace;
import com.welmero.umlapi.foundation.core.Operation;
import com.welmero.umlapi.foundation.core.Parameter;
import com.welmero.umlapi.foundation.core.StructuralFeature;
import com.welmero.umlapi.foundation.core.TemplateParameter;
import com.welmero.umlapi.foundation.dataTypes.Multiplicity;
import com.welmero.umlapi.foundation.extensionMechanisms.Stereotype;
import com.welmero.umlapi.foundation.extensionMechanisms.TaggedValue;
import com.welmero.umlapi.modelManagement.Model;
import com.welmero.umlapi.modelManagement.PackageImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/** A helper-class that can retrieve model-elements from an UML model. */
public class ElementCollector {
  /**
   * Shared placeholder element, which the static block below names "All instances".
   */
  public static final ModelElement ALL_INSTANCES = new ModelElementImpl();
  static {
    ALL_INSTANCES.setName("All instances");
  }

  /**
   * Per-walk state: results gets every element visited before the class filter, visited stops
   * repeat visits, and elementCount feeds the timing line. collect resets all of these, and
   * findAll overwrites results with its own list.
   */
  private Vector results = null;
  private Class targetClass;
  private ModelElement root;
  private int elementCount;
  private HashSet visited;

  private boolean fullSearch;

  /**
   * Each constructor stores this collector in the static CheckerUtil.checkerContext, so the most
   * recently built collector is the registered one.
   */
  public ElementCollector(String rootPackagePath) {
    root = MetaModelUtil.loadModel(rootPackagePath);
    CheckerUtil.checkerContext = this;
  }

  /**
   * Uses the given element as root as it is; nothing is loaded.
   */
  public ElementCollector(ModelElement root) {
    this.root = root;
    CheckerUtil.checkerContext = this;
  }

  /**
   * Orders QualifiedElements by prefix plus name with String.compareTo, which compares UTF-16 code
   * units, so "Z" sorts before "a". Any other element type throws ClassCastException.
   */
  private static void sortByName(Vector v) {
    // sort v by name
    Collections.sort(
        v,
        new Comparator() {
          public int compare(Object obj1, Object obj2) {
            QualifiedElement qe1 = (QualifiedElement) obj1;
            QualifiedElement qe2 = (QualifiedElement) obj2;
            return qe1.toString().compareTo(qe2.toString());
          }
        });
  }

  /**
   * Collects all the instances matching the given class starting from the root of the model and
   * filtering occurences by their class.
   *
   * @return vector of qualified elements.
   */
  public Vector collectFromRoot(Class c) {
    // Climbs from root through each ElementOwnership to its namespace until either link is null,
    // walks from that top namespace, then restores the original root. For example, a class C owned
    // by package p owned by model M climbs C to p to M.
    ModelElement savedRoot = root;
    while (true) {
      ElementOwnership eo = root.getNamespace();
      if (eo == null) {
        break;
      }
      Namespace ns = eo.getNamespace();
      if (ns == null) {
        break;
      }
      root = ns;
    }

    Vector v = collect(c);
    root = savedRoot;
    return v;
  }

  /**
   * Collects all the instances matching the given class starting from the current root element and
   * filtering occurences by their class.
   *
   * @return vector of qualified elements.
   */
  public Vector collect(Class c, boolean applyToo, boolean fullSearch) {
    // Each call gets fresh results and a fresh visited set, so earlier walks never leak into this
    // one.
    results = new Vector();
    targetClass = c;
    this.fullSearch = fullSearch;
    elementCount = 0;
    visited = new HashSet();
    long time = System.currentTimeMillis();
    // Every element reached is recorded whatever its class; the class test is applied only below.
    visitElement(root);
    System.out.println(
        elementCount + " elements in " + (System.currentTimeMillis() - time) + "ms");
    // Sorting before filtering keeps hits in name order, because the filter preserves order.
    sortByName(results);
    Vector hits = new Vector();
    for (QualifiedElement res : (Vector<QualifiedElement>) results) {
      if (c.isInstance(res.getElement())) {
        hits.add(res);
      }
    }
    return hits;
  }

  /**
   * Collects all the instances matching the given class starting from the current root element and
   * filtering occurences by their class.
   *
   * @return vector of qualified elements.
   */
  public Vector collect(Class c) {
    return collect(c, false, false);
  }

  /**
   * Collects all the instances matching the given class starting from the current root element and
   * filtering occurences by their class.
   *
   * @return vector of qualified elements.
   */
  public Vector collect(Class c, boolean fullSearch) {
    return collect(c, false, fullSearch);
  }

  /**
   * An element reached along several paths is recorded and walked once; null links are ignored.
   */
  private void visitElement(Object element) {
    // This check is what ends recursion on references that point both ways, such as owner and
    // owned; the walk itself is recursive depth-first.
    if (element == null || !visited.add(element)) {
      return;
    }
    elementCount++;
    // The path comes from the element's own owner chain, not from the route the walk took to reach
    // it.
    results.add(new QualifiedElement(element, qualifiedPath(element)));
    // Each instanceof test below stands alone, not in an else-if chain, so an element that is both
    // a Classifier and a Namespace has every matching reference followed.
    if (element instanceof Association)
      visitEnumeration(((Association) element).getConnectionList(), element);
    if (element instanceof Classifier) {
      visitEnumeration(((Classifier) element).getFeatureList(), element);
    }
    if (element instanceof Classifier) {
      visitEnumeration(((Classifier) element).getInstanceList(), element);
    }
    if (element instanceof Namespace)
      visitEnumeration(new OclDirect((Namespace) element).directGetOwnedElementList(), element);
    // Because the walk follows the owning namespace link, it is not confined to elements beneath
    // root, and whatever getNamespace returns is itself recorded.
    if (element instanceof ModelElement)
      visitElement(((ModelElement) element).getNamespace());
    if (element instanceof BehavioralFeature)
      visitEnumeration(((BehavioralFeature) element).getParameterList(), element);
    if (element instanceof AssociationEnd) {
      visitEnumeration(((AssociationEnd) element).getQualifierList(), element);

    }
    if (element instanceof ModelElement)
      visitEnumeration(((ModelElement) element).getTemplateParameterList(), element);
    if (element instanceof TemplateParameter)
      visitElement(((TemplateParameter) element).getTemplateParameter());
    if (element instanceof Multiplicity) {
      visitEnumeration(((Multiplicity) element).getRangeList(), element);

    }
    if (element instanceof Stereotype) {
      visitEnumeration(((Stereotype) element).getDefinedTagList(), element);

    }
    if (element instanceof Stereotype) {
      visitEnumeration(((Stereotype) element).getStereotypeConstraintList(), element);
    }
    if (element instanceof ModelElement) {
      visitEnumeration(((ModelElement) element).getTaggedValueList(), element);

    }
    if (element instanceof TaggedValue) {
      visitElement(((TaggedValue) element).getType());

    }
    if (element instanceof Action)
      visitEnumeration(((Action) element).getActualArgumentList(), element);
    if (element instanceof Instance)
      visitEnumeration(((Instance) element).getSlotList(), element);
    if (element instanceof Link)
      visitEnumeration(((Link) element).getConnectionList(), element);
    if (element instanceof ActionSequence)
      visitEnumeration(((ActionSequence) element).getActionList(), element);
    if (element instanceof LinkEnd)
      visitEnumeration(((LinkEnd) element).getQualifierValueList(), element);
    // Single references such as entry, exit, guard or multiplicity go straight to visitElement,
    // which ignores null. Every list getter, by contrast, must return a non-null Enumeration,
    // since visitEnumeration reads it without a check.
    if (element instanceof State)
      visitElement(((State) element).getEntry());
    if (element instanceof State)
      visitElement(((State) element).getExit());
    if (element instanceof Event)
      visitEnumeration(((Event) element).getParameterList(), element);
    if (element instanceof Transition)
      visitElement(((Transition) element).getGuard());
    if (element instanceof StateMachine)
      visitElement(((StateMachine) element).getTop());
    if (element instanceof CompositeState)
      visitEnumeration(((CompositeState) element).getSubvertexList(), element);
    if (element instanceof Transition)
      visitElement(((Transition) element).getEffect());
    if (element instanceof State)
      visitEnumeration(((State) element).getInternalTransitionList(), element);
    if (element instanceof StateMachine)
      visitEnumeration(((StateMachine) element).getTransitionsList(), element);
    if (element instanceof State)
      visitElement(((State) element).getDoActivity());
    if (element instanceof Interaction)
      visitEnumeration(((Interaction) element).getMessageList(), element);
    if (element instanceof Collaboration)
      visitEnumeration(((Collaboration) element).getInteractionList(), element);
    if (element instanceof ActivityGraph)
      visitEnumeration(((ActivityGraph) element).getPartitionList(), element);
    if (element instanceof StructuralFeature)
      visitElement(((StructuralFeature) element).getMultiplicity());
    if (element instanceof AssociationEnd)
      visitElement(((AssociationEnd) element).getMultiplicity());
    if (element instanceof Attribute)
      visitElement(((Attribute) element).getInitialValue());
    if (element instanceof Parameter)
      visitElement(((Parameter) element).getDefaultValue());
    if (element instanceof Constraint)
      visitElement(((Constraint) element).getBody());
    if (element instanceof Abstraction)
      visitElement(((Abstraction) element).getMapping());
    if (element instanceof ClassifierRole)
      visitElement(((ClassifierRole) element).getMultiplicity());
    if (element instanceof AssociationRole)
      visitElement(((AssociationRole) element).getMultiplicity());
    if (element instanceof Operation)
      visitElement(((Operation) element).getSpecification());
    if (element instanceof TaggedValue)
      visitEnumeration(((TaggedValue) element).getTaggedValueList(), element);
    if (element instanceof AssociationEndRole)
      visitElement(((AssociationEndRole) element).getCollaborationMultiplicity());
    if (element instanceof Action)
      visitElement(((Action) element).getRecurrence());
    if (element instanceof Action)
      visitElement(((Action) element).getTarget());
    if (element instanceof Action)
      visitElement(((Action) element).getScript());
    if (element instanceof Component) {
      visitEnumeration(((Component) element).getResidentList(), element);

    }
  }

  /**
   * Needs a non-null enumeration. The identity test skips self-references; visited would reject
   * them anyway, because the owner is added before its lists are walked.
   */
  private void visitEnumeration(Enumeration enumeration, Object element) {
    while (enumeration.hasMoreElements()) {
      Object elem = enumeration.nextElement();
      if (elem != element) visitElement(elem);
    }
  }

  /**
   * Collects all the instances matching the given classname starting from the current root element
   * and filtering all occurences by their class.
   *
   * @param c The class of elements to collect.
   * @return Vector of qualified elements.
   */
  public Vector findAll(Class c, boolean applyToo, boolean fullSearch) {
    return findAll(c, applyToo);
  }

  /**
   * Collects all the instances matching the given classname starting from the current root element
   * and filtering all occurences by their class.
   *
   * @param c The class of elements to collect.
   * @return Vector of qualified elements.
   */
  public Vector findAll(Class c, boolean applyToo) {
    // applyToo controls both the prefixes and the sorting. When it is false, every prefix is empty
    // and the list stays in breadth-first discovery order.
    results = collectByReflection(root, c, applyToo);
    if (applyToo) {
      sortByName(results);
    }
    return results;
  }

  /**
   * Collects all the instances matching the given classname starting from the current root element
   * and filtering all occurences by their class.
   *
   * @param c The class of elements to collect.
   * @return Vector of qualified elements.
   */
  public Vector findAll(Class c) {
    return findAll(c, false);
  }

  /**
   * Builds the prefix from the nearest owner outward, each name followed by "::" after a
   * PackageImpl or a period otherwise, and leaves out the Model itself. A Feature steps to its
   * owner; other elements step through getNamespace, unwrapping an ElementOwnership. For attribute
   * a in class C in package p in model M: a gives "C.", C gives "p::C.", M is skipped, and the
   * loop ends once a step yields a non-ModelElement, so QualifiedElement prints "p::C.a".
   */
  private String qualifiedPath(Object element) {
    String path = "";
    while (element instanceof ModelElement) {
      if (element instanceof Feature) element = ((Feature) element).getOwner();
      else {
        element = ((ModelElement) element).getNamespace();
        if (element instanceof ElementOwnership) {
          element = ((ElementOwnership) element).getNamespace();
        }
      }
      if (element instanceof ModelElement && !(element instanceof Model)) {
        path =
            ((ModelElement) element).getName()
                + (element instanceof PackageImpl ? "::" : "\u002E")
                + path;
      }
    }
    return path;
  }

  /**
   * Decides by the package prefix of the class name alone, so subpackages match too.
   */
  private boolean isUmlType(Class c) {
    return c.getName().startsWith("com.welmero.umlapi.");
  }

  private boolean isUmlObject(Object o) {
    if (o == null) {
      return false;
    }
    return isUmlType(o.getClass());
  }

  // Collects OCL-Elements by reflection.
  private Vector collectByReflection(Object target, Class filterClass, boolean applyAll) {
    // pool works as a breadth-first queue: index is the next slot to expand and limit the last
    // filled slot, so pool[0..limit] holds every distinct element found, seed included. Its
    // 1,000,000 slots cap one walk, and storing one more throws ArrayIndexOutOfBoundsException.
    Object[] pool = new Object[1000000];
    int index = 0;
    int limit = 0;
    pool[0] = target;
    // set keeps each element in the pool once, judged by equals and hashCode.
    HashSet set = new HashSet();
    set.add(target);
    long time = System.currentTimeMillis();
    while (index <= limit) {
      target = pool[index++];
      Class theClass = target.getClass();
      Method[] method = theClass.getMethods();
      for (int i = 0; i < method.length; i++) {
        // Only public no-argument getters whose declared return type is exactly Enumeration or a
        // umlapi class are followed. getClass(), for instance, starts with "get" but returns
        // Class, so it is skipped. enumerationClass is filled on first use.
        if (method[i].getName().startsWith("get")
            && method[i].getParameterTypes().length == 0
            && (method[i].getReturnType()
                    == (enumerationClass == null
                        ? (enumerationClass = classForName("java.util.Enumeration"))
                        : enumerationClass)
                || isUmlType(method[i].getReturnType()))) {
          Object o = null;
          try {
            // A getter that throws or cannot be accessed just contributes nothing, and the loop
            // goes on to the next method.
            o = method[i].invoke(target);
            // Enumeration items that are not umlapi objects, nulls included, are dropped.
            if (o instanceof Enumeration) {
              Enumeration e = (Enumeration) o;
              while (e.hasMoreElements()) {
                Object o2 = e.nextElement();
                if (isUmlObject(o2)) {
                  if (set.add(o2)) {
                    limit++;
                    pool[limit] = o2;
                    // limit & 1023 is zero at each multiple of 1024 (1024, 2048, ...), so one
                    // progress line is printed per 1024 new elements.
                    if ((limit & 1023) == 0) {
                      System.out.println(
                          index + " " + limit + " " + (System.currentTimeMillis() - time) + "ms");
                    }
                  }
                }
              }
            }
            if (isUmlObject(o)) {
              if (set.add(o)) {
                limit++;
                pool[limit] = o;
                if ((limit & 1023) == 0) {
                  System.out.println(
                      index + " " + limit + " " + (System.currentTimeMillis() - time) + "ms");
                }
              }
            }
          } catch (InvocationTargetException ite) {
            /*ignore*/
          } catch (IllegalAccessException iae) {
            /*ignore*/
          }
        }
      }
    }
    // Filtering comes after the walk, so elements of other classes are still expanded to reach
    // matching ones beyond them. The path is computed only when applyAll is set.
    Vector v = new Vector();
    for (int i = 0; i <= limit; i++) {
      if (filterClass.isInstance(pool[i])) {
        v.add(new QualifiedElement(pool[i], applyAll ? qualifiedPath(pool[i]) : ""));
      }
    }
    return v;
  }

  /**
   * Gathers the instances of c and of every classifier reached through its specializations, with
   * the HashSet dropping duplicates. Set order stands unless applyAll sorts the list, and since
   * prefixes are empty, sorting is by name alone.
   */
  public static Vector findInstances(Classifier c, boolean applyAll) {
    HashSet set = new HashSet();
    collectInstances(c, set);
    Vector v = new Vector();
    for (Iterator i = set.iterator(); i.hasNext(); ) {
      v.add(new QualifiedElement(i.next(), ""));
    }
    if (applyAll) sortByName(v);
    return v;
  }

  /**
   * Descends depth-first through Generalization children, skipping children that are not
   * Classifiers without looking below them.
   */
  private static void collectInstances(Classifier c, HashSet set) {
    // collect instances directly belonging to this classifier
    for (Enumeration e = c.getInstanceList(); e.hasMoreElements(); ) {
      set.add(e.nextElement());
    }
    // collect for subclasses as well
    for (Enumeration e = c.getSpecializationList(); e.hasMoreElements(); ) {
      Generalization gen = (Generalization) e.nextElement();
      GeneralizableElement child = gen.getChild();
      if (child instanceof Classifier) {
        collectInstances((Classifier) child, set);
      }
    }
  }

  /** Returns the root element if it is a model, otherwise null. */
  public Model getModel() {
    return (root instanceof Model) ? (Model) root : null;
  }

  // Lazily loaded java.util.Enumeration class.
  static Class enumerationClass;

  /**
   * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so callers
   * need no try block.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
