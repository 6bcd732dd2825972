package com.ib.chart.spreadanalyzer;

import org.jfree.data.xy.XYSeriesCollection;

/**
 * Builds the distribution series of a spread chart into the chart's dataset.
 */
public class DistributionSeriesBuilder {

    private final XYSeriesCollection dataset;

    public DistributionSeriesBuilder(XYSeriesCollection dataset) {
        this.dataset = dataset;
    }
}
