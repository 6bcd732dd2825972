package trader.quotedetails;

/**
 * Hears the changes of what the quote details show.
 */
interface QuoteUpdateListener {

	void onUpdate(QuoteUpdate update);
}
