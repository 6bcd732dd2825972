/*
 * Keeps a bond factor multiplier with the time it was set; multipliers start at Double.MAX_VALUE
 * and dates at zero.
 */
package jclient;

public class BondFactorInfo {
    private double multiplier = Double.MAX_VALUE;
    private long multiplierDate;
    private double multiplierOrNone = Double.MAX_VALUE;
    private long multiplierOrNoneDate;

    public double getMultiplier() {
        return multiplier;
    }

    /**
     * The value and date are set together, so the date always belongs to the latest multiplier.
     */
    public void setMultiplier(double multiplier, long date) {
        this.multiplier = multiplier;
        this.multiplierDate = date;
    }

    public long getMultiplierDate() {
        return multiplierDate;
    }

    public double getMultiplierOrNone() {
        return multiplierOrNone;
    }

    public long getMultiplierOrNoneDate() {
        return multiplierOrNoneDate;
    }
}
