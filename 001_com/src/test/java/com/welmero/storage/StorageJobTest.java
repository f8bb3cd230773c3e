/*
 * Exercises the storage containers that hold transformations, shapes and checker rules in named
 * spaces, plus the generic StorageRoot verbs and the ProjectStorage that bundles one container of
 * each kind. Each container test fills spaces and moves or replaces an item between them. It then
 * saves to a file in the temporary folder with purgeEntry, removes items in memory and loads the
 * file back, so the loaded copy shows the state as of the save. The TemporaryFolder rule gives
 * each test fresh files.
 */
package com.welmero.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welmero.checker.Identifier;
import com.welmero.checker.storage.CheckerItem;
import com.welmero.checker.storage.CheckerRegistry;
import com.welmero.generator.shape.Shape;
import com.welmero.generator.shape.storage.PersistentShapeImpl;
import com.welmero.generator.shape.storage.ShapeStorageManagerImpl;
import com.welmero.generator.shape.storage.ShapeStorageSpace;
import com.welmero.generator.shape.structure.StructureNode;
import com.welmero.generator.transformation.ExpectedArgument;
import com.welmero.generator.transformation.Transformable;
import com.welmero.generator.transformation.Transformation;
import com.welmero.generator.transformation.storage.EntryStore;
import com.welmero.generator.transformation.storage.TransformationStorageSpace;
import com.welmero.mmi.Settings;
import com.welmero.mmi.storage.ProjectStorage;

import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StorageJobTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a transformation with the given name and either no expected argument, when
	 * argumentType is null, or exactly one of that type; the queries below tell items apart by
	 * this argument.
	 */
	static Transformable transformation(String name, String argumentType) {
		Vector args = new Vector();
		if (argumentType != null)
			args.add(new ExpectedArgument("argument", "arg", argumentType));
		return Transformation.create(name, "", "", args, null);
	}

	@Test
	public void entryStoreWithTransformationSpaces() throws Exception {
		EntryStore store = new EntryStore();
		TransformationStorageSpace a = store.createTransformationStorageSpace("A");
		TransformationStorageSpace b = store.createTransformationStorageSpace("B", "second");
		Transformable actors = transformation("Actors", "UML:Actor");
		Transformable index = transformation("Index", null);
		a.insertTransformation(actors);
		a.insertTransformation(index);
		// The store finds a transformation by name in any of its spaces.
		assertSame(actors, store.getTransformation("Actors"));

		// replaceTransformation takes the item out of A and puts it into B.
		store.replaceTransformation(actors, "A", "B");
		assertNull(a.getTransformation("Actors"));
		assertSame(actors, b.getTransformation("Actors"));

		Transformable newer = transformation("Actors", "UML:Class");
		// A second object with an existing name takes the old one's place in B, where Actors sits
		// now, rather than being added beside it.
		store.moveTransformation(newer);
		assertSame(newer, store.getTransformation("Actors"));
		assertSame(newer, b.getTransformation("Actors"));

		Vector classType = new Vector();
		classType.add("UML:Class");
		// Only newer has a UML:Class argument; index has none and actors has left the store.
		assertEquals(1, store.getTransformationsWithParams(classType, false).size());
		assertSame(index, store.getTransformationsWithMetaParam(true).get(0));
		assertSame(newer, b.getTransformationsWithMetaParam(false).get(0));
		// A holds only Index, which has no arguments, so the query finds nothing there.
		assertEquals(0, a.getTransformationsWithParams(classType, false).size());

		String file = tmp.newFile("transformations.npt").getAbsolutePath();
		// The file is written before Index is removed, so the loaded store below still holds Index
		// and newer, two in all.
		store.purgeEntry(file);
		store.removeTransformation(index);
		assertNull(store.getTransformation("Index"));
		assertNull(a.getTransformation("Index"));

		EntryStore loaded = (EntryStore) StorageRoot.load(file);
		assertEquals("Index", loaded.getTransformationStorageSpace("A").getTransformation("Index").getName());
		assertEquals("second", loaded.getTransformationStorageSpace("B").getDescription());
		assertEquals(2, loaded.getTransformations().size());
	}

	@Test
	public void storageVerbsKeepNamesUniqueAcrossTheRoot() {
		StorageRoot root = new StorageRoot();
		StorageSpace a = root.createStorageSpace("A");
		StorageSpace b = root.createStorageSpace("B");
		Transformable first = transformation("T", null);
		Transformable second = transformation("T", null);
		a.put(first);
		b.put(second);
		// T is already used by first in A, so putting a different object under that name into B is
		// refused.
		assertNull(b.get("T"));
		// The same object may be placed in a second space.
		b.put(first);
		assertSame(first, b.get("T"));

		root.move(first, "A", "B");
		assertSame(first, a.get("T"));
		// replace swaps every stored item named T for second, in both spaces at once.
		root.replace(second);
		assertSame(second, a.get("T"));
		assertSame(second, b.get("T"));

		root.remove(second);
		// remove drops the item from every space that holds it.
		assertNull(root.get("T"));
		assertEquals(0, a.getItems().size() + b.getItems().size());
		// Moving an item the root no longer holds puts nothing into the target space.
		root.move(second, "A", "B");
		assertNull(b.get("T"));
	}

	@Test
	public void shapeStorageManagerWithShapeSpaces() throws Exception {
		ShapeStorageManagerImpl store = new ShapeStorageManagerImpl();
		ShapeStorageSpace a = store.createShapeStorageSpace("A");
		ShapeStorageSpace b = store.createNamedShapeStorageSpace("B", "second");
		// getStorage yields the persistent holder of a shape titled Report; that holder, not the
		// Shape, is what the spaces store.
		PersistentShapeImpl holder = (PersistentShapeImpl) new Shape(new StructureNode(), "Report").getStorage();
		a.insertShape(holder);
		assertSame(holder, store.getShape("Report"));
		store.replaceShape(holder, "A", "B");
		assertSame(holder, b.getShape("Report"));
		assertEquals(0, a.getShapes().size());

		String file = tmp.newFile("shapes.npt").getAbsolutePath();
		// Saved while the holder sits in B, so the loaded manager finds it there along with B's
		// description.
		store.purgeEntry(file);
		store.removeShape(holder);
		assertEquals(0, store.getShapes().size() + b.getShapes().size());
		ShapeStorageManagerImpl loaded = (ShapeStorageManagerImpl) StorageRoot.load(file);
		assertEquals("Report", loaded.getShapeStorageSpace("B").getShape("Report").getStructure().getTitle());
		assertEquals("second", loaded.getShapeStorageSpace("B").getDescription());
	}

	@Test
	public void checkerRegistryWithEntriesHoldingRules() throws Exception {
		CheckerRegistry registry = new CheckerRegistry();
		// On a fresh registry both lookups return usable entries, and the saved registry later
		// holds exactly these two.
		CheckerItem wfr = registry.findEntryByName("wfr");
		CheckerItem other = registry.findEntryByNameAndType("other", "type");
		Identifier rule = new Identifier("NoCycle", "P", "inv NoCycle: true");
		wfr.addChecker(rule);
		assertSame(rule, registry.getChecker("NoCycle"));
		// attachChecker moves the rule out of wfr and into other.
		registry.attachChecker(rule, "wfr", "other");
		assertNull(wfr.getChecker("NoCycle"));
		assertSame(rule, other.getChecker("NoCycle"));
		Identifier changed = new Identifier("NoCycle", "P", "inv NoCycle: false");
		// updateChecker swaps the stored rule that has the same name, wherever it sits.
		registry.updateChecker(changed);
		assertSame(changed, other.getChecker("NoCycle"));

		String file = tmp.newFile("rules.npt").getAbsolutePath();
		registry.purgeEntry(file);
		registry.removeChecker(changed);
		assertEquals(0, registry.getCheckers().size() + other.getCheckers().size());
		CheckerRegistry loaded = (CheckerRegistry) StorageRoot.load(file);
		assertEquals("NoCycle", loaded.getEntry("other").getChecker("NoCycle").getName());
		assertEquals(2, loaded.getEntries().size());
	}

	@Test
	public void projectAndGlobalStoragesSavedAndLoadedBack() throws Exception {
		String dir = tmp.newFolder("project").getAbsolutePath() + "/";
		// This storage offers spaces named with a Project prefix, while the one built with 0 below
		// offers Global ones; the directory ends in a slash because paths here are formed by
		// appending file names.
		ProjectStorage project = new ProjectStorage(1, dir, "Demo.npt");
		project.getTransformationStorage().getTransformationStorageSpace("Project.Transformations")
				.insertTransformation(transformation("Index", null));
		project.getRuleStorage().getEntry("Project.Rules").addChecker(new Identifier("R", "P", "inv R: true"));
		project.getShapeStorage().getShapeStorageSpace("Project.Shapes")
				.insertShape(new Shape(new StructureNode(), "Report").getStorage());
		project.saveAll();
		// No saveAll is called on this storage before its file is read back below.
		ProjectStorage global = new ProjectStorage(0, dir, "storage.npt");

		ProjectStorage loaded = (ProjectStorage) Settings.readObjectFile(dir + "Demo.npt");
		// Each storage read back with readObjectFile has load called on it before its stores are
		// queried.
		loaded.load();
		assertEquals("Index", loaded.getTransformationStorage().getTransformationStorageSpace("Project.Transformations").getTransformation("Index").getName());
		assertEquals("R", loaded.getRuleStorage().getEntry("Project.Rules").getChecker("R").getName());
		assertEquals("Report", loaded.getShapeStorage().getShapeStorageSpace("Project.Shapes").getShape("Report").getName());
		ProjectStorage loadedGlobal = (ProjectStorage) Settings.readObjectFile(dir + "storage.npt");
		loadedGlobal.load();
		assertEquals(1, loadedGlobal.getShapeStorage().getShapeStorageSpaces().size());
		assertEquals(1, loadedGlobal.getRuleStorage().getEntries().size());
		assertTrue(loadedGlobal.getTransformationStorage().getTransformationStorageSpace("Global.Transformations") != null);

		String moved = tmp.newFolder("moved").getAbsolutePath() + "/";
		// After setDirectory, saveAll writes under the new folder, which the read from moved
		// confirms.
		loadedGlobal.setDirectory(moved);
		loadedGlobal.saveAll();
		loadedGlobal = (ProjectStorage) Settings.readObjectFile(moved + "storage.npt");
		loadedGlobal.load();
		assertEquals("Global.Shapes", loadedGlobal.getShapeStorage().getShapeStorageSpace("Global.Shapes").getName());
	}
}
