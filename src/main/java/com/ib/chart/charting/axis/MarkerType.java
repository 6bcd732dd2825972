package com.ib.chart.charting.axis;

/**
 * The price markers an axis can show.
 */
public enum MarkerType {
	LAST, BID, ASK,
	/** The value of the data at the cursor. */
	DATA_AT_CURSOR
}
