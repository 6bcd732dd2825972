package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.SpreadAnalyzerUtils;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRiskNav;
import com.ib.jolt.ref.time.Expiry;

import feature.font.FontType;
import feature.probabilitylab.positions.PositionFormat;
import feature.probabilitylab.positions.PositionTracker;
import feature.spreadanalyzer.SpreadAnalyzerBase;
import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;
import feature.spreadanalyzer.SpreadAnalyzerContent.SeriesData;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;
import feature.spreadanalyzer.SpreadAnalyzerState;
import feature.spreadscanner.SpreadScannerRequest;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import jalrotor.models.ChoiceModel;

import jclient.Article;
import jclient.record.KeepAlivePreference;

import jutils.ChartUtils;
import jutils.PropertyObserver;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.general.Dataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleEdge;

import calvarel.ia.TheoreticalPriceSet;

import solleza.data.MarkerPrice;

/**
 * Base of the spread analyzer's chart panels. It asks its chart context for the content it shows
 * (the context loads the contracts, builds a request per contract and has the price scans
 * computed), and draws the responses in a JFreeChart plot. The mouse wheel zooms the sub plot
 * under the pointer; the domain range is shared with the other charts of the context.
 *
 * @param <TPlot> the plot drawn
 * @param <TDataset> the datasets of the plot, by index
 * @param <TContent> the content shown
 */
public abstract class SpreadChartPanel<TPlot extends Plot, TDataset extends Dataset, TContent extends SpreadAnalyzerContent>
        extends JPanel {

    private static final Color DEFAULT_SERIES_COLOR = Color.orange;
    private static final double ZOOM_STEP = 1.1;

    /** The chart's panel; the plot's change handler repaints it. */
    ChartPanel chartPanel;

    private final ChartContext controller;
    private final Map<SpreadAnalyzerRequest, Color> colors = new ConcurrentHashMap<SpreadAnalyzerRequest, Color>();
    private final PropertyObserver<ChartContext> rangeObserver = new PropertyObserver<ChartContext>() {
        @Override
        public void onChanged(ChartContext source) {
            onRangeChanged(source.getDomainRange());
        }
    };
    private final SpreadAnalyzerState observer = new SpreadAnalyzerState();
    private volatile TContent current;
    private volatile boolean cancelled;
    private TPlot plot;
    private Map<Integer, TDataset> datasets = new HashMap<Integer, TDataset>();
    private Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> responses = new HashMap<SpreadAnalyzerRequest, SpreadAnalyzerResponse>();
    private LegendTitle legend;

    protected SpreadChartPanel(TContent content, ChartContext context) {
        this.current = content;
        this.controller = context;
    }

    /** Builds the chart, joins the context and asks for the content given at construction. */
    protected void init() {
        datasets = getDatasetsByIndex();
        plot = createPlot(datasets);
        buildChart();
        controller.addRequest(this);
        controller.addPropertyListener(ObservableProperty.DOMAIN_RANGE, rangeObserver);
        if (current != null) {
            setContent(current);
        }
    }

    /** Shows the content: the context has it loaded, at once when it is immediate. */
    public void setContent(TContent content) {
        current = content;
        controller.scheduleContent(content, this, false);
    }

    /** Leaves the context; answers still under way are dropped. */
    public void destroy() {
        cancelled = true;
        controller.removePropertyListener(ObservableProperty.DOMAIN_RANGE, rangeObserver);
        controller.removeRequest(this);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public TContent getCurrent() {
        return current;
    }

    public ChartContext getController() {
        return controller;
    }

    /** The window's settings: its content. */
    public TContent getSettings() {
        return current;
    }

    public TPlot getPlot() {
        return plot;
    }

    public SpreadAnalyzerState getObserver() {
        return observer;
    }

    /** The positions the scans take the contracts' sizes from; none unless a panel keeps some. */
    public PositionTracker getPositions() {
        return null;
    }

    /** The font type of the content, the chart's otherwise. */
    public FontType getStyle() {
        TContent content = current;
        FontType type = content instanceof SpreadAnalyzerDualExpiryContent ? ((SpreadAnalyzerDualExpiryContent) content).getFontType() : null;
        return type == null ? FontType.CHART : type;
    }

    /** The price move the scans span: the content's own, else the default of the scans. */
    public double getPriceChangePercentage() {
        return getRangePadding(current);
    }

    /** The content's price move as a share of the price it starts from; the scans' default without one. */
    protected double getRangePadding(TContent content) {
        SpreadScannerRequest move = content == null ? null : content.getMoveRequest();
        if (move == null || !ChartUtils.isPositive(move.getMove()) || !ChartUtils.isPositive(move.getPrice())) {
            return SpreadAnalyzerRiskNav.DEFAULT_SCAN_STEP;
        }
        return move.getMove() / move.getPrice();
    }

    /** The expiry the scans of the content are valued at. */
    protected abstract Expiry getExpiry(TContent content);

    public abstract PositionFormat getDefaultFormat();

    /** The panel of the chart's controls. */
    public abstract Container getPanel();

    protected abstract Map<Integer, TDataset> getDatasetsByIndex();

    protected abstract TPlot createPlot(Map<Integer, TDataset> datasetsByIndex);

    protected abstract XYPlot findSubPlot(Point2D java2d);

    /** The request known for the contract, or null when it must be asked for. */
    protected abstract SpreadAnalyzerRequest findContentByKey(Article article);

    /** The request to use for the content; flags a change of contract or range. */
    protected abstract SpreadAnalyzerRequest updateDataset(SpreadAnalyzerRequest currentKey, TContent content, AtomicBoolean contractChanged);

    public abstract void onContentChanged(TContent content, Map<Article, SpreadAnalyzerRequest> contentChangeMap, AtomicBoolean contractChanged);

    /** Draws the responses kept again, for the given requests. */
    public abstract void reloadContent(TContent content, Set<SpreadAnalyzerRequest> requests);

    protected abstract void onRangeChanged(org.jfree.data.Range range);

    protected abstract void updateRangeAxes();

    /** A copy of the request known for the contract; null when there is none. */
    public SpreadAnalyzerRequest createRequest(Article contract) {
        SpreadAnalyzerRequest known = findContentByKey(contract);
        return known == null ? null : new SpreadAnalyzerRequest(known);
    }

    public SpreadAnalyzerRequest adjustRequest(SpreadAnalyzerRequest request, TContent content, AtomicBoolean contractChanged) {
        return updateDataset(request, content, contractChanged);
    }

    /** Runs the end of a load on the event thread, unless this panel was left. */
    public void finish(Runnable handler) {
        if (!cancelled) {
            ChartUtils.runLater(handler);
        }
    }

    /** Empties the chart. */
    public void clear() {
        for (TDataset dataset : datasets.values()) {
            if (dataset instanceof XYSeriesCollection) {
                clearCollection((XYSeriesCollection) dataset);
            }
        }
        responses = new HashMap<SpreadAnalyzerRequest, SpreadAnalyzerResponse>();
        for (XYPlot subPlot : subPlots()) {
            subPlot.clearDomainMarkers();
        }
        observer.markIdle();
        ChartUtils.refresh(chartPanel);
    }

    public void setColor(SpreadAnalyzerRequest request, Color color) {
        colors.put(request, color);
    }

    protected Color getSeriesColor(SpreadAnalyzerRequest request) {
        Color color = request == null ? null : colors.get(request);
        return color == null ? DEFAULT_SERIES_COLOR : color;
    }

    /** Takes the color the content gives the request's contract. */
    protected void setSpreadAndUnderlying(SpreadAnalyzerRequest request, SeriesData data) {
        if (data != null && data.getColor() != null) {
            setColor(request, data.getColor());
        }
    }

    /**
     * Keeps the responses, marks the underlying prices, reports rejected contracts and ends the
     * busy state.
     */
    protected void populateSeries(TContent content, Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> contentMap) {
        responses = new HashMap<SpreadAnalyzerRequest, SpreadAnalyzerResponse>(contentMap);
        for (XYPlot subPlot : subPlots()) {
            applyPriceModel(subPlot, getSettings() == null ? MarkerPrice.LAST : getSettings().getPriceModel());
        }
        observer.markIdle();
        SpreadAnalyzerUtils.reportRejections(contentMap.values(), this);
        ChartUtils.refresh(chartPanel);
    }

    /** Marks the price of each response's underlying on the sub plot. */
    protected void applyPriceModel(XYPlot subPlot, MarkerPrice model) {
        subPlot.clearDomainMarkers();
        for (SpreadAnalyzerResponse response : responses.values()) {
            double price = model.getPrice(response.getUnderlyingEC(), KeepAlivePreference.AS_IS);
            if (ChartUtils.isValidPrice(price)) {
                ValueMarker marker = new ValueMarker(price, Color.gray, subPlot.getDomainGridlineStroke());
                subPlot.addDomainMarker(marker, Layer.BACKGROUND);
            }
        }
    }

    /** The x of a scan point in prices: a relative change is applied to the underlying's price. */
    protected double getSeriesX(SpreadAnalyzerResponse response, TheoreticalPriceSet.UnderDomainType domainType, double x) {
        double base = response.getAggregationUnderlyingPrice();
        if (domainType == TheoreticalPriceSet.UnderDomainType.RelativeChange && ChartUtils.isPositive(base)) {
            return base * (1 + x);
        }
        return x;
    }

    protected JFreeChart buildChart() {
        return new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
    }

    protected ChartPanel createChartPanel(JFreeChart chart) {
        chartPanel = new ChartPanel(chart, false, false, false, false, true) {
            private static final long serialVersionUID = 1L;

            @Override
            public void paintComponent(Graphics g) {
                super.paintComponent(g);
                // a load under way is shown over the chart
                if (observer.isBusy()) {
                    g.setColor(Color.gray);
                    g.drawString("...", getWidth() / 2, getHeight() / 2);
                }
            }
        };
        chartPanel.setMouseZoomable(false);
        chartPanel.addMouseWheelListener(new MouseWheelListener() {
            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                Point2D point = chartPanel.translateScreenToJava2D(e.getPoint());
                XYPlot subPlot = findSubPlot(point);
                PlotRenderingInfo info = getDataArea();
                if (subPlot != null && info != null) {
                    int index = info.getSubplotIndex(point);
                    Rectangle2D area = index < 0 ? info.getDataArea() : info.getSubplotInfo(index).getDataArea();
                    double factor = e.getWheelRotation() > 0 ? ZOOM_STEP : 1 / ZOOM_STEP;
                    zoomSubPlots(point, factor, factor, area, subPlot);
                }
            }
        });
        return chartPanel;
    }

    /** The rendering state of the plot as last drawn. */
    protected PlotRenderingInfo getDataArea() {
        return chartPanel == null ? null : chartPanel.getChartRenderingInfo().getPlotInfo();
    }

    /**
     * Zooms the plot's axes by the factors around the point; a factor of negative infinity leaves
     * its axis as it is.
     */
    protected void zoomSubPlots(Point2D java2D, double deltaX, double deltaY, Rectangle2D dataArea, XYPlot currentPlot) {
        if (deltaX != Double.NEGATIVE_INFINITY) {
            ValueAxis axis = currentPlot.getDomainAxis();
            axis.resizeRange(deltaX, axis.java2DToValue(java2D.getX(), dataArea, RectangleEdge.BOTTOM));
        }
        if (deltaY != Double.NEGATIVE_INFINITY) {
            ValueAxis axis = currentPlot.getRangeAxis();
            axis.resizeRange(deltaY, axis.java2DToValue(java2D.getY(), dataArea, RectangleEdge.LEFT));
        }
    }

    /** Fits the axis to the bounds' vertical (or, for a horizontal plot, horizontal) extent. */
    protected void adjustRangeAxis(ValueAxis axis, Rectangle2D.Double bounds, PlotOrientation orientation) {
        if (bounds == null) {
            return;
        }
        double low = orientation == PlotOrientation.VERTICAL ? bounds.getMinY() : bounds.getMinX();
        double high = orientation == PlotOrientation.VERTICAL ? bounds.getMaxY() : bounds.getMaxX();
        if (high > low) {
            axis.setRange(low, high);
        } else {
            axis.setAutoRange(true);
        }
    }

    public TDataset getCollection(Integer index) {
        return datasets.get(index);
    }

    /** Adds the series, replacing one with the same key. */
    protected void addSeries(boolean notify, XYSeriesCollection collection, XYSeries series) {
        for (Object old : collection.getSeries()) {
            if (((XYSeries) old).getKey().equals(series.getKey())) {
                collection.removeSeries((XYSeries) old);
                break;
            }
        }
        series.setNotify(notify);
        collection.addSeries(series);
    }

    protected void clearCollection(XYSeriesCollection collection) {
        collection.removeAllSeries();
    }

    /** Gives the sub plot the analyzer's grid lines. */
    protected void configureSubPlot(XYPlot subPlot) {
        subPlot.setDomainGridlinePaint(Color.darkGray);
        subPlot.setRangeGridlinePaint(Color.darkGray);
        subPlot.setRangeZeroBaselineVisible(true);
        subPlot.setRangeZeroBaselinePaint(Color.lightGray);
    }

    /** Drops what the sub plot marks for earlier responses. */
    protected void resetSubPlot(XYPlot subPlot) {
        subPlot.clearDomainMarkers();
        subPlot.clearAnnotations();
    }

    protected void initLegend(LegendTitle legendTitle) {
        legend = legendTitle;
        legend.setPosition(RectangleEdge.TOP);
        legend.setBackgroundPaint(null);
        legend.setItemFont(getStyle().font());
    }

    /** Shows or hides the chart's legend. */
    protected JComponent createLegendButton() {
        final JToggleButton button = new JToggleButton("L", true);
        button.setFocusable(false);
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JFreeChart chart = chartPanel.getChart();
                if (button.isSelected() && legend != null && chart.getLegend() == null) {
                    chart.addLegend(legend);
                } else if (!button.isSelected()) {
                    chart.removeLegend();
                }
            }
        });
        return button;
    }

    protected JComboBox createDataTypeCombo(DataType selected, ChoiceModel<DataType> options) {
        StyledComboBox combo = new StyledComboBox();
        for (DataType type : options.getChoices()) {
            combo.addItem(type);
        }
        combo.setSelectedItem(selected);
        combo.putClientProperty(ChoiceModel.class, options);
        return combo;
    }

    /** Tells the combo's choices of the type picked in it. */
    protected void addDataTypeListener(final JComboBox combo) {
        combo.addActionListener(new ActionListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void actionPerformed(ActionEvent e) {
                ChoiceModel<DataType> options = (ChoiceModel<DataType>) combo.getClientProperty(ChoiceModel.class);
                if (options != null && combo.getSelectedItem() != null) {
                    options.choose((DataType) combo.getSelectedItem());
                }
            }
        });
    }

    /** Repaints the chart after a change of what it shows. */
    public void scheduleRefresh() {
        ChartUtils.refresh(chartPanel);
    }

    /** Shows the contract the chart draws as the chart's tool tip. */
    protected void applyContent(Article contract) {
        if (chartPanel != null) {
            chartPanel.setToolTipText(Article.isEmpty(contract) ? null : contract.getDescription());
        }
    }

    public void applyFont(Font font) {
        setFont(font);
        if (legend != null) {
            legend.setItemFont(font);
        }
    }

    protected Comparator<Expiry> getExpiryComparator() {
        return SpreadAnalyzerBase.expiryComparator();
    }

    /** The format of the date: with its year when that is not the current one. */
    protected DateFormat getDateFormat(GregorianCalendar date) {
        return getDateFormat(date, date.get(Calendar.YEAR) != new GregorianCalendar(date.getTimeZone()).get(Calendar.YEAR));
    }

    public static DateFormat getDateFormat(GregorianCalendar date, boolean withYear) {
        DateFormat format = new SimpleDateFormat(withYear ? "MMM dd ''yy" : "MMM dd");
        format.setTimeZone(date.getTimeZone());
        return format;
    }

    /** The XY plots drawn: the plot itself, or the sub plots of a combined plot. */
    @SuppressWarnings("unchecked")
    private List<XYPlot> subPlots() {
        if (plot instanceof CombinedDomainXYPlot) {
            return ((CombinedDomainXYPlot) plot).getSubplots();
        }
        return plot instanceof XYPlot ? java.util.Collections.singletonList((XYPlot) plot) : java.util.Collections.<XYPlot> emptyList();
    }
}
