/*
 * Turns a shape and an XMI model file into a formatted document through a chain of XSL
 * transformations. generateAll works file to file: each step reads fixed .tmp names that the step
 * before wrote in the working directory, so the steps must run in that order. runPipeline keeps
 * the intermediate DOMs in xmiDocument and foDocument instead, and each later step refuses to run
 * while the field it needs is null. setShape and setModelPath must be called before either
 * pipeline.
 */
package com.welmero.generator;

import com.welmero.generator.formatTransformer.HtmlFormatter;
import com.welmero.generator.formatTransformer.PdfFormatter;
import com.welmero.generator.formatTransformer.RtfFormatter;
import com.welmero.generator.shape.FileUtil;
import com.welmero.generator.shape.shapeapi.TransformationTreeModel;
import com.welmero.generator.xslTransformer.XslTransformer;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.fop.apps.FOPException;
import org.w3c.dom.Document;

public class DocumentGenerator {
/** 
	* L'Architecture:
	* Un modèle XMI est lu depuis un fichier XML.
	* Le modèle XMI est réparé puis converti de UML 1.3 en UML 1.4.
	* 
		* Ensuite la shape est utilisée pour générer une transformation XSL (document maître).
	* 
		* Cette transformation est appliquée au modèle XMI pour générer un document XML dit
		* intermédiaire.
		 * Enfin une transformation est appliquée à ce document pour produire un document en  XSL-Format Objects
		  * Ce document est enfin transformé dans le format de sortie (PDF, HTML ou RTF).
*/
	private TransformationTreeModel shape = null;
	/**
	 * This is the path of the XMI model file. repairModel, repairAndConvertModel and loadXmiModel
	 * each throw a GeneratorException when it is null.
	 */
	private String modelPath = null;
	/**
	 * Holds the XML made by applying the master transformation to the model.
	 * buildTransformedDocument sets it to null first, so after a failed build buildFoDocument
	 * throws instead of reusing an old result.
	 */
	private Document xmiDocument;
	/**
	 * Holds the XSL-FO result of buildFoDocument, which also clears it at the start.
	 * writeFinalOutput throws while it is null.
	 */
	private Document foDocument;

	/**
	 * These are stylesheet locations handed to XslTransformer by name.
	 */
	public static final String UDD_TO_MASTER_XSL = "com/welmero/generator/process/UDD2Maitre.xsl";
	public static final String XMI_13_TO_14_XSL = "utils/xmi13toxmi14.xsl";
	public static final String XMI_REPAIR_XSL = "com/welmero/generator/process/xmiRepair.xsl";
	/**
	 * Both suffixes are 8 characters long. deleteTempFiles removes only files that end in one of
	 * them, so the runPipeline outputs ending in plain .xml, such as tmpXMITransformed.xml, are
	 * left in place.
	 */
	public static final String TMP_XML_SUFFIX=".tmp.xml";
	public static final String TMP_XSL_SUFFIX=".tmp.xsl";
	
	protected static final String REVISION_TAG = "$Revision: 1.40 $";
	protected static final String DATE_TAG = "$Date: 2002/11/04 15:54:59 $";

	public void setShape(TransformationTreeModel shape) {
		this.shape = shape;
	}

	public void setModelPath(String path) {
		this.modelPath = path;
	}

	public static String getRevision()
	{
		// Drops the 11-character prefix "$Revision: " and the trailing 2 characters " $", keeping
		// only the revision number between them.
		return REVISION_TAG.substring(11, REVISION_TAG.length() - 2);
	}

	public static String getDate()
	{
		// The prefix "$Date: " is 7 characters, so positions 7 to 16 give the ten-character date
		// part and leave out the time.
		return DATE_TAG.substring(7, 17);
	}
	
	public static void deleteTempFiles(){
		// Only the current working directory is scanned, since that is where the generateAll steps
		// write their temporaries; subdirectories are not visited.
		File root=new File(".");
		File[] rootFiles=null;
		int lastSuffixLength=TMP_XML_SUFFIX.length();
		File f=null;
		String lastSuffix=null;
		String name=null;
		
		rootFiles=root.listFiles();
		
		for (int i=0;i<rootFiles.length;i++){
			f=rootFiles[i];
			name=f.getName();
			// The length check keeps the substring start from going negative on short names. One
			// length serves both suffixes because each is 8 characters; for a.tmp.xsl the last 8
			// characters are .tmp.xsl, so the file is deleted.
			if (f.isFile() && name.length()>=lastSuffixLength){
				lastSuffix=f.getName().substring(f.getName().length()-lastSuffixLength);
				if (lastSuffix.equals(TMP_XML_SUFFIX) || lastSuffix.equals(TMP_XSL_SUFFIX)){
					// A failed delete is printed, and the scan goes on with the next file.
					if (f.delete()==false){
						System.out.println("*** Failed to delete file: "+f.getPath()+" ***");
					}
				}
			}
		}
	}
	
	/**
	 * This is the first half of the file-based pipeline. It writes the shape's UDD, turns it into
	 * the master stylesheet file, repairs the model, and applies the master stylesheet to it,
	 * leaving tmpXMITransformed.tmp.xml for generateXmlToFo.
	 */
	public void generateMasterDocument() throws GeneratorException {
		Document uddDocument;

		if (shape == null) {
			throw new GeneratorException("Error: No shape specified");
		}


		try {
			System.out.println("----> generating UDD");
			uddDocument = shape.getDocument();
			System.out.println("  ---file: tmpUDDGenerated.tmp.xml");
			FileUtil.writeDocument(uddDocument, "tmpUDDGenerated.tmp.xml");
			System.out.println("<---- UDD generated");

			System.out.println("----> transforming UDD to master document transformation");
			System.out.println("  ---file: tmpMasterDocumentTransformation.tmp.xsl");
			// The output of this transformation is itself a stylesheet, and it is used as the
			// transformation in the step after the repair.
			XslTransformer.transformFile("tmpUDDGenerated.tmp.xml", UDD_TO_MASTER_XSL, "tmpMasterDocumentTransformation.tmp.xsl");
			System.out.println("<---- master document transformation generated");
		}catch (ParserConfigurationException e2) {
			throw new GeneratorException("Error while generating Master Document:\n" + e2);
		} catch (TransformerConfigurationException e2) {
			throw new GeneratorException("Error while generating Master Document:\n" + e2);
		} catch (TransformerException e2) {
			throw new GeneratorException("Error while generating Master Document:\n" + e2);
		} catch (Exception e2)
		{
			// This catches anything else, unchecked errors included, printing it before wrapping
			// it.
			System.out.println(e2);
			throw new GeneratorException("Error while generating Master Document:\n" + e2);
		}

		// It must run between the two transformations, because it writes
		// tmpXMIModelRepaired.tmp.xml, the input of the next step. It also throws if no model path
		// was set.
		repairModel();

		 try {
				System.out.println("----> applying master document transformation to XMI ( tmpXMIModelRepaired.tmp.xml)");
				System.out.println("  ---file: tmpXMITransformed.tmp.xml");
				// This applies the master stylesheet to the repaired model without the UML 1.3 to
				// 1.4 conversion that repairAndConvertModel adds.
				XslTransformer.transformFile("tmpXMIModelRepaired.tmp.xml", "tmpMasterDocumentTransformation.tmp.xsl", "tmpXMITransformed.tmp.xml");
				System.out.println("<---- XMI transformed");
		 }catch (ParserConfigurationException e2) {
				throw new GeneratorException("Error while generating XML Document:\n" + e2);
		 } catch (TransformerConfigurationException e2) {
			throw new GeneratorException("Error while generating XML Document:\n" + e2);
		 } catch (TransformerException e2) {
			throw new GeneratorException("Error while generating XML Document:\n" + e2);
		 } catch (Exception e2) {
			System.out.println(e2);
			throw new GeneratorException("Error while generating Master Document:\n" + e2);
		 }
	}

	// convertit le modèle de UML 1.3 en UML 1.4
	public static void convertUml13ToUml14(String modelInputPath, String modelOutputPath) throws GeneratorException {

		if (modelInputPath == null) {
			throw new GeneratorException("Error: No model specified");
		}
		  try {
			System.out.println("----> converting XMI model from UML 1.3 to UML 1.4");
			System.out.print("  ---input file: ");System.out.println(modelInputPath);
			System.out.print("  ---output file: ");System.out.println(modelOutputPath);
			// Only the input path is checked for null; the output path is passed to the
			// transformer as given.
			XslTransformer.transformFile(modelInputPath, XMI_13_TO_14_XSL,modelOutputPath);
			System.out.println("<---- XMI model Converted");
		  }catch (Exception e) {
			// Any failure, checked or unchecked, is printed and wrapped in one GeneratorException.
			System.out.println(e);
			throw new GeneratorException("Error while converting model:\n" + e);
		  }
	}

	// repare le model
	public void repairModel() throws GeneratorException {
		// The repaired model is written to tmpXMIModelRepaired.tmp.xml, the fixed name that
		// generateMasterDocument reads next. The model path is given to the transformer directly,
		// not parsed here.
		if (modelPath == null) {
			throw new GeneratorException("Error: No model specified");
		}
		try {
			System.out.println("----> reading XMI model");
			System.out.print("  ---file: ");System.out.println(modelPath);
			System.out.println("----> converting "+modelPath+" to associate with the dtd");
			System.out.println("  ---file: tmpXMIModelRepaired.tmp.xml");
			XslTransformer.transformFile(modelPath, XMI_REPAIR_XSL, "tmpXMIModelRepaired.tmp.xml");
			System.out.println("<---- "+modelPath+" model transformation repaired");
		} catch (Exception e) {
			System.out.println(e);
			throw new GeneratorException("Error while converting model:\n" + e);
		}
	}

	public void repairAndConvertModel() throws GeneratorException {

		// This runs the same repair as repairModel and then converts the result from UML 1.3 to
		// 1.4 into tmpXMIAfter13to14Converted.tmp.xml.
		if (modelPath == null) {
			throw new GeneratorException("Error: No model specified");
		}
		try {
			System.out.println("----> reading XMI model");
			System.out.print("  ---file: ");System.out.println(modelPath);
			System.out.println("----> converting "+modelPath+" to repair unisys plugin bug");
			System.out.println("  ---file: tmpXMIModelRepaired.tmp.xml");
			XslTransformer.transformFile(modelPath, XMI_REPAIR_XSL, "tmpXMIModelRepaired.tmp.xml");
			System.out.println("<---- "+modelPath+" model transformation repaired");
			// GeneratorException extends Throwable, not Exception, so one thrown by this call
			// passes the catch below unchanged and is not wrapped twice.
			convertUml13ToUml14("tmpXMIModelRepaired.tmp.xml","tmpXMIAfter13to14Converted.tmp.xml");
		}catch (Exception e) {
			System.out.println(e);
			throw new GeneratorException("Error while converting model:\n" + e);
		}
	}

	
	public void generateXmlToFo() throws GeneratorException {

		// This needs setShape to have been called first. Within generateAll,
		// generateMasterDocument has already thrown if shape is null.
		if (shape.getStyle() == null) {
			throw new GeneratorException("Error: No style specified for the shape.");
		}
		
		try {
			// process style
			System.out.println("----> generating the XMLtoFO transformation");

			System.out.println("  ---file: tmpXMLtoFOTransformation.tmp.xsl");
			// The style builds the XML-to-FO stylesheet as a DOM, and it is saved so the
			// file-based transformer can load it by name next.
			FileUtil.writeDocument(shape.getStyle().buildStylesheet(), "tmpXMLtoFOTransformation.tmp.xsl");
			System.out.println("<---- XMLtoFO transformation generated");
			
			System.out.println("----> applying the XMLtoFO transformation to the XMI transformed");
			System.out.println("  ---file: tmpXMITransformedWithXMLtoFO.tmp.xml");
			// It reads tmpXMITransformed.tmp.xml, so generateMasterDocument must already have
			// produced that file in the working directory.
			XslTransformer.transformFile("tmpXMITransformed.tmp.xml", "tmpXMLtoFOTransformation.tmp.xsl","tmpXMITransformedWithXMLtoFO.tmp.xml");
			System.out.println("<---- XMLtoFO transformation applied");
		}catch (ParserConfigurationException e2)
		{
			// These three transformer errors are logged and rethrown, so generateAll stops
			// before writeOutput. Other exceptions abort as well.
			System.out.println(e2);
			throw new GeneratorException("Error while processing style:\n" + e2);
		}catch (TransformerConfigurationException e3)
		{
			System.out.println(e3);
			throw new GeneratorException("Error while processing style:\n" + e3);
		} catch (TransformerException e4)
		{
			System.out.println(e4);
			throw new GeneratorException("Error while processing style:\n" + e4);
		} catch (Exception e5)
		{
			System.out.println(e5);
			throw new GeneratorException("Error while processing style:\n" + e5);
		}
     
     }

	
	public void generateAll(String format,String outputFilePath) throws GeneratorException {
		
		// Temporaries from earlier runs are removed first. Each step after this reads files
		// written by the one before it, so the order of these calls is fixed.
		deleteTempFiles();
		generateMasterDocument();
		generateXmlToFo();
		writeOutput(format,outputFilePath);
     }

		public void writeOutput(String format,String outputFilePath) throws GeneratorException{
			// The format and output path must be given in this order; nothing is checked before
			// dispatching on the format.
			System.out.println(" final output format"+format);

			// Format names are compared case-sensitively. A null, lower-case or unknown format
			// writes nothing and raises no error, and only "XML" is rejected explicitly.
			if ("PDF".equals(format)){
				System.out.println("----> applying the final output format (PDF...)");
				PdfFormatter pdfDoc = new PdfFormatter();
				try {
					System.out.print("  ---file: ");System.out.println(outputFilePath);
					// For PDF the FO file is parsed into a DOM first, while the HTML and RTF
					// formatters below take the file name.
					pdfDoc.format(FileUtil.parseDocument("tmpXMITransformedWithXMLtoFO.tmp.xml"), outputFilePath);
					System.out.println("<---- document generated in the final output format");
				} catch (IOException e6) {
					throw new GeneratorException("Error while writing final document on disk: \n" + e6);
				} catch (FOPException e7) {
					throw new GeneratorException("Error while converting final document to output format: \n" + e7);
				}
			}
			else
				if ("HTML".equals(format)){
					System.out.println("----> applying the final output format (HTML...)");
					HtmlFormatter htmlDoc = new HtmlFormatter();
					System.out.print("  ---file: ");System.out.println(outputFilePath);
					htmlDoc.format("tmpXMITransformedWithXMLtoFO.tmp.xml", outputFilePath);
					System.out.println("<---- document generated in the final output format");
				}
				else
					if ("RTF".equals(format)){
						System.out.println("----> applying the final output format (RTF...)");
						RtfFormatter rtfDoc = new RtfFormatter();
						System.out.print("  ---file: ");System.out.println(outputFilePath);
						rtfDoc.format("tmpXMITransformedWithXMLtoFO.tmp.xml", outputFilePath);
						System.out.println("<---- document generated in the final output format");
					}
					else
						if ("XML".equals(format)){
							throw new GeneratorException("This output format is not implemented yet. Use HTML,RTF or PDF output only.");
						}
	}

	/*
	 * Nouvelle façons de générer les documents
	 * 1 - buildTransformedDocument: trasfor le xmi et le shape en un document XML.
	 * 2 - buildFoDocument: transform le document XML en un document  *.fo
	 * 3 - writeFinalOutput: transform le document *.fo en un document pdf.
	 */
	public void buildTransformedDocument() throws GeneratorException {
		Document uddDocument = null;
		Document xslDoc = null;
		Document xmlDoc = null;

            // It is cleared before any check, so a build that fails or stops early leaves no
            // earlier result for buildFoDocument.
            xmiDocument = null;
            
			if (shape == null) {
				throw new GeneratorException("Error: No shape specified");
			}
			
			try {
			  // generate transformation
				System.out.println("----> generating UDD");
				uddDocument = shape.getDocument();
				System.out.println("  ---file: tmpUDDGenerated.tmp.xml");
				FileUtil.writeDocument(uddDocument, "tmpUDDGenerated.tmp.xml");
				System.out.println("<---- UDD generated");

				System.out.println("----> transforming UDD to master document transformation");
				// Here the master stylesheet is made in memory, and the in-memory document is what
				// the later steps use; the file written next is not read back in this pipeline.
				xslDoc = XslTransformer.transform(uddDocument, UDD_TO_MASTER_XSL);
				System.out.println("  ---file: tmpMasterDocumentTransformation.tmp.xsl");
				FileUtil.writeDocument(xslDoc, "tmpMasterDocumentTransformation.tmp.xsl");
				System.out.println("<---- master document transformation generated");
		  	}catch (ParserConfigurationException e2)
			{
				throw new GeneratorException("Error while generating Master Document:\n" + e2);
			} catch (TransformerConfigurationException e2)
			{
				throw new GeneratorException("Error while generating Master Document:\n" + e2);
			} catch (TransformerException e2)
			{
				throw new GeneratorException("Error while generating Master Document:\n" + e2);
			}

			// If the transformer returned null, the method ends without error and xmiDocument
			// stays null, so buildFoDocument then throws.
			if (xslDoc != null) {
				System.out.println("----> loading XMI Model");
				// loadXmiModel parses, repairs and converts the model, and throws if any of these
				// steps ends with no document.
				Document xmiDoc = loadXmiModel();
				System.out.println("<---- XMI Model loaded");
			
				/*convert the xml document into xml document tranformation */
				 System.out.println("----> converting alias to xsl tags in master document transformation");
			
				 // The master transformation is applied from this copy, not from xslDoc.
				 Document newXslDoc=XslTransformer.copyDocument(xslDoc);
				 System.out.println("  ---file: tmpMasterDocumentTransformationConverted.tmp.xsl");
				 FileUtil.writeDocument(newXslDoc, "tmpMasterDocumentTransformationConverted.tmp.xsl");
				 System.out.println("<---- master document transformation converted");
				 
				try {

					System.out.println("----> applying master document transformation to XMI");
					xmlDoc = XslTransformer.transform(xmiDoc, newXslDoc);
					// The field is assigned only after the transform returns, so an exception
					// leaves it null.
					xmiDocument = xmlDoc;
					System.out.println("  ---file: tmpXMITransformed.xml");
					FileUtil.writeDocument(xmiDocument, "tmpXMITransformed.xml");
					System.out.println("<---- XMI transformed");
				}catch (ParserConfigurationException e2)
				{
					throw new GeneratorException("Error while generating XML Document:\n" + e2);
				} catch (TransformerConfigurationException e2)
				{
					throw new GeneratorException("Error while generating XML Document:\n" + e2);
				} catch (TransformerException e2)
				{
					throw new GeneratorException("Error while generating XML Document:\n" + e2);
				}
			}
	}
	
	public void buildFoDocument() throws GeneratorException {
		Document xslDoc;

		foDocument = null;

		// This precondition is met only by a buildTransformedDocument call that completed.
		if (xmiDocument == null) {
			throw new GeneratorException("Error: generate an XML Document first.");
		}

		if (shape.getStyle() == null) {
			throw new GeneratorException("Error: No style specified for the shape.");
		}
		
		try {
			// process style
			System.out.println("----> generating the XMLtoFO transformation");
			
			xslDoc = shape.getStyle().buildStylesheet();
			System.out.println("  ---file: tmpXMLtoFOTransformation.tmp.xsl");
			FileUtil.writeDocument(xslDoc, "tmpXMLtoFOTransformation.tmp.xsl");
			System.out.println("<---- XMLtoFO transformation generated");
			
			System.out.println("----> applying the XMLtoFO transformation to the XMI transformed");
			// foDocument is assigned only when the transform returns, so an exception leaves it
			// null from the reset above.
			foDocument = XslTransformer.transform(xmiDocument, xslDoc);
			// A null result is not treated as an error here: foDocument stays null and
			// writeFinalOutput then throws.
			if (foDocument != null)
			{
				System.out.println("  ---file: tmpXMITransformedWithXMLtoFO.xml");
				FileUtil.writeDocument(foDocument, "tmpXMITransformedWithXMLtoFO.xml");
				System.out.println("<---- XMLtoFO transformation applied");
			}
			
		}catch (ParserConfigurationException e2)
		{
			// Transformer errors are logged and rethrown, and foDocument is assigned only when the
			// transform returns.
			System.out.println(e2);
			throw new GeneratorException("Error while processing style:\n" + e2);
		}catch (TransformerConfigurationException e3)
		{
			System.out.println(e3);
			throw new GeneratorException("Error while processing style:\n" + e3);
		} catch (TransformerException e4)
		{
			System.out.println(e4);
			throw new GeneratorException("Error while processing style:\n" + e4);
		}
    
	}
	
	
	public void writeFinalOutput(String format,String outputFilePath) throws GeneratorException{
		// This is set only by a successful buildFoDocument.
		if (foDocument==null){
			throw new GeneratorException("Error: generate an XML Document first.");
		}

		System.out.println("----> applying the final output format (PDF...)");
		// The format argument is not consulted; this path always renders with PdfFormatter from
		// the in-memory FO document.
		PdfFormatter pdfDoc = new PdfFormatter();
		try {
			System.out.print("  ---file: ");System.out.println(outputFilePath);
			pdfDoc.format(foDocument, outputFilePath);
			System.out.println("<---- document generated in the final output format");
		} catch (IOException e6) {
			throw new GeneratorException("Error while writing final document on disk: \n" + e6);
		} catch (FOPException e7) {
			throw new GeneratorException("Error while converting final document to output format: \n" + e7);
		}
	}
	
	public Document loadXmiModel() throws GeneratorException {
		Document xmiDoc = null;

		if (modelPath == null) {
			throw new GeneratorException("Error: No model specified");
		}
		System.out.println("----> reading XMI model");
		System.out.print("  ---file: ");System.out.println(modelPath);
		// If parsing gives null, repairXmi throws "No UML1.3 model specified".
		xmiDoc = FileUtil.parseDocument(modelPath);
		System.out.println("<---- XMI model readn");
				
		// Repair runs before conversion. If the repair transform fails, repairXmi returns null and
		// convertXmi throws, so the null check below only catches a failed conversion.
		xmiDoc = convertXmi(repairXmi(xmiDoc));
		if (xmiDoc == null) {
			throw new GeneratorException("Error while converting model: UML 1.3 to UML 1.4 conversion failed");
		}
		return xmiDoc;
	}

	public static Document repairXmi(Document xmi) throws GeneratorException {
		Document ret = null;

		if (xmi == null) {
			throw new GeneratorException("Error: No UML1.3 model specified");
		}
		try {
			// Transformer errors are printed and swallowed, so the caller sees them only as a null
			// result.
			ret = XslTransformer.transform(xmi, XMI_REPAIR_XSL);
		} catch (ParserConfigurationException e2)
		{
			System.out.println(e2);
		} catch (TransformerConfigurationException e3)
		{
			System.out.println(e3);
		} catch (TransformerException e4)
		{
			System.out.println(e4);
		}
		if (ret != null) {
			// The repaired copy is saved as tmpXMIModelRepaired.xml, a different name from the
			// .tmp.xml file of the file-based pipeline, so deleteTempFiles does not remove it.
			FileUtil.writeDocument(ret, "tmpXMIModelRepaired.xml");
		}
		return ret;
	}

	public static Document convertXmi(Document xmi) throws GeneratorException {
		Document ret = null;

		if (xmi == null) {
			throw new GeneratorException("Error: No UML1.3 model specified");
		}
		try {
			// As in repairXmi, a transformer error gives a null return, which loadXmiModel turns
			// into a GeneratorException.
			ret = XslTransformer.transform(xmi, XMI_13_TO_14_XSL);
		} catch (ParserConfigurationException e2) {
			System.out.println(e2);
		} catch (TransformerConfigurationException e3) {
			System.out.println(e3);
		} catch (TransformerException e4) {
			System.out.println(e4);
		}
		if (ret != null) {
			FileUtil.writeDocument(ret, "tmpXMIAfter13to14Conversion.xml");
		}
		return ret;
	}

	public void runPipeline(String format,String outputFilePath) throws GeneratorException {
		// Each step needs the field set by the one before it: xmiDocument for buildFoDocument and
		// foDocument for writeFinalOutput. Unlike generateAll, no temporaries are deleted first.
		buildTransformedDocument();
		buildFoDocument();
		writeFinalOutput(format,outputFilePath);
	}
}
