package com.welmero.umlapi.foundation.core;

/**
   A component is a modular, deployable and replaceable part of a system that
   packages implementation and exposes a set of interfaces.
   @see ComponentImpl
**/
public interface Component extends Classifier {

    void addDeploymentLocation(Node deploymentLocation);
    void removeDeploymentLocation(Node deploymentLocation);
    java.util.Enumeration getDeploymentLocationList();
    void addResident(ElementResidence resident);
    void removeResident(ElementResidence resident);
    java.util.Enumeration getResidentList();
    void addImplementation(Artifact implementation);
    void removeImplementation(Artifact implementation);
    java.util.Enumeration getImplementationList();

}
