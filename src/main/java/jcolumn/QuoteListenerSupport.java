package jcolumn;

import trader.common.QuoteListener;

/**
 * A column that tells its listeners when the quote it shows changes.
 */
public interface QuoteListenerSupport {

	void addQuoteListener(QuoteListener l);

	void removeQuoteListener(QuoteListener l);
}
