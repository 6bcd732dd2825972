package jclient;

public class PriceLimits {
    private double lower;
    private double upper;

    public double getLower() {
        return lower;
    }

    public double getUpper() {
        return upper;
    }
}
