/*
 * Holds two final values without overriding equals, so instances are equal only if identical;
 * toString gives "(1, 2)".
 */
package jutils.data;

/**
 * Two values kept together.
 */
public class ValuePair<A, B> {

	private final A m_first;
	private final B m_second;

	public ValuePair(A first, B second) {
		m_first = first;
		m_second = second;
	}

	public A getFirst() {
		return m_first;
	}

	public B getSecond() {
		return m_second;
	}

	@Override
	public String toString() {
		return "(" + m_first + ", " + m_second + ")";
	}
}
