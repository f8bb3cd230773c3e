/*
 * Builds sample shapes in code, both as a JUnit test case and as a command-line tool. setUp
 * creates three transformations, each with expected arguments and external documentation slots,
 * plus an empty shape. buildAndSave fills that shape with a small tree of titled nodes, applies
 * the transformations to three of them, renames the resulting leaves and writes the shape's DOM to
 * a file. createSampleShape builds a separate two-chapter shape with a four-entry style sheet,
 * which main exports in two forms.
 */
package com.welmero.generator.shape;

import com.welmero.generator.shape.shapeapi.AppliedTransformation;
import com.welmero.generator.shape.shapeapi.ExternalDocumentation;
import com.welmero.generator.shape.shapeapi.TransformationArgument;
import com.welmero.generator.shape.shapeapi.TransformationException;
import com.welmero.generator.shape.shapeapi.TransformationTreeNode2;
import com.welmero.generator.shape.structure.StructureNode;
import com.welmero.generator.style.NamedStyle;
import com.welmero.generator.style.StyleSheetBuilder;
import com.welmero.generator.transformation.ExpectedArgument;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;
import com.welmero.mmi.components.ModelTree;

import java.util.Vector;

import javax.swing.text.StyleConstants;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.w3c.dom.Document;

public class ShapeFactory extends TestCase {

    private Shape shape;
    private Transformable transformation1;
    private Transformable transformation2;
    private Transformable unusedTransformation;
    private Transformable transformation3;
    
    /**
     * Constructor for ShapeFactory.
     * @param arg0
     */
    public ShapeFactory(String arg0) {
        super(arg0);
    }

    /**
     * Expects two arguments. args[1] is the base directory that setTitle extends with the shape's
     * title, and args[0] is the file for the UDD document. A second sample shape is built for the
     * UDD export, so the two exports come from separate trees.
     */
    public static void main(String[] args) {
        Shape sample1 = createSampleShape();
        sample1.setTitle(args[1]);
        Document docu = createSampleShape().getDocument();
        FileUtil.writeDocument(docu, args[0]);
    }

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() {
        Vector prm = new Vector();
        prm.add(new ExpectedArgument("Main actor", "actor1", "<actor>"));
        prm.add(new ExpectedArgument("Main Use Case", "usecase1", "<use case>"));
        Vector doc = new Vector();
        doc.add(new ExpectedArgument("External Doc 1", "topDoc", "External Documentation"));
        doc.add(new ExpectedArgument("External Doc 2", "superDoc", "External Documentation"));
        Vector prm1 = new Vector();
        prm1.add(new ExpectedArgument("Main actor", "actor1", "<actor>"));
        Vector doc1 = new Vector();
        Vector prm2 = new Vector();
        prm2.add(new ExpectedArgument("relation to document", "relation", "<relation>"));
        Vector doc2 = new Vector();
        doc2.add(new ExpectedArgument("External Doc 3", "SmashingDoc", "External Documentation"));
        doc2.add(new ExpectedArgument("External Doc 4", "biscuitDoc", "External Documentation"));
        transformation1 = Transformation.create("transfo", "path transfo", "", prm, doc);
        transformation2 = Transformation.create("transfo2", "path transfo 2", "", prm1, doc1);
        transformation3 = Transformation.create("transfo3", "path transfo 3", "", prm2, doc2);
        shape = new Shape(new StructureNode(), "");

    }

    /**
     * Works on the shape that setUp created. It reads each new child by index right after its
     * addChild call, so the order of these calls decides which node gets which title.
     */
    public void buildAndSave(String xmlFileName) {
        TransformationTreeNode2 root = (TransformationTreeNode2) shape.getRoot();
        root.setTitle("test shape");
        root.addChild();
        TransformationTreeNode2 child1 = (TransformationTreeNode2) root.getChildAt(0);
        child1.setTitle("Node1");
        root.addChild();
        TransformationTreeNode2 child2 = (TransformationTreeNode2) root.getChildAt(1);
        child2.setTitle("Node2");
        root.addChild();
        TransformationTreeNode2 child3 = (TransformationTreeNode2) root.getChildAt(2);
        child3.setTitle("Node3");
        child3.addChild();
        TransformationTreeNode2 child32 = (TransformationTreeNode2) child3.getChildAt(0);
        child32.setTitle("Node3.1");
        child3.addChild();
        TransformationTreeNode2 child33 = (TransformationTreeNode2) child3.getChildAt(1);
        child33.setTitle("Node3.2");
        Vector prm = new Vector();
        // The two arguments match transformation1's two expected arguments, and the two
        // ExternalDocumentation entries match its two document slots.
        TransformationArgument tprm1 = new TransformationArgument("<1>", "<actor>");
        TransformationArgument tprm2 = new TransformationArgument("<2>", "<use case>");
        prm.add(tprm1);
        prm.add(tprm2);
        Vector doc = new Vector();
        ExternalDocumentation tdoc1 = new ExternalDocumentation("first.xml", "actor/boss");
        ExternalDocumentation tdoc2 = new ExternalDocumentation("second.xml", "actor/secretary");
        doc.add(tdoc1);
        doc.add(tdoc2);
        // Failures are only printed, so building goes on with whatever children exist.
        try {
            child1.applyTransformation(prm, transformation1, doc);
        } catch (TransformationException e1) {
            System.out.println(e1);
        }
        // child1's first child is taken as the AppliedTransformation just created and given a leaf
        // name.
        AppliedTransformation grandchild = (AppliedTransformation) child1.getChildAt(0);
        grandchild.setName("Leaf 1.1");
        Vector doc1 = new Vector();
        try {
            // applyMetaTransformation takes no argument list, only the transformation and
            // documents. The empty vector matches transformation2's empty document list.
            child33.applyMetaTransformation(transformation2, doc1);
        } catch (TransformationException e) {
            System.out.println(e);
        }
        grandchild = (AppliedTransformation) child33.getChildAt(0);
        grandchild.setName("Leaf 3.2.1");
        Vector docmeta = new Vector();
        ExternalDocumentation sodaXml = new ExternalDocumentation("sodapop.xml", "all");
        ExternalDocumentation sodaXml2 = new ExternalDocumentation("sodapop2.xml", "2002/producer");
        docmeta.add(sodaXml);
        docmeta.add(sodaXml2);
        try {
            // transformation3 has two document slots, filled here by the two ExternalDocumentation
            // entries.
            child32.applyMetaTransformation(transformation3, docmeta);
        } catch (TransformationException e) {
            System.out.println(e);
        }
        grandchild = (AppliedTransformation) child32.getChildAt(0);
        grandchild.setName("Leaf 3.1.1");
        Document rootNode = shape.getDocument();
        FileUtil.writeDocument(rootNode, xmlFileName);

        // This assertion compares two constants, so the test's result depends only on building and
        // writing completing without an exception.
        Assert.assertEquals(1, 1);

    }

    /**
     * The test the suite runs: builds the sample tree and writes its DOM to a temporary file. The
     * model arguments are written with their ids in the model loaded in ModelTree, so the sample
     * model of the class root is loaded first.
     */
    public void testGeneration() throws Exception {
        ModelTree.loadModel("tests/car2.xml");
        // The temporary file is removed when the JVM exits.
        java.io.File file = java.io.File.createTempFile("ShapeFactory", ".xml");
        file.deleteOnExit();
        buildAndSave(file.getPath());
    }

    /**
     * Creates a shape for manual tests.
     *
     *@return my new shape
     */
    public static Shape createSampleShape() {
        Vector prmuc = new Vector();
        prmuc.add(new ExpectedArgument("Main actor", "actor1", "<actor>"));
        Vector docuc = new Vector();
        Vector prmactor = new Vector();
        prmactor.add(new ExpectedArgument("Main actor", "actor1", "<actor>"));
        Vector docactor = new Vector();
        docactor.add(new ExpectedArgument("External Doc 1", "p0", "External Documentation"));
        docactor.add(new ExpectedArgument("External Doc 2", "p1", "External Documentation"));
        Vector prmrelat = new Vector();
        prmrelat.add(new ExpectedArgument("relation to document", "p1", "<relation>"));
        Vector docrelat = new Vector();
        docrelat.add(new ExpectedArgument("Documentation of relation", "p1d1", "External Documentation"));
        docrelat.add(new ExpectedArgument("Documentation of relation", "p1d2", "External Documentation"));
        // All three transformations share the same path string and an empty third argument. Each
        // ExpectedArgument is a label, an id and a type.
        Transformation ucList = Transformation.create("UCList", "j:\\src\\test", "", prmuc, docuc);
        Transformation actorsList = Transformation.create("ActorsList", "j:\\src\\test", "", prmactor, docactor);
        Transformation userRelationsTypes = Transformation.create("Classe", "j:\\src\\test", "", prmrelat, docrelat);
        Shape sampleShape = new Shape(new StructureNode(), "Sample Shape 1");
        TransformationTreeNode2 container = (TransformationTreeNode2) sampleShape.getRoot();
        container.setTitle("SUPERBE DOCUMENT");
        // Here addChild's return value is used directly, where buildAndSave fetches each new child
        // by index instead.
        TransformationTreeNode2 chapitre1 = container.addChild();
        chapitre1.setTitle("1er Chapitre");
        Vector metaDoc1 = new Vector();
        try {
            // ucList expects no documents, so an empty vector is passed.
            chapitre1.applyMetaTransformation(ucList, metaDoc1);
        } catch (TransformationException e1) {
            System.out.println("Bad doc element: chapter ,1");
        }
        TransformationTreeNode2 chapitre2 = container.addChild();
        chapitre2.setTitle("2e Chapitre");
        Vector doc = new Vector();
        ExternalDocumentation tdoc1 = new ExternalDocumentation("Intro.xml", "");
        ExternalDocumentation tdoc2 = new ExternalDocumentation("Concl.xml", "");
        doc.add(tdoc1);
        doc.add(tdoc2);
        try {
            // Two documents fill actorsList's two document slots. Their second constructor
            // argument is empty.
            chapitre2.applyMetaTransformation(actorsList, doc);
        } catch (TransformationException e1) {
            System.out.println("Bad doc element: chapter 2");
        }

        // Styles are set by level index out of order: 2, then 0, then 1. Levels 0 and 2 are both
        // 16-point bold, level 1 is 12-point italic, and the default repeats level 1's settings.
        StyleSheetBuilder style = new StyleSheetBuilder();
        NamedStyle level0 = new NamedStyle();
        StyleConstants.setFontSize(level0, 16);
        StyleConstants.setBold(level0, true);
        style.setStyleAt(2, level0);
        NamedStyle level1 = new NamedStyle();
        StyleConstants.setFontSize(level1, 16);
        StyleConstants.setBold(level1, true);
        style.setStyleAt(0, level1);
        NamedStyle level2 = new NamedStyle();
        StyleConstants.setItalic(level2, true);
        StyleConstants.setFontSize(level2, 12);
        style.setStyleAt(1, level2);
        NamedStyle defaut = new NamedStyle();
        StyleConstants.setItalic(defaut, true);
        StyleConstants.setFontSize(defaut, 12);
        style.setDefaultStyle(defaut);
        sampleShape.setStyle(style);

        return sampleShape;
    }

    /**
     * The suite runs only testGeneration.
     */
    public static Test suite() {
        TestSuite suite = new TestSuite();
        suite.addTest(new ShapeFactory("testGeneration"));
        return suite;
    }

}
