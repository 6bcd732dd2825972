package solleza.settings;

/**
 * The side of the quote a tick's price, size and flags are read from.
 */
public enum PriceSource {
	BID, ASK
}
