package trader.common;

/** Told when the quote that a view shows has changed. */
public interface QuoteListener {
	void onQuoteChanged();
}
