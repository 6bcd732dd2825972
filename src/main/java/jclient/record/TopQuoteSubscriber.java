package jclient.record;

import java.util.List;

import rallero.TopQuote;

/**
 * A subscriber to the top of book of a market record: it names the top quotes it wants.
 */
public interface TopQuoteSubscriber {

	List<TopQuote> getQuotes();
}
