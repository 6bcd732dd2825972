package jcomb;

/**
 * The fields an option chain is filtered by.
 */
public enum ChainField {
	STRIKES, EXPIRIES, EXCHANGE, MULTIPLIER, TRADING_CLASS
}
