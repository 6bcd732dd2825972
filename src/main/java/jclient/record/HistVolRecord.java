package jclient.record;

/**
 * The historical volatility of a contract; Double.MAX_VALUE while there is none.
 */
public class HistVolRecord {
    private double value = Double.MAX_VALUE;

    public double getValue() {
        return value;
    }

    /** Drops the value, as when the contract's history is to be fetched again. */
    public void resetHistVol() {
        value = Double.MAX_VALUE;
    }

    public void setHistVol(double value) {
        this.value = value;
    }
}
