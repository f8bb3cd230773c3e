package com.welmero.umlapi.foundation.core;

/**
   A Permission specifies that a client can access the contents of a set of
   supplier elements, which might otherwise not be accessible. A Permission
   uses only and all the elements in the supplier set to perform its client role.
   @see PermissionImpl
**/
public interface Permission extends Dependency {

}
