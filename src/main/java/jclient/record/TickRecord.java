package jclient.record;

import jclient.ShortSaleStats;
import torlerel.HVolValues;

public class TickRecord extends TickData {

    public TickRecord() {
    }

    /** A record of the tick's prices. */
    public TickRecord(TickData tick) {
        super(tick.getBid(), tick.getAsk(), tick.getLast(), tick.getClose());
    }
    private HVolValues hVolValues;
    private double historicalVolatility = Double.MAX_VALUE;
    private ShortSaleStats shortSaleStats;
    private double monetaryClosePrice = Double.MAX_VALUE;

    public HVolValues getHVolValues() {
        return hVolValues;
    }

    public double getHistoricalVolatility() {
        return historicalVolatility;
    }

    public ShortSaleStats getShortSaleStats() {
        return shortSaleStats;
    }

    public void setHVolValues(HVolValues hvaps) {
        this.hVolValues = hvaps;
    }

    public void setHistoricalVolatility(double vol) {
        this.historicalVolatility = vol;
    }

    public void setMonetaryClosePrice(double closePrice) {
        this.monetaryClosePrice = closePrice;
    }

    public void setShortSaleStats(ShortSaleStats shortSaleStats) {
        this.shortSaleStats = shortSaleStats;
    }
}
