/*
 * Exercises transformation nodes with JUnit 3 tests. setUp builds four Transformable objects from
 * ExpectedArgument lists, then two nodes on them: one with two arguments and two document slots,
 * the other with none. Each test calls setter, argument insertion, external document, link, move
 * or copy methods and checks names, counts and exact error messages. Failure cases catch
 * TransformationException, compare its message to a fixed text, then confirm the node kept its
 * earlier state. suite() names every test method, and JUnit runs setUp before each one, so no test
 * sees another test's changes.
 */
package com.welmero.generator.shape.shapeapi;

import com.welmero.generator.shape.structure.ShapeNode;
import com.welmero.generator.shape.structure.StructureNode;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;
import com.welmero.generator.transformation.ExpectedArgument;

import java.util.HashSet;
import java.util.Vector;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Unit tests for the AppliedTransformation class
 */
public class TransformationTest extends TestCase{
  
  /*************************************************************************************************
   *
   *                      Constructor
   *
   *************************************************************************************************/
  
  
  /**
   * Constructor
   */
  public TransformationTest(String name) {
    // JUnit 3 uses this name to find the test method to run by reflection, so it must match a
    // method name exactly.
    super(name);
  }
  
  
  /**
   * initialization of the test suite
   */
  protected void setUp() {
    
    /**
     * Initializes the expected arguments
     */
    Vector expectedArgs1 = new Vector();
    // The third value is the type an applied argument must carry at this position; "<use case>" at
    // index 1 is the Expected text in testSetModelElementWrong.
    ExpectedArgument expectedArg1 = new ExpectedArgument("Main actor", "actor1", "<actor>"); 
    expectedArgs1.add(expectedArg1);
    ExpectedArgument expectedArg2 = new ExpectedArgument("Main Use Case", "usecase1", "<use case>"); 
    expectedArgs1.add(expectedArg2);
    
    // A one-entry list, so transformations built on it take one argument where transfo takes two;
    // testSetTransfoWrong relies on this mismatch.
    Vector expectedArgs1Meta = new Vector();
    ExpectedArgument expectedArgMeta1 
      = new ExpectedArgument("Main actor", "actor1", "<actor>"); 
    expectedArgs1Meta.add(expectedArgMeta1);
    
    /**
     * Documents
     */
    Vector doc3 = new Vector();
    // Two entries give transfo and transfo3 two external document slots, which match the two null
    // entries in appliedDocs1 and the count of 2 in testExternalDocSize.
    ExpectedArgument extDoc1 = new ExpectedArgument("External Doc 1", "doc1", "External Documentation");
    ExpectedArgument extDoc2 = new ExpectedArgument("External Doc 2", "doc2", "External Documentation");
    doc3.add(extDoc1);
    doc3.add(extDoc2);
    // Left empty, so transfo2 and transfo4 have no external documents and otherNode is expected to
    // report a count of 0.
    Vector doc2 = new Vector();
    
    
    
    // transfo and transfo3 share both lists, so switching node between them succeeds in
    // testSetTransfo; transfo2 and transfo4 pair the same way for otherNode.
    transfo 
      = Transformation.create("transfo", "", "", expectedArgs1, doc3); 
    transfo2 
      = Transformation.create("transfo2", "", "", expectedArgs1Meta, doc2); 
    transfo3 
      = Transformation.create("transfo3", "", "", expectedArgs1, doc3); 
    transfo4 
      = Transformation.create("transfo4", "", "", expectedArgs1Meta, doc2);     
    
    /**
     * Initialization of the applied transformations node
     */
    Vector appliedArgs = new Vector();
    // Types line up position by position with expectedArgs1: index 0 is "<actor>", index 1 is
    // "<use case>".
    TransformationArgument appliedArg1 = new TransformationArgument("<1>", "<actor>");
    TransformationArgument appliedArg2 = new TransformationArgument("<2>", "<use case>");
    appliedArgs.add(appliedArg1);
    appliedArgs.add(appliedArg2);
    
    Vector appliedDocs1 = new Vector();
    // Stays empty, so otherNode holds no applied arguments; testGetArgumentMeta and
    // testSetModelElementMeta depend on that.
    Vector appliedArgMeta1 = new Vector();
    // One null placeholder per external document slot of transfo; later tests fill index 1 through
    // insertExternalDocument.
    appliedDocs1.add(null);
    appliedDocs1.add(null);


    // node is the two-argument fixture used by most tests.
    node = new ShapeNode(transfo, appliedArgs, appliedDocs1);
    // otherNode is built without a document list and with no arguments, the case the tests call
    // Meta.
    otherNode = new ShapeNode(transfo2, appliedArgMeta1);
  }
  
  

  

  
  /*************************************************************************************************
   *
   *                      Test Get
   *
   *************************************************************************************************/
  
  
  
  /**
   * Test for the setName method.
   */
  public void testTitle(){
    node.setName("titre");
    Assert.assertEquals("titre", node.getName());
  }
  
  
  /**
   * Test for the getTransformation method.
   */
  public void testGetTransfo(){
    Assert.assertEquals("transfo", node.getTransformation().getName());
  }
  
  
  /**
   * Test for the getArgument method when not Meta.
   */
  public void testGetArgument(){
    String uid = null;
    String type = null;
    
    // Index 0 is expected to hold appliedArg1 from setUp, unchanged.
    uid = node.getArgument(0).getUid();
    type = node.getArgument(0).getType();
    Assert.assertEquals("<1>", uid);
    Assert.assertEquals("<actor>", type);
  }
  
  
  /**
   * Test for the getArgument method when the transformation is Meta.
   */
  public void testGetArgumentMeta(){
    // With no arguments stored, index 0 is expected to yield null rather than throw.
    Assert.assertEquals(null, otherNode.getArgument(0));
  }
  
  
  
  
  /*************************************************************************************************
   *
   *                      Test Set
   *
   *************************************************************************************************/
  
  
  
  /**
   * Test for the setTransformation method when not Meta.
   */
  public void testSetTransfo(){
    String error = null;
    
    try{
      // transfo3 expects the same two arguments as transfo, so node's arguments fit and no
      // exception is expected.
      node.setTransformation(transfo3);
    }
    catch (TransformationException e){
      error = e.getMessage() ; 
    }
    
    Assert.assertEquals(null, error);
    Assert.assertEquals("transfo3", node.getTransformation().getName());
  }

  
  /**
   * Test for the setTransformation method when not Meta.
   * Wrong number of arguments
   */
  public void testSetTransfoWrong(){
    String error = null;
    String expErr = "Error: Too many arguments for the transformation";
    
    try{
      // node carries two arguments but transfo2 expects one, so this call must throw.
      node.setTransformation(transfo2);
    }
    catch (TransformationException e){
      error = e.getMessage() ; 
    }
    
    
    Assert.assertEquals(expErr, error);
    // The rejected call must leave the original transformation in place.
    Assert.assertEquals("transfo", node.getTransformation().getName());
  }




  /**
   * Test for the setTransformation method when Meta.
   */
  public void testSetTransfoMeta(){
    String error = null;
    
    try{
      // transfo4 expects the same single argument as transfo2, so the switch is expected to
      // succeed.
      otherNode.setTransformation(transfo4);
    }
    catch (TransformationException e){
      error = e.getMessage() ; 
    }
    
    Assert.assertEquals(null, error);
    Assert.assertEquals("transfo4", otherNode.getTransformation().getName());
  }
  
  
  /**
   * Test for the setTransformation method when Meta.
   * Bad meta
   */
  public void testSetTransfoMetaWrong(){
    String error = null;
    String expErr = "Error: This transformation cannot be applied on the metamodel";
    
    try{
      // transfo expects two arguments while otherNode holds none; the expected error text speaks
      // of the metamodel.
      otherNode.setTransformation(transfo);
    }
    catch (TransformationException e){
      error = e.getMessage() ; 
    }
    
    Assert.assertEquals(expErr, error);
    // As in testSetTransfoWrong, the failed call must keep transfo2.
    Assert.assertEquals("transfo2", otherNode.getTransformation().getName());
  }


  /**
   * Test for the insertArgument method when not Meta.
   * No error
   */
  public void testSetModelElement(){
    String error = null;
    
    try{
      TransformationArgument arg = new TransformationArgument("<10>", "<use case>");
      // Index 1 is the "<use case>" slot, so an argument of that type is accepted and is expected
      // to sit at index 1 afterwards.
      node.insertArgument(arg, 1);
    }
    catch (TransformationException e){
      error = e.getMessage() ; 
    }
    
    Assert.assertEquals(null, error);
    
    //we check the modification
    Assert.assertEquals("<10>", node.getArgument(1).getUid());
  }
  
  
  /**
   * Test for the insertArgument method when not Meta.
   * Error: different type
   */
  public void testSetModelElementWrong(){
    String error = null;
    String expErr 
      = "Error: wrong argument type\n  Expected: <use case>\n  Received: <actor>";
    
    try{
      TransformationArgument arg = new TransformationArgument("<10>", "<actor>");
      // An "<actor>" argument at the "<use case>" slot must be rejected, with both type strings in
      // the message.
      node.insertArgument(arg, 1);
    }
    catch (TransformationException e){
      error = e.getMessage() ; 
    }
   
    Assert.assertEquals(expErr, error);
    
    //we check the modification
    Assert.assertEquals("<2>", node.getArgument(1).getUid());
  }
  
  
  /**
   * Test for the insertArgument method when not Meta.
   * Error: null argument
   */
  public void testSetModelElementNull(){
    String error = null;
    String expErr 
      = "Error: wrong argument type\n  Expected: <use case>\n  Received: null";
    
    try{
      // A null argument is expected to produce the same type error with "null" as the received
      // value, not a NullPointerException.
      node.insertArgument(null, 1);
    }
    catch (TransformationException e){
      error = e.getMessage() ; 
    }
   
    Assert.assertEquals(expErr, error);
    
    //we check the modification
    Assert.assertEquals("<2>", node.getArgument(1).getUid());
  }
  
  
  
  /**
   * Test for the insertArgument method when Meta.
   */
  public void testSetModelElementMeta(){
    String error = null;
    String expErr = "Error: Operation not allowed on meta documentary element";
    
    try{
      TransformationArgument arg = new TransformationArgument("<10>", "<actor>");
      // otherNode has no argument slots, so any insertion is expected to be refused with the meta
      // message.
      otherNode.insertArgument(arg, 1);
    }
    catch (TransformationException e){
      error = e.getMessage() ; 
    }
    
    Assert.assertEquals(expErr, error);
  }
  
  
  
  
  
  
  /*************************************************************************************************
   *
   *                      Test Meta
   *
   *************************************************************************************************/
  
  
  
  /**
   * Test for the isValid method.
   */
  public void testIsMeta(){
    // Both results are compared as strings; node is expected to report false and otherNode true.
    Assert.assertEquals((new Boolean(false)).toString(), (new Boolean(node.isValid())).toString());
    Assert.assertEquals((new Boolean(true)).toString(), (new Boolean(otherNode.isValid())).toString());
  }
  
  
  
  
  
  
  /*************************************************************************************************
   *
   *                      Test ExternalDoc
   *
   *************************************************************************************************/
  
  /**
   * Test for the size of the set of external documents
   */
  public void testExternalDocSize(){
    // Counts follow the document lists given to each transformation in setUp: two for node, none
    // for otherNode.
    Assert.assertEquals(2, node.getExternalDocumentCount());
    Assert.assertEquals(0, otherNode.getExternalDocumentCount());
  }
  
  /**
   * Test for the insertExternalDocument method
   */
  public void testSetGetExternalDoc(){
    ExternalDocumentation extDoc = new ExternalDocumentation("C:\\bozo", "<tag>");
    
    // Index 1 is the second null slot from appliedDocs1; the same object is expected back.
    node.insertExternalDocument(extDoc, 1);
    Assert.assertEquals(extDoc, node.getExternalDocument(1));
  }
  
  
  /**
   * Checks whether an external document can be found
   */
  public void testContainsExternalDoc(){
    ExternalDocumentation extDoc = new ExternalDocumentation("C:\\bozo", "<tag>");
    // Differs from extDoc only in its second constructor value, and the test expects it not to be
    // found, so lookup must take that value into account.
    ExternalDocumentation extDoc2 = new ExternalDocumentation("C:\\bozo", "<gat>");
    
    node.insertExternalDocument(extDoc, 1);
    Assert.assertEquals((new Boolean(true)), (new Boolean(node.hasExternalDocument(extDoc))));
    Assert.assertEquals((new Boolean(false)), (new Boolean(node.hasExternalDocument(extDoc2))));
  }
  
  
  /**
   * Test for the indexOfExternalDocument method
   */
  public void testIndexOfExternalDoc(){
    ExternalDocumentation extDoc = new ExternalDocumentation("C:\\bozo", "<tag>");
    ExternalDocumentation extDoc2 = new ExternalDocumentation("C:\\bozo", "<gat>");
    
    node.insertExternalDocument(extDoc, 1);
    Assert.assertEquals(1, node.indexOfExternalDocument(extDoc));
    // -1 signals a document that is not held by the node.
    Assert.assertEquals(-1, node.indexOfExternalDocument(extDoc2));
  }


  /*************************************************************************************************
   *
   *                      Test Links
   *
   *************************************************************************************************/
  
  
  /**
   * Test adding a link
   */
  public void testAddLink(){
    // Links are expected to be one-way: otherNode's own link set stays empty.
    node.addLink(otherNode);
    HashSet theLinks = node.getLinks();
    Assert.assertEquals(1, theLinks.size());
    Assert.assertEquals(0, otherNode.getLinks().size());
    ShapeNode  n = (ShapeNode) theLinks.iterator().next();
    Assert.assertEquals(otherNode, n);
  }
  /**
   * Test removing a link
   */
  public void testRemoveLink(){

    
    // Builds a small tree here because link removal is checked against nodes placed under a
    // StructureNode.
    StructureNode metaNode = new StructureNode();
   Vector appliedArgs = new Vector();
    TransformationArgument appliedArg1 = new TransformationArgument("<1>", "<actor>");
    TransformationArgument appliedArg2 = new TransformationArgument("<2>", "<use case>");
    appliedArgs.add(appliedArg1);
    appliedArgs.add(appliedArg2);
    // Two null links, one per external document slot of transfo.
    Vector fakeLinks = new Vector();
    fakeLinks.add(null);
    fakeLinks.add(null);
    
    try{
      // Exceptions are ignored; a failed application shows up only when the next lines read the
      // new child.
      metaNode.applyTransformation(appliedArgs, transfo, fakeLinks);
    }
    catch (TransformationException e){
    }
    
    // The applied transformation is expected as metaNode's first child.
    ShapeNode leaf1 = (ShapeNode) metaNode.getChildAt(0);
    leaf1.setName("first leaf");
    
    // Adds a structure child at index 1, after leaf1, to hold a nested leaf.
    metaNode.addChild(1);
    StructureNode node1 = (StructureNode) metaNode.getChildAt(1);
    
     try{
      node1.applyTransformation(appliedArgs, transfo, fakeLinks);
    }
    catch (TransformationException e){
    }
    
    ShapeNode leaf2 = (ShapeNode) node1.getChildAt(0);
    leaf2.setName("second leaf");
    
    try{
      // A second application on metaNode is expected to land at index 2, after leaf1 and node1.
      metaNode.applyTransformation(appliedArgs, transfo, fakeLinks);
    }
    catch (TransformationException e){
    }
    
    ShapeNode leaf3 = (ShapeNode) metaNode.getChildAt(2);
    leaf3.setName("third leaf");
    
    leaf1.addLink(leaf2); 
    leaf1.addLink(leaf3); 
    Assert.assertEquals(2, leaf1.getLinks().size());
    
    // Removing one link must leave the other, so exactly leaf2 remains.
    leaf1.removeLink(leaf3);
    HashSet theLinks = leaf1.getLinks();
    Assert.assertEquals(1, theLinks.size());
    Assert.assertEquals(leaf2, theLinks.iterator().next()); 
    
    leaf1.addLink(leaf3);
    // Re-inserting leaf3 under metaNode is expected to drop leaf1's link to it, even though the
    // link was just added again.
    metaNode.insertChild(leaf3);
    theLinks = leaf1.getLinks();
    Assert.assertEquals(1, theLinks.size());
    Assert.assertEquals(leaf2, theLinks.iterator().next()); 
    
    // node1 holds leaf2, so re-inserting node1 is expected to drop leaf1's last link as well,
    // leaving an empty set.
    metaNode.insertChild(node1);
    Assert.assertEquals(0, leaf1.getLinks().size());
  }
  
  
  
  
   /*************************************************************************************************
   *
   *                      Test Move/Copy
   *
   *************************************************************************************************/
  
  
  /**
   * Test move
   */
  public void testMoveTo(){
    
    String error = null;
    
    StructureNode metaNode = new StructureNode();
    // Two plain children serve as source and destination parents for the move.
    metaNode.addChild();
    metaNode.addChild();
    
    TransformationTreeNode2 leaf = (TransformationTreeNode2) metaNode.getChildAt(0);
    TransformationTreeNode2 leaf2 = (TransformationTreeNode2) metaNode.getChildAt(1);
    
    // Empty, matching transfo2's empty document list.
    Vector fakeLinks = new Vector();
    
    try{
      // Any exception is ignored here; a failed application surfaces at the getChildAt cast below.
      leaf.applyMetaTransformation(transfo2, fakeLinks);
    }
    catch (TransformationException e){
    }
    
    TransformationTreeNode appliedLeaf = (AppliedTransformation) leaf.getChildAt(0);
    
    try{
      // Moving to index 0 of leaf2 is expected to succeed and leave appliedLeaf as leaf2's only
      // child.
      appliedLeaf.moveTo(leaf2, 0);
    }
    catch (TransformationException e){
      error = e.getMessage();
    }
    
    Assert.assertEquals(null, error);
    Assert.assertEquals(1, leaf2.getChildCount());
    Assert.assertEquals(appliedLeaf, leaf2.getChildAt(0));
  }
  
  
  /**
   * Test copy
   */
  public void testCopyTo(){
    
    String error = null;
    
    StructureNode metaNode = new StructureNode();
    metaNode.addChild();
    metaNode.addChild();
    
    TransformationTreeNode2 leaf = (TransformationTreeNode2) metaNode.getChildAt(0);
    TransformationTreeNode2 leaf2 = (TransformationTreeNode2) metaNode.getChildAt(1);
    
    Vector fakeLinks = new Vector();
    
    try{
      // Unlike testMoveTo, a failure here is recorded and checked by the null error assertion
      // below.
      leaf.applyMetaTransformation(transfo2, fakeLinks);
    }
    catch (TransformationException e){
      error = e.getMessage();
    }
    
    TransformationTreeNode appliedLeaf = (AppliedTransformation) leaf.getChildAt(0);
    
    // copyTo declares no checked exception, so it is called outside a try block.
    appliedLeaf.copyTo(leaf2, 0);
    
    Assert.assertEquals(null, error);
    // The original must stay under leaf; leaf2 is only checked for one child, so the copy's
    // identity is not tested.
    Assert.assertEquals(1, leaf.getChildCount());
    Assert.assertEquals(appliedLeaf, leaf.getChildAt(0));
    Assert.assertEquals(1, leaf2.getChildCount());
  }
  
  
  
  
  
  /*************************************************************************************************
   *
   *                      Test Suite
   *
   *************************************************************************************************/
  
  
  /**
   * @return A test suite for testing the AppliedTransformation class.
   */
  public static Test suite() {
    // Only the tests added below run through this suite, so a new test method must also be added
    // here.
    TestSuite suite = new TestSuite();
    
    suite.addTest(new TransformationTest("testTitle"));   
    suite.addTest(new TransformationTest("testGetTransfo"));   
    suite.addTest(new TransformationTest("testGetArgument"));   
    suite.addTest(new TransformationTest("testGetArgumentMeta"));   
    suite.addTest(new TransformationTest("testSetTransfo"));   
    suite.addTest(new TransformationTest("testSetTransfoWrong"));   
    suite.addTest(new TransformationTest("testSetTransfoMeta"));   
    suite.addTest(new TransformationTest("testSetTransfoMetaWrong"));   
    suite.addTest(new TransformationTest("testSetModelElement"));   
    suite.addTest(new TransformationTest("testSetModelElementWrong"));   
    suite.addTest(new TransformationTest("testSetModelElementNull"));   
    suite.addTest(new TransformationTest("testSetModelElementMeta"));
    
    suite.addTest(new TransformationTest("testIsMeta"));
    
    suite.addTest(new TransformationTest("testExternalDocSize"));
    suite.addTest(new TransformationTest("testSetGetExternalDoc"));
    suite.addTest(new TransformationTest("testContainsExternalDoc"));
    suite.addTest(new TransformationTest("testIndexOfExternalDoc"));
    
    suite.addTest(new TransformationTest("testAddLink"));
    suite.addTest(new TransformationTest("testRemoveLink"));
    
    suite.addTest(new TransformationTest("testMoveTo"));
    suite.addTest(new TransformationTest("testCopyTo"));
    
    return suite;
  }
  
  
  
  
  
  /*************************************************************************************************
   *
   *                      Data
   *
   *************************************************************************************************/
  
  private Transformable transfo;
  private Transformable transfo2;
  private Transformable transfo3;
  private Transformable transfo4;
  /**
   * Declared as AppliedTransformation but assigned ShapeNode instances in setUp; setUp reassigns
   * it before every test.
   */
  private AppliedTransformation node;
  private AppliedTransformation otherNode;
  
}
