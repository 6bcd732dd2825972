package jclient;

public class AskQuote {
    private double askPrice;

    public double getAskPrice() {
        return askPrice;
    }
}
