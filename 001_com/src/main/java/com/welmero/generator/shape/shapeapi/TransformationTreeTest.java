/*
 * JUnit 3 tests that drive TransformationTreeNode2 through a StructureNode root: adding, inserting
 * and removing plain children, applying ordinary and meta transformations, updating an applied
 * one, and moving or copying subtrees. setUp runs before each test and builds a fresh root plus
 * two Transformable fixtures. The first expects an <actor> and a <use case> argument and two
 * external documents. The second expects a single <actor> and no documents. Failure tests catch
 * TransformationException and compare its message text exactly, so the wording thrown by the
 * implementation is part of what these tests check.
 */
package com.welmero.generator.shape.shapeapi;

import com.welmero.generator.shape.structure.StructureNode;
import com.welmero.generator.transformation.ExpectedArgument;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;

import java.util.Vector;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class TransformationTreeTest extends TestCase
{
  /**
   * Rebuilt as a new StructureNode before every test, so each test starts from a root with no
   * children.
   */
  private TransformationTreeNode2 root;
  /**
   * Expects two arguments, an <actor> then a <use case>, and two external documents.
   */
  private Transformable transformation;
  /**
   * Expects one <actor> argument and no external documents; the tests apply it through
   * applyMetaTransformation.
   */
  private Transformable metaTransformation;

  public TransformationTreeTest(String name)
  {
    super(name);
  }

  protected void setUp()
  {
    root = new StructureNode();

    Vector arguments = new Vector();
    // The third value is the type each TransformationArgument is checked against, position by
    // position; it is the text quoted in the wrong-type message.
    arguments.add(new ExpectedArgument("Main actor", "actor1", "<actor>"));
    arguments.add(new ExpectedArgument("Main Use Case", "usecase1", "<use case>"));

    Vector topLevelArguments = new Vector();
    topLevelArguments.add(new ExpectedArgument("Main actor", "actor1", "<actor>"));

    // These two entries set how many documents applyTransformation needs, so callers of
    // transformation pass a vector of size two.
    Vector externalDoc = new Vector();
    externalDoc.add(new ExpectedArgument("External Doc 1", "doc1", "External Documentation"));
    externalDoc.add(new ExpectedArgument("External Doc 2", "doc2", "External Documentation"));
    // Left empty, so metaTransformation needs no external documents.
    Vector documents1 = new Vector();

    transformation = Transformation.create("transfo", "", "", arguments, externalDoc);
    metaTransformation = Transformation.create("transfo2", "", "", topLevelArguments, documents1);

  }

  public void testTitle()
  {
    TransformationTreeNode2 testRoot = root;

    testRoot.setTitle("titre");
    Assert.assertEquals("titre", testRoot.getTitle());
  }

  public void testNodeCreation()
  {
    TransformationTreeNode2 testRoot = root;

    testRoot.addChild();
    testRoot.addChild();
    testRoot.addChild();

    // Three addChild calls on an empty root must give exactly three children, each itself a
    // TransformationTreeNode2.
    Assert.assertEquals(3, testRoot.getChildCount());
    for (int i = 0; i < 3; i++)
    {
      Boolean result = new Boolean(testRoot.getChildAt(i) instanceof TransformationTreeNode2);
      Assert.assertEquals(new Boolean(true), result);
    }
  }

  public void testNodeCreationWithIndex()
  {
    TransformationTreeNode2 testRoot = root;

    testRoot.addChild();
    testRoot.addChild();
    for (int i = 0; i < 2; i++)
      ((TransformationTreeNode2) testRoot.getChildAt(i)).setTitle("This is an old node");

    // Inserting at 1 pushes the second titled node to index 2, so index 1 now holds the new
    // untitled node and the count becomes 3.
    testRoot.addChild(1);
    Boolean result = new Boolean(((TransformationTreeNode2) testRoot.getChildAt(1)).getTitle() != "This is an old node");
    Assert.assertEquals(new Boolean(true).toString(), result.toString());
    Assert.assertEquals(3, testRoot.getChildCount());
  }

  public void testRemoveElement()
  {
    TransformationTreeNode2 testRoot = root;

    testRoot.addChild();
    testRoot.addChild();
    testRoot.addChild();

    testRoot.children();
    for (int i = 0; i < 3; i++)
    {
      ((TransformationTreeNode2) testRoot.getChildAt(i)).setTitle("This is node " + i);
    }

    // remove(int) from MutableTreeNode drops "This is node 1"; node 2 then shifts down to index 1.
    testRoot.remove(1);

    testRoot.children();
    Assert.assertEquals(2, testRoot.getChildCount());
    Assert.assertEquals("This is node 0", ((TransformationTreeNode2) testRoot.getChildAt(0)).getTitle());
    Assert.assertEquals("This is node 2", ((TransformationTreeNode2) testRoot.getChildAt(1)).getTitle());
  }

  public void testRemoveINode()
  {
    TransformationTreeNode2 testRoot = root;

    testRoot.addChild();
    testRoot.addChild();
    testRoot.addChild();

    testRoot.children();
    for (int i = 0; i < 3; i++)
    {
      ((TransformationTreeNode2) testRoot.getChildAt(i)).setTitle("This is node " + i);
    }

    // The cast selects the remove(MutableTreeNode) overload rather than remove(int); the result
    // must match removing by index.
    testRoot.remove((TransformationTreeNode2) testRoot.getChildAt(1));

    Assert.assertEquals(2, testRoot.getChildCount());
    Assert.assertEquals("This is node 0", ((TransformationTreeNode2) testRoot.getChildAt(0)).getTitle());
    Assert.assertEquals("This is node 2", ((TransformationTreeNode2) testRoot.getChildAt(1)).getTitle());
  }

  public void testCreationTreeLeafNotEnough()
  {
    Vector arguments = new Vector();
    Vector documents = new Vector();
    // Two null entries give the right document count, so only the argument count can fail in this
    // test.
    documents.add(null);
    documents.add(null);
    // One argument against the two expected.
    arguments.add(new TransformationArgument("<01>", "<actor>"));

    String cause = null;
    try
    {
      root.applyTransformation(arguments, transformation, documents);
    }
    catch (TransformationException e)
    {
      cause = e.getMessage();
    }
    Assert.assertEquals("Error: Not enough arguments for the transformation", cause);
  }

  public void testCreationTreeLeafTooMany()
  {
    Vector arguments = new Vector();
    Vector documents = new Vector();
    documents.add(null);
    documents.add(null);

    String cause = null;
    arguments.add(new TransformationArgument("<01>", "<actor>"));
    arguments.add(new TransformationArgument("<02>", "<actor>"));
    // A third argument, one more than the two expected.
    arguments.add(new TransformationArgument("<03>", "<actor>"));
    try
    {
      root.applyTransformation(arguments, transformation, documents);
    }
    catch (TransformationException e)
    {
      cause = e.getMessage();
    }
    Assert.assertEquals("Error: Too many arguments for the transformation", cause);
  }

  public void testCreationTreeLeafDontMatch()
  {
    Vector arguments = new Vector();
    Vector documents = new Vector();
    documents.add(null);
    documents.add(null);

    String cause = null;
    arguments.add(new TransformationArgument("<01>", "<actor>"));
    // The second argument is an <actor> where a <use case> is expected; the message gives expected
    // then received, each on its own indented line.
    arguments.add(new TransformationArgument("<02>", "<actor>"));
    try
    {
      root.applyTransformation(arguments, transformation, documents);
    }
    catch (TransformationException e)
    {
      cause = e.getMessage();
    }
    Assert.assertEquals("Error: wrong argument type\n  Expected: " +
                        "<use case>\n  Received: <actor>", cause);
  }

  public void testCreationTreeLeafDocWrong()
  {
    Vector arguments = new Vector();
    Vector documents = new Vector();
    // One document against the two expected while both arguments match, so the document count is
    // what fails.
    documents.add(null);

    String cause = null;
    arguments.add(new TransformationArgument("<01>", "<actor>"));
    arguments.add(new TransformationArgument("<02>", "<use case>"));
    try
    {
      root.applyTransformation(arguments, transformation, documents);
    }
    catch (TransformationException e)
    {
      cause = e.getMessage();
    }
    Assert.assertEquals("Error: Not enough external documents for the transformation", cause);
  }

  public void testCreationTreeLeafOK()
  {
    Vector arguments = new Vector();
    Vector documents = new Vector();
    // Two null entries match the expected document count, and no exception is expected with them.
    documents.add(null);
    documents.add(null);

    String cause = null;
    arguments.add(new TransformationArgument("<01>", "<actor>"));
    arguments.add(new TransformationArgument("<02>", "<use case>"));
    try
    {
      root.applyTransformation(arguments, transformation, documents);
    }
    catch (TransformationException e)
    {
      cause = e.getMessage();
    }
    Assert.assertEquals(null, cause);
  }

  public void testCreationMetaTreeLeafNotMeta()
  {
    String cause = null;
    Vector arguments = new Vector();

    try
    {
      // transformation is an ordinary transformation, so applying it to the metamodel must fail
      // with the message below.
      root.applyMetaTransformation(transformation, arguments);
    }
    catch (TransformationException e)
    {
      cause = e.getMessage();
    }

    Assert.assertEquals("Error: This transformation cannot be applied on the metamodel", cause);
  }

  public void testCreationMetaTreeLeafOK()
  {
    String cause = null;
    Vector arguments = new Vector();

    try
    {
      root.applyMetaTransformation(metaTransformation, arguments);
    }
    catch (TransformationException e)
    {
      cause = e.getMessage();
    }

    Assert.assertEquals(null, cause);
  }

  public void testCreationTreeLeafWithIndex()
  {
    TransformationTreeNode2 testRoot = root;

    testRoot.addChild();
    testRoot.addChild();

    Vector arguments = new Vector();
    Vector documents = new Vector();
    documents.add(null);
    documents.add(null);

    String cause = null;
    arguments.add(new TransformationArgument("<01>", "<actor>"));
    arguments.add(new TransformationArgument("<02>", "<use case>"));
    try
    {
      // Applying at index 1 inserts the AppliedTransformation between the two blank children
      // rather than replacing one, so the count rises from 2 to 3.
      testRoot.applyTransformation(1, arguments, transformation, documents);
    }
    catch (TransformationException e)
    {
      cause = e.getMessage();
    }
    Assert.assertEquals(null, cause);
    Assert.assertEquals(3, testRoot.getChildCount());
    Boolean result = new Boolean(testRoot.getChildAt(1) instanceof AppliedTransformation);
    Assert.assertEquals(new Boolean(true).toString(), result.toString());
  }

  public void testUpdateTreeLeaf()
  {
    TransformationTreeNode2 testRoot = root;

    AppliedTransformation at = null;
    testRoot.addChild();
    testRoot.addChild();
    String cause = null;

    Vector arguments = new Vector();
    Vector documents = new Vector();
    documents.add(null);
    documents.add(null);
    arguments.add(new TransformationArgument("<01>", "<actor>"));
    arguments.add(new TransformationArgument("<02>", "<use case>"));

    Vector arguments2 = new Vector();
    Vector documents2 = new Vector();
    // Real ExternalDocumentation entries take the place of the nulls used for the first
    // application.
    documents2.add(new ExternalDocumentation("c:\\a.xml", "bozo/"));
    documents2.add(new ExternalDocumentation("c:\\b.xml", "bozo2/"));
    arguments2.add(new TransformationArgument("<03>", "<actor>"));
    arguments2.add(new TransformationArgument("<04>", "<use case>"));
    try
    {
      // at is the node created at index 1; if this throws, at stays null and cause records the
      // message.
      at = testRoot.applyTransformation(1, arguments, transformation, documents);
    }
    catch (TransformationException e)
    {
      cause = e.getMessage();
    }
    try
    {
      // Both catches write cause, so a failure in either step fails the null check. The update
      // must change at in place: the count stays 3 and index 1 is still an AppliedTransformation.
      testRoot.updateTransformation(at, arguments2, transformation, documents2);
    }
    catch (TransformationException e)
    {
      cause = e.getMessage();
    }
    Assert.assertEquals(null, cause);
    Assert.assertEquals(3, testRoot.getChildCount());
    Boolean result = new Boolean(testRoot.getChildAt(1) instanceof AppliedTransformation);
    Assert.assertEquals(new Boolean(true).toString(), result.toString());
  }

  public void testCreationMetaTreeLeafWithIndex()
  {
    TransformationTreeNode2 testRoot = root;
    Vector arguments = new Vector();

    testRoot.addChild();
    testRoot.addChild();

    String cause = null;
    try
    {
      // The meta variant inserts at an index the same way, growing two blank children to three.
      testRoot.applyMetaTransformation(1, metaTransformation, arguments);
    }
    catch (TransformationException e)
    {
      cause = e.getMessage();
    }

    Assert.assertEquals(null, cause);
    Assert.assertEquals(3, testRoot.getChildCount());
    Boolean result = new Boolean(testRoot.getChildAt(1) instanceof AppliedTransformation);
    Assert.assertEquals(new Boolean(true).toString(), result.toString());

  }

  public void testMoveTo()
  {
    String cause = null;
    TransformationTreeNode2 testRoot = new StructureNode();
    testRoot.addChild();
    testRoot.addChild();
    TransformationTreeNode2 a = (TransformationTreeNode2) testRoot.getChildAt(0);
    TransformationTreeNode2 b = (TransformationTreeNode2) testRoot.getChildAt(1);
    Vector arguments = new Vector();
    a.addChild();
    TransformationTreeNode2 a1 = (TransformationTreeNode2) a.getChildAt(0);
    try
    {
      // Moves a1 from under a to index 0 under b; b must then hold that same node object.
      a1.moveTo(b, 0);
    }
    catch (TransformationException e)
    {
      cause = e.getMessage();
    }
    Assert.assertEquals(null, cause);
    Assert.assertEquals(1, b.getChildCount());
    Assert.assertEquals(a1, b.getChildAt(0));
  }

  public void testCopyTo()
  {
    String cause = null;
    TransformationTreeNode2 testRoot = new StructureNode();
    testRoot.addChild();
    testRoot.addChild();
    TransformationTreeNode2 a = (TransformationTreeNode2) testRoot.getChildAt(0);
    TransformationTreeNode2 b = (TransformationTreeNode2) testRoot.getChildAt(1);
    Vector arguments = new Vector();
    a.addChild();
    TransformationTreeNode2 a1 = (TransformationTreeNode2) a.getChildAt(0);
    a1.addChild();
    TransformationTreeNode2 a11 = (TransformationTreeNode2) a1.getChildAt(0);
    // Copying must leave a1 under a and give b a duplicate that keeps a1's own child, so the copy
    // includes the whole subtree.
    a1.copyTo(b, 0);
    Assert.assertEquals(null, cause);
    Assert.assertEquals(1, a.getChildCount());
    Assert.assertEquals(a1, a.getChildAt(0));
    Assert.assertEquals(1, b.getChildCount());
    Assert.assertEquals(1, ((TransformationTreeNode2) b.getChildAt(0)).getChildCount());
  }


  /**
   * Lists each test by name; a new test method runs through this suite only after it is added
   * here, and tests run in the order added.
   */
  public static Test suite()
  {
    TestSuite suite = new TestSuite();
    suite.addTest(new TransformationTreeTest("testTitle"));
    suite.addTest(new TransformationTreeTest("testNodeCreation"));
    suite.addTest(new TransformationTreeTest("testNodeCreationWithIndex"));
    suite.addTest(new TransformationTreeTest("testRemoveElement"));
    suite.addTest(new TransformationTreeTest("testRemoveINode"));
    suite.addTest(new TransformationTreeTest("testCreationTreeLeafNotEnough"));
    suite.addTest(new TransformationTreeTest("testCreationTreeLeafTooMany"));
    suite.addTest(new TransformationTreeTest("testCreationTreeLeafDontMatch"));
    suite.addTest(new TransformationTreeTest("testCreationTreeLeafDocWrong"));
    suite.addTest(new TransformationTreeTest("testCreationTreeLeafOK"));
    suite.addTest(new TransformationTreeTest("testCreationMetaTreeLeafNotMeta"));
    suite.addTest(new TransformationTreeTest("testCreationMetaTreeLeafOK"));
    suite.addTest(new TransformationTreeTest("testCreationTreeLeafWithIndex"));
    suite.addTest(new TransformationTreeTest("testUpdateTreeLeaf"));
    suite.addTest(new TransformationTreeTest("testCreationMetaTreeLeafWithIndex"));
    suite.addTest(new TransformationTreeTest("testMoveTo"));
    suite.addTest(new TransformationTreeTest("testCopyTo"));
    return suite;
  }
}
