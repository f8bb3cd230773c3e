package com.welmero.checker;

/**
 * Lexical analyser for OCL sources. It splits a character array into the
 * tokens the OclParser reads: keywords and symbols of OclParser.TOKEN_INDEX,
 * names, integer and real numbers, strings in back quotes, and white space
 * and "--" comments as skippable tokens. Lines and columns start at 1.
 */
public class CharStream
{
    /**
     * Longest symbol of the token table.
     */
    private static final int MAX_SYMBOL = 2;

    private char[] text;
    private String name;
    private int position = 0;
    private int line = 1;
    private int column = 1;

    /**
     * @param text the characters to read
     * @param name name of the source, e.g. its file name
     */
    public CharStream(char[] text, String name)
    {
        this.text = text;
        this.name = name;
    }

    /**
     * Reads the next token.
     * @param skip pass over white space and comments instead of returning them
     * @return the token, or null at the end of the text
     * @exception LexException a character that starts no token
     */
    public Token nextToken(boolean skip) throws LexException
    {
        Token token = readToken();
        while (skip && token != null && token.getKind() == Token.SYMBOL)
            token = readToken();
        return token;
    }

    private Token readToken() throws LexException
    {
        if (position >= text.length)
            return null;
        int start = position;
        int kind;
        char c = text[position];
        if (Character.isWhitespace(c))
        {
            while (position < text.length && Character.isWhitespace(text[position]))
                position++;
            kind = Token.SYMBOL;
        }
        else if (c == '-' && at(position + 1) == '-')
        {
            // a comment runs to the end of its line
            while (position < text.length && text[position] != '\n' && text[position] != '\r')
                position++;
            kind = Token.SYMBOL;
        }
        else if (c == '`')
        {
            position++;
            while (position < text.length && text[position] != '`')
                position++;
            if (position >= text.length)
                throw error("string without closing quote", start);
            position++;
            kind = Token.STRING;
        }
        else if (Character.isDigit(c))
        {
            kind = Token.INTEGER;
            skipDigits();
            // "1..5" is an integer followed by "..", so a fraction needs a digit after the dot
            if (at(position) == '.' && Character.isDigit(at(position + 1)))
            {
                position++;
                skipDigits();
                kind = Token.REAL;
            }
            if ((at(position) == 'e' || at(position) == 'E')
                && (Character.isDigit(at(position + 1))
                    || ((at(position + 1) == '+' || at(position + 1) == '-')
                        && Character.isDigit(at(position + 2)))))
            {
                position += 2;
                skipDigits();
                kind = Token.REAL;
            }
        }
        else if (Character.isLetter(c) || c == '_')
        {
            while (position < text.length
                   && (Character.isLetterOrDigit(text[position]) || text[position] == '_'))
                position++;
            Integer id = (Integer) OclParser.TOKEN_INDEX.get(new String(text, start, position - start));
            kind = id != null && id.intValue() < OclParser.NAME_TYPE ? Token.RESERVED : Token.IDENTIFIER;
        }
        else
        {
            // the longest symbol of the token table that starts here
            int length = Math.min(MAX_SYMBOL, text.length - position);
            while (length > 0 && !OclParser.TOKEN_INDEX.containsKey(new String(text, position, length)))
                length--;
            if (length == 0)
                throw error("unexpected character '" + c + "'", start);
            position += length;
            kind = Token.OTHER;
        }
        return makeToken(kind, start);
    }

    private char at(int index)
    {
        return index < text.length ? text[index] : '\0';
    }

    private void skipDigits()
    {
        while (position < text.length && Character.isDigit(text[position]))
            position++;
    }

    /**
     * Builds the token for the characters from start to the current position
     * and moves line and column past them.
     */
    private Token makeToken(int kind, int start)
    {
        int startLine = line;
        int startColumn = column;
        int endLine = line;
        int endColumn = column;
        for (int i = start; i < position; i++)
        {
            endLine = line;
            endColumn = column;
            advance(i);
        }
        return new Token(kind, new String(text, start, position - start),
                         startLine, startColumn, endLine, endColumn, lineText(start));
    }

    private void advance(int i)
    {
        // "\r\n" counts as one line break
        if (text[i] == '\n' || (text[i] == '\r' && at(i + 1) != '\n'))
        {
            line++;
            column = 1;
        }
        else
            column++;
    }

    private LexException error(String message, int start)
    {
        if (name != null && name.length() > 0)
            message = name + ": " + message;
        return new LexException(message, line, column, line, column, lineText(start));
    }

    /**
     * The source line that holds the given position.
     */
    private String lineText(int index)
    {
        int begin = index;
        while (begin > 0 && text[begin - 1] != '\n' && text[begin - 1] != '\r')
            begin--;
        int end = index;
        while (end < text.length && text[end] != '\n' && text[end] != '\r')
            end++;
        return new String(text, begin, end - begin);
    }
}
