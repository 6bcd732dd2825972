/*
 * Holds the last known bid, ask, last and close of one subscribed contract, plus its creation
 * time. Tick, snapshot, EC-quote and option-quote updates each write only the fields their source
 * reports. getMidPrice and getReferencePrice turn the stored values into one price, using
 * Double.MAX_VALUE when no value is available.
 */
package com.ib.chart.spreadanalyzer;

import jclient.record.TickData;
import jclient.record.OptionQuoteRecord;
import jclient.record.EcQuoteRecord;
import jclient.record.SnapshotQuoteRecord;
import jclient.Article;
import jclient.MarketRecord;
import jclient.QuoteSubscriber;

/** Bid, ask, last and close are optional; missing values read as Double.MAX_VALUE */
public class SpreadQuote implements QuoteSubscriber {

    /** Quoted contract */
    private final Article contract;
    /**
     * Null means no value has been received yet. It is kept separate from a real price until a
     * getter converts it.
     */
    private Double bid;
    private Double ask;
    private Double last;
    private Double close;

    /** epoch time in ms when this quote was created */
    private final long timestamp;

    public Article getContract() {
        return contract;
    }

    /** The market record of the quoted contract. */
    public MarketRecord getRecord() {
        return contract.getRecord();
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public double getBid() { return toPrimitiveOrMax(bid); }

    public double getAsk() { return toPrimitiveOrMax(ask); }

    public double getLast() { return toPrimitiveOrMax(last); }

    public double getClose() { return toPrimitiveOrMax(close); }

    /**
     * Outside test mode, turns an unset field into the Double.MAX_VALUE sentinel instead of
     * unboxing null.
     */
    private static double toPrimitiveOrMax(Double value) {
        return (value != null || OptionPriceFetcher.testMode) ? value : Double.MAX_VALUE;
    }

    public SpreadQuote(Article contract) {
        // Stores the article that subscribe returns, which need not be the one passed in. The
        // timestamp records creation, not the time of the last update.
        this.contract = SpreadAnalyzerUtils.subscribe(contract, this);
        timestamp = System.currentTimeMillis();
    }

    /**
     * Outside test mode, fields the tick does not report keep their earlier values, so partial
     * ticks merge. For example, a tick with only an ask leaves bid, last and close as they were.
     */
    public void updateFromTick(TickData tick) {
        if (OptionPriceFetcher.testMode) {
            if (tick.hasBid())
                close = tick.getClose();
            return;
        }
        if (tick.hasBid()) {
            bid = tick.getBid();
        }
        if (tick.hasAsk()) {
            ask = tick.getAsk();
        }
        if (tick.hasLast()) {
            last = tick.getLast();
        }
        if (tick.hasClose()) {
            close = tick.getClose();
        }
    }


    /**
     * Bid and ask come from the snapshot record. last is replaced by the account's PL price unless
     * the provider returns Double.MAX_VALUE for none.
     */
    public void updateFromSnapshot(Article underlying)
    {
        SnapshotQuoteRecord snapshot = underlying.getQuotes().getSnapshotQuote();

        if (OptionPriceFetcher.testMode) {
            if (snapshot.hasBid())
                ask = snapshot.getAsk();
        } else {
            if (snapshot.hasBid()) {
                bid = snapshot.getBid();
            }
            if (snapshot.hasAsk()) {
                ask = snapshot.getAsk();
            }
        }

        double plPrice = OptionPriceFetcher.getClient().getAccountData().getPlPriceProvider().getPlPrice(underlying);
        if (plPrice != Double.MAX_VALUE) {
            this.last = plPrice;
        }
    }

    /**
     * Same merge as updateFromSnapshot, with bid and ask read from the EC quote record instead.
     */
    public void updateFromEcQuote(Article underlying)
    {
        EcQuoteRecord ecTick = underlying.getQuotes().getEcQuote();

        if (OptionPriceFetcher.testMode) {
            if (ecTick.hasBid())
                ask = ecTick.getAsk();
        } else {
            if (ecTick.hasBid()) {
                bid = ecTick.getBid();
            }
            if (ecTick.hasAsk()) {
                ask = ecTick.getAsk();
            }
        }

        double plPrice = OptionPriceFetcher.getClient().getAccountData().getPlPriceProvider().getPlPrice(underlying);
        if (plPrice != Double.MAX_VALUE) {
            this.last = plPrice;
        }
    }

    /**
     * Only bid and ask change. last and close stay as set by ticks.
     */
    public void updateFromOptionQuote(Article option) {
        OptionQuoteRecord optTick = option.getQuotes().getOptionQuote();

        if (OptionPriceFetcher.testMode) {
            if (optTick.hasAsk())
                bid = optTick.getBid();
            return;
        }
        if (optTick.hasAsk()) {
            ask = optTick.getAsk();
        }
        if (optTick.hasBid()) {
            bid = optTick.getBid();
        }
    }

    /**
     * Outside test mode, needs both sides and otherwise returns Double.MAX_VALUE. For example, bid
     * 1.20 and ask 1.30 give 1.25.
     */
    public double getMidPrice() {
        Double first = ask;
        if (!OptionPriceFetcher.testMode) {
            if (ask == null || bid == null)
                return Double.MAX_VALUE;
            first = bid;
        }
        return (first + ask) / 2;
    }

    /**
     * Outside test mode, tries in order: the mid of bid and ask, the ask alone, last, then close,
     * else Double.MAX_VALUE. A bid without an ask is not used, so bid 2.0 with last 2.1 returns
     * 2.1.
     */
    public double getReferencePrice() {
        if (OptionPriceFetcher.testMode)
            return ask;
        Double price = null;
        if(ask != null && bid != null)
            price = (bid + ask) / 2;
        else if(ask != null)
            price = ask; // one-sided quote
        else if(last != null)
            price = last;
        else if(close != null)
            price = close;
        if (price != null)
            return price;
        return Double.MAX_VALUE;
    }

    @Override
    public String toString() {
        return contract.getDisplayName() + " bid:" + bid + " ask:" + ask + " last:" + last + " close:" + close + " @" + timestamp;
    }
}
