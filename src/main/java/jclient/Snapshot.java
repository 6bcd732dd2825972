package jclient;

public class Snapshot {
    private FallbackSnapshot fallbackSnapshot;
    private double lastPrice = Double.MAX_VALUE;
    private double price = Double.MAX_VALUE;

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
