/*
 * Implements a call state entirely through ActionStateImpl and passes both constructor arguments
 * up unchanged; it adds no state.
 */
package com.welmero.umlapi.behavioralElements.activityGraphs;

import java.beans.PropertyChangeSupport;

public class CallStateImpl extends ActionStateImpl implements CallState {

   public CallStateImpl() {
       this(null, null);
   }

    public CallStateImpl(Object self, PropertyChangeSupport changeSupport) {
       super(self, changeSupport);
   }

}
