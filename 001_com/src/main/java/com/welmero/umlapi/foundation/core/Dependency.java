package com.welmero.umlapi.foundation.core;

/**
   A dependency states that the implementation or functioning of one or more elements
   (its clients) requires the presence of one or more other elements (its suppliers).
   @see DependencyImpl
**/
public interface Dependency extends Relationship {

    void addClient(ModelElement client);
    void removeClient(ModelElement client);
    java.util.Enumeration getClientList();
    void addSupplier(ModelElement supplier);
    void removeSupplier(ModelElement supplier);
    java.util.Enumeration getSupplierList();

}
