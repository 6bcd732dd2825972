/*
 * Holds a contract's historical volatility, mark price and projected dividend, each starting at
 * Double.MAX_VALUE.
 */
package jclient;

public class TickValues {
    private double historicalVolatility = Double.MAX_VALUE;
    private double markPrice = Double.MAX_VALUE;
    private double projectedDividend = Double.MAX_VALUE;
    private int resetValuesCount;

    public double getHistoricalVolatility() {
        return historicalVolatility;
    }

    public double getMarkPrice() {
        return markPrice;
    }

    public double getProjectedDividend() {
        return projectedDividend;
    }

    /**
     * Only counts calls; the three values keep what they hold.
     */
    public void resetValues() {
        resetValuesCount++;
    }
}
