/*
 * Command-line driver that parses bozo.xml and bozo.xsl from the working directory and transforms
 * the first with the second through XslTransformer. It writes the result to Maitre.xsl.
 * Configuration and transformation errors are printed and main then returns normally.
 */
package com.welmero.generator.xslTransformer;

import com.welmero.generator.shape.FileUtil;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

public class XslTransformerMain {

  public static final String STYLESHEET_PATH = "com/welmero/generator/process/UDD2Maitre.xsl";

  public static void main(String[] args) {
    Document data;
    Document transfo;
    Document transformed = null;
    DocumentBuilderFactory dfactory = null;
    DocumentBuilder dbuilder = null;

    dfactory = DocumentBuilderFactory.newInstance();
    dfactory.setNamespaceAware(true);

    try {
      System.out.println("beginning processing");
      dbuilder = dfactory.newDocumentBuilder();
      transformed = dbuilder.newDocument();
      data = FileUtil.parseDocument("bozo.xml");
      transfo = FileUtil.parseDocument("bozo.xsl");

      System.out.println("source and transfo set");

      // Uses the Document-stylesheet overload, so the stylesheet DOM is serialized to text before
      // compiling and the result passes through tmpTransformed.xml.
      transformed = XslTransformer.transform(data, transfo);

      System.out.println("transformed");

      FileUtil.writeDocument(transformed, "Maitre.xsl");

      System.out.println("written out");
    } catch (ParserConfigurationException ex) {
      System.out.println(ex);
    } catch (TransformerConfigurationException ex) {
      System.out.println(ex);
    } catch (TransformerException ex) {
      System.out.println(ex);
    }
  }
}
