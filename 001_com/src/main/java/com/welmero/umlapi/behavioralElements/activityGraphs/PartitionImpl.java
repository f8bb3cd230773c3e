/*
 * Stores a partition's owning activity graph and its contained model elements, and fires a
 * property event on each change through the inherited property support. The public mutators
 * resolve their argument to an implementor. When one exists, they also update the other side,
 * either the graph's partitions or the element's partitions, so the association stays two-way. The
 * Impl methods change only this object. Readers convert stored implementors back to self() views.
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

import com.welmero.umlapi.foundation.core.Implementation;
import com.welmero.umlapi.foundation.core.ModelElement;
import com.welmero.umlapi.foundation.core.ModelElementImpl;

import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public class PartitionImpl
    extends ModelElementImpl
    implements Partition
{
    /**
     * Holds the graph as passed to setActivityGraphImpl; getActivityGraph unwraps it with self().
     */
    private ActivityGraph activityGraph;
    /**
     * Contains ModelElementImpl implementors where the element supplied one, otherwise the element
     * itself, never the same element twice.
     */
    private Vector contents = new Vector();

    static Class activityGraphImplClass;
    static Class modelElementImplClass;

//
// Constructors
//
    public PartitionImpl()
    {
        this(null, null);
    }

    public PartitionImpl(Object self, PropertyChangeSupport propertySource)
    {
        super(self, propertySource);
    }

    public void setActivityGraph(ActivityGraph activityGraph)
    {
        ActivityGraphImpl oldAux_activityGraph = null;
        ActivityGraphImpl newAux_activityGraph = null;
        // The old graph's implementor is taken from the field before setActivityGraphImpl
        // overwrites it.
        if (this.activityGraph instanceof Implementation)
            oldAux_activityGraph = (ActivityGraphImpl)((Implementation)this.activityGraph).getImplementorFor((activityGraphImplClass==null) ? activityGraphImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.ActivityGraphImpl") : activityGraphImplClass);
        if (activityGraph instanceof Implementation)
            newAux_activityGraph = (ActivityGraphImpl)((Implementation)activityGraph).getImplementorFor((activityGraphImplClass==null) ? activityGraphImplClass = classForName("com.welmero.umlapi.behavioralElements.activityGraphs.ActivityGraphImpl") : activityGraphImplClass);
        // Moving from graph G1 to G2 calls G1.removePartitionImpl(this), stores G2 and fires (G1,
        // G2), then calls G2.addPartitionImpl(this); passing null only detaches from G1.
        if (oldAux_activityGraph != null)
        {
            oldAux_activityGraph.removePartitionImpl(this);
            setActivityGraphImpl(activityGraph);
        }
        else
        {
            setActivityGraphImpl(activityGraph);
        }
        if (newAux_activityGraph != null)
        {
            newAux_activityGraph.addPartitionImpl(this);
        }
    }

    public void setActivityGraphImpl(ActivityGraph activityGraph)
    {
        ActivityGraph oldValue = this.activityGraph;
        this.activityGraph = activityGraph;
        getPropertySupport().firePropertyChange("setActivityGraphImpl", oldValue, this.activityGraph);
    }

    public ActivityGraph getActivityGraph()
    {
        ActivityGraph value = this.activityGraph;
        if (this.activityGraph instanceof Implementation)
            value = (ActivityGraph)((Implementation)this.activityGraph).self();
        return value;
    }

    public void addContents(ModelElement contents)
    {
        ModelElementImpl aux_contents = null;
        if (contents instanceof Implementation)
            aux_contents = (ModelElementImpl)((Implementation)contents).getImplementorFor((modelElementImplClass==null) ? modelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl") : modelElementImplClass);
        // The implementor, not the caller's object, is stored, and removeContents resolves its
        // argument the same way, so it finds the stored entry.
        if (aux_contents != null)
        {
            addContentsImpl(aux_contents);
            aux_contents.addPartitionImpl(this);
        }
        else
        {
            addContentsImpl(contents);
        }
    }

    public void addContentsImpl(Object contents)
    {
        // A duplicate add is ignored and fires no event.
        if (!this.contents.contains(contents))
        {
            this.contents.addElement(contents);
            getPropertySupport().firePropertyChange("addContentsImpl", null, contents);
        }
    }

    public void removeContents(ModelElement contents)
    {
        ModelElementImpl aux_contents = null;
        if (contents instanceof Implementation)
            aux_contents = (ModelElementImpl)((Implementation)contents).getImplementorFor((modelElementImplClass==null) ? modelElementImplClass = classForName("com.welmero.umlapi.foundation.core.ModelElementImpl") : modelElementImplClass);
        if (aux_contents != null)
        {
            removeContentsImpl(aux_contents);
            aux_contents.removePartitionImpl(this);
        }
        else
        {
            removeContentsImpl(contents);
        }
    }

    public void removeContentsImpl(Object contents)
    {
        // Removes the first equal element if present; the event is fired whether or not anything
        // was removed.
        this.contents.removeElement(contents);
        getPropertySupport().firePropertyChange("removeContentsImpl", contents, null);
    }

    public Enumeration getContentsList()
    {
        // Returns a copy holding self() views, so callers cannot see implementors or observe later
        // changes to contents.
        Enumeration elements = contents.elements();
        Vector aux = new Vector();
        while (elements.hasMoreElements())
        {
            Object element = elements.nextElement();
            if (element instanceof Implementation)
                element = ((Implementation)element).self();
            aux.addElement(element);
        }
        elements = aux.elements();
        return elements;
    }

    static Class classForName(String className)
    {
        // Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so the lazy Class
        // lookups need no try blocks.
        try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }
}
