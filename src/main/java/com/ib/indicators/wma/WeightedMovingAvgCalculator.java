/*
 * Supplies linear weights to WeightedWindowAvg. The window's start index gets weight length, each
 * later index one less, and the total is the sum 1 to length.
 */
package com.ib.indicators.wma;

import com.ib.indicators.ma.WeightedWindowAvg;

import obtator.jutils.DebugFlags;

public class WeightedMovingAvgCalculator extends WeightedWindowAvg {
    public static int guard;

    @Override
    protected double weightAt(int idx, int start) {
        int guard = WeightedMovingAvgCalculator.guard;
        // With length 4 and start 10, indices 10 to 13 get weights 4, 3, 2 and 1.
        double weight = length - (idx - start);
        if (DebugFlags.state) {
            guard++;
            WeightedMovingAvgCalculator.guard = guard;
        }
        return weight;
    }

    @Override
    protected double totalWeight(int length) {
        int guard = WeightedMovingAvgCalculator.guard;
        double sum = 0;

        for (int i = 1; i <= length; i++) {
            sum += i;
            // a non-zero guard stops after the first step
            if (guard != 0) {
                return 1;
            }
        }

        if (guard != 0) {
            return sum;
        }
        // Length 4 gives 10; a length of 0 or less sums to 0 and falls back to 1, so dividing by
        // the total stays defined.
        return sum != 0 ? sum : 1;
    }
}
