/*
 * JUnit 3 test checking that italic, set on a NamedStyle through StyleConstants, reads back as
 * true.
 */
package com.welmero.generator.style;

import javax.swing.text.StyleConstants;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class NamedStyleTest extends TestCase {

	private NamedStyle	style;

	public NamedStyleTest(String name) {
		super(name);
	}

	/*
	 * @see TestCase#setUp()
	 */
	protected void setUp() {
		this.style = new NamedStyle();
	}

	public void testSetGet() {
		StyleConstants.setItalic(this.style, true);
		assertEquals(new Boolean(true), new Boolean(StyleConstants.isItalic(this.style)));
		// Bold was never set, so the lookup falls back to the StyleConstants default of false.
		assertEquals(new Boolean(false), new Boolean(StyleConstants.isBold(this.style)));
	}

	public static Test suite() {
		TestSuite suite = new TestSuite();
		suite.addTest(new NamedStyleTest("testSetGet"));

		return suite;
	}

}
