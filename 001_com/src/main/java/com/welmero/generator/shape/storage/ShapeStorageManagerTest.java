package com.welmero.generator.shape.storage;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class ShapeStorageManagerTest extends TestCase {

	public ShapeStorageManagerTest(String testName) {
		super(testName);
	}

	public static void main(String[] args) {
		TestRunner.run(suite());
	}

	public static Test suite() {
		TestSuite suite = new TestSuite(ShapeStorageManagerTest.class);
		
		return suite;
	}

	/**
	 * Test of insertShape method of class com.welmero.generator.shape.storage.ShapeStorageManager.
	 */
	public void testInsert() {
		System.out.println("testInsert");
		
		// TODO add your test code below by replacing the default call to fail.
		fail("The test case is empty.");
	}

	/**
	 * Test of removeShape method of class com.welmero.generator.shape.storage.ShapeStorageManager.
	 */
	public void testRemove() {
		System.out.println("testRemove");
		
		// TODO add your test code below by replacing the default call to fail.
		fail("The test case is empty.");
	}

	/**
	 * Test of replaceShape method of class com.welmero.generator.shape.storage.ShapeStorageManager.
	 */
	public void testReplace() {
		System.out.println("testReplace");
		
		// TODO add your test code below by replacing the default call to fail.
		fail("The test case is empty.");
	}

	/**
	 * Test of moveShape method of class com.welmero.generator.shape.storage.ShapeStorageManager.
	 */
	public void testMove() {
		System.out.println("testMove");
		
		// TODO add your test code below by replacing the default call to fail.
		fail("The test case is empty.");
	}

	/**
	 * Test of getShape method of class com.welmero.generator.shape.storage.ShapeStorageManager.
	 */
	public void testGetShape() {
		System.out.println("testGetShape");
		
		// TODO add your test code below by replacing the default call to fail.
		fail("The test case is empty.");
	}

	/**
	 * Test of getShapes method of class com.welmero.generator.shape.storage.ShapeStorageManager.
	 */
	public void testGetShapes() {
		System.out.println("testGetShapes");
		
		// TODO add your test code below by replacing the default call to fail.
		fail("The test case is empty.");
	}

	/**
	 * Test of getShapeStorageSpace method of class com.welmero.generator.shape.storage.ShapeStorageManager.
	 */
	public void testGetShapeStorageSpace() {
		System.out.println("testGetShapeStorageSpace");
		
		// TODO add your test code below by replacing the default call to fail.
		fail("The test case is empty.");
	}

	/**
	 * Test of getShapeStorageSpaces method of class com.welmero.generator.shape.storage.ShapeStorageManager.
	 */
	public void testGetShapeStorageSpaces() {
		System.out.println("testGetShapeStorageSpaces");
		
		// TODO add your test code below by replacing the default call to fail.
		fail("The test case is empty.");
	}

	/**
	 * Test of createShapeStorageSpace method of class com.welmero.generator.shape.storage.ShapeStorageManager.
	 */
	public void testCreateShapeStorageSpace() {
		System.out.println("testCreateShapeStorageSpace");
		
		// TODO add your test code below by replacing the default call to fail.
		fail("The test case is empty.");
	}

	/**
	 * Test of removeShapeStorageSpace method of class com.welmero.generator.shape.storage.ShapeStorageManager.
	 */
	public void testRemoveShapeStorageSpace() {
		System.out.println("testRemoveShapeStorageSpace");
		
		// TODO add your test code below by replacing the default call to fail.
		fail("The test case is empty.");
	}

	/**
	 * Test of newStorageSpace method of class com.welmero.generator.shape.storage.ShapeStorageManagerImpl.
	 */
	public void testNewStorageSpace() {
		System.out.println("testNewStorageSpace");
		
		// TODO add your test code below by replacing the default call to fail.
		fail("The test case is empty.");
	}
}
