/*
 * Text field that admits only decimal digits and reads and writes its content as an int. Its
 * document filters every insertion, typed or set from code, and getValue parses what remains with
 * a US number format.
 */
package com.welmero.mmi.components;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class WholeNumberField extends JTextField {
   private Toolkit toolkit;
   private NumberFormat integerFormat;

   public WholeNumberField(int value, int columns) {
	  super(columns);
	  toolkit = Toolkit.getDefaultToolkit();
	  // The format adds grouping commas, which the document then strips with a beep:
	  // setValue(1234) formats "1,234" and the field holds "1234".
	  integerFormat = NumberFormat.getNumberInstance(Locale.US);
	  integerFormat.setParseIntegerOnly(true);
	  setValue(value);
   }

   public int getValue() {
	  int retVal = 0;
	  try {
		 // An empty field fails to parse and yields 0; out-of-range numbers are narrowed by
		 // intValue rather than rejected.
		 retVal = integerFormat.parse(getText()).intValue();
	  } catch (ParseException e) {
		 // unparseable text, e.g. an empty field
		 toolkit.beep();
	  }
	  return retVal;
   }

   public void setValue(int value) {
	  setText(integerFormat.format(value));
   }

   protected Document createDefaultModel() {
	  return new WholeNumberDocument();
   }

   protected class WholeNumberDocument extends PlainDocument {
	  public void insertString(int offs, String str, AttributeSet a)
		 throws BadLocationException {

		 char[] source = str.toCharArray();
		 char[] result = new char[source.length];
		 int j = 0;

		 // j counts kept digits, so result fills from the front and only its first j characters
		 // are inserted; each rejected character beeps and is logged.
		 for (int i = 0; i < result.length; i++) {
			if (Character.isDigit(source[i]))
			   result[j++] = source[i];
			else {
			   toolkit.beep();
			   System.err.println("insertString: " + source[i]);
			}
		 }
		 super.insertString(offs, new String(result, 0, j), a);
	  }
   }
}
