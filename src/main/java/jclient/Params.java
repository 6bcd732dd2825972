/*
 * Carries order parameters; both prices start at Double.MAX_VALUE until set, while sizes and flags
 * start at their defaults.
 */
package jclient;

public class Params {
    private double auxPrice = Double.MAX_VALUE;
    private int displaySize;
    private double limitPrice = Double.MAX_VALUE;
    private int minimumSize;
    /**
     * The simulated and transmit flags start false.
     */
    private boolean simulated;
    private boolean transmit;
    private String startParam;

    public double getAuxPrice() {
        return auxPrice;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    /**
     * The setters store values as given, with no check, so negative or NaN prices are kept.
     */
    public void setAuxPrice(double value) {
        this.auxPrice = value;
    }

    public void setDisplaySize(int size) {
        this.displaySize = size;
    }

    public void setLimitPrice(double round) {
        this.limitPrice = round;
    }

    public void setMinimumSize(int size) {
        this.minimumSize = size;
    }

    public void setSimulated(boolean flag) {
        this.simulated = flag;
    }

    public void setTransmit(boolean flag) {
        this.transmit = flag;
    }

    public String startParam() {
        return startParam;
    }

    /** The product that the start names: the start parameter. */
    public String product() {
        return startParam;
    }
}
