/*
 * Declares an empty class with no fields or methods.
 */
package com.welmero.generator.shape;

public class ShapeHolder {

}
