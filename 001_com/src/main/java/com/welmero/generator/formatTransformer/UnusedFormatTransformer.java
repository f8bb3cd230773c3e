/*
 * Declares an empty class with no fields or methods.
 */
package com.welmero.generator.formatTransformer;

public class UnusedFormatTransformer {
}
