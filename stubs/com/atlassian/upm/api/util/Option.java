// Stand-in for UPM's Option: only its empty form is needed.
package com.atlassian.upm.api.util;

import java.util.NoSuchElementException;

public class Option<T> {

	public static <T> Option<T> none() {
		return new Option<>();
	}

	public boolean isDefined() {
		return false;
	}

	public T get() {
		throw new NoSuchElementException();
	}
}
