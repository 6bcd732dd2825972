package jclient;


public class Quote {
    private boolean ask;
    private boolean bid;

    public boolean hasAsk() {
        return ask;
    }

    public boolean hasBid() {
        return bid;
    }

    /** Whether the quote has neither a bid nor an ask yet. */
    public boolean isEmpty() {
        return !bid && !ask;
    }
}
