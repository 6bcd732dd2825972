package jccp;

/**
 * The kinds of market data a record holds.
 */
public enum MarketDataType {
	/** The live top of book. */
	TOP,
	/** The last top of book of a closed market. */
	FROZEN_TOP
}
