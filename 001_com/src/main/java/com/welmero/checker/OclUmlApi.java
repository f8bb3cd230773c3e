package com.welmero.checker;

import com.welmero.checker.eval.OclDirect;
import com.welmero.umlapi.behavioralElements.commonBehavior.Instance;
import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.Namespace;
import com.welmero.umlapi.modelManagement.Model;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The model the rules are typed against. When it is the UML metamodel (it has a package
 * Foundation), the rules speak of metaclasses and are checked on umlapi objects of the
 * interface named like the metaclass (isUML). Otherwise the rules speak of the model's own
 * classes and are checked on their instances.
 */
public class OclUmlApi
{
    public boolean isUML;
    private Model model;
    private Vector classifiers;

    public OclUmlApi(Model model)
    {
        this.model = model;
        isUML = findOwned(model, "Foundation") != null;
        CheckerUtil.umlApi = this;
    }

    public OclUmlApi(String metamodelPath)
    {
        this(MetaModelUtil.loadModel(metamodelPath));
    }

    public Model getModel()
    {
        return model;
    }

    /**
     * The metaclass behind a umlapi class, e.g. ("com.welmero.umlapi.foundation.core", "Class").
     */
    public ClassInfo getClassInfoByName(String javaPackage, String simpleName)
        throws CheckException
    {
        String path = javaPackage.startsWith(CheckerUtil.PACKAGE_PREFIX + "umlapi.")
            ? javaPackage.substring(CheckerUtil.PACKAGE_PREFIX.length() + 7) : javaPackage;
        Classifier found = null;
        for (Enumeration e = getClassifiers().elements(); e.hasMoreElements(); )
        {
            Classifier c = (Classifier) e.nextElement();
            if (simpleName.equals(c.getName())
                && (found == null || javaPackagePath(c).equalsIgnoreCase(path)))
                found = c;
        }
        if (found == null)
            throw new CheckException("no class " + simpleName + " in the metamodel");
        return getClassInfo(found);
    }

    ClassInfo getClassInfo(Classifier classifier)
    {
        return ClassInfo.forClassifier(classifier, apiClassFor(classifier));
    }

    /**
     * The Java class of the values of a classifier: its umlapi interface for a metaclass, Instance
     * for a class of a user model.
     */
    Class apiClassFor(Classifier classifier)
    {
        if (!isUML)
            return Instance.class;
        try
        {
            return Class.forName(CheckerUtil.PACKAGE_PREFIX + "umlapi." + javaPackagePath(classifier)
                + "." + classifier.getName());
        }
        catch (ClassNotFoundException e)
        {
            return null;
        }
    }

    /**
     * The classifier named by path, e.g. {"Core", "Classifier"}: first looked up inside the
     * current package, then from the model's top, then by its last name alone.
     */
    Classifier findClassifier(String[] path, String[] currentPackage)
    {
        if (model == null)
            return null;
        if (currentPackage != null)
        {
            Object start = findPath(model, currentPackage, currentPackage.length);
            Object found = start == null ? null : findPath(start, path, path.length);
            if (found instanceof Classifier)
                return (Classifier) found;
        }
        Object found = findPath(model, path, path.length);
        if (found instanceof Classifier)
            return (Classifier) found;
        if (path.length == 1)
            for (Enumeration e = getClassifiers().elements(); e.hasMoreElements(); )
            {
                Classifier c = (Classifier) e.nextElement();
                if (path[0].equals(c.getName()))
                    return c;
            }
        return null;
    }

    private static Object findPath(Object start, String[] path, int length)
    {
        Object current = start;
        for (int i = 0; i < length && current != null; i++)
            current = findOwned(current, path[i]);
        return current;
    }

    private static ModelElement findOwned(Object namespace, String name)
    {
        if (!(namespace instanceof Namespace))
            return null;
        for (Enumeration e = new OclDirect((Namespace) namespace).directGetOwnedElementList();
             e.hasMoreElements(); )
        {
            Object element = e.nextElement();
            if (element instanceof ModelElement && name.equals(((ModelElement) element).getName()))
                return (ModelElement) element;
        }
        return null;
    }

    /**
     * Every classifier of the model, at any depth.
     */
    Vector getClassifiers()
    {
        if (classifiers == null)
        {
            classifiers = new Vector();
            if (model != null)
                collectClassifiers(model);
        }
        return classifiers;
    }

    private void collectClassifiers(Namespace namespace)
    {
        for (Enumeration e = new OclDirect(namespace).directGetOwnedElementList(); e.hasMoreElements(); )
        {
            Object element = e.nextElement();
            if (element instanceof Classifier)
                classifiers.add(element);
            if (element instanceof Namespace && element != namespace)
                collectClassifiers((Namespace) element);
        }
    }

    /**
     * The names of the namespaces around an element, outermost first, without the model.
     */
    static Vector namespacePath(ModelElement element)
    {
        Vector path = new Vector();
        ElementOwnership ownership = element.getNamespace();
        while (ownership != null && ownership.getNamespace() != null
            && !(ownership.getNamespace() instanceof Model))
        {
            Namespace namespace = ownership.getNamespace();
            path.insertElementAt(namespace.getName(), 0);
            ownership = namespace.getNamespace();
        }
        return path;
    }

    /**
     * E.g. "Foundation::Core::Classifier".
     */
    static String qualifiedName(ModelElement element)
    {
        StringBuffer buffer = new StringBuffer();
        for (Enumeration e = namespacePath(element).elements(); e.hasMoreElements(); )
            buffer.append(e.nextElement()).append("::");
        return buffer.append(element.getName()).toString();
    }

    /**
     * The umlapi package of a metaclass: Behavioral_Elements::Common_Behavior gives
     * "behavioralElements.commonBehavior".
     */
    static String javaPackagePath(ModelElement element)
    {
        StringBuffer buffer = new StringBuffer();
        for (Enumeration e = namespacePath(element).elements(); e.hasMoreElements(); )
        {
            String[] words = ((String) e.nextElement()).split("_");
            if (buffer.length() > 0)
                buffer.append('.');
            for (int i = 0; i < words.length; i++)
                if (words[i].length() > 0)
                    buffer.append(i == 0 ? words[i].substring(0, 1).toLowerCase()
                        : words[i].substring(0, 1).toUpperCase()).append(words[i].substring(1));
        }
        return buffer.toString();
    }
}
