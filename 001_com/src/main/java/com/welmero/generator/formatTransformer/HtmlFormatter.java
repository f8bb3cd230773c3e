/*
 * Converts an FO file into an HTML file. It creates the output file, including its directories,
 * and then applies the fixed fo2html stylesheet through XslTransformer. Both paths are echoed to
 * standard output.
 */
package com.welmero.generator.formatTransformer;

import com.welmero.generator.GeneratorException;
import com.welmero.generator.xslTransformer.XslTransformer;

public class HtmlFormatter extends FormatTransformerBase {

	public static final String FO_TO_HTML_XSL = "com/welmero/generator/process/fo2html.xsl";

	public void format(String foFile, String htmlFile) throws GeneratorException {
		try {
			System.out.println("----> converting FO doc to HTML");
			System.out.print("  ---input file: ");
			System.out.println(foFile);
			System.out.print("  ---output file: ");
			System.out.println(htmlFile);
			createFile(htmlFile);
			XslTransformer.transformFile(foFile, FO_TO_HTML_XSL, htmlFile);
			System.out.println("<---- FO File produce");
		} catch (Exception e) {
			System.out.println(e);
			// Any failure is printed and then rethrown as a GeneratorException that carries the
			// original exception's text, including failures to create the file or run the
			// stylesheet.
			throw new GeneratorException("Error while converting FO source :\n" + e);
		}
	}

}
