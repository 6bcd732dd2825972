/*
 * Holds four market values, each starting at Double.MAX_VALUE; only implied volatility can be
 * changed, through its setter.
 */
package jclient;

public class Top {
    /**
     * A getter that returns Double.MAX_VALUE shows the initial value is still there.
     */
    private double impliedVol = Double.MAX_VALUE;
    private double last = Double.MAX_VALUE;
    private double lastPriorClose = Double.MAX_VALUE;
    private double mark = Double.MAX_VALUE;

    public double getImpliedVol() {
        return impliedVol;
    }

    public void setImpliedVol(double impliedVol) {
        this.impliedVol = impliedVol;
    }

    public double getLast() {
        return last;
    }

    public double getLastPriorClose() {
        return lastPriorClose;
    }

    public double getMark() {
        return mark;
    }
}
