/*
 * Checked exception with an optional message; it extends Throwable directly, not Exception.
 */
package com.welmero.generator.shape.shapeapi;

public class ShapeException extends Throwable {
    public ShapeException() {}

    public ShapeException(String msg) {
        super(msg);
    }
}
