/*
 * Action that refers to a Signal through a setter and a getter.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

public interface SendAction extends Action {
    void setSignal(Signal signal);
    Signal getSignal();
}
