package jclient;

public class FallbackSnapshot {
    private double value = Double.MAX_VALUE;

    public double getValue() {
        return value;
    }
}
