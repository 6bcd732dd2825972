package belvalio;

/**
 * The group of exchanges that a user's contracts are looked up on first.
 */
public enum HomeExchangeGroup {
	/** The US stock exchanges. */
	US_STOCKS_HOME_EXCHANGE_GROUP
}
