package jclient.record;

import trader.common.quote.Quote;

/**
 * The market data of a contract at one moment, as a window shows it beside an order: bid, ask,
 * last, mark and the unrealized profit and loss. A price that has not come in is
 * Double.MAX_VALUE; one that came in is received, even when the server sent no value for it.
 */
public class QuoteSnapshot implements Quote {
    private static final double NONE = Double.MAX_VALUE;

    private final double bid;
    private final double ask;
    private final double last;
    private final double mark;
    private final double pnl;

    public QuoteSnapshot() {
        this(NONE, NONE, NONE, NONE, NONE);
    }

    public QuoteSnapshot(double bid, double ask, double last, double mark, double pnl) {
        this.bid = bid;
        this.ask = ask;
        this.last = last;
        this.mark = mark;
        this.pnl = pnl;
    }

    private static boolean has(double price) {
        return price != NONE && !Double.isNaN(price);
    }

    public boolean hasBid() {
        return has(bid);
    }

    public boolean hasAsk() {
        return has(ask);
    }

    public boolean hasLast() {
        return has(last);
    }

    public boolean hasMark() {
        return has(mark);
    }

    public boolean isBidReceived() {
        return bid != NONE;
    }

    public boolean isAskReceived() {
        return ask != NONE;
    }

    public boolean isLastReceived() {
        return last != NONE;
    }

    public boolean isMarkReceived() {
        return mark != NONE;
    }

    public double getBid() {
        return bid;
    }

    public double getAsk() {
        return ask;
    }

    public double getLast() {
        return last;
    }

    public double getMark() {
        return mark;
    }

    public double getPnl() {
        return pnl;
    }
}
