package jclient;

public class MarkQuote {
    private double value;

    public double getValue() {
        return value;
    }
}
