/*
 * Orders bar indices by the source's high price, so Collections.max picks the bar with the highest
 * high.
 */
package com.ib.indicators.price.channels.algo;

import java.util.Comparator;

class HighComparator implements Comparator<Integer> {
    final DonchianAlgo algo;

    HighComparator(DonchianAlgo algo) {
        this.algo = algo;
    }

    @Override
    public int compare(Integer first, Integer second) {
        // Casting the signum gives -1, 0 or 1; a NaN difference casts to 0, so such bars compare
        // equal.
        return (int)Math.signum(DonchianAlgo.getSource(this.algo).high(first) - DonchianAlgo.getSource(this.algo).high(second));
    }
}
