package com.welmero.mmi.designer.editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.undo.UndoManager;

/**
 * Scrollable text editor that colours each line with the tokens of a LineTokenizer and keeps the
 * edits for undo and redo. Mode 1 colours XML markup (the XSLT of a transformation); any other
 * mode shows plain text.
 */
public class TextEditor extends JScrollPane {

	public static final int XML_MODE = 1;

	/**
	 * Text colour of each token id, Token.NULL to Token.OPERATOR.
	 */
	private static final Color[] TOKEN_COLORS = { Color.black,
			new Color(0x008000), new Color(0x008000), Color.blue,
			Color.blue, Color.black, new Color(0x7f0055), new Color(0x800080),
			new Color(0x7f0055), new Color(0xa00000), Color.blue, Color.black };

	protected JEditorPane textArea = new JEditorPane();

	private LineTokenizer tokenizer;

	/**
	 * Lines before this one were tokenized from the current text. An edit moves it back to the
	 * edited line.
	 */
	private int firstInvalidLine = 0;

	private Segment lineSegment = new Segment();

	private UndoManager undoManager = new UndoManager();

	public TextEditor(int mode) {
		this(mode == XML_MODE ? new HtmlTokenizer() : null);
	}

	/**
	 * A null tokenizer shows plain text.
	 */
	protected TextEditor(LineTokenizer tokenizer) {
		this.tokenizer = tokenizer;
		textArea.setEditorKit(new DefaultEditorKit() {
			public ViewFactory getViewFactory() {
				return new ViewFactory() {
					public View create(Element element) {
						return new LineView(element);
					}
				};
			}
		});
		textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		textArea.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				linesChanged(e);
			}

			public void removeUpdate(DocumentEvent e) {
				linesChanged(e);
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		textArea.getDocument().addUndoableEditListener(undoManager);
		if (tokenizer != null) {
			tokenizer.insertLines(0, textArea.getDocument().getDefaultRootElement().getElementCount());
		}
		getViewport().add(textArea);
	}

	/**
	 * Replaces the text. Loading a text is not an edit, so the undo history is cleared.
	 */
	public void setEditorText(String text) {
		textArea.setText(text);
		textArea.setCaretPosition(0);
		undoManager.discardAllEdits();
	}

	public String getEditorText() {
		return textArea.getText();
	}

	public void undo() {
		if (undoManager.canUndo()) {
			undoManager.undo();
		}
	}

	public void redo() {
		if (undoManager.canRedo()) {
			undoManager.redo();
		}
	}

	public void selectAll() {
		textArea.requestFocusInWindow();
		textArea.selectAll();
	}

	public void cutSelection() {
		textArea.cut();
	}

	public void copySelection() {
		textArea.copy();
	}

	public void pasteSelection() {
		textArea.paste();
	}

	/**
	 * Moves the caret to the start of a line counted from 1: Edit > Go To Line passes the number
	 * the user typed, and shows "Out of text" when this throws.
	 */
	public void setEditorMode(int line) {
		gotoLine(line - 1);
	}

	/**
	 * Moves the caret to the start of a line counted from 0. A line outside the text throws
	 * IllegalArgumentException.
	 */
	protected void gotoLine(int index) {
		Element root = textArea.getDocument().getDefaultRootElement();
		if (index < 0 || index >= root.getElementCount()) {
			throw new IllegalArgumentException("Out of text: line " + (index + 1));
		}
		textArea.requestFocusInWindow();
		textArea.setCaretPosition(root.getElement(index).getStartOffset());
	}

	/**
	 * Keeps the tokenizer's lines in step with the document's lines.
	 */
	private void linesChanged(DocumentEvent e) {
		if (tokenizer == null) {
			return;
		}
		Element root = e.getDocument().getDefaultRootElement();
		DocumentEvent.ElementChange change = e.getChange(root);
		if (change != null) {
			int count = change.getChildrenAdded().length - change.getChildrenRemoved().length;
			if (count > 0) {
				tokenizer.insertLines(change.getIndex() + 1, count);
			} else if (count < 0) {
				tokenizer.removeLines(change.getIndex() + 1, -count);
			}
		}
		firstInvalidLine = Math.min(firstInvalidLine, root.getElementIndex(e.getOffset()));
		// A comment or quote opened on one line changes the colours of the lines after it.
		textArea.repaint();
	}

	/**
	 * Tokenizes the lines from the first invalid one up to lineIndex, since each line starts in
	 * the state the line before it ended in. lineSegment is left holding lineIndex's text.
	 */
	private Token tokenizeLine(int lineIndex) throws BadLocationException {
		Element root = textArea.getDocument().getDefaultRootElement();
		Token tokens = null;
		for (int i = Math.min(firstInvalidLine, lineIndex); i <= lineIndex; i++) {
			Element line = root.getElement(i);
			textArea.getDocument().getText(line.getStartOffset(),
					line.getEndOffset() - 1 - line.getStartOffset(), lineSegment);
			tokens = tokenizer.tokenizeLine(lineSegment, i);
		}
		firstInvalidLine = Math.max(firstInvalidLine, lineIndex + 1);
		return tokens;
	}

	/**
	 * Draws a line token by token, each in the colour of its id.
	 */
	private class LineView extends PlainView {

		LineView(Element element) {
			super(element);
		}

		protected void drawLine(int lineIndex, Graphics2D g, float x, float y) {
			if (tokenizer == null) {
				super.drawLine(lineIndex, g, x, y);
				return;
			}
			try {
				int start = getElement().getElement(lineIndex).getStartOffset();
				int offset = 0;
				for (Token token = tokenizeLine(lineIndex); token.id != Token.END; token = token.next) {
					g.setColor(TOKEN_COLORS[token.id]);
					Segment text = new Segment(lineSegment.array, lineSegment.offset + offset, token.length);
					x = Utilities.drawTabbedText(text, x, y, g, this, start + offset);
					offset += token.length;
				}
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
	}
}
