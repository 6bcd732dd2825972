package jutils.pattern;

import java.util.Arrays;

/**
 * A map key made of several values: equal when all the values are equal.
 */
public final class ArrayKey {

	private final Object[] m_values;

	public ArrayKey(Object[] values) {
		m_values = values.clone();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ArrayKey && Arrays.equals(m_values, ((ArrayKey) o).m_values);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(m_values);
	}

	@Override
	public String toString() {
		return Arrays.toString(m_values);
	}
}
