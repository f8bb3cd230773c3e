package com.welmero.checker;

import com.welmero.umlapi.foundation.core.Classifier;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.util.Hashtable;

/**
 * What the checker knows of a class: the classifier of the metamodel or of the user model that
 * declares it, and the Java class of its values (the umlapi interface of a metaclass). The OCL
 * basic types have no classifier. One ClassInfo is kept per classifier or basic type name,
 * until reset() is called.
 */
public class ClassInfo
{
    private static Hashtable infos = new Hashtable();

    private String name;
    Classifier classifier;
    private Class apiClass;

    private ClassInfo(String name, Classifier classifier, Class apiClass)
    {
        this.name = name;
        this.classifier = classifier;
        this.apiClass = apiClass;
    }

    /**
     * Forgets every ClassInfo, e.g. when another metamodel is loaded.
     */
    public static void reset()
    {
        infos.clear();
    }

    /**
     * The ClassInfo of a model classifier; apiClass may be null when no Java class stands for it.
     */
    static ClassInfo forClassifier(Classifier classifier, Class apiClass)
    {
        ClassInfo info = (ClassInfo) infos.get(classifier);
        if (info == null)
        {
            info = new ClassInfo(classifier.getName(), classifier, apiClass);
            infos.put(classifier, info);
        }
        return info;
    }

    /**
     * The ClassInfo of an OCL basic type, whose values are of the given Java class.
     */
    static ClassInfo basic(String name, Class valueClass)
    {
        ClassInfo info = (ClassInfo) infos.get(name);
        if (info == null)
        {
            info = new ClassInfo(name, null, valueClass);
            infos.put(name, info);
        }
        return info;
    }

    /**
     * The classifier in the metamodel (or user model) that describes this class; null for the
     * OCL basic types.
     */
    public Classifier getMetaInfo()
    {
        return classifier;
    }

    public Class getApiClass() throws CheckException
    {
        if (apiClass == null)
            throw new CheckException("no API class for " + getFullName());
        return apiClass;
    }

    public String getName()
    {
        return name;
    }

    public boolean isBasic()
    {
        return classifier == null;
    }

    /**
     * The name with its package path, e.g. "Foundation::Core::Classifier".
     */
    public String getFullName()
    {
        if (classifier == null)
            return name;
        return OclUmlApi.qualifiedName(classifier);
    }

    /**
     * Integer conforms to Real, every type to OclAny, OclVoid to every type, and a classifier
     * to its ancestors.
     */
    public boolean conformsTo(ClassInfo other)
    {
        if (other == this || "OclAny".equals(other.name) && other.classifier == null
            || "OclVoid".equals(name) && classifier == null)
            return true;
        if (classifier == null || other.classifier == null)
            return classifier == null && "Integer".equals(name) && "Real".equals(other.name)
                && other.classifier == null;
        return classifier.allParents().contains(other.classifier);
    }
}
