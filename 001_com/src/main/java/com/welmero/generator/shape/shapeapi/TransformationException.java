/*
 * Checked exception with an optional message; it extends Throwable directly, so catch (Exception
 * e) blocks do not catch it.
 */
package com.welmero.generator.shape.shapeapi;

/**
 * @stereotype exception
 */

public class TransformationException extends Throwable {
    public TransformationException() {}

    public TransformationException(String msg) {
        super(msg);
    }
}
