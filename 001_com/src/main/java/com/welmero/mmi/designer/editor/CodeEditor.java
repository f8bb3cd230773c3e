package com.welmero.mmi.designer.editor;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.Segment;

/**
 * Editor of OCL rule text. Keywords and "--" comments are coloured, and the line a checker
 * result names can be marked in the text.
 */
public class CodeEditor extends TextEditor {

	private static final KeywordMap OCL_KEYWORDS = new KeywordMap(false);

	static {
		String[] keywords = { "package", "endpackage", "context", "inv", "pre",
				"post", "def", "let", "in", "if", "then", "else", "endif", "and",
				"or", "xor", "not", "implies", "self", "result", "true", "false" };
		for (int i = 0; i < keywords.length; i++) {
			OCL_KEYWORDS.add(keywords[i], Token.KEYWORD1);
		}
	}

	private static final Highlighter.HighlightPainter OFFSET_PAINTER =
			new DefaultHighlighter.DefaultHighlightPainter(Color.pink);

	public CodeEditor() {
		super(new OclTokenizer());
	}

	public void setEditable(boolean editable) {
		textArea.setEditable(editable);
	}

	/**
	 * Replaces the text, clears the marked offset and the undo history.
	 */
	public void setText(String text) {
		textArea.getHighlighter().removeAllHighlights();
		setEditorText(text);
	}

	public String getText() {
		return getEditorText();
	}

	/**
	 * Moves the caret to the start of a line counted from 0: Edit > Go To Line passes the typed
	 * number minus one.
	 */
	public void gotoOffset(int offset) {
		gotoLine(offset);
	}

	/**
	 * Marks the line a checker result names, counted from 1, and puts the caret at its start.
	 */
	public void showOffset(Integer offset) {
		Highlighter highlighter = textArea.getHighlighter();
		highlighter.removeAllHighlights();
		try {
			Element line = textArea.getDocument().getDefaultRootElement().getElement(offset.intValue() - 1);
			int start = line.getStartOffset();
			highlighter.addHighlight(start, Math.max(line.getEndOffset() - 1, start + 1), OFFSET_PAINTER);
			textArea.setCaretPosition(start);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * OCL lines: "--" starts a comment to the end of the line, and a word found in OCL_KEYWORDS
	 * is a keyword. No state carries over to the next line.
	 */
	private static class OclTokenizer extends LineTokenizer {

		protected byte scanLine(byte state, Segment line, int lineIndex) {
			int end = line.offset + line.count;
			int tokenStart = line.offset;
			int wordStart = line.offset;
			for (int i = line.offset; i < end; i++) {
				if (Character.isJavaIdentifierPart(line.array[i])) {
					continue;
				}
				tokenStart = markKeyword(line, tokenStart, wordStart, i);
				if (SegmentUtils.regionMatches(false, line, i, "--")) {
					addToken(i - tokenStart, Token.NULL);
					addToken(end - i, Token.COMMENT1);
					return Token.NULL;
				}
				wordStart = i + 1;
			}
			tokenStart = markKeyword(line, tokenStart, wordStart, end);
			addToken(end - tokenStart, Token.NULL);
			return Token.NULL;
		}

		/**
		 * Emits the word from wordStart to end as a keyword token, with the text before it, when
		 * it is a keyword. Returns where the next token starts.
		 */
		private int markKeyword(Segment line, int tokenStart, int wordStart, int end) {
			byte id = OCL_KEYWORDS.lookup(line, wordStart, end - wordStart);
			if (id == Token.NULL) {
				return tokenStart;
			}
			addToken(wordStart - tokenStart, Token.NULL);
			addToken(end - wordStart, id);
			return end;
		}
	}
}
