package jclient;

public class FxInfo {
    private double rate;

    public double getRate() {
        return rate;
    }
}
