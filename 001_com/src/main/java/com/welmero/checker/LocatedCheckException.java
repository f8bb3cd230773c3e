/*
 * Checked exception that ties a message to the SyntaxNode where a check failed and reports where
 * that node's first token lies.
 */
package com.welmero.checker;

public class LocatedCheckException extends Exception {
    private String message;
    private SyntaxNode context;

    LocatedCheckException(String message, SyntaxNode context) {
        this.message = message;
        this.context = context;
    }

    public String getMessage() {
        return message;
    }

    public SyntaxNode getContext() {
        return context;
    }

    /**
     * Line, column and snippet all read the context's first token, so context must be non-null.
     */
    public int getLine() {
        return context.getFirstToken().getLine();
    }

    public int getColumn() {
        return context.getFirstToken().getColumn();
    }

    public String getSnippet() {
        return context.getFirstToken().getSnippet();
    }
}
