/*
 * Holds fixed version data; the date is cut from a tag string.
 */
package com.welmero;

public abstract class VersionInfo {
	protected static final String VERSION = "0.4.0";
	protected static final String DATE_TAG = "$Date: 2003/01/17 16:45:15 $";

	public static String getVersion() {
		return VERSION;
	}

	public static String getVersionDate() {
		// Indices 7 to 16 skip the "$Date: " prefix and keep ten date characters.
		return DATE_TAG.substring(7, 17);		
	}
}
