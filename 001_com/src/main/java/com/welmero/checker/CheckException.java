/*
 * Checked exception that keeps its message in its own field and returns it from getMessage.
 */
package com.welmero.checker;

public class CheckException extends Exception {
  private String message;

  public CheckException(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
