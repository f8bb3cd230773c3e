package com.welmero.checker.eval;

import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.Namespace;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Direct access to a namespace's contents, past the ElementOwnership objects that link them.
 */
public class OclDirect
{
    private Namespace namespace;

    public OclDirect(Namespace namespace)
    {
        this.namespace = namespace;
    }

    /**
     * The owned elements themselves, in the order of the namespace's ownerships.
     */
    public Enumeration directGetOwnedElementList()
    {
        Vector elements = new Vector();
        for (Enumeration e = namespace.getOwnedElementList(); e.hasMoreElements(); )
        {
            Object element = e.nextElement();
            if (element instanceof ElementOwnership)
                element = ((ElementOwnership) element).getOwnedElement();
            if (element != null)
                elements.add(element);
        }
        return elements.elements();
    }
}
