package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.chart.ChartFrame;

/**
 * The chart frames that the charting engine has open.
 */
public class ChartManager {

    private final List<ChartFrame> openCharts = new CopyOnWriteArrayList<ChartFrame>();

    /** Called by the engine for each chart frame it opens. */
    public void register(ChartFrame chart) {
        if (!openCharts.contains(chart)) {
            openCharts.add(chart);
        }
    }

    public boolean hasOpenCharts() {
        return !openCharts.isEmpty();
    }

    /** Closes every open chart frame. */
    public void closeCharts() {
        for (ChartFrame chart : openCharts) {
            chart.close();
        }
        openCharts.clear();
    }
}
