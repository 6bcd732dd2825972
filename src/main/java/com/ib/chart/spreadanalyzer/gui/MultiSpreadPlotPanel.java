/*
 * Draws everything into one series collection at index 0. onContentChanged keeps the
 * article-to-request map, clears the lines when the contract changed and applies the first
 * contract. populateSeries rebuilds the lines from the answers and keeps a copy, which
 * reloadContent draws again. onRangeChanged follows the shared domain and refits the P&L axis to
 * the points in view.
 */
package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.charting.axis.PlotNumberAxis;
import com.ib.chart.spreadanalyzer.SpreadAnalyzerUtils;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;
import com.ib.jolt.ref.time.Expiry;

import feature.probabilitylab.positions.PositionFormat;
import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;
import feature.spreadanalyzer.SpreadAnalyzerContentMulti;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;

import jclient.Article;

import calvarel.ia.PriceScanIf;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.Range;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The chart of the multi-spread analyzer: the P&L of each spread of the content at the far expiry,
 * one line per spread in the spread's color, on a domain shared with the context's other charts.
 */
public class MultiSpreadPlotPanel extends SpreadChartPanel<XYPlot, XYSeriesCollection, SpreadAnalyzerContentMulti> {

    private static final long serialVersionUID = 1L;
    /**
     * The single dataset's key, used by getDatasetsByIndex, createPlot and every getCollection
     * call.
     */
    private static final Integer DATASET = Integer.valueOf(0);

    /**
     * Replaced as a whole on each content change; an article not in the latest map finds no
     * request.
     */
    private Map<Article, SpreadAnalyzerRequest> known = new HashMap<Article, SpreadAnalyzerRequest>();
    /**
     * The last answers drawn; reloadContent redraws from these and ignores the requests it is
     * passed.
     */
    private Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> drawn = new HashMap<SpreadAnalyzerRequest, SpreadAnalyzerResponse>();
    private JPanel controls;

    protected MultiSpreadPlotPanel(SpreadAnalyzerContentMulti content, ChartContext context) {
        super(content, context);
        init();
    }

    @Override
    protected Expiry getExpiry(SpreadAnalyzerContentMulti content) {
        return content == null ? null : content.getFarExpiry();
    }

    @Override
    public PositionFormat getDefaultFormat() {
        return PositionFormat.DEFAULT;
    }

    /** The legend button, over the chart's top left corner. */
    @Override
    public Container getPanel() {
        // Built on first call and reused, so the same panel with its one legend button is returned
        // each time.
        if (controls == null) {
            controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
            controls.setOpaque(false);
            controls.add(createLegendButton());
        }
        return controls;
    }

    @Override
    protected Map<Integer, XYSeriesCollection> getDatasetsByIndex() {
        Map<Integer, XYSeriesCollection> datasets = new HashMap<Integer, XYSeriesCollection>();
        datasets.put(DATASET, new XYSeriesCollection());
        return datasets;
    }

    @Override
    protected XYPlot createPlot(Map<Integer, XYSeriesCollection> datasetsByIndex) {
        PlotNumberAxis domainAxis = new SharedDomainAxis(this);
        PlotNumberAxis rangeAxis = new PlotNumberAxis(DataType.PnL.label());
        AxisStyler.apply(domainAxis);
        AxisStyler.apply(rangeAxis);
        // A group's new chart opens at the domain its other charts already show; with no range
        // set, the axis keeps its own range.
        if (getController().getDomainRange() != null) {
            domainAxis.setRange(getController().getDomainRange());
        }
        // Lines without shapes and without tool tips.
        XYPlot plot = new XYPlot(datasetsByIndex.get(DATASET), domainAxis, rangeAxis, new LineShapeRenderer(true, false, null));
        plot.setOrientation(PlotOrientation.VERTICAL);
        plot.setBackgroundPaint(Color.black);
        configureSubPlot(plot);
        return plot;
    }

    @Override
    protected JFreeChart buildChart() {
        JFreeChart chart = super.buildChart();
        LegendTitle legend = new LegendTitle(getPlot());
        chart.addLegend(legend);
        initLegend(legend);
        // The chart panel is added here, when the chart is built, filling the whole panel.
        setLayout(new BorderLayout());
        add(createChartPanel(chart), BorderLayout.CENTER);
        return chart;
    }

    @Override
    protected XYPlot findSubPlot(Point2D java2d) {
        // There is only one plot, so every point maps to it.
        return getPlot();
    }

    @Override
    protected SpreadAnalyzerRequest findContentByKey(Article article) {
        return known.get(article);
    }

    /** Keeps the request's price move in step with the content's; a new move is a change. */
    @Override
    protected SpreadAnalyzerRequest updateDataset(SpreadAnalyzerRequest currentKey, SpreadAnalyzerContentMulti content,
            AtomicBoolean contractChanged) {
        // Example: a key at 10.0 with padding 12.5 gives a new request at 12.5 and sets the flag;
        // a key already at 12.5 is returned as is. The new request is built from the current one
        // rather than changed, so the current key, which may be held as a map key, keeps its
        // value.
        double padding = getRangePadding(content);
        if (currentKey.getDomainRangePriceChangePercentage() == padding) {
            return currentKey;
        }
        SpreadAnalyzerRequest key = new SpreadAnalyzerRequest(currentKey);
        key.setDomainRangePriceChangePercentage(padding);
        contractChanged.set(true);
        return key;
    }

    @Override
    public void onContentChanged(SpreadAnalyzerContentMulti content, Map<Article, SpreadAnalyzerRequest> contentChangeMap,
            AtomicBoolean contractChanged) {
        known = new HashMap<Article, SpreadAnalyzerRequest>(contentChangeMap);
        // Old lines are dropped at once so lines of the previous contract do not stay while the
        // new answers load.
        if (contractChanged.get()) {
            clearCollection(getCollection(DATASET));
        }
        applyContent(SpreadAnalyzerUtils.firstContractOf(contentChangeMap.values()));
    }

    @Override
    public void reloadContent(SpreadAnalyzerContentMulti content, Set<SpreadAnalyzerRequest> requests) {
        // A copy is passed because populateSeries replaces drawn with a copy of its argument.
        populateSeries(content, new HashMap<SpreadAnalyzerRequest, SpreadAnalyzerResponse>(drawn));
    }

    /** One P&L line per answer, in the color of its spread. */
    @Override
    protected void populateSeries(SpreadAnalyzerContentMulti content, Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> contentMap) {
        drawn = new HashMap<SpreadAnalyzerRequest, SpreadAnalyzerResponse>(contentMap);
        XYSeriesCollection collection = getCollection(DATASET);
        clearCollection(collection);
        for (Map.Entry<SpreadAnalyzerRequest, SpreadAnalyzerResponse> e : contentMap.entrySet()) {
            SpreadAnalyzerResponse response = e.getValue();
            // An answer without a P&L scan draws no line.
            PriceScanIf scan = DataType.PnL.scan(response.getScan());
            if (scan == null) {
                continue;
            }
            XYSeries series = new XYSeries(response.getEC().getSymbol() + "/" + response.getExpiry());
            for (int i = 0; i < scan.size(); i++) {
                Point2D.Double pt = scan.get(i);
                // Each scan x is mapped through getSeriesX using the scan's underlying domain
                // type, so the lines share the domain axis's units.
                series.add(getSeriesX(response, response.getScan().getUnderlyingDomainType(), pt.getX()), pt.getY());
            }
            addSeries(true, collection, series);
            // The paint is set by the series index, which exists only once the series is in the
            // collection.
            getPlot().getRenderer().setSeriesPaint(collection.indexOf(series), getSeriesColor(e.getKey()));
        }
        super.populateSeries(content, contentMap);
    }

    @Override
    protected void onRangeChanged(Range range) {
        // A null range is ignored, and the axis keeps its current range.
        if (range != null) {
            getPlot().getDomainAxis().setRange(range);
            updateRangeAxes();
        }
    }

    @Override
    protected void updateRangeAxes() {
        XYSeriesCollection collection = getCollection(DATASET);
        // The lines are first interpolated over the visible range; the bounds are then taken only
        // from items that InRangeFilter accepts.
        SpreadAnalyzerController.interpolateSeries(collection, getPlot().getDomainAxis().getRange());
        adjustRangeAxis(getPlot().getRangeAxis(), SpreadAnalyzerController.computeDataBounds(collection, getPlot(), SpreadAnalyzerController.getBaseBounds(),
                new InRangeFilter(getPlot().getDomainAxis().getRange())), PlotOrientation.VERTICAL);
    }
}
