/*
 * Exercises TextEditor's undo history and its caret positioning by line. After each edit, the text
 * area is painted into an off-screen image, and the resulting text is then checked. CodeEditor's
 * gotoOffset and TextEditor's setEditorMode are checked on short texts.
 */
package com.welmero.mmi.designer.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class TextEditorTest {

	/**
	 * Painting tokenizes every line, so it fails if the tokenizer's lines lag the document's.
	 */
	private void paint(TextEditor editor) {
		// No window is created here, so the text area is sized by hand to match the image it
		// paints into.
		editor.textArea.setSize(300, 200);
		editor.textArea.paint(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).getGraphics());
	}

	@Test
	public void typingIsUndoneAndRedoneButLoadingIsNot() {
		TextEditor editor = new TextEditor(TextEditor.XML_MODE);
		editor.setEditorText("<a>\n</a>\n");
		// Offset 3 is just after "<a>" and before the first newline, so the inserted comment spans
		// two lines.
		editor.textArea.setCaretPosition(3);
		editor.textArea.replaceSelection("<!-- b\nc -->");
		paint(editor);
		assertEquals("<a><!-- b\nc -->\n</a>\n", editor.getEditorText());
		// One undo removes the whole multi-line insertion at once.
		editor.undo();
		paint(editor);
		assertEquals("<a>\n</a>\n", editor.getEditorText());
		// A second undo changes nothing, because the text loaded by setEditorText is not an
		// undoable step.
		editor.undo();
		assertEquals("<a>\n</a>\n", editor.getEditorText());
		editor.redo();
		paint(editor);
		assertEquals("<a><!-- b\nc -->\n</a>\n", editor.getEditorText());
	}

	@Test
	public void goToLine() {
		CodeEditor rule = new CodeEditor();
		rule.setText("context A\ninv: true\n");
		rule.gotoOffset(1);
		// Offset 10 is the start of "inv: true", after the ten characters of "context A\n", so
		// argument 1 counts lines from zero.
		assertEquals(10, rule.textArea.getCaretPosition());
		TextEditor xslt = new TextEditor(TextEditor.XML_MODE);
		xslt.setEditorText("<a>\n</a>");
		xslt.setEditorMode(2);
		// Offset 4 is the start of "</a>", after "<a>\n", so here 2 is a line number counted from
		// one.
		assertEquals(4, xslt.textArea.getCaretPosition());
		try {
			xslt.setEditorMode(3);
			fail("line 3 is out of text");
		} catch (IllegalArgumentException expected) {
		}
	}
}
