package com.ib.chart;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

import feature.volatilitylab.volatilitycharttool.ChartModel;
import feature.volatilitylab.volatilitycharttool.ChartSeries;
import feature.volatilitylab.volatilitycharttool.DataPoint;
import feature.volatilitylab.volatilitycharttool.DataType;
import feature.volatilitylab.volatilitycharttool.IChartModel;

import jutils.PropertyObserver;

/**
 * Stand-in for the charting engine's volatility time-series view: a JFreeChart time chart of a
 * volatility chart tool's series, the volatility series against the left axis and the
 * underlying's price against the right one. It is drawn again whenever the tool's results tell
 * of new data or a new configuration.
 */
class StandInVolatilityChart extends ChartPanel {

    private static final long serialVersionUID = 1L;

    private final ChartModel model;

    StandInVolatilityChart(ChartModel model) {
        super(ChartFactory.createTimeSeriesChart(null, null, "Volatility", null, true, true, false));
        this.model = model;
        XYPlot plot = getChart().getXYPlot();
        // The tools' series colours (cyan, white, light gray) are chosen for a dark chart.
        plot.setBackgroundPaint(Color.BLACK);
        NumberAxis price = new NumberAxis("Price");
        price.setAutoRangeIncludesZero(false);
        plot.setRangeAxis(1, price);
        plot.setRenderer(1, new XYLineAndShapeRenderer(true, false));
        PropertyObserver<ChartModel> redraw = new PropertyObserver<ChartModel>() {
            public void onChanged(ChartModel source) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        reload();
                    }
                });
            }
        };
        model.addPropertyListener(IChartModel.ObservableProperty.DATA, redraw);
        model.addPropertyListener(IChartModel.ObservableProperty.CONFIG, redraw);
        reload();
    }

    private void reload() {
        XYPlot plot = getChart().getXYPlot();
        plot.setDataset(0, dataset(DataType.VOLATILITY, plot.getRenderer(0)));
        plot.setDataset(1, dataset(DataType.PRICE, plot.getRenderer(1)));
        plot.mapDatasetToRangeAxis(1, 1);
    }

    /** The series of the type, each drawn in its own colour. */
    private TimeSeriesCollection dataset(DataType type, XYItemRenderer renderer) {
        TimeSeriesCollection collection = new TimeSeriesCollection();
        List<ChartSeries> list = model.getSeries(type).get();
        if (list != null) {
            for (ChartSeries series : new ArrayList<ChartSeries>(list)) {
                TimeSeries drawn = new TimeSeries(series.getName(), FixedMillisecond.class);
                for (DataPoint point : series.getPoints()) {
                    drawn.addOrUpdate(new FixedMillisecond(point.getTime()), point.getValue());
                }
                renderer.setSeriesPaint(collection.getSeriesCount(), series.getColor());
                collection.addSeries(drawn);
            }
        }
        return collection;
    }
}
