/*
 * Round-trips transformations and shapes through their XML export. The transformation helper
 * writes a stub XSLT file into a fresh folder and creates a Transformation over it, optionally
 * with one model argument and one external document. assertSame then compares a loaded copy field
 * by field and checks that its XSLT file sits at its path. One test exports with exportFiles and
 * exportReference and loads the results with loadTransformation; the other does the same through
 * the LicenseChecker apply and load helpers, also for a shape.
 */
package com.welmero.generator.transformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welmero.LicenseChecker;
import com.welmero.generator.shape.Shape;
import com.welmero.generator.shape.structure.StructureNode;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TransformationJobTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each call within a test needs its own name, because the folder is named after it and
	 * TemporaryFolder.newFolder throws on a folder that already exists.
	 */
	Transformation transformation(String name, boolean withArguments) throws Exception {
		File src = tmp.newFolder(name + "src");
		Files.writeString(new File(src, name + ".xslt").toPath(), "<xsl:stylesheet/>");
		Vector args = new Vector();
		Vector docs = new Vector();
		// With withArguments false both vectors stay empty; docs holds external documents, which
		// are marked by the EXTERNAL_DOC_LABEL type.
		if (withArguments) {
			args.add(new ExpectedArgument("Main actor", "actor1", "UML:Actor"));
			docs.add(new ExpectedArgument("Doc", "doc1", ExpectedArgument.EXTERNAL_DOC_LABEL));
		}
		return Transformation.create(name, src.getAbsolutePath(), name + " text", args, docs);
	}

	static void assertSame(Transformable expected, Transformable loaded) {
		assertEquals(expected.getName(), loaded.getName());
		assertEquals(expected.getDescription(), loaded.getDescription());
		assertEquals(expected.isMetaAllowed(), loaded.isMetaAllowed());
		assertEquals(expected.getModelArguments().size(), loaded.getModelArguments().size());
		for (int i = 0; i < expected.getModelArguments().size(); i++) {
			ExpectedArgument e = (ExpectedArgument) expected.getModelArguments().get(i);
			ExpectedArgument l = (ExpectedArgument) loaded.getModelArguments().get(i);
			// The three fields are joined so one assertion compares them, and a mismatch shows
			// both joined strings.
			assertEquals(e.getLongName() + e.getShortName() + e.getType(), l.getLongName() + l.getShortName() + l.getType());
		}
		assertEquals(expected.getExternalDocCount(), loaded.getExternalDocCount());
		// The loaded path must hold name plus XSLT_EXTENSION, for example the Actors stylesheet,
		// so the stylesheet travelled with the XML.
		assertTrue(new File(loaded.getPath(), loaded.getName() + Transformation.XSLT_EXTENSION).isFile());
	}

	@Test
	public void transformationsSavedAndLoadedBack() throws Throwable {
		Transformation withArguments = transformation("Actors", true);
		Transformation without = transformation("Index", false);
		String out = tmp.newFolder("out").getAbsolutePath() + "/";
		withArguments.exportFiles(out);
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element parent = document.createElement("Leaf");
		// exportReference appends a child element to parent whose XmlFile is relative to out, here
		// ./Index/Index.xml; the load below joins it back onto out.
		without.exportReference(document, parent, out);
		assertEquals("./Index/Index.xml", ((Element) parent.getFirstChild()).getAttribute("XmlFile"));

		assertSame(withArguments, Transformation.loadTransformation(out + "Actors.xml"));
		assertSame(without, Transformation.loadTransformation(out + "./Index/Index.xml"));
		// Both transformations allow meta use, with arguments or without.
		assertTrue(withArguments.isMetaAllowed());
		assertTrue(without.isMetaAllowed());
	}

	@Test
	public void licenseCheckerHelpersApplyAndLoad() throws Throwable {
		String out = tmp.newFolder("out").getAbsolutePath() + "/";
		Transformation actors = transformation("Actors", true);
		LicenseChecker.apply(actors, out);
		assertSame(actors, LicenseChecker.loadTransformation(out + "Actors.xml"));

		// The root gets a titled child first, then the meta transformation, so after the round
		// trip Chapter is child 0 and Index is child 1.
		Shape shape = new Shape(new StructureNode(), "Helpers");
		((StructureNode) shape.getRoot()).setTitle("Root");
		((StructureNode) shape.getRoot()).addChild().setTitle("Chapter");
		((StructureNode) shape.getRoot()).applyMetaTransformation(transformation("Index", false), new Vector());
		// A shape is saved in a folder named after it, so it is read back from
		// Helpers/Helpers.xml.
		LicenseChecker.apply(shape, out);
		StructureNode root = (StructureNode) LicenseChecker.loadShape(out + "Helpers/Helpers.xml").getRoot();
		assertEquals("Chapter", ((StructureNode) root.getChildAt(0)).getTitle());
		assertEquals("Index", ((com.welmero.generator.shape.structure.ShapeNode) root.getChildAt(1)).getTransformation().getName());
	}
}
