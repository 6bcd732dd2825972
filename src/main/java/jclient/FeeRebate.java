package jclient;

public class FeeRebate {
    private double rates;
    private double ratesValue2;

    public void setRates(double value, double value2) {
        this.rates = value;
        this.ratesValue2 = value2;
    }
}
