/*
 * Stores, for each document line, the scan state at its end and builds each line's tokens by
 * passing the previous line's state to a subclass's scanLine. insertLines and removeLines must
 * follow document edits so that indices stay aligned. insertLines also allocates the array, so it
 * must run before tokenizeLine.
 */
package com.welmero.mmi.designer.editor;

import javax.swing.text.Segment;

public abstract class LineTokenizer {

  public class LineInfo {

    public LineInfo() {
    }

    public LineInfo(byte state, Object context) {
      this.state = state;
      this.context = context;
    }

    public byte state;
    public Object context;

  }

  public Token tokenizeLine(Segment line, int lineIndex) {

    if (lineIndex >= lineCount) {
      throw new IllegalArgumentException(
          "Tokenizing invalid line: " + lineIndex);
    }

    // Setting this to null makes the next addToken overwrite firstToken, which restarts the reused
    // list.
    lastToken = null;

    LineInfo info = lineInfos[lineIndex];
    LineInfo prev = (lineIndex == 0) ? null : lineInfos[lineIndex - 1];

    byte oldToken = info.state;

    byte token = scanLine((prev == null) ? Token.NULL : prev.state, line,
        lineIndex);
    info.state = token;

    // Once stateChanged is set, it stays true while the same line is tokenized again. Otherwise it
    // records whether the line's end state changed. Because lastLine starts at -1, the first call
    // always compares.
    if (lastLine == lineIndex && stateChanged) {
    } else {
      stateChanged = (oldToken != token);
    }
    lastLine = lineIndex;

    // END closes the line. Stale tokens from longer earlier lines may still follow it in the
    // chain.
    addToken(0, Token.END);

    return firstToken;
  }

  protected abstract byte scanLine(byte oldState, Segment line, int lineIndex);

  public boolean canUpdateIncrementally() {
    return true;
  }

  public void insertLines(int index, int count) {
    if (count <= 0) {
      return;
    }

    lineCount += count;
    ensureLineCapacity(lineCount);
    int len = index + count;
    // Example: on an empty tokenizer, insertLines(0, 3) sets lineCount to 3, allocates 4 slots and
    // fills slots 0-2 with fresh NULL-state entries.
    System.arraycopy(lineInfos, index, lineInfos, len, lineInfos.length - len);

    for (int i = (index + count - 1); i >= index; --i) {
      lineInfos[i] = new LineInfo();
    }
  }

  public void removeLines(int index, int count) {
    if (count <= 0) {
      return;
    }

    int end = index + count;
    lineCount -= count;
    System.arraycopy(lineInfos, end, lineInfos, index, lineInfos.length - end);
  }

  public int getLineCount() {
    return lineCount;
  }

  public boolean isStateChanged() {
    return stateChanged;
  }

  protected LineTokenizer() {
  }

  protected void ensureLineCapacity(int index) {
    if (lineInfos == null) {
      lineInfos = new LineInfo[index + 1];
    } else if (lineInfos.length <= index) {
      // Grows past the needed index: index 5 with 4 slots gives 12 slots.
      LineInfo newLineInfos[] = new LineInfo[(index + 1) * 2];
      System.arraycopy(lineInfos, 0, newLineInfos, 0, lineInfos.length);
      lineInfos = newLineInfos;
    }
  }

  protected void addToken(int length, byte id) {
    // Ids 100 to 126 are reserved and rejected.
    if ((id >= Token.INVALID && id <= Token.INTERNAL_LAST)) {
      throw new InternalError("Invalid id: " + id);
    }

    // Empty tokens are dropped, but END is always added, even with length 0.
    if (length == 0 && id != Token.END) {
      return;
    }

    // Token objects of earlier lines are reused before new ones are created
    if (firstToken == null) {
      firstToken = new Token(length, id);
      lastToken = firstToken;
    } else if (lastToken == null) {
      lastToken = firstToken;
      firstToken.length = length;
      firstToken.id = id;
    } else if (lastToken.next == null) {
      lastToken.next = new Token(length, id);
      lastToken = lastToken.next;
    } else {
      lastToken = lastToken.next;
      lastToken.length = length;
      lastToken.id = id;
    }

  }

  protected LineInfo lineInfos[];
  protected Token firstToken;
  protected Token lastToken;
  protected int lineCount;
  protected int lastLine = -1;
  protected boolean stateChanged;

}
