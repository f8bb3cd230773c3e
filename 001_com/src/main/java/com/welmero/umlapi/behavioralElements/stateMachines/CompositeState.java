package com.welmero.umlapi.behavioralElements.stateMachines;

import java.util.Enumeration;

/**
 * A state that contains other state vertices (its subvertices). A concurrent composite state
 * holds regions that are active at the same time.
 */
public interface CompositeState extends State {

    public void setConcurrent(boolean concurrent);
    public boolean isConcurrent();

    /**
     * Adding a subvertex also sets its container to this state.
     */
    public void addSubvertex(StateVertex subvertex);
    public void removeSubvertex(StateVertex subvertex);
    public Enumeration getSubvertexList();
}
