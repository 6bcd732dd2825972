package feature.spreadanalyzer;

import com.ib.jolt.ref.time.Expiry;

import jutils.ChartUtils;

/**
 * Content of an analyzer that draws several spreads between a near and a far expiry. A null
 * near expiry lets each spread use its own.
 */
public class SpreadAnalyzerContentMulti extends SpreadAnalyzerContent {

	private Expiry m_nearExpiry;
	private Expiry m_farExpiry;

	public void setNearExpiry(Expiry nearExpiry) {
		m_nearExpiry = nearExpiry;
	}

	public Expiry getFarExpiry() {
		return m_farExpiry;
	}

	public void setFarExpiry(Expiry farExpiry) {
		m_farExpiry = farExpiry;
	}

	/** Drops the contracts, the move and both expiries. */
	@Override
	public void clear() {
		super.clear();
		m_nearExpiry = null;
		m_farExpiry = null;
	}

	/** Whether the other content would draw the same chart. */
	public boolean contentEquals(SpreadAnalyzerContentMulti other) {
		return sameAs(other) && ChartUtils.areEqual(m_nearExpiry, other.m_nearExpiry)
				&& ChartUtils.areEqual(m_farExpiry, other.m_farExpiry);
	}
}
