/*
 * A parse error that holds a message and the Token where it occurred; a null token stands for end
 * of input and yields a fixed end-of-file message, line and column 0, and an empty snippet.
 */
package com.welmero.checker;

public class OclParseException extends Exception
{
  private String message;
  private Token location;

  OclParseException(String message, Token token)
  {
    this.message = message;
    this.location = token;
  }

  public String getMessage()
  {
	if (location == null)
	  return "Unexpected end of file";
    return message;
  }

  public Token getLocation()
  {
    return location;
  }

  public int getLine()
  {
	if (location == null)
	  return 0;
    return location.getLine();
  }

  public int getColumn()
  {
	if (location == null)
	  return 0;
    return location.getColumn();
  }

  public String getSnippet()
  {
	if (location == null)
	  return "";
    return location.getSnippet();
  }
}
