/*
 * JUnit 3 tests for StyleSheetBuilder. Two tests store a style as the default or at a level and
 * check that its name and bold and italic flags come back. A third builds the XSL stylesheet and
 * writes it to styleout.xsl in the working directory, passing only when no error message was
 * captured. setUp gives each test its own empty builder. main instead saves the styles as a
 * DocumentStyle element under a Shape root and writes them to test.xml through FileUtil.
 */
package com.welmero.generator.style;

import com.welmero.generator.shape.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.text.StyleConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StyleExportTest extends TestCase {

	private StyleSheetBuilder	styleSet;

	public StyleExportTest(String name) {
		super(name);
	}

	/*
	 * @see TestCase#setUp()
	 */
	protected void setUp() {
		this.styleSet = new StyleSheetBuilder();
	}

	public void testGetSetDefault() {
		System.out.println(" testGetSetDefault");
		NamedStyle s = new NamedStyle();
		StyleConstants.setBold(s, true);
		s.setName("default style");
		this.styleSet.setDefaultStyle(s);
		assertEquals("default style", this.styleSet.getDefaultStyle().getName());
		assertEquals(new Boolean(true), new Boolean(StyleConstants.isBold(this.styleSet.getDefaultStyle())));
		assertEquals(new Boolean(false), new Boolean(StyleConstants.isItalic(this.styleSet.getDefaultStyle())));
		System.out.println(" testGetSetDefault fin");
	}

	public void testGetSetLevel() {
		System.out.println(" testGetSetLevel");
		NamedStyle s = new NamedStyle();
		StyleConstants.setBold(s, true);
		s.setName("default style");
		// The builder is empty, so setStyleAt pads levels 0 to 2 with null before storing at 3;
		// getStyle(3) then reads the stored style.
		this.styleSet.setStyleAt(3, s);
		assertEquals("default style", this.styleSet.getStyle(3).getName());
		assertEquals(new Boolean(true), new Boolean(StyleConstants.isBold(this.styleSet.getStyle(3))));
		assertEquals(new Boolean(false), new Boolean(StyleConstants.isItalic(this.styleSet.getStyle(3))));
		System.out.println(" testGetSetLevel");
	}

	public static void main(String args[]) {
		System.out.println(" testxport");
		String err = null;

		StyleSheetBuilder localstyleSet = new StyleSheetBuilder();

		NamedStyle s = new NamedStyle();
		StyleConstants.setFontSize(s, 16);
		StyleConstants.setBold(s, true);
		// Level 2 is set first on an empty builder, so levels 0 and 1 start as null; the next two
		// calls replace them in place without shifting level 2.
		localstyleSet.setStyleAt(2, s);

		s = new NamedStyle();
		StyleConstants.setFontSize(s, 16);
		StyleConstants.setBold(s, true);
		localstyleSet.setStyleAt(0, s);

		s = new NamedStyle();
		StyleConstants.setItalic(s, true);
		StyleConstants.setFontSize(s, 12);
		localstyleSet.setStyleAt(1, s);

		s = new NamedStyle();
		StyleConstants.setItalic(s, true);
		StyleConstants.setFontSize(s, 12);
		// The default is kept apart from the level list, so appendStyles writes it after the
		// numbered levels with the level attribute "defaultStyle".
		localstyleSet.setDefaultStyle(s);
		DocumentBuilder builder;
		Document document = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness matches the setting StyleSheetBuilder.buildStylesheet uses for its
		// own documents.
		factory.setNamespaceAware(true);

		try {
			builder = factory.newDocumentBuilder();
			document = builder.newDocument();
			Element root = document.createElement("Shape");
			document.appendChild(root);
			// This adds a DocumentStyle child to Shape, holding StyleLevel elements for levels 0,
			// 1 and 2, then one for the default.
			localstyleSet.appendStyles(document, root);

		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}

		System.out.println(" testGenerateDom fin");
		FileUtil.writeDocument(document, "test.xml");
	}

	public void testGenerateDom() {
		System.out.println(" testGenerateDom");
		String err = null;
		Document outdoc;
		// A fresh builder replaces the one from setUp, so this test starts from an empty level
		// list.
		this.styleSet = new StyleSheetBuilder();

		NamedStyle s = new NamedStyle();
		StyleConstants.setFontSize(s, 16);
		StyleConstants.setBold(s, true);
		this.styleSet.setStyleAt(2, s);

		s = new NamedStyle();
		StyleConstants.setFontSize(s, 16);
		StyleConstants.setBold(s, true);
		this.styleSet.setStyleAt(0, s);

		s = new NamedStyle();
		StyleConstants.setItalic(s, true);
		StyleConstants.setFontSize(s, 12);
		this.styleSet.setStyleAt(1, s);

		// The levels are stored out of order here as in main; buildStylesheet turns them into
		// xsl:when branches for chapter depths 0, 1 and 2.
		outdoc = this.styleSet.buildStylesheet();

		// convert to XML .. for test
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();

			DOMSource source = new DOMSource(outdoc);
			File f = new File("styleout.xsl");
			FileOutputStream fos;
			fos = new FileOutputStream(f);

			StreamResult result = new StreamResult(fos);
			// The inner finally closes the file stream even when the transform throws, before the
			// outer catch records the message.
			try {
				transformer.transform(source, result);
			} finally {
				fos.close();
			}

		} catch (TransformerException e) {
			// Each failure is reduced to its message, so the single assertEquals below fails with
			// that message shown.
			err = e.getMessage();
		} catch (FileNotFoundException e) {
			err = e.getMessage();
		} catch (IOException e) {
			err = e.getMessage();
		}
		assertEquals(null, err);
		System.out.println(" testGenerateDom fin");
	}

	public static Test suite() {
		System.out.println(" entree dans le suite");
		TestSuite suite = new TestSuite();
		// The tests run in the order added here, each on its own instance with its own setUp.
		suite.addTest(new StyleExportTest("testGetSetDefault"));
		suite.addTest(new StyleExportTest("testGetSetLevel"));
		suite.addTest(new StyleExportTest("testGenerateDom"));
		
		
		System.out.println(" sortie de suite");
		return suite;
	}

}
