package com.welmero.umlapi.behavioralElements.stateMachines;

import java.beans.PropertyChangeSupport;

/**
 * A state without substates. All its links are those of StateImpl.
 */
public class SimpleStateImpl extends StateImpl implements SimpleState {

    // Constructors

    public SimpleStateImpl() {this(null,null);}
    public SimpleStateImpl(Object self,PropertyChangeSupport propChange) {
        super(self,propChange);
    }
}
