/*
 * Builds document shapes and checks how they behave. A shape is a tree of StructureNode chapters
 * whose leaves apply transformations with model arguments and external documents. The tests cover
 * saving and loading shapes, their UDD XML form, and the argument checks of applyTransformation
 * and applyMetaTransformation. They also cover the move rules, PersistentShapeImpl storage, and
 * the sample written by ShapeFactory.main. describe prints any tree in one fixed text form, so a
 * built shape and a reloaded one compare as strings. Each transformation gets its own temporary
 * folder holding a placeholder stylesheet.
 */
package com.welmero.generator.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.generator.shape.shapeapi.ExternalDocumentation;
import com.welmero.generator.shape.shapeapi.TransformationArgument;
import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.generator.shape.shapeapi.TransformationTreeModel;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode2;
import com.welmero.generator.shape.storage.PersistentShapeImpl;
import com.welmero.generator.shape.structure.ShapeNode;
import com.welmero.generator.shape.structure.StructureNode;
import com.welmero.generator.style.NamedStyle;
import com.welmero.generator.style.StyleSheetBuilder;
import com.welmero.generator.transformation.ExpectedArgument;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.text.StyleConstants;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ShapeJobTest {

	/**
	 * Each test gets a new folder, removed after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Returns the non-null arguments in order. vector(x, null) has one element and vector(null,
	 * null) is empty.
	 */
	static Vector vector(Object a, Object b) {
		Vector v = new Vector();
		if (a != null) v.add(a);
		if (b != null) v.add(b);
		return v;
	}

	/** A transformation whose stylesheet sits in a folder of its own. */
	Transformation transformation(String name, Vector args, Vector docs) throws Throwable {
		// The stylesheet is named after the transformation and kept in a folder of its own. create
		// receives that folder's path.
		File src = tmp.newFolder(name + "src");
		Files.writeString(new File(src, name + ".xslt").toPath(), "<xsl:stylesheet/>");
		return Transformation.create(name, src.getAbsolutePath(), name + " description", args, docs);
	}

	/** One line per node: chapters with their titles, leaves with transformation, arguments and documents. */
	static String describe(TransformationTreeNode node, String indent) {
		// Depth first, with one more space of indent per level. Any node that is not a
		// StructureNode is cast to ShapeNode.
		String s = indent;
		if (node instanceof StructureNode) {
			s += "Chapter " + ((StructureNode) node).getTitle() + "\n";
			for (int i = 0; i < node.getChildCount(); i++)
				s += describe((TransformationTreeNode) node.getChildAt(i), indent + " ");
		} else {
			ShapeNode leaf = (ShapeNode) node;
			s += "Leaf " + leaf.getName() + " " + leaf.getTransformation().getName();
			// The loop count comes from the transformation's expected model arguments. The leaf
			// must hold at least that many, or getArgument fails.
			for (int i = 0; i < leaf.getTransformation().getModelArguments().size(); i++)
				s += " arg " + leaf.getArgument(i).getUid() + ":" + leaf.getArgument(i).getType();
			for (int i = 0; i < leaf.getExternalDocumentCount(); i++)
				s += " doc " + leaf.getExternalDocument(i).getFile() + ":" + leaf.getExternalDocument(i).getTag();
			s += "\n";
		}
		return s;
	}

	/** Builds a shape with chapters, a model and a meta leaf, a moved chapter, a copied leaf and styles. */
	Shape buildShape() throws Throwable {
		// Model expects one UML:Actor argument and one external document. Meta, built with null
		// vectors, expects neither.
		Transformable model = transformation("Model", vector(new ExpectedArgument("Main actor", "actor1", "UML:Actor"), null),
				vector(new ExpectedArgument("Doc", "doc1", ExpectedArgument.EXTERNAL_DOC_LABEL), null));
		Transformable meta = transformation("Meta", null, null);
		Shape shape = new Shape(new StructureNode(), "Sample");
		shape.getStorage().setDescription("a sample");
		StructureNode root = (StructureNode) shape.getRoot();
		root.setTitle("Document");
		TransformationTreeNode2 c1 = root.addChild();
		c1.setTitle("Actors");
		TransformationTreeNode2 c2 = root.addChild();
		c2.setTitle("Classes");
		TransformationTreeNode2 c3 = root.addChild();
		c3.setTitle("Annex");
		// applyTransformation returns the new leaf, which is then named. It becomes the first
		// child of Actors.
		c1.applyTransformation(vector(new TransformationArgument("uid1", "UML:Actor"), null), model,
				vector(new ExternalDocumentation("intro.xml", "part/intro"), null)).setName("Actor list");
		// The Metaclasses leaf under Classes is then copied into Actors at index 1, and Annex is
		// moved under Classes at index 0. The result is the tree expected in
		// shapeSavedWithSetTitleLoadsBackTheSame.
		c2.applyMetaTransformation(meta, new Vector()).setName("Metaclasses");
		((TransformationTreeNode) c2.getChildAt(0)).copyTo(c1, 1);
		((TransformationTreeNode) c3).moveTo(c2, 0);
		// Row 0 is an 18pt bold style named title. The default is an italic style named body,
		// which the loaded shape must keep.
		StyleSheetBuilder styles = new StyleSheetBuilder();
		NamedStyle level0 = new NamedStyle();
		level0.setName("title");
		StyleConstants.setFontSize(level0, 18);
		StyleConstants.setBold(level0, true);
		styles.setStyleAt(0, level0);
		NamedStyle other = new NamedStyle();
		other.setName("body");
		StyleConstants.setItalic(other, true);
		styles.setDefaultStyle(other);
		shape.setStyle(styles);
		return shape;
	}

	@Test
	public void shapeSavedWithSetTitleLoadsBackTheSame() throws Throwable {
		Shape shape = buildShape();
		String tree = describe((TransformationTreeNode) shape.getRoot(), "");
		assertEquals("Chapter Document\n Chapter Actors\n  Leaf Actor list Model arg uid1:UML:Actor doc intro.xml:part/intro\n"
				+ "  Leaf Metaclasses Meta\n Chapter Classes\n  Chapter Annex\n  Leaf Metaclasses Meta\n", tree);
		String base = tmp.newFolder("shapes").getAbsolutePath() + "/";
		// Given a folder path ending in a slash, setTitle is expected to write the shape to
		// <folder>/Sample/Sample.xml. The loaded title is still Sample.
		shape.setTitle(base);

		TransformationTreeModel loaded = Shape.loadShape(base + "Sample/Sample.xml");
		assertEquals("Sample", loaded.getTitle());
		assertEquals("a sample", loaded.getStorage().getDescription());
		assertEquals(tree, describe((TransformationTreeNode) loaded.getRoot(), ""));
		// The first child of the root is Actors, and its first child is the Actor list leaf.
		ShapeNode leaf = (ShapeNode) ((TransformationTreeNode) loaded.getRoot()).getChildAt(0).getChildAt(0);
		assertEquals("UML:Actor", ((ExpectedArgument) leaf.getTransformation().getModelArguments().get(0)).getType());
		// The reloaded transformation must point to a folder that still holds Model.xslt.
		assertTrue(new File(leaf.getTransformation().getPath(), "Model.xslt").isFile());
		NamedStyle title = loaded.getStyle().getStyle(0);
		assertEquals("title", title.getName());
		assertEquals(18, StyleConstants.getFontSize(title));
		assertTrue(StyleConstants.isBold(title));
		assertTrue(StyleConstants.isItalic(loaded.getStyle().getDefaultStyle()));
	}

	/** Model arguments are left out here: their UmlElt ids need a model loaded in ModelTree. */
	@Test
	public void uddHoldsEachChapterAndTransformation() throws Throwable {
		// Index takes no model argument but one external document. That keeps the UDD free of
		// model element ids.
		Transformable index = transformation("Index", null, vector(new ExpectedArgument("Doc", "doc1", ExpectedArgument.EXTERNAL_DOC_LABEL), null));
		Shape shape = new Shape(new StructureNode(), "Udd");
		StructureNode root = (StructureNode) shape.getRoot();
		root.setTitle("Document");
		TransformationTreeNode2 c1 = root.addChild();
		c1.setTitle("Actors");
		// Annex is added to Actors before the transformation, so the chapter comes first in the
		// UDD. Chapters carry their index among the parent's chapters and their depth as the
		// level.
		c1.addChild().setTitle("Annex");
		c1.applyTransformation(new Vector(), index, vector(new ExternalDocumentation("intro.xml", "part/intro"), null));
		root.addChild().setTitle("Classes");
		// Applied on the root, the meta transformation follows Classes as a
		// MetaDocumentaryElement.
		root.applyMetaTransformation(transformation("Meta", null, null), new Vector());
		StringWriter out = new StringWriter();
		// The identity transformer writes the DOM without indentation, so the contains checks can
		// match tags that follow each other directly.
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(shape.getDocument()), new StreamResult(out));
		String udd = out.toString();
		assertTrue(udd.contains("<UDD><Chapter index=\"0\" level=\"0\" title=\"Document\"><Chapter index=\"0\" level=\"1\" title=\"Actors\">"
				+ "<Chapter index=\"0\" level=\"2\" title=\"Annex\"/><DocumentaryElement><Transformation file=\"Index.xslt\""));
		// ExtDoc carries the file, the tag as filterPath and the name doc1 of the expected
		// document.
		assertTrue(udd.contains("<Parameters><ExtDoc file=\"intro.xml\" filterPath=\"part/intro\" name=\"doc1\"/></Parameters>"));
		assertTrue(udd.contains("<Chapter index=\"1\" level=\"1\" title=\"Classes\"/><MetaDocumentaryElement><Transformation file=\"Meta.xslt\""));
	}

	/**
	 * A null args selects the metamodel form. The helper returns the refusal's message, or null
	 * when the transformation was applied.
	 */
	static String error(TransformationTreeNode2 node, Vector args, Transformable t, Vector docs) {
		try {
			if (args == null)
				node.applyMetaTransformation(t, docs);
			else
				node.applyTransformation(args, t, docs);
		} catch (TransformationException e) {
			return e.getMessage();
		}
		return null;
	}

	@Test
	public void wrongArgumentsGiveTheCodesMessages() throws Throwable {
		Transformable model = transformation("Model", vector(new ExpectedArgument("Main actor", "actor1", "UML:Actor"), null),
				vector(new ExpectedArgument("Doc", "doc1", ExpectedArgument.EXTERNAL_DOC_LABEL), null));
		Transformable meta = transformation("Meta", null, vector(new ExpectedArgument("Doc", "doc1", ExpectedArgument.EXTERNAL_DOC_LABEL), null));
		StructureNode node = new StructureNode();
		TransformationArgument actor = new TransformationArgument("uid1", "UML:Actor");
		ExternalDocumentation doc = new ExternalDocumentation("a.xml", "t");
		// Each call is refused: zero arguments against one expected, two against one, two
		// documents against one, none against one, then a UML:Class where a UML:Actor is expected.
		assertEquals("Error: Not enough arguments for the transformation", error(node, new Vector(), model, vector(doc, null)));
		assertEquals("Error: Too many arguments for the transformation", error(node, vector(actor, actor), model, vector(doc, null)));
		assertEquals("Error: Too many external documents for the transformation", error(node, vector(actor, null), model, vector(doc, doc)));
		assertEquals("Error: Not enough external documents for the transformation", error(node, vector(actor, null), model, new Vector()));
		assertEquals("Error: wrong argument type\n  Expected: UML:Actor\n  Received: UML:Class",
				error(node, vector(new TransformationArgument("uid2", "UML:Class"), null), model, vector(doc, null)));
		Transformable pair = transformation("Pair", vector(new ExpectedArgument("Main actor", "actor1", "UML:Actor"),
				new ExpectedArgument("Other actor", "actor2", "UML:Actor")), new Vector());
		// Pair expects model arguments, two of them, and is refused on the metamodel. Meta is then
		// refused for the wrong number of documents.
		assertEquals("Error: This transformation cannot be applied on the metamodel", error(node, null, pair, new Vector()));
		assertEquals("Error: Too many external documents for the transformation", error(node, null, meta, vector(doc, doc)));
		assertEquals("Error: Not enough external documents for the transformation", error(node, null, meta, new Vector()));
		// None of the refused calls left a leaf on the node.
		assertEquals(0, node.getChildCount());

		// Whether or not insertArgument throws, the leaf's first argument must still be uid1.
		AppliedTransformation leaf = node.applyTransformation(vector(actor, null), model, vector(doc, null));
		try {
			leaf.insertArgument(new TransformationArgument("uid3", "UML:Class"), 0);
		} catch (TransformationException e) {
			assertEquals("Error: wrong argument type\n  Expected: UML:Actor\n  Received: UML:Class", e.getMessage());
		}
		assertEquals("uid1", leaf.getArgument(0).getUid());
	}

	@Test
	public void movesStayWithinTheirShape() throws Throwable {
		// The two roots make two separate trees. Moving the chapter across them is refused, then
		// moving the root is refused. The root must keep its one child.
		StructureNode root = new StructureNode();
		TransformationTreeNode2 chapter = root.addChild();
		StructureNode otherRoot = new StructureNode();
		String message = null;
		try {
			((TransformationTreeNode) chapter).moveTo(otherRoot, 0);
		} catch (TransformationException e) {
			message = e.getMessage();
		}
		assertEquals("Error: Cannot move to another shape", message);
		try {
			root.moveTo(chapter, 0);
		} catch (TransformationException e) {
			message = e.getMessage();
		}
		assertEquals("Error: Root cannot be moved", message);
		assertEquals(1, root.getChildCount());
	}

	@Test
	public void persistentShapeSavesAndLoads() throws Throwable {
		Shape shape = buildShape();
		String file = tmp.newFile("sample.npt").getAbsolutePath();
		((PersistentShapeImpl) shape.getStorage()).saveTo(file);
		PersistentShapeImpl holder = new PersistentShapeImpl(null, "Reloaded");
		holder.setFileName(file);
		holder.load();
		assertEquals(describe((TransformationTreeNode) shape.getRoot(), ""), describe((TransformationTreeNode) holder.getStructure().getRoot(), ""));
		assertEquals(holder, holder.getStructure().getStorage());
	}

	@Test
	public void shapeFactoryMainWritesTheSampleShapeAndItsUdd() throws Throwable {
		String dir = tmp.newFolder("factory").getAbsolutePath() + "/";
		// The first argument is the UDD file to write and the second the folder the sample shape
		// is saved under.
		ShapeFactory.main(new String[] { dir + "sample.udd.xml", dir });
		String udd = Files.readString(new File(dir + "sample.udd.xml").toPath());
		assertTrue(udd.contains("title=\"1er Chapitre\"") && udd.contains("title=\"2e Chapitre\""));
		TransformationTreeModel loaded = Shape.loadShape(dir + "Sample Shape 1/Sample Shape 1.xml");
		assertEquals("SUPERBE DOCUMENT", ((StructureNode) loaded.getRoot()).getTitle());
		assertEquals(2, ((StructureNode) loaded.getRoot()).getChildCount());
		// The sample's level-0 style is 16pt.
		assertEquals(16, StyleConstants.getFontSize(loaded.getStyle().getStyle(0)));
		// The JUnit 3 suite runs with the text runner from the class root, where the programs run.
		File classes = new File(getClass().getResource("/class1.xml").toURI()).getParentFile();
		// An exit status of 0 from the text runner means every test in that suite passed. Its
		// output goes to suite.log in the temporary folder.
		Process suite = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"junit.textui.TestRunner", ShapeFactory.class.getName()).directory(classes).redirectErrorStream(true)
				.redirectOutput(tmp.newFile("suite.log")).start();
		assertEquals(0, suite.waitFor());
	}

	/** Shape and transformation files indented by hand or by another tool load like the compact ones the program writes. */
	@Test
	public void indentedShapeFileLoadsBackTheSame() throws Throwable {
		Shape shape = buildShape();
		String base = tmp.newFolder("indented").getAbsolutePath() + "/";
		shape.setTitle(base);
		File file = new File(base + "Sample/Sample.xml");
		// Every .xml under the saved shape's folder is rewritten with two-space indentation. The
		// loader then has to ignore the added whitespace in both shape and transformation files.
		javax.xml.transform.Transformer indent = TransformerFactory.newInstance().newTransformer();
		indent.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
		indent.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		for (java.nio.file.Path xml : Files.walk(file.getParentFile().toPath()).filter(p -> p.toString().endsWith(".xml")).toList()) {
			StringWriter out = new StringWriter();
			indent.transform(new javax.xml.transform.stream.StreamSource(xml.toFile()), new StreamResult(out));
			Files.writeString(xml, out.toString());
		}
		TransformationTreeModel loaded = Shape.loadShape(file.getPath());
		assertEquals(describe((TransformationTreeNode) shape.getRoot(), ""), describe((TransformationTreeNode) loaded.getRoot(), ""));
		assertEquals(18, StyleConstants.getFontSize(loaded.getStyle().getStyle(0)));
	}

	@Test
	public void unreadableShapeFileGivesTransformationException() throws Throwable {
		File file = tmp.newFile("broken.xml");
		// The elements are never closed, so the file is not well-formed XML. loadShape must report
		// that as a TransformationException naming the path.
		Files.writeString(file.toPath(), "<Shape name='Sample'><Node title='Document'>");
		String message = null;
		try {
			Shape.loadShape(file.getPath());
		} catch (TransformationException e) {
			message = e.getMessage();
		}
		assertEquals("Cannot read shape file " + file.getPath(), message);
	}
}
