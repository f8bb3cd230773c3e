/*
 * Tests Shape with JUnit. setUp builds a fresh shape over an empty StructureNode before each test.
 * testRoot checks that a title set on the root reads back. testSerialize writes the shape with
 * Java serialization to a fixed Windows path and then reads it back.
 */
package com.welmero.generator.shape;

import com.welmero.generator.shape.shapeapi.TransformationTreeNode2;
import com.welmero.generator.shape.structure.StructureNode;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class ShapeModelTest extends TestCase {
	private Shape shape;
	
	public ShapeModelTest(String testName) {
		super(testName);
	}

	protected void setUp() {
		StructureNode root = new StructureNode();
		shape = new Shape(root, "");
	}

	public void testRoot() {
		TransformationTreeNode2 root = (TransformationTreeNode2)shape.getRoot();
		root.setTitle("Title");
		assertEquals("Title", root.getTitle());
	}
	
	/**
	 * Errors in either step are only printed. A failed read leaves o null, and casting null to
	 * Shape succeeds, so the test still passes.
	 */
	public void testSerialize() {
		try
		{
		ObjectOutputStream o = new ObjectOutputStream(
		    new FileOutputStream("C:\\temp\\shape.npt"));
		o.writeObject(shape);
		o.close();
		}
		catch(Exception ex)
		{
		    System.out.println("Error writing file: " + ex.toString());
		}
		Object o = null;
		try
		{
		    ObjectInputStream in = new ObjectInputStream(
		        new FileInputStream("C:\\temp\\shape.npt"));
		    o = in.readObject();
		    in.close();
		}
		catch(Exception ex)
		{
		    System.out.println("Error reading file: " + ex.toString());
		}
		
		Shape s1 = (Shape)o;
	}

	
	
	
	
	/**
	 * The suite runs exactly these two tests, in this order.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite();
		suite.addTest(new ShapeModelTest("testRoot"));
		suite.addTest(new ShapeModelTest("testSerialize"));

		return suite;
	}
}
