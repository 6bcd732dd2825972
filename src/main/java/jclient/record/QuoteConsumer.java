package jclient.record;

import java.util.List;

import rallero.TopQuote;

/**
 * Consumes quotes of market records: it names the top quotes it wants the records to carry.
 */
public interface QuoteConsumer {

	List<TopQuote> getTopQuotes();
}
