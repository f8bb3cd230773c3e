/*
 * Splits one line of HTML into colored tokens and returns the state in which the next line starts.
 * Outside markup, a '<' opens a tag, or a comment if "!--" follows, and a '&' opens an entity.
 * Inside a tag, a quote starts a quoted value that ends at the same quote character. Each state
 * change emits the text since tokenStart through the inherited addToken, so the tokens cover the
 * whole line in order.
 */
package com.welmero.mmi.designer.editor;

import javax.swing.text.Segment;

/**
 * Token marker for HTML markup.
 */
public class HtmlTokenizer extends LineTokenizer {

	// public methods

	public byte scanLine(byte state,
			Segment line, int lineIndex) {

		char[] array = line.array;
		int offset = line.offset;
		// This is an end index, one past the last character, not a count.
		int length = line.count + offset;

		boolean backslash = false;
		this.tokenStart = offset;
		this.wordStart = offset;
		int i = offset;

		for (; i < length; ++i) {
			char c = array[i];

			// A backslash is skipped and leaves the state unchanged; the next character of any
			// other kind clears the flag.
			if (c == '\\') {
				backslash = !backslash;
				continue;
			}

			switch (state) {
			case Token.NULL:
				backslash = false;
				switch (c) {
				case '<':
					addToken(i - tokenStart, state);
					wordStart = i;
					tokenStart = i;
					if (SegmentUtils.regionMatches(false, line, i + 1, "!--")) {
						state = Token.COMMENT1;
						// Moves past "!--", so the search for "-->" starts after the opening
						// marker.
						i += 3;
					} else {
						state = Token.LITERAL1;
					}
					break;
				case '&':
					addToken(i - tokenStart, state);
					wordStart = i;
					tokenStart = i;
					state = Token.KEYWORD2;
					break;
				}
				break;
			case Token.COMMENT1:
				backslash = false;
				if (SegmentUtils.regionMatches(false, line, i, "-->")) {
					addToken(i + 3 - tokenStart, state);
					wordStart = i + 3;
					tokenStart = i + 3;
					state = Token.NULL;
				}
				break;
			case Token.LITERAL1:
				backslash = false;
				if (c == '>') {
					addToken(i + 1 - tokenStart, state);
					wordStart = i + 1;
					tokenStart = i + 1;
					state = Token.NULL;
				}
				if (c == '\"' || c == '\'') {
					addToken(i + 1 - tokenStart, state);
					wordStart = i + 1;
					tokenStart = i + 1;
					state = Token.FUNCTION;
					quoteChar = c;
				}
				break;
			case Token.FUNCTION:
				backslash = false;
				if (c == quoteChar) {
					addToken(i + 1 - tokenStart, state);
					wordStart = i + 1;
					tokenStart = i + 1;
					state = Token.LITERAL1;
				}
				break;
			case Token.KEYWORD2:
				backslash = false;
				if (c == ';') {
					addToken(i + 1 - tokenStart, state);
					wordStart = i + 1;
					tokenStart = i + 1;
					state = Token.NULL;
				}
				break;
			default:
				// Only the five states handled above may come in; any other state, for example
				// LITERAL2, throws.
				throw new InternalError("Invalid state: " + state);
			}
		}

		// Example: `<a href="x">&amp;` gives 9 chars LITERAL1, 2 FUNCTION, 1 LITERAL1 and 5
		// KEYWORD2, and returns NULL.
		switch (state) {
		case Token.KEYWORD2:
		case Token.LITERAL1:
			// An unclosed tag or entity becomes a MARKUP token, and the next line starts in NULL;
			// comments and quoted values carry over.
			addToken(length - tokenStart, Token.MARKUP);
			state = Token.NULL;
			break;
		default:
			addToken(length - tokenStart, state);
			break;
		}

		return state;
	}

	// private members

	private char quoteChar = ' ';

	private KeywordMap keywords;
	private boolean inTag;
	private int tokenStart;
	private int wordStart;

	/**
	 * Emits a keyword token for the word ending at the given position if the
	 * keyword map knows it.
	 * 
	 * @return always false
	 */
	private boolean markKeyword(Segment line, int i, char c) {
		int len = i - this.wordStart;

		byte id = keywords.lookup(line, this.wordStart, len);
		if (id != Token.NULL) {
			if (this.wordStart != this.tokenStart) {
				addToken(this.wordStart - this.tokenStart, Token.NULL);
			}
			addToken(len, id);
			this.tokenStart = i;
		}

		this.wordStart = i + 1;
		return false;
	}
}
