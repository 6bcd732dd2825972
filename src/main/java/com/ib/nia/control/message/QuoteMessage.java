package com.ib.nia.control.message;

import com.ib.jolt.ref.price.Quote;
import com.ib.nia.refstore.Channel;

/**
 * Carries a new quote into the engine, through a channel (the live one unless named); the
 * QuoteHandler takes it. The conflation filter keeps only the newest per quote.
 */
public class QuoteMessage extends Message
{
    private final Quote quote;
    private final Channel channel;

    public QuoteMessage(Quote quote)
    {
        this(quote, Channel.LIVE);
    }

    public QuoteMessage(Quote quote, Channel channel)
    {
        this.quote = quote;
        this.channel = channel;
    }

    public Channel getChannel()
    {
        return channel;
    }

    public Quote getQuote()
    {
        return quote;
    }
}
