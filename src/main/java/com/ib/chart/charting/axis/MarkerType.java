package com.ib.chart.charting.axis;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import solleza.data.MarkerPrice;

/**
 * The price markers an axis can show, each with the prices of the market record it takes, the
 * first valid one winning.
 */
public enum MarkerType {
	LAST(MarkerPrice.LAST, MarkerPrice.CLOSE), BID(MarkerPrice.BID), ASK(MarkerPrice.ASK),
	/** The value of the data at the cursor. */
	DATA_AT_CURSOR;

	private final List<MarkerPrice> prices;

	MarkerType(MarkerPrice... prices) {
		this.prices = Collections.unmodifiableList(Arrays.asList(prices));
	}

	public List<MarkerPrice> getPrices() {
		return prices;
	}
}
