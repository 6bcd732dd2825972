/*
 * Holds two ints fixed at construction, read through package-level static accessors; the
 * one-argument constructor sets the second value to 0.
 */
package feature.rss.newswire;

/**
 * A simple immutable pair of two integers.
 */
public class IntPair {
	
	private final int first;
	private final int second;
	
	private int getFirst() {
		return first;
	}
	
	private int getSecond() {
		return second;
	}

	public IntPair(int first) {
		this(first, 0);
	}
	
	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}
	
	static int getFirst(IntPair x) {
		return x.getFirst();
	}

	static int getSecond(IntPair x) {
		return x.getSecond();
	}
}
