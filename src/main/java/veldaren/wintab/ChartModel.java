package veldaren.wintab;

import belvalio.chart.ChartSettings;

/**
 * A model that takes the chart settings selected in its window group.
 */
public interface ChartModel {

    void applyChartSettings(ChartSettings settings);
}
