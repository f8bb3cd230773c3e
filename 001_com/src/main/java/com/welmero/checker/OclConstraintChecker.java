package com.welmero.checker;

import com.welmero.checker.datatypes.OclBoolean;
import com.welmero.checker.eval.ExceptionEvaluate;
import com.welmero.checker.eval.OclConstant;
import com.welmero.checker.eval.OclExpression;
import com.welmero.checker.ContextNode;
import com.welmero.checker.nodes.InvariantNode;
import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.behavioralElements.commonBehavior.ObjectImpl;
import com.welmero.umlapi.foundation.core.ClassImpl;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.modelManagement.Model;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Checks OCL constraints against the elements of a UML model.
 */
public class OclConstraintChecker
    implements Checker
{
    /**
     * Identifiers whose constraints are parsed and checked.
     */
    private Vector sources = new Vector();
    /**
     * Model elements that the invariants are evaluated against.
     */
    private Vector instances = new Vector();
    /**
     * CheckerResult entries from the latest run.
     */
    private Vector results = new Vector();
    /**
     * Set by checkTree to the most recent ContextNode seen. checkInvariant reads its type and
     * expression, so a context must be reached before any invariant that follows it in the tree.
     */
    private SyntaxNode root;
    private OclUmlApi api;

    public OclConstraintChecker(Model destModel)
    {
	api = new OclUmlApi(destModel);
    }

    /**
     * resets the contstraint checker, clears all elements.
     */
    public void reset()
    {
        // Results are kept; only the inputs are cleared.
        sources.clear();
        instances.clear();
    }

    /**
     * adds an ocl identifier to the ocl constraint checker
     * @param ident the identifier to add
     */
    public void addIdentifier(Identifier ident)
    {
        sources.add(ident);
    }

    /**
     * adds an element tho the ocl constraint checker
     * @param element the element to add
     */
    public void addElement(ModelElement element)
    {
        instances.add(element);
    }

    /**
     * recursively add owned elements of this model to the ocl
     * constraint checker.
     * @param element the model element to recursively examine
     */
    public void addOwnedElement(ModelElement element)
    {
        // The Class object is looked up on first use and cached in the static field.
        Vector elementList
            = (new ElementCollector(element)).collect(objectClass == null
                ? (objectClass = ClassForName("java.lang.Object")) : objectClass);

        for (int i = 0; i < elementList.size(); i++)
        {
            // The collector wraps each element; only the bare element is stored.
            Object elem =
                ((QualifiedElement) elementList.elementAt(i)).getElement();
            instances.add(elem);
        }
    }

    /**
     * given a ModelElement remove it from the constraint checker list
     * @param element the element to remove.
     */
    public void removeElement(ModelElement element)
    {
        // the owned elements are collected as addOwnedElement adds them, then taken out of the list
        int size = instances.size();
        addOwnedElement(element);
        Vector owned = new Vector(instances.subList(size, instances.size()));
        instances.setSize(size);
        instances.removeAll(owned);
    }

    /**
     * Starts the actual calculation.
     * causes the constraint checker to start checking
     * all the identifiers added to the checker.
     */
    public void clearElements()
    {
        // Results of a previous run are discarded before checking starts.
        results.clear();

        Iterator iter = sources.iterator();

        while (iter.hasNext())
        {
            // Each identifier is handled on its own; a lexical, parse or check error adds one
            // result and the loop moves on to the next identifier.
            Identifier ident = (Identifier) iter.next();
            try
            {
                // convert the identifier string into a character array.
                char[] cc = ident.getDescription2().toCharArray();

                // create a character stream of the char array built above.
                CharStream stream = new CharStream(cc, "");

                // create a new parser on this stream of characters.
                OclParser parser = new OclParser(stream);

                // parse the stream
                parser.parse();

                // get the root node of the resulting abstract syntax tree.
                SyntaxNode root = parser.getRoot();

                // disambiguate and check the structure of the
                // parsed constraint
                root.accept(new ModelContext(api, 1));
                // ModelContext runs over the same tree twice, pass 1 and then pass 2, before any
                // invariant is evaluated.
                root.accept(new ModelContext(api, 2));

                // if the root node is found successfully
                if (root != null)
                    checkTree(root, ident);
            }
            catch (LexException e)
            {
                // Result kinds used in this class: 0 lexical error, 1 parse error, 2 check error,
                // 3 evaluation error or non-boolean result, 4 invariant evaluated to false.
                results.add(new CheckerResult(0, ident,
                    e.getMessage(), e.getLine(), e.getSnippet()));
            }
            catch (OclParseException e)
            {
                results.add(new CheckerResult(1, ident,
                    e.getMessage(), e.getLine(), e.getSnippet()));
            }
            catch (LocatedCheckException e)
            {
                results.add(new CheckerResult(2, ident,
                    e.getMessage(), e.getLine(), e.getSnippet()));
            }
        }
    }

    /**
     * Depth-first walk. A ContextNode is recorded before its children are visited, and the
     * children of an InvariantNode are not walked.
     */
    private void checkTree(SyntaxNode node, Identifier ident)
    {
        if (node instanceof ContextNode)
        {
            this.root = node;
        }
        if (node instanceof InvariantNode)
        {
            InvariantNode invNode = (InvariantNode) node;
            checkInvariant(invNode.expression, ident);
        }
        else
        {
            Iterator iter = node.children.iterator();
            while (iter.hasNext())
            {
                SyntaxNode child = (SyntaxNode) iter.next();
                checkTree(child, ident);
            }
        }
    }

    private void checkInvariant(OclExpression e, Identifier ident)
    {
        Classifier lClassifier = null;
        Class lApiClass = null;

        try
        {
            // If the context type cannot be resolved, a kind-2 result is recorded at the context
            // node and no element is checked for this invariant.
            lClassifier = root.type.type.classifier;
            lApiClass = root.type.type.getApiClass();
        }
        catch (CheckException ex)
        {
            results.add(new CheckerResult(2, ident,
                ex.getMessage(), root.getLine(), root.getSnippet()));
            return;
        }
        Iterator iter = instances.iterator();
        while (iter.hasNext())
        {
            boolean found = false;
            Object element = iter.next();
            // In UML mode an element matches when its Java class is assignable to the context's
            // API class. Otherwise only ObjectImpl elements match, and only when the context
            // classifier is one of their classifiers or one of those classifiers' parents.
            if (api.isUML)
            {
                if (lApiClass.isAssignableFrom(element.getClass()))
                    found = true;
            }
            else
            {
                if (element instanceof ObjectImpl)
                {
                    Enumeration en = ((ObjectImpl)
                        element).getClassifierList();
                    Classifier correctClassifier = null;
                    while (en.hasMoreElements())
                    {
                        correctClassifier = (Classifier) en.nextElement();
                        if (correctClassifier == lClassifier
                            || correctClassifier.allParents().contains(lClassifier))
                            found = true;
                    }
                }
            }
            if (found)
            {
                // The context constant is set to each matching element in turn, and the invariant
                // is evaluated once per element. The constant keeps the last element afterwards.
                OclConstant constant = (OclConstant) root.expression;
                constant.setValue(element);
                try
                {
                    Object result = e.evaluate();
                    if (result instanceof OclBoolean)
                    {
                        OclBoolean resultBool = (OclBoolean) result;
                        // Only a false result is reported; a true result adds nothing.
                        if (resultBool.isFalse())
                            results.add(new CheckerResult(
                                    4,
                                    ident, element));
                    }
                    else
                        results.add(new CheckerResult(3,
                                ident, element,
                                "evaluation resulted in a non boolean type ("
                                + CheckerUtil.toOclString(result) + ")"));
                }
                catch (ExceptionEvaluate ex)
                {
                    results.add(new CheckerResult(3,
                            ident, element, ex.getMessage()));
                }
            }
        }
    }

    /**
     * The method will return the vector of CheckerResult object.
     * @return the vector of the CheckerResult
     */
    public Vector getElements()
    {
        // Returns the results vector itself, which the next run clears and refills.
        return results;
    }

    /**
     * Collects the classes of the model, skipping those in the
     * "Datatypes" namespace.
     * @return Vector list.
     */
    public Vector getOwnedElements()
    {
        Vector elementList
            = (new ElementCollector(api.getModel())).collect(
                classifierClass == null
                    ? (classifierClass = ClassForName("com.welmero.umlapi.foundation.core.Classifier"))
                    : classifierClass, false, false);
        Vector ownedElements = new Vector();

        for (int i = 0; i < elementList.size(); ++i)
        {
            Classifier lClassifier = (Classifier)
                ((QualifiedElement) elementList.elementAt(i)).getElement();
            // Each classifier must have a namespace two levels up. Classifiers whose grandparent
            // namespace is named Datatypes are skipped, and of the rest only ClassImpl instances
            // are kept.
            if (lClassifier.getNamespace().getNamespace().getName().equals("Datatypes"))
                continue;
            if (lClassifier instanceof ClassImpl)
                ownedElements.add(lClassifier);
        }
        return ownedElements;
    }

    /**
     * Appends the instances of every owned class to the element list without clearing it first;
     * an instance already in the list, such as one of a subclass, is not added again.
     */
    public void sortElements()
    {
        Iterator iter = getOwnedElements().iterator();

        while (iter.hasNext())
        {
            Iterator iter2 = getElementsOfType((Classifier)
                iter.next()).iterator();
            while (iter2.hasNext())
            {
                Instance instance = (Instance) iter2.next();
                if (!instances.contains(instance))
                    addElement(instance);
            }
        }

    }

    public Vector getElementsOfType(Classifier source)
    {
        Vector ownedElements = new Vector();

        Iterator bCol = ElementCollector.findInstances(source, false).iterator();

        while (bCol.hasNext())
        {
            ownedElements.add(((QualifiedElement) bCol.next()).getElement());
        }
        return ownedElements;
    }

    public static String getVersion()
    {
        return "1.5";
    }

    public static String getVersionDate()
    {
        return "2002/10/29";
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so callers need no throws clause.
     */
    static Class ClassForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // Class used for class forName() invocation
	static Class objectClass;
	static Class classifierClass;

}
