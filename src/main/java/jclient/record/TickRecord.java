/*
 * Adds statistics to the tick prices: historical volatility and its value set, short sale stats, a
 * monetary close, average volume, and 13-, 26- and 52-week highs and lows, each starting at its
 * type's MAX_VALUE or at null. clear resets only the volume and range figures and the volume rate,
 * leaving volatility, short sale stats and monetary close as they were.
 */
package jclient.record;

import jclient.ShortSaleStats;
import torlerel.HVolValues;

public class TickRecord extends TickData {

    public TickRecord() {
    }

    /** A record of the tick's prices. */
    public TickRecord(TickData tick) {
        // Copies only the four prices; the tick's expiry IVs and volume rate are not carried over.
        super(tick.getBid(), tick.getAsk(), tick.getLast(), tick.getClose());
    }
    /**
     * Null until setHVolValues is called.
     */
    private HVolValues hVolValues;
    private double historicalVolatility = Double.MAX_VALUE;
    private ShortSaleStats shortSaleStats;
    private double monetaryClosePrice = Double.MAX_VALUE;
    /**
     * The field is an int, so Integer.MAX_VALUE rather than Double.MAX_VALUE marks an unset
     * average volume.
     */
    private int averageVolume = Integer.MAX_VALUE;
    private double low13Week = Double.MAX_VALUE;
    private double low26Week = Double.MAX_VALUE;
    private double low52Week = Double.MAX_VALUE;
    private double high13Week = Double.MAX_VALUE;
    private double high26Week = Double.MAX_VALUE;
    private double high52Week = Double.MAX_VALUE;

    public HVolValues getHVolValues() {
        return hVolValues;
    }

    public double getHistoricalVolatility() {
        return historicalVolatility;
    }

    public double getMonetaryClosePrice() {
        return monetaryClosePrice;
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

    public void setAverageVolume(int averageVolume) {
        this.averageVolume = averageVolume;
    }

    public void setLow13Week(double low) {
        this.low13Week = low;
    }

    public void setLow26Week(double low) {
        this.low26Week = low;
    }

    public void setLow52Week(double low) {
        this.low52Week = low;
    }

    public void setHigh13Week(double high) {
        this.high13Week = high;
    }

    public void setHigh26Week(double high) {
        this.high26Week = high;
    }

    public void setHigh52Week(double high) {
        this.high52Week = high;
    }

    /** Forgets the statistics of the misc. stats tick, as before its first tick. */
    public void clear() {
        averageVolume = Integer.MAX_VALUE;
        low13Week = Double.MAX_VALUE;
        low26Week = Double.MAX_VALUE;
        low52Week = Double.MAX_VALUE;
        high13Week = Double.MAX_VALUE;
        high26Week = Double.MAX_VALUE;
        high52Week = Double.MAX_VALUE;
        // The volume rate is private to the superclass, so it is reset through its setter.
        setVolumeRate(Double.MAX_VALUE);
    }
}
