/*
 * Storage objects that can also supply a description string through getDescription2.
 */
package com.welmero.checker;

public interface CheckerDescribable extends com.welmero.storage.StorageObject{
public String getDescription2();
}
