/*
 * Adds a fourth value to Triple; equality needs a Quadruple, then Triple's check, then the fourth
 * value.
 */
package jutils.data;

import jutils.ChartUtils;

/**
 * Four values, equal to another quadruple holding equal values.
 */
public class Quadruple<A, B, C, D> extends Triple<A, B, C> {

	private final D m_fourth;

	public Quadruple(A first, B second, C third, D fourth) {
		super(first, second, third);
		m_fourth = fourth;
	}

	public D getFourth() {
		return m_fourth;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Quadruple && super.equals(obj) && ChartUtils.areEqual(m_fourth, ((Quadruple<?, ?, ?, ?>) obj).m_fourth);
	}

	@Override
	public int hashCode() {
		// A null fourth adds 0; a super hash of 7 with a fourth hash of 2 gives 31*7+2 = 219.
		return 31 * super.hashCode() + (m_fourth == null ? 0 : m_fourth.hashCode());
	}
}
