/*
 * Holds static XML file helpers. createFile prepares a file and its parent directories.
 * writeDocument serializes a DOM to a file with an identity transform that carries over the
 * document's DOCTYPE identifiers. parseDocument reads a file into a namespace-aware, validating
 * DOM. Both the writer and the reader print their errors to standard output instead of throwing,
 * so a caller sees only a missing or partial output file, or a null document.
 */
package com.welmero.generator.shape;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class FileUtil {

	/**
	 * Parent directories are created first so that createNewFile can succeed for nested paths. A
	 * file that already exists is returned as is.
	 */
	public static File createFile(String fileName) throws IOException {
		File aFile = new File(fileName);
		File parent = aFile.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		try {
			aFile.createNewFile();
		} catch (IOException ex) {
			System.out.println("Can not create file: " + fileName + "\n");
			throw ex;
		}
		return aFile;
	}
	
	
	public static void writeDocument(Document document, String fileName) {
        try {
            TransformerFactory tFactory = TransformerFactory.newInstance();
            Transformer transformer = tFactory.newTransformer();
   
            DOMSource source = new DOMSource(document);
   		File aFile = createFile(fileName);
            FileOutputStream fos = new FileOutputStream(aFile);
            StreamResult result = new StreamResult(fos);
            try {
                // Passing null resets the output properties to the transformer's defaults before
                // the DOCTYPE properties are added.
                transformer.setOutputProperties(null);
                // Copies the source DOCTYPE's public and system identifiers into the serializer,
                // so the written file declares the same DOCTYPE.
                FileUtil.applyDoctype(document, transformer);
                transformer.transform(source, result);
            } finally {
                // Closing in finally releases the file even when the transform throws.
                fos.close();
            }
        } catch (TransformerException e) {
            System.out.println(e);
        } catch (FileNotFoundException e) {
        	System.out.println(e);
        } catch (IOException e) {
        	System.out.println(e);
        }
		
	}
	
	
	/**
	 * Returns null when the factory setup, the read or the parse fails, so every caller must check
	 * the result for null.
	 */
	public static Document parseDocument(String xmlFileName) {
		Document document = null;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			dbf.setValidating(true);
			// external general entities are not resolved
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
	
			document = db.parse(xmlFileName);
		} catch (ParserConfigurationException pce) {
			System.out.println("Error while reading " + xmlFileName + " : " + pce);
		} catch (SAXException se) {
			System.out.println("Error while reading " + xmlFileName + " : " + se);
	    } catch (IOException ioe) {
			System.out.println("Error while reading " + xmlFileName + " : " + ioe);
		}
		return document;
	}

	/**
	 * Sets each DOCTYPE output property only for an identifier the document actually has. A
	 * document without a DOCTYPE leaves the serializer unchanged.
	 */
	public static void applyDoctype(Document document, Transformer serializer) {
		if (document.getDoctype() != null) {
		    if (document.getDoctype().getPublicId() != null) {
		    	serializer.setOutputProperty("doctype-public",
		    			document.getDoctype().getPublicId());
		    }
		    if (document.getDoctype().getSystemId() != null) {
		    	serializer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,
		    			document.getDoctype().getSystemId());
		    }
		}
	}

}
