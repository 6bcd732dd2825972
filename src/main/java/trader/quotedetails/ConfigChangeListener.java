package trader.quotedetails;

/**
 * Hears the changes of what the quote details show.
 */
interface ConfigChangeListener {

	void onUpdate(QuoteUpdate update);
}
