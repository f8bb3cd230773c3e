/*
 * Holds one NamedStyle per chapter nesting depth, plus a default style. It turns them either into
 * an XSLT stylesheet that formats chapters and blocks as XSL-FO, or into a DocumentStyle element
 * that can be read back. buildStylesheet makes a new DOM whose Chapter template picks a style by
 * counting Chapter ancestors and whose nepfo:block template uses the default style. appendStyles
 * writes one StyleLevel element per level plus one for the default. readStyles reverses this by
 * handing each child element to NamedStyle.readStyle, which calls setStyleAt or setDefaultStyle on
 * the new builder.
 */
package com.welmero.generator.style;

import java.io.Serializable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Contains a set of <code>NamedStyle</code>s matching each level of
 * depth of the document, plus a default style.
 */
public class StyleSheetBuilder implements Serializable {
	/**
	 * Entry i styles chapters that have i Chapter ancestors; positions skipped over by setStyleAt
	 * hold null.
	 */
	private Vector				styles			= new Vector();
	private NamedStyle			defaultStyle;
	/**
	 * Written as is into the href of the generated xsl:import, so the XSLT processor resolves it
	 * against the stylesheet's base URI.
	 */
	private static final String	IMPORT_HREF		= "com/welmero/generator/process/stylenepfobasics.xsl";

	/**
	 * Afterwards the size is max(size, level+1). Example: on an empty list with level 2, the loop
	 * runs i = -1 to 1 and adds three nulls; remove(2) drops the last one and insertElementAt puts
	 * the style at 2, giving [null, null, style].
	 */
	public void setStyleAt(int level, NamedStyle style) {
		if (this.styles.size() <= level) {
			for (int i = this.styles.size() - 1; i < level; i++) {
				this.styles.add(null);
			}
		}
		// Removing before inserting replaces the entry; inserting alone would push every later
		// level one position deeper.
		this.styles.remove(level);
		this.styles.insertElementAt(style, level);
	}

	public void setDefaultStyle(NamedStyle s) {
		this.defaultStyle = s;
	}

	/**
	 * Returns null both past the end and for padded gaps; a negative index reaches Vector.get,
	 * which throws.
	 */
	public NamedStyle getStyle(int i) {
		NamedStyle res;
		if (i < this.styles.size()) {
			res = (NamedStyle) this.styles.get(i);
		} else {
			res = null;
		}
		return res;
	}

	public NamedStyle getDefaultStyle() {
		return this.defaultStyle;
	}

	public int getStyleCount() {
		return this.styles.size();
	}

	/**
	 * Only the levels are dropped; defaultStyle keeps its value.
	 */
	public void clear() {
		this.styles = new Vector();
	}

	/**
	 * Each call builds a new document and only reads the stored styles. If no DocumentBuilder can
	 * be made, the exception is printed and null is returned.
	 */
	public Document buildStylesheet() {
		Node param;
		Document document = null;
		Attr a;

		DocumentBuilder builder;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);

		document = null;
		param = null;
		a = null;

		try {
			builder = factory.newDocumentBuilder();
			document = builder.newDocument();
			Element root = document.createElement("xsl:stylesheet");
			document.appendChild(root);
			a = document.createAttribute("version");
			a.setValue("1.0");
			root.setAttributeNode(a);
			// The elements come from createElement, so the prefixes are declared as plain
			// attributes to make the serialized stylesheet carry the namespace declarations.
			a = document.createAttribute("xmlns:xsl");
			a.setValue("http://www.w3.org/1999/XSL/Transform");
			root.setAttributeNode(a);
			a = document.createAttribute("xmlns:fo");
			a.setValue("http://www.w3.org/1999/XSL/Format");
			root.setAttributeNode(a);
			a = document.createAttribute("xmlns:nepfo");
			a.setValue("NeptuneFormater-namespace");
			root.setAttributeNode(a);

			// XSLT requires xsl:import to come before every other child of xsl:stylesheet, so it
			// is appended first.
			Element sub = document.createElement("xsl:import");
			root.appendChild(sub);
			a = document.createAttribute("href");
			a.setValue(IMPORT_HREF);
			sub.setAttributeNode(a);
			sub = document.createElement("xsl:output");
			root.appendChild(sub);
			a = document.createAttribute("indent");
			a.setValue("yes");
			sub.setAttributeNode(a);
			a = document.createAttribute("method");
			a.setValue("xml");
			sub.setAttributeNode(a);
			Element sub2 = document.createElement("xsl:template");
			root.appendChild(sub2);
			a = document.createAttribute("match");
			a.setValue("/");
			sub2.setAttributeNode(a);

			sub = document.createElement("xsl:apply-templates");
			sub2.appendChild(sub);
			sub = document.createElement("xsl:template");
			root.appendChild(sub);
			a = document.createAttribute("match");
			a.setValue("nepfo:static-content[@flow-name = 'xsl-region-before']");
			sub.setAttributeNode(a);
			sub2 = document.createElement("fo:static-content");
			sub.appendChild(sub2);
			a = document.createAttribute("flow-name");
			a.setValue("xsl-region-before");
			sub2.setAttributeNode(a);
			Element sub3 = document.createElement("fo:block");
			sub2.appendChild(sub3);
			a = document.createAttribute("line-height");
			a.setValue("14pt");
			sub3.setAttributeNode(a);
			a = document.createAttribute("font-size");
			a.setValue("10pt");
			sub3.setAttributeNode(a);
			a = document.createAttribute("text-align");
			a.setValue("end");
			sub3.setAttributeNode(a);
			// This header text is emitted literally on every page.
			param = document.createCDATASection("Insert document title here");
			sub3.appendChild(param);
			sub = document.createElement("xsl:template");
			root.appendChild(sub);
			a = document.createAttribute("match");
			a.setValue("nepfo:static-content[@flow-name = 'xsl-region-after']");
			sub.setAttributeNode(a);
			sub2 = document.createElement("fo:static-content");
			sub.appendChild(sub2);
			a = document.createAttribute("flow-name");
			a.setValue("xsl-region-after");
			sub2.setAttributeNode(a);
			sub3 = document.createElement("fo:block");
			sub2.appendChild(sub3);
			a = document.createAttribute("line-height");
			a.setValue("14pt");
			sub3.setAttributeNode(a);
			a = document.createAttribute("font-size");
			a.setValue("10pt");
			sub3.setAttributeNode(a);
			a = document.createAttribute("text-align");
			a.setValue("end");
			sub3.setAttributeNode(a);
			// Together with the children below, this makes the footer read "Page" current number
			// "/" total.
			param = document.createCDATASection("Page");
			sub3.appendChild(param);
			sub = document.createElement("fo:page-number");
			sub3.appendChild(sub);
			param = document.createCDATASection("/");
			sub3.appendChild(param);
			sub = document.createElement("fo:page-number-citation");
			sub3.appendChild(sub);
			// The total pages come from the page holding the id "terminator", so the formatted
			// output needs an element with that id.
			a = document.createAttribute("ref-id");
			a.setValue("terminator");
			sub.setAttributeNode(a);

			sub = document.createElement("xsl:template");
			root.appendChild(sub);
			a = document.createAttribute("match");
			a.setValue("Chapter");
			sub.setAttributeNode(a);
			// The xsl:choose is always built, but it is only attached when at least one level
			// exists.
			Node chose = document.createElement("xsl:choose");
			// With no level set, every chapter heading takes the default style.
			sub.appendChild(this.styles.isEmpty() ? this.defaultStyle.buildFoBlock(document, false) : chose);
			for (int i = 0; i < this.styles.size(); i++) {
				System.out.println("index=" + i + " sur tot=" + this.styles.size());
			}
			// One branch per level. Example: with three levels the tests are
			// count(ancestor::Chapter)=0, =1 and =2.
			for (int i = 0; i < this.styles.size(); i++) {
				sub2 = document.createElement("xsl:when");
				chose.appendChild(sub2);
				a = document.createAttribute("test");
				a.setValue("count(ancestor::Chapter)=" + i);
				sub2.setAttributeNode(a);
				sub2.appendChild(((NamedStyle) this.styles.get(i)).buildFoBlock(document, false));
			}
			// Chapters nested deeper than the last level reuse it. Example: with three levels, a
			// chapter with five Chapter ancestors gets level 2.
			if (!this.styles.isEmpty()) {
				sub3 = document.createElement("xsl:otherwise");
				chose.appendChild(sub3);
				sub3.appendChild(((NamedStyle) this.styles.get(this.styles.size() - 1)).buildFoBlock(
						document,
						false));
			}

			// The heading is emitted first, then the chapter's children are processed.
			sub.appendChild(document.createElement("xsl:apply-templates"));
			sub = document.createElement("xsl:template");
			root.appendChild(sub);
			a = document.createAttribute("match");
			a.setValue("nepfo:block");
			sub.setAttributeNode(a);
			// With all set to true the block outputs the node's whole text through xsl:value-of
			// select="." and then applies templates to the children.
			sub.appendChild(this.defaultStyle.buildFoBlock(document, true));
			sub.appendChild(document.createElement("xsl:apply-templates"));
			// This template has an empty body, so text nodes reaching it produce nothing; the
			// value-of in the block templates already emits their text.
			sub = document.createElement("xsl:template");
			root.appendChild(sub);
			a = document.createAttribute("match");
			a.setValue("text()");
			sub.setAttributeNode(a);
			a = document.createAttribute("priority");
			a.setValue("-1");
			sub.setAttributeNode(a);
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}
		return document;
	}

	/**
	 * Saves styles to XML.
	 * @param document Document to append to
	 * @param sub Parent element
	 */
	public void appendStyles(Document document, Element sub) {
		// StyleLevel children get levels "0" to size-1 in index order, so reading them back
		// through setStyleAt restores every position.
		Element styles = document.createElement("DocumentStyle");
		sub.appendChild(styles);
		for (int i = 0; i < this.styles.size(); i++) {
			((NamedStyle) this.styles.get(i)).appendStyleLevel(document, styles, String.valueOf(i));
		}
		// The default is written only when set, so reading this output back without it leaves the
		// default null.
		if (this.defaultStyle != null) {
			this.defaultStyle.appendStyleLevel(document, styles, "defaultStyle");
		}
	}

	/**
	 * Reads the styles from the children of the given element.
	 * @param sub Element holding the style levels
	 * @return Built Stylesheet
	 */
	public static StyleSheetBuilder readStyles(Element sub) {
		StyleSheetBuilder styleSet = new StyleSheetBuilder();
		NodeList mylist0 = sub.getChildNodes();
		for (int i = 0; i < mylist0.getLength(); i++) {
			// Each child node is cast to Element and is expected to carry the attributes that
			// appendStyleLevel writes.
			Element sub1 = (Element) mylist0.item(i);
			NamedStyle.readStyle(sub1, styleSet);
		}
		return styleSet;
	}
}
