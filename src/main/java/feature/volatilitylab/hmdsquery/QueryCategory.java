package feature.volatilitylab.hmdsquery;

/**
 * What a historical data query answers with: a series of ticks for one contract, or a deep book,
 * one tick per contract of a chain keyed by the contract's id.
 */
public enum QueryCategory {
	TICKS, DEEP_BOOK
}
