/*
 * Declares what a storage object must offer for checkers: add, remove and update one checker, look
 * one up by name, and list them all as a Vector.
 */
package com.welmero.checker.storage;

import com.welmero.checker.CheckerDescribable;
import com.welmero.storage.StorageObject;

import java.util.Vector;

public interface CheckerItem extends StorageObject
{
	public void addChecker(CheckerDescribable checker);

	public void removeChecker(CheckerDescribable checker);

	public void updateChecker(CheckerDescribable checker);

	public CheckerDescribable getChecker(String checkerName);

	public Vector getCheckers();
}
