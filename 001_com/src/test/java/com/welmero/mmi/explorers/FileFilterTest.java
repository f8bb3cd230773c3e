/*
 * Checks three file filters: the attachment filter passes a directory, and each filter accepts a
 * plain file only when its last extension matches, whatever the letter case.
 */
package com.welmero.mmi.explorers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class FileFilterTest {

	@Test
	public void foldersAndTheFilterExtensionsInAnyCasePass() {
		File folder = new File(System.getProperty("java.io.tmpdir"));
		assertTrue(new AttachFileFilter().accept(folder));
		assertTrue(new AttachFileFilter().accept(new File("car.XMI")));
		// The xmi extension earlier in the name does not count.
		assertFalse(new AttachFileFilter().accept(new File("car.xmi.txt")));
		assertTrue(new ProjectFileFilter().accept(new File("demo.prj")));
		assertFalse(new ProjectFileFilter().accept(new File("prj")));
		assertTrue(new FileExtensionFilter().accept(new File("shot.Jpeg")));
		assertFalse(new FileExtensionFilter().accept(new File("shot.png")));
	}
}
