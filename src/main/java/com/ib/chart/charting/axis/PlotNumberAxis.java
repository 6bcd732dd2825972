package com.ib.chart.charting.axis;

import org.jfree.chart.axis.NumberAxis;

/**
 * A number axis of a chart's plot. It does not stretch its range to take in zero.
 */
public class PlotNumberAxis extends NumberAxis {

    private static final long serialVersionUID = 1L;

    public PlotNumberAxis(String label) {
        super(label);
        setAutoRangeIncludesZero(false);
    }
}
