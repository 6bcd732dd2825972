package jclient;

/**
 * The scale of a contract's prices and values. The server's contract definitions carry no price
 * magnifier, so values keep the scale they have.
 */
public class PriceScale {

    public double apply(double value) {
        return value;
    }
}
