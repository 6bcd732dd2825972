/*
 * Callback for a ticker lookup: a quote when the ticker is found, or only the ticker when the
 * lookup fails.
 */
package portfolio.model;

import jclient.Article;

interface QuoteListener {
	void onQuote(String tkr, Article quote);
	void onLookupFailed(String tkr);
	
}
