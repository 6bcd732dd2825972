package jclient;

public class PriceInfo {
    private double priceCap;

    public double getPriceCap() {
        return priceCap;
    }
}
