package com.welmero.generator.style;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A style for neptune elements. Has a name and constant attributes.
 */
public class NamedStyle extends SimpleAttributeSet implements Serializable {

	/**
	 * Name of the style.
	 */
	private String	name;

	/**
	 * 
	 * @return The name of the style
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the name of the style
	 * 
	 * @param newName
	 *            The new name of the style
	 */
	public void setName(String newName) {
		this.name = newName;
	}

	/**
	 * Makes a xsl block matching the style
	 * 
	 * @param document
	 *            The document where to put the block
	 * @param all
	 *            If true, the block gets a
	 *            <code>xsl:apply-template</code> at the end and omits the
	 *            matching title for example for "text()" matching
	 * @return Node matching the style
	 */
	public Element buildFoBlock(Document document, boolean all) {
		// Unset attributes fall back to StyleConstants defaults, so every FO attribute is always
		// written.
		Attr a;

		Element bloc = document.createElement("fo:block");
		a = document.createAttribute("font-weight");
		bloc.setAttributeNode(a);
		if (StyleConstants.isBold(this)) {
			a.setValue("bold");
		} else
			a.setValue("normal");
		a = document.createAttribute("font-style");
		bloc.setAttributeNode(a);
		if (StyleConstants.isItalic(this)) {
			a.setValue("italic");
		} else
			a.setValue("normal");
		String colorValue;
		colorValue = "#";
		System.out.println(StyleConstants.getForeground(this).getRGB());
		Integer in = new Integer(StyleConstants.getForeground(this).getRGB());
		System.out.println(" " + in.byteValue());
		// This relies on the opaque ARGB value from getRGB. Black is 0xFF000000, toHexString gives
		// "ff000000", and characters 2 to 8 leave "000000", giving "#000000".
		colorValue += Integer.toHexString(StyleConstants.getForeground(this).getRGB()).toString().substring(
				2,
				8);
		a = document.createAttribute("color");
		bloc.setAttributeNode(a);
		a.setValue(colorValue);
		a = document.createAttribute("font-size");
		bloc.setAttributeNode(a);
		// FO needs a unit here, hence "pt". appendStyleLevel writes the bare number instead.
		a.setValue(new Integer(StyleConstants.getFontSize(this)).toString() + "pt");
		a = document.createAttribute("font-family");
		bloc.setAttributeNode(a);
		a.setValue(StyleConstants.getFontFamily(this));
		a = document.createAttribute("space-before.optimum");
		bloc.setAttributeNode(a);
		a.setValue("3pt");
		a = document.createAttribute("space-after.optimum");
		bloc.setAttributeNode(a);
		a.setValue("15pt");
		a = document.createAttribute("hyphenate");
		bloc.setAttributeNode(a);
		a.setValue("true");
		a = document.createAttribute("hyphenation-character");
		bloc.setAttributeNode(a);
		a.setValue("-");
		a = document.createAttribute("language");
		bloc.setAttributeNode(a);
		a.setValue("en");
		a = document.createAttribute("id");
		bloc.setAttributeNode(a);
		// This is an attribute value template, so the output block takes the id of the matched
		// source element.
		a.setValue("{@id}");

		if (all) {
			// The value-of writes all text of the node, and apply-templates still visits its
			// children. The empty text() template in StyleSheetBuilder keeps that text from being
			// written twice.
			Element sub = document.createElement("xsl:value-of");
			bloc.appendChild(sub);
			bloc.appendChild(document.createElement("xsl:apply-templates"));
			a = document.createAttribute("select");
			sub.setAttributeNode(a);
			a.setValue(".");
		} else {
			Element chose;
			Element sub;
			// Top-level chapters, which have no Chapter ancestor, show only their title. Nested
			// chapters show a number, then a space and the title.
			chose = document.createElement("xsl:choose");
			bloc.appendChild(chose);
			sub = document.createElement("xsl:when");
			chose.appendChild(sub);
			a = document.createAttribute("test");
			a.setValue("count(ancestor::Chapter)=0");
			sub.setAttributeNode(a);
			Element sub2 = document.createElement("xsl:value-of");
			sub.appendChild(sub2);
			a = document.createAttribute("select");
			sub2.setAttributeNode(a);
			a.setValue("@title");
			sub = document.createElement("xsl:otherwise");
			chose.appendChild(sub);
			Element sub3 = document.createElement("xsl:for-each");
			sub.appendChild(sub3);
			a = document.createAttribute("select");
			sub3.setAttributeNode(a);
			// ancestor::Chapter is visited outermost first, and the xsl:if skips the outermost
			// chapter, so numbering starts one level down. Take a chapter that is second among its
			// siblings, inside a chapter third among its siblings, inside a top-level chapter: its
			// heading is "3.2 title". Only Chapter siblings are counted.
			a.setValue("ancestor::Chapter");
			sub2 = document.createElement("xsl:if");
			sub3.appendChild(sub2);
			a = document.createAttribute("test");
			sub2.setAttributeNode(a);
			a.setValue("not(count(ancestor::Chapter)=0)");
			Element sub4 = document.createElement("xsl:value-of");
			sub2.appendChild(sub4);
			a = document.createAttribute("select");
			sub4.setAttributeNode(a);
			a.setValue("concat(1+count(preceding-sibling::Chapter),'.')");
			sub2 = document.createElement("xsl:value-of");
			sub.appendChild(sub2);
			a = document.createAttribute("select");
			sub2.setAttributeNode(a);
			a.setValue("1+count(preceding-sibling::Chapter)");
			sub2 = document.createElement("xsl:value-of");
			sub.appendChild(sub2);
			a = document.createAttribute("select");
			sub2.setAttributeNode(a);
			a.setValue("concat(' ', @title)");
		}

		return bloc;
	}

	/**
	 * Adds this style as a StyleLevel element to the document.
	 * 
	 * @param document
	 *            The document to add to
	 * @param parent
	 *            The parent
	 * @param level
	 * 			"level" attribute of this style
	 */
	public void appendStyleLevel(Document document, Element parent, String level) {
		// Values are written in the form readStyle parses back: font-size as a bare integer,
		// colour as "#rrggbb", underlined as "true" or "false".
		Element style = document.createElement("StyleLevel");
		parent.appendChild(style);
		Attr a = document.createAttribute("level");
		a.setValue(level);
		style.setAttributeNode(a);
		a = document.createAttribute("name");
		style.setAttributeNode(a);
		a.setValue(this.getName());
		a = document.createAttribute("font-weight");
		style.setAttributeNode(a);
		if (StyleConstants.isBold(this)) {
			a.setValue("bold");
		} else
			a.setValue("normal");
		a = document.createAttribute("font-style");
		style.setAttributeNode(a);
		if (StyleConstants.isItalic(this)) {
			a.setValue("italic");
		} else
			a.setValue("normal");
		String colorValue;
		colorValue = "#";
		Integer in = new Integer(StyleConstants.getForeground(this).getRGB());
		colorValue += Integer.toHexString(StyleConstants.getForeground(this).getRGB()).toString().substring(
				2,
				8);
		a = document.createAttribute("color");
		style.setAttributeNode(a);
		a.setValue(colorValue);
		a = document.createAttribute("underlined");
		style.setAttributeNode(a);
		a.setValue(new Boolean(StyleConstants.isUnderline(this)).toString());
		a = document.createAttribute("font-size");
		style.setAttributeNode(a);
		a.setValue(new Integer(StyleConstants.getFontSize(this)).toString());
		a = document.createAttribute("font-family");
		style.setAttributeNode(a);
		a.setValue(StyleConstants.getFontFamily(this));
	}

	/**
	 * Reads the style level attributes from a given element.
	 * @param element The element with parameters
	 * @param builder The builder to add the style to
	 * @return The new style
	 */
	public static NamedStyle readStyle(Element element, StyleSheetBuilder builder) {
		// A missing attribute reads as "", which Color.decode and the Integer constructor reject
		// with NumberFormatException. Every attribute appendStyleLevel writes must therefore be
		// present.
		NamedStyle s = new NamedStyle();
		Integer in = null;
		Boolean b = null;
		s.setName(element.getAttribute("name"));
		StyleConstants.setForeground(s, Color.decode(element.getAttribute("color")));
		StyleConstants.setFontFamily(s, element.getAttribute("font-family"));
		String t = element.getAttribute("font-size");
		StyleConstants.setFontSize(s, new Integer(t).intValue());
		// Both flags also accept "true". Any other value, including a missing attribute, reads as
		// false.
		t = element.getAttribute("font-style");
		// written as "italic"/"normal" by appendStyleLevel
		StyleConstants.setItalic(s, "italic".equals(t) || new Boolean(t).booleanValue());
		t = element.getAttribute("font-weight");
		// written as "bold"/"normal" by appendStyleLevel
		StyleConstants.setBold(s, "bold".equals(t) || new Boolean(t).booleanValue());
		t = element.getAttribute("underlined");
		StyleConstants.setUnderline(s, new Boolean(t).booleanValue());
		t = element.getAttribute("level");
		// Only the literal "defaultStyle" selects the default; any other value must parse as an
		// integer level. Reading also stores the style into the builder.
		if( t.equals("defaultStyle")) {
			builder.setDefaultStyle(s);
		} else {
			builder.setStyleAt(new Integer(t).intValue(), s);
		}
		return s;
	}

}
