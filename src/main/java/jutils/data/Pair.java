/*
 * Holds two final values given at construction; Triple and Quadruple extend its equality and
 * hashing field by field, through ChartUtils.
 */
package jutils.data;

import jutils.ChartUtils;

/**
 * Two values, equal to another pair holding equal values.
 */
public class Pair<A, B> {

	private final A m_first;

	private final B m_second;

	public Pair(A first, B second) {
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
	public boolean equals(Object obj) {
		if (!(obj instanceof Pair)) {
			return false;
		}
		Pair<?, ?> other = (Pair<?, ?>) obj;
		// Compares first, then second, reading the other pair's fields directly.
		return ChartUtils.areEqual(m_first, other.m_first) && ChartUtils.areEqual(m_second, other.m_second);
	}

	@Override
	public int hashCode() {
		return ChartUtils.hash(m_first, m_second);
	}
}
