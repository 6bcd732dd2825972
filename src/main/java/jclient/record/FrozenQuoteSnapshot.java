package jclient.record;

/**
 * A snapshot of frozen market data: the last of the previous session.
 */
public class FrozenQuoteSnapshot extends QuoteSnapshot {

    public FrozenQuoteSnapshot(double bid, double ask, double last, double mark, double pnl) {
        super(bid, ask, last, mark, pnl);
    }
}
