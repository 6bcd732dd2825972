package com.ib.nia.control.message;

import com.ib.jolt.ref.price.Quote;

/**
 * Carries a new quote into the engine; the conflation filter keeps only the newest per quote.
 */
public class QuoteMessage extends Message
{
    private final Quote quote;

    public QuoteMessage(Quote quote)
    {
        this.quote = quote;
    }

    public Quote getQuote()
    {
        return quote;
    }
}
