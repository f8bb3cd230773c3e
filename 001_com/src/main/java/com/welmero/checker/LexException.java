package com.welmero.checker;

/**
 * Error of the lexical analyser: a character that starts no token, or a
 * string without its closing quote. The position is the one of the
 * offending text, the snippet the source line it stands in.
 */
public class LexException extends Exception
{
    private String message;
    private int line;
    private int column;
    private int endLine;
    private int endColumn;
    private String snippet;

    public LexException(String message, int line, int column,
                        int endLine, int endColumn, String snippet)
    {
        this.message = message;
        this.line = line;
        this.column = column;
        this.endLine = endLine;
        this.endColumn = endColumn;
        this.snippet = snippet;
    }

    public String getMessage()
    {
        return message + " (line " + line + ", column " + column + ")";
    }

    public int getLine()
    {
        return line;
    }

    public String getSnippet()
    {
        return snippet;
    }
}
