package jclient;

public class TickValues {
    private double historicalVolatility;
    private double markPrice;
    private double projectedDividend;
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

    public void resetValues() {
        resetValuesCount++;
    }
}
