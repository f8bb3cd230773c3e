/*
 * Content item holding a label string that is set once at construction and afterwards only read.
 */
package com.welmero.generator.shape.content;

import java.io.Serializable;

public class LabelContent extends ContentItem implements Serializable {

	private String m_label ; /**
	Creates a new LabelContent Item
	*/
	public LabelContent( String label) { super(); m_label = label; } ;

	public String getLabel() { return m_label; };

}
