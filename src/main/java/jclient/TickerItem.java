package jclient;

/**
 * One ticker of a ticker list, as a watchlist is pre-populated from it; a quote matrix content
 * keeps the list until its page subscribes the tickers.
 */
public class TickerItem {

    private final String symbol;

    public TickerItem(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
