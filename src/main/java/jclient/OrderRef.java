package jclient;

public class OrderRef {
    private double value;

    public double getValue() {
        return value;
    }
}
