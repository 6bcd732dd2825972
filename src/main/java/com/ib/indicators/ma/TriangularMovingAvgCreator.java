/*
 * Supplies MovingAvgCreator.TRIANGULAR: it builds a TriangularMovingAvgAlgo with its window set up
 * and keys it by the class name of the triangular indicator in the gui package.
 */
package com.ib.indicators.ma;

import com.ib.indicators.ma.algo.TriangularMovingAvgAlgo;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

/**
 * Creates triangular moving average calculations, a composition of two
 * simple moving averages.
 */
final class TriangularMovingAvgCreator extends MovingAvgCreator {
    @Override
    public WindowedMovingAvg createAverage(MutableSeries result, Series series2, int length) {
        TriangularMovingAvgAlgo tma = new TriangularMovingAvgAlgo();
        tma.initWindow(result, series2, length);
        return tma;
    }

    @Override
    public String getClassName() {
        // This names the indicator class, not TriangularMovingAvgAlgo, even though the indicator's
        // getCategory returns the algo's name.
        return "com.ib.indicators.ma.gui.TriangularMovingAvgIndicator";
    }
}
