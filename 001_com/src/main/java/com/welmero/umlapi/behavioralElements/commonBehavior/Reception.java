/*
 * Reception contract: a text specification, root, leaf and abstract flags, and a Signal, each with
 * a setter and getter.
 */
package com.welmero.umlapi.behavioralElements.commonBehavior;

import com.welmero.umlapi.foundation.core.BehavioralFeature;

public interface Reception extends BehavioralFeature {
    void setSpecification(java.lang.String s);
    java.lang.String getSpecification ();

    void setRoot(boolean b);
    boolean isRoot();

    void setLeaf(boolean b);
    boolean isLeaf();

    void setAbstract(boolean b);
    boolean isAbstract();

    void setSignal(Signal signal);
    Signal getSignal();
}
