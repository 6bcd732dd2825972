package feature.spreadbuilder;

import feature.spreadscanner.SpreadScannerSeries;

/**
 * The spread scanner result a spread builder shows over its legs: the series that the scanner
 * sent last.
 */
public class SpreadScanModel {

    private SpreadScannerSeries series;

    public void setSeries(SpreadScannerSeries series) {
        this.series = series;
    }

    public SpreadScannerSeries getSeries() {
        return series;
    }
}
