package jclient;

public class Snapshot {
    private FallbackSnapshot fallbackSnapshot;
    private double lastPrice;
    private double price;

    public FallbackSnapshot getFallbackSnapshot() {
        if (fallbackSnapshot == null) {
            fallbackSnapshot = new FallbackSnapshot();
        }
        return fallbackSnapshot;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getPrice() {
        return price;
    }
}
