package jclient;

public class FallbackSnapshot {
    private double value;

    public double getValue() {
        return value;
    }
}
