package com.welmero.mmi.designer.editor;

import javax.swing.text.Segment;

/**
 * Static helpers for reading the text of a Segment without copying it.
 */
public class SegmentUtils {

	/**
	 * Tells whether match is found in the segment's array at offset. The offset is an index into
	 * the array, as the tokenizers use it, and text past the segment's end never matches.
	 */
	public static boolean regionMatches(boolean ignoreCase, Segment text,
			int offset, String match) {
		int length = offset + match.length();
		if (length > text.offset + text.count) {
			return false;
		}
		char[] array = text.array;
		for (int i = offset, j = 0; i < length; i++, j++) {
			char c1 = array[i];
			char c2 = match.charAt(j);
			if (ignoreCase) {
				c1 = Character.toUpperCase(c1);
				c2 = Character.toUpperCase(c2);
			}
			if (c1 != c2) {
				return false;
			}
		}
		return true;
	}
}
