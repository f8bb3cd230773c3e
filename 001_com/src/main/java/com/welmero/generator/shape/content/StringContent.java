/*
 * Content item holding a text string set once at construction and only read.
 */
package com.welmero.generator.shape.content;

import java.io.Serializable;

public class StringContent extends ContentItem implements Serializable {

	private String m_text ;

	public StringContent( String text) { super(); m_text = text; } ;

	public String getText() { return m_text; }

}
