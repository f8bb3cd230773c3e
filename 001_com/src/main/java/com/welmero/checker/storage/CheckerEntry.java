/*
 * Stores checkers in a named storage space. Each checker method hands the checker or name to the
 * inherited StorageSpace put, remove, replace or get, and getCheckers returns the space's item
 * vector.
 */
package com.welmero.checker.storage;

import com.welmero.checker.CheckerDescribable;
import com.welmero.storage.StorageSpace;

import java.util.Vector;

public class CheckerEntry extends StorageSpace implements CheckerItem
{
	public CheckerEntry(String name)
	{
		this(name, null);
	}

	public CheckerEntry(String name, String type)
	{
		super(name, type);
	}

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

	public CheckerDescribable getChecker(String checkerName)
	{
		// The cast throws ClassCastException if the object stored under this name is not a
		// CheckerDescribable.
		return (CheckerDescribable)get(checkerName);
	}

	public Vector getCheckers()
	{
		return getItems();
	}
}
