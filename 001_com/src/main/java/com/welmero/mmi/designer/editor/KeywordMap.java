package com.welmero.mmi.designer.editor;

import java.util.Hashtable;

import javax.swing.text.Segment;

/**
 * Maps keywords to token ids, so a tokenizer can tell whether a word of a line is a keyword.
 */
public class KeywordMap {

	/**
	 * With ignoreCase set, "Self" and "self" are the same keyword.
	 */
	public KeywordMap(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	/**
	 * Returns the id of the word of length characters at offset in the segment's array, or
	 * Token.NULL when the word is not a keyword.
	 */
	public byte lookup(Segment text, int offset, int length) {
		if (length <= 0) {
			return Token.NULL;
		}
		Byte id = (Byte) keywords.get(key(new String(text.array, offset, length)));
		if (id == null) {
			return Token.NULL;
		}
		return id.byteValue();
	}

	public void add(String keyword, byte id) {
		keywords.put(key(keyword), Byte.valueOf(id));
	}

	private String key(String word) {
		return ignoreCase ? word.toUpperCase() : word;
	}

	private Hashtable keywords = new Hashtable();
	private boolean ignoreCase;
}
