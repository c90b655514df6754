// Stand-in for Atlassian's licence exception.
package com.atlassian.extras.api;

public class LicenseException extends RuntimeException {

	public LicenseException(String message) {
		super(message);
	}
}
