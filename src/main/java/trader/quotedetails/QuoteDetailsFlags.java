package trader.quotedetails;

/**
 * The switches of the quote details code; mode 0 is the client's.
 */
final class QuoteDetailsFlags {
	static int mode;

	private QuoteDetailsFlags() {
	}
}
