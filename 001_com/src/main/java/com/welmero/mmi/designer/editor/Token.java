package com.welmero.mmi.designer.editor;

/**
 * Represents a single token in a token list. Note that the last token in
 * a linked list of tokens usually has an id of <b>Token.END </b>.
 */
public class Token {

	/**
	 * Ids 0 to 11 classify text for highlighting. Ids 100 to 126 are rejected by
	 * LineTokenizer.addToken. END (127) marks the end of a chain.
	 */
	public static final byte NULL = 0;
	public static final byte COMMENT1 = 1;
	public static final byte COMMENT2 = 2;
	public static final byte LITERAL1 = 3;
	public static final byte LITERAL2 = 4;
	public static final byte LABEL = 5;
	public static final byte KEYWORD1 = 6;
	public static final byte KEYWORD2 = 7;
	public static final byte KEYWORD3 = 8;
	public static final byte FUNCTION = 9;
	public static final byte MARKUP = 10;
	public static final byte OPERATOR = 11;
	public static final byte INVALID = 100;
	public static final byte INTERNAL_LAST = 126;
	public static final byte END = 127;

	/**
	 * The number of characters in this token.
	 */
	public int length;

	/**
	 * The type of token this is.
	 */
	public byte id;

	/**
	 * The next token in the linked list of tokens, or <b>null </b> if this
	 * token is last.
	 */
	public Token next;

	/**
	 * Creates a new token.
	 * 
	 * @param length
	 *            The length of the token
	 * @param id
	 *            The id of the token
	 */
	public Token(int length, byte id) {
		this.length = length;
		this.id = id;
	}

	/**
	 * Returns the token ID and the token length as a string.
	 */
	public String toString() {
		return "[id=" + id + ",length=" + length + "]";
	}
}
