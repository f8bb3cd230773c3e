/*
 * Runs XSLT transformations with JAXP. transformFile streams a source file through a stylesheet
 * file straight into an output file. Each transform method compiles a stylesheet, either a DOM or
 * a path, and writes the result to TEMP_FILE_NAME. It then parses that file back into a Document.
 * copyDocument rebuilds a document without namespaces, turning "alias:" tag prefixes into "xsl:"
 * and text into CDATA, and so produces a stylesheet DOM that transform(Document, Document)
 * compiles from its serialized text.
 */
package com.welmero.generator.xslTransformer;

import com.welmero.generator.shape.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class XslTransformer {

  /**
   * Shared by both transform methods and created on the first call that finds it null;
   * transformFile neither reads nor sets it.
   */
  private static TransformerFactory tfactory = null;
  /**
   * Relative name, so the file lands in the working directory; every transform call overwrites it
   * before parsing it back.
   */
  private static String TEMP_FILE_NAME = "tmpTransformed.xml";
  /**
   * Tag-name marker that resolveAliasPrefix replaces with "xsl:" while copying, so a stylesheet
   * can carry xsl elements under this prefix.
   */
  private static String ALIAS_PREFIX = "alias:";

    /**
     * All three arguments are file paths; sortiePath is the output file, and any parse or
     * transformation error propagates to the caller.
     */
    public static void transformFile(String sourceFileName,
                                     String stylesheetFileName,
                                     String sortiePath) throws Exception{
    System.out.println("<@@@@@@@@@@@> " +"\n \n"+sourceFileName + "\n transformé par "+ stylesheetFileName + "\n en "+ sortiePath);

    System.out.println("-----> TransfoSax Start ");
    Result result = null;
    StreamSource source = null;
    StreamSource stylesheet = null;
    StreamResult re=null;
    Transformer transf;

    File fileResult=new File(sortiePath);
    re = new StreamResult(fileResult);
    result = re;
    System.out.println("-------------> result Build");
    File fileSource=new File(sourceFileName);
    source = new StreamSource(fileSource);
    System.out.println("-------------> source Build");

    File fileTransf=new File(stylesheetFileName);
    stylesheet = new StreamSource(fileTransf);
    System.out.println("-------------> style Build");

    // Builds a new factory on every call instead of using the shared tfactory.
    transf = TransformerFactory.newInstance().newTransformer(stylesheet);
    System.out.println("-------------> Transformer Build");


    /*
     *  make the transformation
     */
    transf.transform(source, result);
    System.out.println("-------------> Transformation OK");

    System.out.println("-----> TransfoSax End ");
  }

  public static Document transform(Document source,
                                   Document stylesheet) throws TransformerConfigurationException,
                                   ParserConfigurationException,
                                   TransformerException {
    Transformer transf;
    DocumentBuilderFactory dfactory = null;
    DocumentBuilder dbuilder = null;
    Document result;
    /*
     *  Instanciate a transformer factory
     */
    if(tfactory == null)
      tfactory = TransformerFactory.newInstance();

    dfactory = DocumentBuilderFactory.newInstance();
    dfactory.setNamespaceAware(true);
    dfactory.setValidating(true);
    dbuilder = dfactory.newDocumentBuilder();

    /*
     *  Specify the style sheet to get a transformer for it. A stylesheet built with createElement
     *  (copyDocument, StyleSheetBuilder) has no namespaces on its nodes: it is handed over as its
     *  text, where the xmlns attributes bind its prefixes.
     */
    StringWriter stylesheetText = new StringWriter();
    tfactory.newTransformer().transform(new DOMSource(stylesheet), new StreamResult(stylesheetText));
    // The system id "temp.xsl" gives the text stylesheet a base, so relative xsl:include or
    // xsl:import references resolve against the working directory.
    transf = tfactory.newTransformer(new StreamSource(new StringReader(stylesheetText.toString()), "temp.xsl"));
    // Called after the transformer exists and before transforming, so whatever it sets on transf
    // applies to this run's output.
    FileUtil.applyDoctype(source, transf);

    /*
     *  make the transformation
     */
    try {
      File fTransformed = new File(TEMP_FILE_NAME);
      FileOutputStream fos = new FileOutputStream(fTransformed);
      Result re = new StreamResult(fos);
      Source s = new DOMSource(source);
      try {
        transf.transform(s, re);
      } finally {
        // Closing in finally releases the file even when transform throws; a TransformerException
        // from transform still propagates.
        fos.close();
      }
    } catch (FileNotFoundException ex1) {
      System.out.println(ex1);
      throw new TransformerException(ex1);
    } catch (IOException ex) {
      System.out.println(ex);
      throw new TransformerException(ex);
    }
    // Write errors above are printed and thrown, so the result is only read from a freshly
    // written TEMP_FILE_NAME.
    result = FileUtil.parseDocument(TEMP_FILE_NAME);
    return result;
  }

  /**
   * stylesheetPath is used both as the URI to parse and as the system id, so relative includes in
   * the stylesheet resolve against its location.
   */
  public static Document transform(Document source,
                                   String stylesheetPath) throws
                                     TransformerConfigurationException,
                                   ParserConfigurationException,
                                   TransformerException {
    Document stylesheet = null;
    DocumentBuilderFactory dfactory = null;
    DocumentBuilder dbuilder = null;
    Transformer transf;
    Document result;

    /*
     *  Instanciate a transformer factory
     */
    if(tfactory == null)
      tfactory = TransformerFactory.newInstance();

    dfactory = DocumentBuilderFactory.newInstance();
    dfactory.setNamespaceAware(true);
    dfactory.setValidating(true);
    dbuilder = dfactory.newDocumentBuilder();
    try {
      stylesheet = dbuilder.parse(stylesheetPath);
    } catch (Exception ex2) {
      System.out.println(ex2);
      throw new TransformerException(ex2);
    }
    /*
     *  Specify the style sheet to get a transformer for it
     */
    transf = tfactory.newTransformer(new DOMSource(stylesheet, stylesheetPath));
    FileUtil.applyDoctype(source, transf);

    /*
     *  make the transformation
     */
    try {
      File fTransformed = new File(TEMP_FILE_NAME);
      FileOutputStream fos = new FileOutputStream(fTransformed);
      Result re = new StreamResult(fos);
      Source s = new DOMSource(source);
      try {
        transf.transform(s, re);
      } finally {
        fos.close();
      }
    } catch (FileNotFoundException ex1) {
      System.out.println(ex1);
      throw new TransformerException(ex1);
    } catch (IOException ex) {
      System.out.println(ex);
      throw new TransformerException(ex);
    }
    result = FileUtil.parseDocument(TEMP_FILE_NAME);

    return result;
  }

  /**
   * creates for eachElement of the d document an element of
   * the returned document with the same tag name, the same attributes,
   * and add the children as elements too, except for
   * Text so it becomes a CDATASection.
   */
  public static Document copyDocument(Document d) {
    DocumentBuilder builder = null;
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    factory.setValidating(true);
    try {
      builder = factory.newDocumentBuilder();
    } catch (ParserConfigurationException ex1) {
      // On a configuration error builder stays null, so newDocument on the next statement throws
      // NullPointerException.
      System.out.println(ex1);
    }

    Document returned = builder.newDocument();
    returned.appendChild(copyElement(d.getDocumentElement(), returned));
    // createElement nodes carry no namespace, so the xsl prefix is declared as an ordinary
    // attribute on the root; when the tree is serialized this attribute binds every "xsl:" tag
    // name produced by resolveAliasPrefix.
    Attr xmlns = returned.createAttribute("xmlns:xsl");
    xmlns.setValue("http://www.w3.org/1999/XSL/Transform");
    returned.getDocumentElement().setAttributeNode(xmlns);
    return returned;
  }

  /**
   * Recursively copies one element into doc. The tag name has its alias resolved, and attributes
   * are recreated by name and value without namespace information. Element children recurse, text
   * becomes CDATA, and other nodes are imported.
   */
  private static Element copyElement(Element e, Document doc) {
    Attr attr = null;
    Element returned = doc.createElement(resolveAliasPrefix(e.getTagName()));
    NamedNodeMap namedNodeMap = null;
    namedNodeMap = e.getAttributes();
    for(int i = 0; i < namedNodeMap.getLength(); i++) {
      attr = doc.createAttribute(((Attr)namedNodeMap.item(i)).getName());
      attr.setValue( ( (Attr)namedNodeMap.item(i)).getValue());
      returned.setAttributeNode(attr);
    }
    NodeList children = e.getChildNodes();
    Node item;
    for(int i = 0; i < children.getLength(); i++) {
      item = children.item(i);
      // Text and CDATA children become CDATA sections. Other children (comments, processing
      // instructions, ...) are imported as they are.
      if(item instanceof Element)
        returned.appendChild(copyElement((Element)item, doc));
      else if(item instanceof Text)
        returned.appendChild(doc.createCDATASection( ( (CharacterData)item).
          getData()));
      else
        returned.appendChild(doc.importNode(item, true));
    }
    return returned;
  }

  /**
   * Replaces only the last "alias:" in the name. For example, "alias:template" becomes
   * "xsl:template", and "x:alias:y" (marker at index 2) becomes "x:" + "xsl:" + "y" = "x:xsl:y".
   * Names without the marker come back unchanged.
   */
  private static String resolveAliasPrefix(String s) {
    String returned = "";
    if(s.lastIndexOf(ALIAS_PREFIX) == -1)
      returned = s;
    else {
      int i = s.lastIndexOf(ALIAS_PREFIX);
      returned = s.substring(0, i) + "xsl:" +
      s.substring(i + ALIAS_PREFIX.length(), s.length());
    }
    return returned;
  }
}
