package com.ib.chart;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.data.category.DefaultCategoryDataset;

import feature.volatilitylab.base.CallPutPair;
import feature.volatilitylab.base.ChartData;
import feature.volatilitylab.optionactivitytool.OptionActivityToolChartType;
import feature.volatilitylab.optionactivitytool.OptionActivityToolChartView;

/**
 * Stand-in for the charting engine's option activity view: a JFreeChart bar chart of the data it
 * was last given to render, the calls and the puts of each key by strike, stacked for calls plus
 * puts and side by side for calls vs puts, the calls in the key's colour.
 */
class StandInOptionActivity extends ChartPanel implements OptionActivityToolChartView {

    private static final long serialVersionUID = 1L;

    StandInOptionActivity() {
        super(ChartFactory.createBarChart(null, "Strike", null, new DefaultCategoryDataset(),
                PlotOrientation.VERTICAL, true, true, false));
        // The tools' series colours are chosen for a dark chart.
        getChart().getCategoryPlot().setBackgroundPaint(Color.BLACK);
    }

    public void render(final OptionActivityToolChartType type, final ChartData<String, Double, CallPutPair> data) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                CategoryPlot plot = getChart().getCategoryPlot();
                BarRenderer renderer = type == OptionActivityToolChartType.CallsPlusPuts
                        ? new StackedBarRenderer() : new BarRenderer();
                DefaultCategoryDataset dataset = new DefaultCategoryDataset();
                for (String key : data.getKeys()) {
                    Color color = data.getColor(key);
                    if (color != null) {
                        renderer.setSeriesPaint(dataset.getRowCount(), color);
                        renderer.setSeriesPaint(dataset.getRowCount() + 1, color.darker());
                    }
                    for (Double strike : data.getXValues()) {
                        CallPutPair pair = data.get(key, strike);
                        if (pair != null) {
                            dataset.addValue(pair.getCall(), key + " calls", strike);
                            dataset.addValue(pair.getPut(), key + " puts", strike);
                        }
                    }
                }
                plot.setRenderer(renderer);
                plot.setDataset(dataset);
            }
        });
    }

    public JComponent getComponent() {
        return this;
    }

    public void destroy() {
    }
}
