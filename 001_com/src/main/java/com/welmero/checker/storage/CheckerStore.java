/*
 * A serializable contract for a checker store. It adds, removes, updates and attaches checkers,
 * looks them up by name, and manages entries keyed by a checker id. CheckerRegistry implements it
 * by delegating to StorageRoot.
 */
package com.welmero.checker.storage;

import com.welmero.checker.CheckerDescribable;

import java.io.Serializable;
import java.util.Vector;

/**
 * This is the interface a checker storage composite object should provide.
 */

public interface CheckerStore extends Serializable
{
	public void addChecker(CheckerDescribable checker);
	public void removeChecker(CheckerDescribable checker);
	public void updateChecker(CheckerDescribable checker);
	/**
	 * CheckerRegistry passes checkerId and workUnitId on to StorageRoot.move as its name and
	 * version.
	 */
	public void attachChecker(CheckerDescribable checker, String checkerId, String workUnitId);

	public CheckerDescribable getChecker(String checkerName);
	public Vector getCheckers();

	public CheckerItem getEntry(String checkerId);
	public Vector getEntries();
	public CheckerItem findEntryByName(String checkerId);
	public CheckerItem findEntryByNameAndType(String checkerId, String checkerType);
	public void removeEntry(String checkerId);

	public void purgeEntry(String checkerId);
}
