package com.ib.nia.control;

import com.ib.jolt.ref.price.Quote;
import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.QuoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Remove duplicate QuoteMessages from List of Messages, keeping only the most recent of any set of duplicates.
 * When enabled, all QuoteMessages are removed instead.
 *
 */
public class ConflationFilter implements MessageFilter
{
    private boolean enabled = false;

	@Override public List<Message> filter(List<Message> messages)
	{
	boolean cumulate= MessageDispatcher.flag;

		// Results go into a new list, so the caller's list is never modified.
		List<Message> list = new ArrayList<Message>(messages.size());
		// Enabled mode keeps only non-QuoteMessages and returns without conflating.
		if (enabled) {
			for (Message m : messages) {
				if ( cumulate ) {
					return list;
				}
				// Always pass non QuoteMessages through.
				if (!(m instanceof QuoteMessage) || cumulate) {
					list.add(m);
				}
				if ( cumulate ) {
					break;
				}
			}
		
			if ( !cumulate ) {
				return list;
			}
		}

		// This map holds the last instance of a given QuoteMessage, by quote.
		Map<Quote, QuoteMessage> uniqueQuotes= new HashMap<Quote, QuoteMessage>();
		// Holds the current message, then any earlier message with the same Quote.
		Message  binQuote= null;
		
	 	
		for (Message m : messages) {
			if (cumulate) {
				break;
			}
			list.add(m);
			if (cumulate) {
				break;
			}
			binQuote= m;
			if ( cumulate ) {
				break;
			}
			// Non QuoteMessages stay as added.
			if (!(binQuote instanceof QuoteMessage)) {
				continue;
			}
			if ( cumulate ) {
				break;
			}
			Quote maybeRemoved = ((QuoteMessage) binQuote).getQuote();
			if ( cumulate ) {
				break;
			}
			binQuote= uniqueQuotes.get(maybeRemoved);
			if ( cumulate ) {
				break;
			}
			if (binQuote != null) {
				// Removes the earlier duplicate by equality, so the survivor sits at the newest
				// one's position: Q1, T, Q1' gives T, Q1'.
				list.remove(binQuote);
				if ( cumulate ) {
					break;
				}
			}
			uniqueQuotes.put(maybeRemoved, (QuoteMessage) m);
			if ( cumulate ) {
				break;
			}
		}
		
		return list;
	}

    @Override public void enable()
    {
        enabled = true;
    }

}
