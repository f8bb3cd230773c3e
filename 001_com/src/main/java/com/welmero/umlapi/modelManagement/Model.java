/*
 * Marks a package that stands for a whole model, adding no members.
 */
package com.welmero.umlapi.modelManagement;

public interface Model extends Package {

}
