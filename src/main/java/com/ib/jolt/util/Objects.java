/*
 * Null-tolerant equality and a varargs hash, as in java.util.Objects.
 */
package com.ib.jolt.util;

import java.util.Arrays;

public final class Objects {

	private Objects() {
	}

	public static boolean equals(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public static int hash(Object... values) {
		// A call with no values hashes the empty array, giving 1.
		return Arrays.hashCode(values);
	}
}
