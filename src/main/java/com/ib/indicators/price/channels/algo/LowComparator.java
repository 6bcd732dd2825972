/*
 * Orders bar indices by the source's low price, so Collections.min picks the bar with the lowest
 * low.
 */
package com.ib.indicators.price.channels.algo;

import java.util.Comparator;

class LowComparator implements Comparator<Integer> {
    final DonchianAlgo algo;

    LowComparator(DonchianAlgo algo) {
        this.algo = algo;
    }

    @Override
    public int compare(Integer first, Integer second) {
        // Casting the signum yields -1, 0 or 1; a NaN difference casts to 0, so such bars compare
        // equal.
        return (int)Math.signum(DonchianAlgo.getSource(this.algo).low(first) - DonchianAlgo.getSource(this.algo).low(second));
    }
}
