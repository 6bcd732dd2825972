/*
 * Gives out the delta calculator, which is made on the first call and is the same object for every
 * later call.
 */
package jclient;

public class Analytics {
    private DeltaCalculator deltaCalculator;

    public DeltaCalculator getDeltaCalculator() {
        if (deltaCalculator == null) {
            deltaCalculator = new DeltaCalculator();
        }
        return deltaCalculator;
    }
}
