/*
 * Checks the document generator end to end. Each test copies the test class root, without its
 * .class files, to a temporary folder and adds two small XMI models and two XSLT stylesheets. It
 * then starts a new JVM in that folder running GeneratorLauncher, XslTransformerMain or this
 * class's main with a job name, and reads the files the job wrote. main builds a shape through
 * shape() and points a DocumentGenerator at a model to write PDF, HTML or RTF. Other jobs convert
 * a UML 1.3 model or provoke errors and print "caught" lines. pdfText pulls the shown strings out
 * of a PDF so it can be searched like the other formats.
 */
package com.welmero.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welmero.generator.shape.Shape;
import com.welmero.generator.shape.shapeapi.ExternalDocumentation;
import com.welmero.generator.shape.shapeapi.TransformationArgument;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode2;
import com.welmero.generator.shape.structure.StructureNode;
import com.welmero.generator.style.NamedStyle;
import com.welmero.generator.style.StyleSheetBuilder;
import com.welmero.generator.transformation.ExpectedArgument;
import com.welmero.generator.transformation.Transformation;
import com.welmero.generator.xslTransformer.XslTransformerMain;
import com.welmero.mmi.components.ModelTree;
import com.welmero.umlapi.foundation.core.ElementOwnership;
import com.welmero.umlapi.foundation.core.ModelElement;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

import javax.swing.text.StyleConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The generator reads its stylesheets and writes its files relative to the working directory, so
 * each job runs in a JVM of its own started in a copy of the class root, as the program runs.
 */
public class DocumentOutputTest {

	/**
	 * Each test gets a new folder, removed after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A Garage model with classes Engine and Wheel and one association. The engine end names its
	 * class with a type attribute, while the wheels end uses a nested AssociationEnd.type element
	 * with an xmi.idref. Ends.xslt has to handle both forms.
	 */
	static final String MODEL13 = "<XMI xmi.version='1.1' xmlns:UML='href://org.omg/UML/1.3'><XMI.header>"
			+ "<XMI.metamodel xmi.name='UML' xmi.version='1.3'/></XMI.header><XMI.content><UML:Model xmi.id='m1' name='Garage'>"
			+ "<UML:Namespace.ownedElement><UML:Class xmi.id='c1' name='Engine'/><UML:Class xmi.id='c2' name='Wheel'/>"
			+ "<UML:Association xmi.id='as1'><UML:Association.connection><UML:AssociationEnd xmi.id='e1' name='engine' type='c1'/>"
			+ "<UML:AssociationEnd xmi.id='e2' name='wheels'><UML:AssociationEnd.type><UML:Class xmi.idref='c2'/>"
			+ "</UML:AssociationEnd.type></UML:AssociationEnd></UML:Association.connection></UML:Association>"
			+ "</UML:Namespace.ownedElement></UML:Model></XMI.content></XMI>";
	/**
	 * The %s receives the template through String.format. The UML prefix is bound to the namespace
	 * that model14.xml uses, and nepfo is the prefix of the emitted blocks.
	 */
	static final String XSLT = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
			+ " xmlns:UML='org.omg.xmi.namespace.UML' xmlns:nepfo='NeptuneFormater-namespace'>%s</xsl:stylesheet>";

	/** The jobs behind the licence check, run in the working directory. */
	public static void main(String[] args) throws Throwable {
		// args[0] selects the job. Any value not matched below, such as "errors" from the test,
		// runs the error cases.
		DocumentGenerator gen = new DocumentGenerator();
		if (args[0].equals("generate")) {
			gen.setShape(shape());
			gen.setModelPath("model14.xml");
			// The same generator and shape serve all three formats in turn.
			gen.generateAll("PDF", "doc.pdf");
			gen.generateAll("HTML", "doc.html");
			gen.generateAll("RTF", "doc.rtf");
		} else if (args[0].equals("pipeline")) {
			gen.setShape(shape());
			gen.setModelPath("model13.xml");
			// runPipeline gets the UML 1.3 file as it stands. The test expects both association
			// ends resolved in the PDF.
			gen.runPipeline("PDF", "pipeline.pdf");
		} else if (args[0].equals("argument")) {
			ModelTree.loadModel("tests/car2.xml");
			// The last top-level element of the user model named Car wins. car stays null if there
			// is none.
			ModelElement car = null;
			for (java.util.Enumeration e = ModelTree.getUserModel().getOwnedElementList(); e.hasMoreElements();) {
				ModelElement element = ((ElementOwnership) e.nextElement()).getOwnedElement();
				if ("Car".equals(element.getName())) car = element;
			}
			Vector expected = new Vector();
			expected.add(new ExpectedArgument("Class", "cls", "UML:Class"));
			Vector arguments = new Vector();
			// The argument is typed UML:Class to match the single expected argument, named cls.
			// Card.xslt, written by the test, reads $cls/@name from it.
			arguments.add(new TransformationArgument(ModelTree.getElementId(car), "UML:Class"));
			// The Card transformation is applied to the first chapter under the root, Parts. It
			// reads its stylesheet from the same xslt folder.
			Shape shape = shape();
			((TransformationTreeNode2) ((javax.swing.tree.TreeNode) shape.getRoot()).getChildAt(0)).applyTransformation(arguments,
					Transformation.create("Card", new File("xslt").getAbsolutePath(), "", expected, new Vector()), new Vector());
			gen.setShape(shape);
			gen.setModelPath("tests/car2.xml");
			gen.generateAll("HTML", "card.html");
		} else if (args[0].equals("default")) {
			Shape shape = shape();
			StyleSheetBuilder style = new StyleSheetBuilder();
			// Only the default style is set and no per-level rows, so every heading must take the
			// default.
			style.setDefaultStyle(new NamedStyle());
			shape.setStyle(style);
			gen.setShape(shape);
			gen.setModelPath("model14.xml");
			gen.generateAll("HTML", "plain.html");
		} else if (args[0].equals("convert")) {
			DocumentGenerator.convertUml13ToUml14("model13.xml", "converted.xml");
		} else {
			// The first call has no shape. The next two have a shape but no model, so "No model
			// specified" is printed twice. Next comes an FO file that does not exist, then a
			// stylesheet that does not exist. Every exception is caught and printed, so the JVM
			// still exits with 0 as run requires.
			try { gen.generateAll("PDF", "doc.pdf"); } catch (GeneratorException e) { System.out.println("caught " + e.getMessage()); }
			gen.setShape(shape());
			try { gen.generateAll("PDF", "doc.pdf"); } catch (GeneratorException e) { System.out.println("caught " + e.getMessage()); }
			try { gen.runPipeline("PDF", "doc.pdf"); } catch (GeneratorException e) { System.out.println("caught " + e.getMessage()); }
			try { new com.welmero.generator.formatTransformer.RtfFormatter().format("missing.fo.xml", "doc.rtf"); } catch (GeneratorException e) { System.out.println("caught " + e.getMessage()); }
			try { com.welmero.generator.xslTransformer.XslTransformer.transform(com.welmero.generator.shape.FileUtil.parseDocument("class1.xml"), "missing.xsl"); }
			catch (javax.xml.transform.TransformerException e) { System.out.println("caught " + e.getMessage()); }
		}
	}

	/** Chapters Parts (classes) and Links (association ends, with a document) holding Details (classes). */
	static Shape shape() throws Throwable {
		// The xslt folder is resolved against the working directory, so shape() only finds the
		// stylesheets when run inside the copied root.
		String dir = new File("xslt").getAbsolutePath();
		Transformation classes = Transformation.create("Classes", dir, "", null, null);
		Vector docs = new Vector();
		docs.add(new ExpectedArgument("Notes", "notes", ExpectedArgument.EXTERNAL_DOC_LABEL));
		// Ends expects one external document named notes. The ExternalDocumentation given to Links
		// supplies notes.xml, which shows up as "see notes.xml" in each End line.
		Transformation ends = Transformation.create("Ends", dir, "", null, docs);
		Shape shape = new Shape(new StructureNode(), "Garage");
		TransformationTreeNode2 root = (TransformationTreeNode2) shape.getRoot();
		root.setTitle("Garage manual");
		TransformationTreeNode2 parts = root.addChild();
		parts.setTitle("Parts");
		parts.applyMetaTransformation(classes, new Vector());
		TransformationTreeNode2 links = root.addChild();
		links.setTitle("Links");
		Vector notes = new Vector();
		notes.add(new ExternalDocumentation("notes.xml", ""));
		links.applyMetaTransformation(ends, notes);
		TransformationTreeNode2 details = links.addChild();
		details.setTitle("Details");
		details.applyMetaTransformation(classes, new Vector());
		// Row 0, the title, is 20pt and row 1, the first chapter level, is 14pt. The test expects
		// the deeper 2.1 Details heading to reuse 14pt and the blocks to come out at 12pt under
		// the default style.
		StyleSheetBuilder style = new StyleSheetBuilder();
		NamedStyle title = new NamedStyle();
		StyleConstants.setFontSize(title, 20);
		style.setStyleAt(0, title);
		NamedStyle chapter = new NamedStyle();
		StyleConstants.setFontSize(chapter, 14);
		style.setStyleAt(1, chapter);
		style.setDefaultStyle(new NamedStyle());
		shape.setStyle(style);
		return shape;
	}

	/** A copy of the class root less its classes, with the models and transformations of the shape. */
	File root() throws Exception {
		// The class root is found as the folder holding class1.xml, which must be a plain file on
		// disk for toURI to give a Path. Files other than .class are copied with their relative
		// paths; the classes reach the child JVM through its classpath.
		Path from = Paths.get(DocumentGenerator.class.getResource("/class1.xml").toURI()).getParent();
		Path to = tmp.newFolder("root").toPath();
		for (Path p : (Iterable<Path>) Files.walk(from)::iterator) {
			if (Files.isRegularFile(p) && !p.toString().endsWith(".class")) {
				Files.createDirectories(to.resolve(from.relativize(p)).getParent());
				Files.copy(p, to.resolve(from.relativize(p)));
			}
		}
		Files.writeString(to.resolve("model13.xml"), MODEL13);
		// model14.xml is MODEL13 with the UML 1.4 namespace, and " type=" renamed to "
		// participant=". The leading space limits the rename to the engine end's attribute. The
		// wheels end keeps its nested AssociationEnd.type element.
		Files.writeString(to.resolve("model14.xml"), MODEL13.replace("href://org.omg/UML/1.3", "org.omg.xmi.namespace.UML")
				.replace(" type=", " participant="));
		Files.createDirectories(to.resolve("xslt"));
		// Writes one "Class <name>" block for each named class.
		Files.writeString(to.resolve("xslt/Classes.xslt"), String.format(XSLT, "<xsl:template name='Classes'>"
				+ "<xsl:for-each select='//UML:Class[@name]'><nepfo:block>Class <xsl:value-of select='@name'/></nepfo:block>"
				+ "</xsl:for-each></xsl:template>"));
		// p takes the participant attribute or the nested idref found two levels down. The class
		// with that id supplies the name. For example, the engine end has participant c1, which is
		// Engine, giving "End engine of Engine, see notes.xml".
		Files.writeString(to.resolve("xslt/Ends.xslt"), String.format(XSLT, "<xsl:template name='Ends'><xsl:param name='notes'/>"
				+ "<xsl:for-each select='//UML:AssociationEnd'><xsl:variable name='p' select='@participant | */*/@xmi.idref'/>"
				+ "<nepfo:block>End <xsl:value-of select='@name'/> of <xsl:value-of select='//UML:Class[@xmi.id = $p]/@name'/>,"
				+ " see <xsl:value-of select='$notes'/></nepfo:block></xsl:for-each></xsl:template>"));
		return to.toFile();
	}

	/** Runs a main in the folder and returns what it printed. */
	static String run(File dir, String... args) throws Exception {
		// The child JVM uses the same Java home and classpath as the test. args are the main class
		// and its arguments.
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path")));
		cmd.addAll(Arrays.asList(args));
		File log = new File(dir, "run.log");
		// Standard output and error both go to run.log in the folder. An exit code other than 0,
		// such as from an uncaught exception in the job, fails the test.
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(log).start();
		assertEquals(0, p.waitFor());
		return Files.readString(log.toPath());
	}

	static String read(File dir, String name) throws IOException {
		return Files.readString(new File(dir, name).toPath());
	}

	/** The strings shown by the content streams of a PDF, one space apart. */
	static String pdfText(File pdf) throws IOException {
		// ISO-8859-1 maps each byte to one char, so substrings turn back into the same bytes. The
		// lookbehind keeps "endstream" from counting as the start of a stream.
		String raw = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
		StringBuilder text = new StringBuilder();
		Matcher stream = Pattern.compile("(?<!end)stream\r?\n").matcher(raw);
		while (stream.find()) {
			byte[] data = raw.substring(stream.end(), raw.indexOf("endstream", stream.end())).getBytes("ISO-8859-1");
			// Each stream is inflated as zlib data. Streams that aren't zlib data throw
			// IOException and are skipped. In the rest, every parenthesised string is kept,
			// followed by a space.
			try {
				Matcher shown = Pattern.compile("\\(([^)]*)\\)").matcher(
						new String(new InflaterInputStream(new ByteArrayInputStream(data)).readAllBytes(), "ISO-8859-1"));
				while (shown.find()) {
					text.append(shown.group(1)).append(' ');
				}
			} catch (IOException notFlate) {
			}
		}
		return text.toString();
	}

	static void assertHas(String text, String... parts) {
		for (String part : parts) {
			assertTrue(part + " missing from:\n" + text, text.contains(part));
		}
	}

	/** The sample's leaves take one model argument each, so they are applied on the metamodel. */
	@Test
	public void launcherWritesTheChaptersOfTheSampleShape() throws Exception {
		File root = root();
		run(root, GeneratorLauncher.class.getName());
		// The launcher writes the sample shape's PDF. The strings checked are the sample's own
		// chapter titles and the documents it cites.
		assertHas(pdfText(new File(root, "_7PDFDocument.pdf")), "SUPERBE DOCUMENT 1 1er Chapitre Use case: Lend a book",
				"2 2e Chapitre Actor: Librarian See also: Intro.xml, Concl.xml");
	}

	/** A leaf's model argument, chosen by its element id, reaches the transformation as that element. */
	@Test
	public void modelArgumentReachesItsTransformation() throws Exception {
		File root = root();
		// Card.xslt is written before the job runs, because the Card transformation reads it from
		// the xslt folder.
		Files.writeString(new File(root, "xslt/Card.xslt").toPath(), String.format(XSLT, "<xsl:template name='Card'>"
				+ "<xsl:param name='cls'/><nepfo:block>Card of <xsl:value-of select='$cls/@name'/></nepfo:block></xsl:template>"));
		run(root, getClass().getName(), "argument");
		assertHas(read(root, "card.html"), "Card of Car");
	}

	@Test
	public void generateAllWritesPdfHtmlAndRtfWithTheChaptersAndTheModel() throws Exception {
		File root = root();
		run(root, getClass().getName(), "generate");
		// Every format must show the title, the chapter numbers 1, 2 and 2.1, both classes and the
		// engine end with its note.
		for (String text : new String[] {pdfText(new File(root, "doc.pdf")), read(root, "doc.html"), read(root, "doc.rtf")}) {
			assertHas(text, "Garage manual", "1 Parts", "2 Links", "2.1 Details",
					"Class Engine", "Class Wheel", "End engine of Engine, see notes.xml");
		}
	}

	/** Nested chapters are numbered and take the last level's style; the footer cites the last block. */
	@Test
	public void foDocumentNumbersChaptersStylesLevelsAndEndsWithTheTerminator() throws Exception {
		File root = root();
		run(root, getClass().getName(), "generate");
		// The intermediate FO file is left in the working directory after generation. The patterns
		// tie each heading to the font size of the style chosen for its level.
		String fo = read(root, "tmpXMITransformedWithXMLtoFO.tmp.xml");
		assertTrue(fo, Pattern.compile("font-size=\"20pt\"[^>]*>Garage manual<").matcher(fo).find());
		assertTrue(fo, Pattern.compile("font-size=\"14pt\"[^>]*>2\\.1 Details<").matcher(fo).find());
		assertTrue(fo, Pattern.compile("font-size=\"12pt\"[^>]*>Class Engine<").matcher(fo).find());
		// The footer cites the block with id terminator, and that block must be present for the
		// citation to resolve.
		assertHas(fo, "<fo:page-number-citation ref-id=\"terminator\"/>", "<fo:block id=\"terminator\"/>");
		assertHas(read(root, "doc.html"), "font-size:20pt;", ">Garage manual</div>");
	}

	/** A shape whose style table holds only the Default row, as the shape designer saves it. */
	@Test
	public void defaultStyleAloneStylesTheChapterHeadings() throws Exception {
		File root = root();
		run(root, getClass().getName(), "default");
		assertHas(read(root, "plain.html"), "Garage manual", "1 Parts", "2.1 Details", "Class Engine");
	}

	@Test
	public void runPipelineDocumentsAUml13Model() throws Exception {
		File root = root();
		run(root, getClass().getName(), "pipeline");
		assertHas(pdfText(new File(root, "pipeline.pdf")), "1 Parts", "Class Engine", "End engine of Engine", "End wheels of Wheel");
	}

	@Test
	public void convertUml13ToUml14RenamesTheRolesAndTheNamespace() throws Exception {
		File root = root();
		run(root, getClass().getName(), "convert");
		assertHas(read(root, "converted.xml"), "xmi.version=\"1.2\"", "xmlns:UML=\"org.omg.xmi.namespace.UML\"",
				"name=\"engine\" participant=\"c1\"", "<UML:AssociationEnd.participant>", "name=\"Wheel\"");
	}

	/** A missing shape or model, an FO file that can't be converted to RTF and a missing stylesheet give their exceptions. */
	@Test
	public void missingShapeOrModelGivesGeneratorException() throws Exception {
		String out = run(root(), getClass().getName(), "errors");
		assertHas(out, "caught Error: No shape specified");
		// split gives three pieces only if the message occurs exactly twice, since further
		// "caught" lines follow the second occurrence. Those are the generateAll and runPipeline
		// calls made after the shape is set.
		assertEquals(3, out.split("caught Error: No model specified").length);
		assertHas(out, "caught Error while converting FO source", "caught java.io.FileNotFoundException");
	}

	@Test
	public void xslTransformerMainWritesTheMasterStylesheetOfBozo() throws Exception {
		File root = root();
		run(root, XslTransformerMain.class.getName());
		// XslTransformerMain writes Maitre.xsl from the sample. The checks look for a chapter
		// title, a template call and a document parameter.
		assertHas(read(root, "Maitre.xsl"), "title=\"1er Chapitre\"", "<xsl:call-template name=\"UCList\"/>",
				"<xsl:with-param name=\"p0\" select=\"'Intro.xml'\"/>");
	}
}
