package jclient.record;

import trader.common.quote.Quote;

/**
 * The market data of a contract at one moment, as a window shows it beside an order.
 */
public class QuoteSnapshot implements Quote {
}
