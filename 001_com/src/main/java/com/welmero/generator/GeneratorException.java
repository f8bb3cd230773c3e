/*
 * Reports generation failures. Because it extends Throwable directly, catch (Exception) blocks do
 * not intercept it.
 */
package com.welmero.generator;

public class GeneratorException extends java.lang.Throwable {
     public GeneratorException() {
        super();
     }
     public GeneratorException(String s) {
        super(s);
     }
}
