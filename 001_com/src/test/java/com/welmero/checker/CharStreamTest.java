/*
 * Pins down how CharStream splits text into tokens: longest operator match, ranges versus reals,
 * exact keywords, backquoted strings, skippable white space and comments, line and column
 * tracking, and what a LexException reports.
 */
package com.welmero.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CharStreamTest
{
    /** Kind and text of every token, skippable ones passed over. */
    private static String lex(String text) throws LexException
    {
        CharStream stream = new CharStream(text.toCharArray(), "");
        StringBuffer result = new StringBuffer();
        for (Token token; (token = stream.nextToken(true)) != null; )
            result.append(token.getKind()).append(token.getText()).append(' ');
        // trim drops the space after the last token, and an empty input gives an empty string.
        return result.toString().trim();
    }

    @Test
    public void longestSymbolWins() throws LexException
    {
        // Each operator takes the longest symbol it can, so "<=<" gives "<=" then "<", ">=>" gives
        // ">=" then ">", and "->" stays one token.
        assertEquals("4a 3-> 4b 3<= 3< 3<> 3- 3:: 3: 3. 3>= 3>", lex("a->b<=< <>- :: : . >=>"));
        Token arrow = new CharStream("->".toCharArray(), "").nextToken(true);
        assertEquals(7, arrow.getKeywordId());
    }

    @Test
    public void rangeIsIntegerDotDotInteger() throws LexException
    {
        // "1..5" must give integer 1, the range symbol and integer 5, not the real "1."; in
        // "2.5e3.x" the real stops before the second dot.
        assertEquals("21 3.. 25 51.5 52.5e3 3. 4x", lex("1..5 1.5 2.5e3.x"));
    }

    @Test
    public void keywordsNamesAndStrings() throws LexException
    {
        // Keywords match exactly, so "contexts" and "NAME" are names, and "--" inside backquotes
        // is string text, not a comment.
        assertEquals("0context 4contexts 1`a -- b` 0Set 4NAME", lex("context contexts `a -- b` Set NAME"));
        assertEquals(33, new CharStream("context".toCharArray(), "").nextToken(true).getKeywordId());
    }

    @Test
    public void whiteSpaceAndCommentsAreSkippable() throws LexException
    {
        CharStream stream = new CharStream("a -- note\n  b".toCharArray(), "");
        String kinds = "";
        for (Token token; (token = stream.nextToken(false)) != null; )
            kinds += token.getKind();
        // With false the skippable tokens come back too: a, the space, the comment, the newline
        // with its indent, then b.
        assertEquals("46664", kinds);
        stream = new CharStream("a -- note\n  b".toCharArray(), "");
        stream.nextToken(true);
        Token b = stream.nextToken(true);
        assertEquals("b", b.getText());
        assertEquals(2, b.getLine());
        assertEquals(3, b.getColumn());
        assertNull(stream.nextToken(true));
    }

    @Test
    public void badCharactersAndOpenStrings() throws LexException
    {
        String[] bad = { "a\n  b $", "a\n `open" };
        for (int i = 0; i < bad.length; i++)
        {
            try
            {
                lex(bad[i]);
                fail(bad[i]);
            }
            catch (LexException e)
            {
                assertEquals(2, e.getLine());
                // The snippet is the failing line from its start, both for a stray character and
                // for an unclosed string.
                assertEquals(bad[i].substring(2), e.getSnippet());
            }
        }
    }
}
