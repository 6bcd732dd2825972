package com.ib.jolt.util;

/**
 * Helpers of the Java 7 library for code that still builds on Java 6.
 */
public final class JDK7 {

	private JDK7() {
	}

	/** Same as Integer.compare: negative, zero or positive as x is less than, equal to or greater than y. */
	public static int compare(int x, int y) {
		return (x < y) ? -1 : ((x == y) ? 0 : 1);
	}
}
