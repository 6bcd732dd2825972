package jclient;

public class Projection {
    private double amount;

    public double getAmount() {
        return amount;
    }
}
