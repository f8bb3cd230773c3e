/*
 * The root store for checkers. Checker operations go to the inherited StorageRoot methods, and
 * per-name entries are handled as storage spaces. The find methods call createStorageSpace rather
 * than a plain lookup, and getEntry uses getStorageSpace.
 */
package com.welmero.checker.storage;

import com.welmero.checker.CheckerDescribable;
import com.welmero.storage.StorageRoot;
import com.welmero.storage.StorageSpace;

import java.util.Vector;

public class CheckerRegistry extends StorageRoot implements CheckerStore
{
	public void addChecker(CheckerDescribable checker)
	{
		super.put(checker);
	}

	public void removeChecker(CheckerDescribable checker)
	{
		super.remove(checker);
	}

	public void updateChecker(CheckerDescribable checker)
	{
		super.replace(checker);
	}

	public void attachChecker(CheckerDescribable checker, String name, String version)
	{
		// The second and third arguments go to move as name and version; CheckerStore calls them
		// checkerId and workUnitId.
		super.move(checker, name, version);
	}

	public CheckerDescribable getChecker(String checkerName)
	{
		return (CheckerDescribable) get(checkerName);
	}

	public Vector getCheckers()
	{
		// Checkers are listed through getNamedObjects, while a CheckerEntry lists its own through
		// getItems.
		return getNamedObjects();
	}

	public CheckerItem getEntry(String name)
	{
		return (CheckerItem) getStorageSpace(name);
	}

	public Vector getEntries()
	{
		return getStorageSpaces();
	}

	public CheckerItem findEntryByName(String name)
	{
		return (CheckerItem) createStorageSpace(name);
	}

	public CheckerItem findEntryByNameAndType(String name, String type)
	{
		return (CheckerItem) createStorageSpace(name, type);
	}

	public void removeEntry(String name)
	{
		removeStorageSpace(name);
	}

	/**
	 * This factory hook returns a CheckerEntry, which implements CheckerItem. The casts in
	 * getEntry and the find methods depend on the stored spaces being of this kind.
	 */
	protected StorageSpace newStorageSpace(String name, String type)
	{
		return new CheckerEntry(name, type);
	}
}
