package trader.quotedetails;

import jcolumn.Column;

/**
 * Hears which detail the user clicked in the quote details.
 */
public interface QuoteDetailsListener {

	void detailClicked(Column column);
}
