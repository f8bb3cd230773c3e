package com.welmero.umlapi.foundation.core;

import com.welmero.umlapi.behavioralElements.commonBehavior.Signal;

/**
   A behavioral feature refers to a dynamic feature of a model element, such as an
   operation or method; its parameters are kept in order.
   @see BehavioralFeatureImpl
**/
public interface BehavioralFeature extends Feature {

    void setQuery(boolean query);
    boolean isQuery();
    void addParameter(Parameter parameter);
    void removeParameter(Parameter parameter);
    java.util.Enumeration getParameterList();
    void addRaisedSignal(Signal raisedSignal);
    void removeRaisedSignal(Signal raisedSignal);
    java.util.Enumeration getRaisedSignalList();

}
