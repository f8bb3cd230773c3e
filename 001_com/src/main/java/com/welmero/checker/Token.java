package com.welmero.checker;

/**
* Tokens returned by lexical analyser.
* Token objects represent a single lexical token. Each token consists
* of several Fields that contain information describing the
* token contents.
*/
public class Token
{
    /**
    * Token kind (`RESERVED',`STRING',`INTEGER',`OTHER',
    * `IDENTIFIER',`REAL',`SYMBOL',`END')
    * RESERVED token for reservedwords, OTHER for symbols
    */
    private int kind;
    /**
     * Kind values run from 0 to 7. typeName names 0 to 5 and reports SYMBOL and END as UNKNOWN.
     */
    public static final int RESERVED = 0;

    /**
    * kind for string literal token
    */
    public static final int STRING = 1;

    /**
    * kind for integer literal token
    */
    public static final int INTEGER = 2;

    /**
    * kind for tokens other than reservedword or literal
    */
    public static final int OTHER = 3;

    /**
    * kind for identifier
    */
    public static final int IDENTIFIER = 4;

    /**
    * kind for real literal
    */
    public static final int REAL = 5;

    public static final int SYMBOL = 6;

    public static final int END = 7;

    /**
    * the return value as a String.
    */
    private String text;
    /**
    * the firstline of the return value.
    */
    private int line;

    /**
    * the first column of text which gave this token.
    */
    private int column;

    /**
     * Line and column where the token ends, the counterpart of line and column.
     */
    private int endLine;

    private int endColumn;

    /**
    * a textrepresentation of this token and some surrounding tokens
    */
    private String snippet;

    /**
    * a numeric identifer for the keyword. -1 if not a keyword
    */
    private int keywordId;

    /**
     * Creates a text representation of a given token kind
     * @param x the token kind
     * @return textual representation of token kind x
     */
    public static String typeName(int x)
    {
        switch (x)
        {
            case RESERVED:
                return "RESERVED";
            case STRING:
                return "STRING";
            case INTEGER:
                return "INTEGER";
            case OTHER:
                return "OTHER";
            case IDENTIFIER:
                return "IDENTIFIER";
            case REAL:
                return "REAL";
        }
        return "UNKNOWN";
    }

    /**
    * creates a token with with the given return value.
    * @param text the return value
    */
    public Token(int kind, String text, int line,
                 int column, int endLine, int endColumn, String snippet)
    {
        // Positions are stored as given and are not checked against each other.
        this.line = line;
        this.endLine = endLine;
        this.endColumn = endColumn;
        this.column = column;
        this.kind = kind;
        this.text = text;
        this.snippet = snippet;
        keywordId = -1;
        // Only RESERVED and OTHER tokens look up their text in OclParser.TOKEN_INDEX. Any other
        // kind, or text missing from that table, keeps keywordId at -1.
        if (this.kind == RESERVED || this.kind == OTHER)
        {
	        Integer key = (Integer) OclParser.TOKEN_INDEX.get(this.text);
	        if (key != null)
		        keywordId = key.intValue();
        }
    }

    public int getKind()
    {
        return kind;
    }

    /**
     * Returns -1 for identifiers, literals, SYMBOL and END tokens, and for text not found in the
     * keyword table.
     */
    public int getKeywordId()
    {
        return keywordId;
    }

    /**
     * Gets the text of the token.
     * @return the text of the token
     */
    public String getText()
    {
        return text;
    }

    /**
     * Gets the first line of the token.
     * @return the line
     */
    public int getLine()
    {
        return line;
    }

    /**
     * Gets the first column of the token.
     * @return the column
     */
    public int getColumn()
    {
        return column;
    }

    /**
     * Gets the last line of the token.
     * @return the last line of the token.
     */
    public int getEndLine()
    {
        return endLine;
    }

    /**
     * gets the last column of the token
     * @return the last column of the token
     */
    public int getEndColumn()
    {
        return endColumn;
    }

    /**
    * the snipped associated with the particular token
    */
    public String getSnippet()
    {
        return snippet;
    }

}
