package com.ib.chart;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import feature.volatilitylab.base.ChartData;
import feature.volatilitylab.volatilityprofiletool.VolatilityProfileView;

/**
 * Stand-in for the charting engine's volatility profile view: a JFreeChart line chart of the
 * data it was last given to render, volatility by days to expiry, one line per key in the key's
 * colour.
 */
class StandInVolatilityProfile extends ChartPanel implements VolatilityProfileView {

    private static final long serialVersionUID = 1L;

    StandInVolatilityProfile() {
        super(ChartFactory.createXYLineChart(null, "Days", "Volatility", new XYSeriesCollection(),
                PlotOrientation.VERTICAL, true, true, false));
        // The tools' series colours are chosen for a dark chart.
        getChart().getXYPlot().setBackgroundPaint(Color.BLACK);
    }

    public void render(final ChartData<String, Integer, Double> data) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                XYPlot plot = getChart().getXYPlot();
                XYSeriesCollection collection = new XYSeriesCollection();
                for (String key : data.getKeys()) {
                    XYSeries series = new XYSeries(key);
                    for (Integer x : data.getXValues()) {
                        Double value = data.get(key, x);
                        // Double.MAX_VALUE marks a missing value: no point
                        if (value != null && jutils.ChartUtils.isValid(value.doubleValue())) {
                            series.add(x, value);
                        }
                    }
                    Color color = data.getColor(key);
                    if (color != null) {
                        plot.getRenderer().setSeriesPaint(collection.getSeriesCount(), color);
                    }
                    collection.addSeries(series);
                }
                plot.setDataset(collection);
            }
        });
    }

    public JComponent getComponent() {
        return this;
    }

    public void destroy() {
    }
}
