/*
 * Checked exception whose message tells why the license check failed.
 */
package com.welmero;

public class LicenseException extends Exception {
	public LicenseException() {
	}
	public LicenseException(String message) {
		super(message);
	}
}
