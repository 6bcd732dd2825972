package com.ib.nia.refstore;

/**
 * The kinds of reference data that the engine keeps.
 */
public enum RefDataType {
	INTEREST_RATES,
	UNDERLYINGS,
	CONTRACTS,
	VOLATILITIES,
	QUOTES,
	PRICE_CHANNELS,
	VOL_CURVE_CHANNELS,
	VOL_CURVES
}
