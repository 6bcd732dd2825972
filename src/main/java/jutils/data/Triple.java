/*
 * Adds a third value to Pair; equals needs a Triple, then Pair's check, then the third value.
 */
package jutils.data;

import jutils.ChartUtils;

/**
 * Three values, equal to another triple holding equal values.
 */
public class Triple<A, B, C> extends Pair<A, B> {

	private final C m_third;

	public Triple(A first, B second, C third) {
		super(first, second);
		m_third = third;
	}

	public C getThird() {
		return m_third;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Triple && super.equals(obj) && ChartUtils.areEqual(m_third, ((Triple<?, ?, ?>) obj).m_third);
	}

	@Override
	public int hashCode() {
		// A Pair hash of 5 with a third hash of 3 gives 31*5+3 = 158; a null third adds 0.
		return 31 * super.hashCode() + (m_third == null ? 0 : m_third.hashCode());
	}
}
