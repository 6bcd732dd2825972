package com.ib.jolt.ref.price;

/**
 * Where a mark price comes from.
 */
public enum MarkPriceType {
	/** A live price. */
	REAL,
	/** The last price of a closed market. */
	FROZEN,
	/** A live underlying price stored for the frozen options on it. */
	REALFORFROZENOPT
}
