package feature.volatilitylab.base;

import jxmlable.ForQA;

public class MarketDataCounter implements ForQA {

	/**
	 * One counter per Type by ordinal. TOTAL is counted separately, not summed.
	 */
	private final int[] m_values = new int[Type.values().length];

	enum Type {
		VALID, // Requested items which are confirmed
		UNCONFIRM, // On demand unconfirmed
		REJECTED, // Requested items which server failed to process
		TOTAL; // Sum of all
	}

	public void incTotal() {
		inc(Type.TOTAL);
	}

	public void incValid() {
		inc(Type.VALID);
	}

	public void incUnconfirm() {
		inc(Type.UNCONFIRM);
	}

	public void incRejected() {
		inc(Type.REJECTED);
	}

	/**
	 * Each check asks whether a count exceeds a quarter of TOTAL, in this order. TOTAL=8,
	 * REJECTED=3: 12>8 gives MarketDataPermission even if VALID is high. VALID=2: 8>8 fails.
	 */
	public ViewState state() {
		if (value(Type.TOTAL) == 0) {
			return ViewState.LoadingData;
		}

		if (value(Type.REJECTED) * 4 > value(Type.TOTAL)) {
			return ViewState.MarketDataPermission;
		}

		if (value(Type.VALID) * 4 > value(Type.TOTAL)) {
			return ViewState.DataLoaded;
		}

		if (value(Type.UNCONFIRM) * 4 > value(Type.TOTAL)) {
			return ViewState.LoadingData;
		}

		// No category passed a quarter of TOTAL.
		return ViewState.MissingMarketData;
	}

	private void inc(Type type) {
		m_values[type.ordinal()]++;
	}

	private int value(Type type) {
		return m_values[type.ordinal()];
	}

	/**
	 * Combine market data error quality with actual data
	 */
	public enum ViewState {
		NeedMoreParams, // not enough parameters to enable the graph
		LoadingData, // data is loading
		DataLoaded, // data was loaded
		MarketDataPermission, // too many rejected requests
		MissingMarketData; // something went wrong
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (Type t : Type.values()) {
			sb.append(t.name()).append("=").append(value(t)).append(", ");
		}
		sb.append(state());
		return sb.toString();
	}
}
