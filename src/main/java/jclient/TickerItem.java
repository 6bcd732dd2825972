package jclient;

/**
 * One ticker of a ticker list, as a watchlist is pre-populated from it; a quote matrix content
 * keeps the list until its page subscribes the tickers.
 */
public class TickerItem {
}
