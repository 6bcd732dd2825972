package jclient;

import trader.common.PriceComparison;

/** Compares the prices of an article: prices closer than PriceComparison's tolerance count as equal. */
public class PriceComparator {

    /** Negative, zero or positive as the first price is below, equal to or above the second. */
    public int compare(double lastBasisPoints, double highBasisPoints) {
        return PriceComparison.compare(lastBasisPoints, highBasisPoints);
    }
}
