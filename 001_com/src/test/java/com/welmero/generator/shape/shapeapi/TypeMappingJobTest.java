/*
 * Checks TypeMapping two ways. lookupType turns the string form of an umlapi implementation class
 * into its escaped metaclass name. main, run as a separate JVM inside a scratch folder that holds
 * a copy of classes.properties, writes a properties file that must equal what getProperties
 * returns.
 */
package com.welmero.generator.shape.shapeapi;

import static org.junit.Assert.assertEquals;

import com.welmero.umlapi.behavioralElements.useCases.ActorImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TypeMappingJobTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void lookupTypeNamesTheMetaclassOfAnUmlapiClass() {
		assertEquals("UML\\:Actor", TypeMapping.lookupType(ActorImpl.class.toString()));
	}

	/** main runs in the folder holding classes.properties, as from the class root. */
	@Test
	public void mainBuildsTheShippedMappingFromClassesProperties() throws Exception {
		File dir = tmp.newFolder("root");
		// The com/welmero subfolder is made before main runs, so it exists under the child
		// process's working directory.
		new File(dir, "com/welmero").mkdirs();
		InputStream in = getClass().getClassLoader().getResourceAsStream("classes.properties");
		Files.copy(in, new File(dir, "classes.properties").toPath());
		// The child JVM uses this test's own java executable and classpath, and its output goes to
		// this console; waitFor returning 0 means main ended normally.
		Process main = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				TypeMapping.class.getName()).directory(dir).inheritIO().start();
		assertEquals(0, main.waitFor());
		Properties built = new Properties();
		// The file main wrote is found at propertiesPath, relative to the scratch folder.
		built.load(new FileInputStream(new File(dir, TypeMapping.propertiesPath)));
		assertEquals(TypeMapping.getProperties(), built);
	}
}
