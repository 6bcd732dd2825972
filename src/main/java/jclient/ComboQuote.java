package jclient;

public class ComboQuote {
    private double askPrice;
    private double bidPrice;

    public double getAskPrice() {
        return askPrice;
    }

    public double getBidPrice() {
        return bidPrice;
    }
}
