/*
 * Draws a dual-expiry spread analysis as a stack of subplots that share one domain, with each
 * subplot showing one data type for the near and far expiry curves. createPlot builds a subplot,
 * domain axis, range axis and one renderer per GraphDef for each ContentSource, and binds
 * collections shared by dataset index. populateSeries turns each response's price scans into
 * XYSeries, stores the response per GraphDef in subPlotGraphs, and remembers the near and far
 * request keys. It then colours the curves and fits the axes, either around an inherited IV or
 * from the controller's domain range. updateDataset compares incoming requests with the remembered
 * near and far keys to decide whether a reload is needed. getLegendItems and reloadContent work
 * from the same subPlotGraphs state.
 */
package com.ib.chart.spreadanalyzer.gui;

import com.ib.jolt.ref.time.Expiry;

import com.ib.chart.spreadanalyzer.SpreadAnalyzerUtils;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerRequest;
import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;
import com.ib.chart.spreadanalyzer.gui.SubPlotGUIDef.GraphDef;

import feature.probabilitylab.model.ProbabilityModel;
import feature.probabilitylab.positions.PositionFormat;
import feature.spreadanalyzer.SpreadAnalyzerBase;
import feature.spreadanalyzer.SpreadAnalyzerContent;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SpringLayout;

import jalrotor.models.ChoiceModel;

import jclient.Article;

import jutils.ChartUtils;
import jutils.EnumUtils;
import jalrotor.models.ItemList;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItem;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.LegendItemSource;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleInsets;

import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

import trader.common.tag.ChainTags;

public abstract class SpreadAnalyzerPlotPanel<T extends SpreadAnalyzerDualExpiryContent> extends SpreadChartPanel<CombinedDomainXYPlot, XYSeriesCollection, T> implements LegendItemSource {

    /**
     * Passed to chart.setPadding in buildChart through getPlotInsets, in JFreeChart's top, left,
     * bottom, right order.
     */
    private static final RectangleInsets PLOT_INSETS = new RectangleInsets(1, 5, 5, 0);
    /**
     * Becomes the preferred size in buildChart through getDefaultSize: 200 wide by 270 high.
     */
    private static final Dimension DEFAULT_SIZE = new Dimension(200, 270);

    /**
     * Built lazily by getPanel on first use and cached afterwards.
     */
    private JPanel panel;
    /**
     * Collects every axis made by createDomainAxis, including the hidden axis of the combined
     * plot; createPlot clears it first so a rebuilt plot holds only its own axes.
     */
    private final ItemList<com.ib.chart.charting.axis.PlotNumberAxis> rangeAxes = new ItemList<>();
    /**
     * Request keys of the latest responses mapped to EXPIRATION_NEAR and EXPIRATION_FAR by
     * populateSeries; updateDataset matches incoming keys against them, and findContentByKey uses
     * the near one.
     */
    private SpreadAnalyzerRequest nearExpiryContent, farExpiryContent;
    /**
     * Latest response per GraphDef, overwritten on every populateSeries; reloadContent and
     * setSeriesColorAll replay its values, and getLegendItems reads expiries from it.
     */
    private Map<GraphDef, SpreadAnalyzerResponse> subPlotGraphs = new HashMap<>();

    @Override
    protected Expiry getExpiry(T content) {
        return (content == null) ? null : content.getExpiry();
    }

    protected abstract List<ContentSource> getSubPlots();

    protected abstract SpreadAnalyzerContent.DataType getDataType(ContentSource contentSource);

    /**
     * The source's subplot index is a position in the combined plot's subplot list, which
     * createPlot fills in getSubPlots order, so the two orders must agree.
     */
    protected XYPlot getSubPlot(ContentSource contentSource) {
        return (XYPlot) getPlot().getSubplots().get(contentSource.getSubPlotIndex());
    }

    @Override
    protected XYPlot findSubPlot(Point2D java2d) {
        return getPlot().findSubplot(getDataArea(), java2d);
    }

    @Override
    public PositionFormat getDefaultFormat() {
        return ProbabilityModel.DEFAULT_FORMAT;
    }

    protected abstract T getContent();

    protected abstract ChoiceModel<SpreadAnalyzerContent.DataType> getDataTypeOptions(ContentSource contentSource);

    /**
     * Always 0, so setSeriesColor styles series 0 of each renderer.
     */
    private int getSeriesOffset(ContentSource subPlot, GraphDef graphDef) {
        return 0;
    }

    /**
     * Counts the GraphDefs sorted strictly before this one in the source's map, so the first key
     * gets renderer 0, the next 1, and so on; createPlot, getRendererOf and getLegendItems all
     * depend on this same numbering.
     */
    private int getRendererIndex(ContentSource subPlot, GraphDef graphDef) {
        return subPlot.getGraphDefs().headMap(graphDef).size();
    }

    protected RectangleInsets getPlotInsets() {
        return PLOT_INSETS;
    }

    protected Dimension getDefaultSize() {
        return DEFAULT_SIZE;
    }

    protected boolean isExpiryLegendShown() {
        return false;
    }

    public SpreadAnalyzerPlotPanel(T content, ChartContext context) {
        super(content, context);
        init();
    }

    @Override
    public void applyFont(Font font) {
        // The plot can still be null here, for example when createControlsPanel runs before the
        // chart exists. When it is null, only the base font handling applies.
        super.applyFont(font);
        CombinedDomainXYPlot plot = getPlot();
        if (plot == null) {
            return;
        }
        for (Object obj : plot.getSubplots()) {
            XYPlot subPlot = (XYPlot) obj;
            // Only the range-axis labels are restyled, and the font comes from getStyle() rather
            // than from the argument.
            subPlot.getRangeAxis().setLabelFont(getStyle().font());
        }
    }

    @Override
    protected SpreadAnalyzerRequest updateDataset(SpreadAnalyzerRequest currentKey, T content, AtomicBoolean contractChanged) {

        // A callback for content that is no longer current leaves the key unchanged and clears the
        // changed flag.
        if(content != getCurrent()) {
            contractChanged.set(false);
            return currentKey;
        }

        Expiry nearExpiry = SpreadAnalyzerUtils.nearExpiryOf(content, currentKey);
        Expiry farExpiry = SpreadAnalyzerUtils.farExpiryOf(content, currentKey);

        if(currentKey != null) {
            // Each branch ORs into the incoming flag, so a change already flagged by the caller
            // stays set.
            boolean isFarExpiry = SpreadAnalyzerUtils.sameDay(currentKey.getExpiry(), farExpiry);

            if(isFarExpiry) {
                contractChanged.set(contractChanged.get()
                        || !ChartUtils.matches(farExpiryContent, currentKey));
            }
            else if(SpreadAnalyzerUtils.sameDay(currentKey.getExpiry(), nearExpiry)) {
                // near expiry: only flag a change when the request differs from the known one
                contractChanged.set(contractChanged.get()
                        || !ChartUtils.matches(nearExpiryContent, currentKey));
            }
            else {
                // A request whose expiry is on neither the near nor the far day always counts as a
                // change.
                contractChanged.set(true);
            }

            // keep the request's padding in sync with the content
            double padding = getRangePadding(content);

            // The exact double comparison means any padding difference triggers a copy. For
            // example, a key holding 0.2 and a padding of 0.25 yields a new request with 0.25 and
            // the flag set. The caller's key object is never modified.
            if(contractChanged.get() || currentKey.getDomainRangePriceChangePercentage() != padding) {
                currentKey = new SpreadAnalyzerRequest(currentKey);
                currentKey.setDomainRangePriceChangePercentage(padding);
                contractChanged.set(true);
            }

            // Runs for every non-null key, whether or not it changed, using the content's data for
            // the key's EC.
            setSpreadAndUnderlying(currentKey, content.getDataFor(currentKey.getEC()));
        }

        return currentKey;
    }

    @Override
    public void reloadContent(T content, Set<SpreadAnalyzerRequest> requests) {
        // The passed content and requests are not used; the responses already held in
        // subPlotGraphs are replayed against the current content.
        Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> contentMap = new HashMap<>();

        for (SpreadAnalyzerResponse spreadAnalyzerResponse : subPlotGraphs.values()) {
            contentMap.put(new SpreadAnalyzerRequest(spreadAnalyzerResponse), spreadAnalyzerResponse);
        }

        populateSeries(getCurrent(), contentMap);
    }

    @Override
    protected SpreadAnalyzerRequest findContentByKey(Article article) {
        // Only the near request can be found: any other article, or no near request yet, gives
        // null.
        if(nearExpiryContent == null) {
            return null;
        }

        return nearExpiryContent.getEC().equals(article) ? nearExpiryContent : null;
    }

    @Override
    public void onContentChanged(T content, Map<Article, SpreadAnalyzerRequest> contentChangeMap, AtomicBoolean contractChanged) {

        if(contractChanged.get()) {
            // The refresh is queued before applyContent runs, and applyContent receives the first
            // contract from the change map's values.
            scheduleRefresh();
        }

        applyContent(SpreadAnalyzerUtils.firstContractOf(contentChangeMap.values()));
    }

    @Override
    public Container getPanel() {
        // Creates the controls on the first call; later calls return the same panel.
        return panel = (panel != null) ? panel : createControlsPanel();
    }

    @Override
    protected Map<Integer, XYSeriesCollection> getDatasetsByIndex() {
        // Creates one empty collection per distinct dataset index across all sources, so sources
        // listing the same index share one collection and therefore the same series.
        Map<Integer, XYSeriesCollection> datasetsByIndex = new HashMap<>();

        for (ContentSource subPlot : getSubPlots()) {
            Iterator<Integer> iterator = subPlot.getDatasetIndices().iterator();
            while(iterator.hasNext()) {
                Integer datasetIndex = iterator.next();
                if(!datasetsByIndex.containsKey(datasetIndex)) {
                    datasetsByIndex.put(datasetIndex, new XYSeriesCollection());
                }
            }
        }

        return datasetsByIndex;
    }

    private XYLineAndShapeRenderer createRenderer(ContentSource contentSource, GraphDef graphDef) {
        XYLineAndShapeRenderer renderer = new LineShapeRenderer(true, false, null);
        // Each series line is drawn as a single path, and tooltips come from the standard XY
        // generator.
        renderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        renderer.setDrawSeriesLineAsPath(true);
        return renderer;
    }

    @Override
    protected CombinedDomainXYPlot createPlot(Map<Integer, XYSeriesCollection> datasetsByIndex) {

        CombinedDomainXYPlot plot = new LayoutCombinedPlot(this);
        // Negative infinity keeps both crosshairs outside any finite range.
        plot.setDomainCrosshairValue(Double.NEGATIVE_INFINITY);
        plot.setRangeCrosshairValue(Double.NEGATIVE_INFINITY);

        // createDomainAxis appends to this list, so it is emptied before the new axes are made.
        rangeAxes.clear();

        // Subplots are added in this order, which getSubPlot's index lookup relies on.
        for (ContentSource contentSource : getSubPlots()) {

            com.ib.chart.charting.axis.PlotNumberAxis domainAxis = createDomainAxis();
            SubPlotXYPlot subPlot = createSubPlot(contentSource);

            bindDatasets(datasetsByIndex, subPlot, contentSource);

            subPlot.setRangeAxisLocation(AxisLocation.TOP_OR_RIGHT);

            // JFreeChart pairs dataset slot n with renderer slot n by default. Renderer indices
            // come from the GraphDef order, while dataset slots come from the order of
            // getDatasetIndices, so the two orders must line up.
            for (Object graphDefRenderer : contentSource.getGraphDefs().entrySet()) {

                Map.Entry<GraphDef, Integer> e = (Map.Entry<GraphDef, Integer>) graphDefRenderer;

                XYLineAndShapeRenderer renderer = createRenderer(contentSource, e.getKey());
                subPlot.setRenderer(getRendererIndex(contentSource, e.getKey()), renderer);
            }

            plot.add(subPlot);

            com.ib.chart.charting.axis.PlotNumberAxis rangeAxis = createRangeAxis();
            AxisStyler.apply(rangeAxis);
            // This is a starting label only; populateSeries relabels the axis with the data type
            // currently chosen for the source.
            rangeAxis.setLabel(contentSource.getSubPlot().defaultType().label());
            subPlot.setRangeAxis(rangeAxis);

            subPlot.setDomainAxis(domainAxis);

            // The bottom subplot's domain axis shows no tick labels and is placed at TOP_OR_RIGHT.
            if(contentSource.getSubPlot() == SpreadAnalyzerDualExpiryContent.SubPlot.BOTTOM) {
                domainAxis.setTickLabelsVisible(false);
                subPlot.setDomainAxisLocation(AxisLocation.TOP_OR_RIGHT);
            }

            configureSubPlot(subPlot);
            applyPriceModel(subPlot, getSettings().getPriceModel());
        }

        plot.setOrientation(PlotOrientation.VERTICAL);

        // invisible domain axis of the combined plot itself
        com.ib.chart.charting.axis.PlotNumberAxis domainAxis = createDomainAxis();
        domainAxis.setVisible(false);
        plot.setDomainAxis(domainAxis);

        return plot;
    }

    protected SubPlotRangeAxis createRangeAxis() {
        return new SubPlotRangeAxis(this, null);
    }

    protected SubPlotXYPlot createSubPlot(ContentSource contentSource) {
        return new SubPlotXYPlot(this, contentSource.getPlotConfig());
    }

    @Override
    protected void zoomSubPlots(Point2D java2D, double deltaX, double deltaY, Rectangle2D dataArea, XYPlot currentPlot) {
        // the other subplots only follow the domain zoom
        for (Object obj: getPlot().getSubplots()) {
            if (obj != currentPlot) {
                super.zoomSubPlots(java2D, deltaX, Double.NEGATIVE_INFINITY, dataArea, (XYPlot) obj);
            }
        }
        super.zoomSubPlots(java2D, deltaX, deltaY, dataArea, currentPlot);
    }

    private XYLineAndShapeRenderer getRendererOf(ContentSource contentSource, GraphDef graphDef) {
        // May return null when the subplot has no renderer at that index, which setSeriesColor
        // checks for.
        return (XYLineAndShapeRenderer) getSubPlot(contentSource).getRenderer(getRendererIndex(contentSource, graphDef));
    }

    private void bindDatasets(Map<Integer, ? extends XYDataset> datasetsByIndex, XYPlot plot, ContentSource contentSource) {
        // Slots are numbered from 0 in list order, whatever the global index values are. For
        // example, indices [3, 5] put collection 3 in slot 0 and collection 5 in slot 1.
        int datasetIndex = 0;

        for (Object setNum : contentSource.getDatasetIndices()) {
            plot.setDataset(datasetIndex++, datasetsByIndex.get((Integer) setNum));
        }
    }

    @Override
    protected JFreeChart buildChart() {
        JFreeChart chart = super.buildChart();
        // The padding, legend, layout and plot change listener are added after the base class
        // builds the chart.
        chart.setPadding(getPlotInsets());

        PlotLegend legend = new PlotLegend(this, 18);
        chart.addLegend(legend);
        initLegend(legend);

        setLayout(new BorderLayout());
        setPreferredSize(getDefaultSize());

        add(createChartPanel(chart), BorderLayout.CENTER);

        CombinedDomainXYPlot plot = getPlot();
        plot.addChangeListener(new PlotChangeHandler(this));

        // Makes sure the controls panel exists and is laid out once the chart has been built.
        getPanel().doLayout();

        return chart;
    }

    /**
     * For every subplot whose selected data type equals dataType, takes the collection that the
     * subplot maps to graphDef.
     */
    private Iterable<XYSeriesCollection> getCollectionsFor(SpreadAnalyzerContent.DataType dataType, GraphDef graphDef) {
        List<XYSeriesCollection> list = new ArrayList<>();

        for (ContentSource subPlot : getSubPlots()) {
            SpreadAnalyzerContent.DataType contentDataType = getDataType(subPlot);

            if(EnumUtils.same(SpreadAnalyzerContent.DataType.class, contentDataType, dataType)) {
                list.add(getCollection(subPlot.getGraphDefs().get(graphDef)));
            }
        }

        return list;
    }

    /**
     * Fits axes around each scan's mid point using iV as a fraction. For example, midX 100 and iV
     * 0.2 give a half width of 20 and a domain of [80, 120]. When several responses have a scan of
     * the same data type, the last one iterated wins. A half width of 0 or less, such as iV 0,
     * adds no range.
     */
    protected void setSeriesColorAll(double iV) {

        Map<SpreadAnalyzerContent.DataType, Range> scanRanges;
        Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> contentMap = new HashMap<>();

        for (SpreadAnalyzerResponse spreadAnalyzerResponse : subPlotGraphs.values()) {
            contentMap.put(new SpreadAnalyzerRequest(spreadAnalyzerResponse), spreadAnalyzerResponse);
        }

        scanRanges = new HashMap<>();

        // domain range per data type: the scan's mid point +/- the given fraction of it
        for (SpreadAnalyzerResponse spreadAnalyzerResponse : contentMap.values()) {
            for (SpreadAnalyzerContent.DataType dataType : SpreadAnalyzerContent.DataType.values()) {
                PriceScanIf res = dataType.scan(spreadAnalyzerResponse.getScan());
                if (res != null) {
                    double midX = res.getMidX();
                    double halfWidth = midX * iV;
                    double upper = midX + halfWidth;
                    double lower = midX - halfWidth;
                    if (halfWidth > 0.0) {
                        scanRanges.put(dataType, new Range(lower, upper));
                    }
                }
            }
        }

        CombinedDomainXYPlot plot = getPlot();

        // Before the plot exists, the ranges are computed but nothing is applied.
        if(plot != null) {

            for (ContentSource contentSource : getSubPlots()) {

                // Sources whose data type has no computed range keep their current axes.
                Range dataRange = scanRanges.get(getDataType(contentSource));

                if(dataRange != null) {

                    getSubPlot(contentSource).getDomainAxis().setRange(dataRange);

                    // Stays null when the source lists no dataset indices; in that case
                    // adjustRangeAxis receives null.
                    Rectangle2D.Double fullDomainBounds = null;

                    for (Integer i : contentSource.getDatasetIndices()) {

                        XYSeriesCollection collection = getCollection( i);

                        // Series are interpolated over the new window before bounds are taken, and
                        // only points inside the window count toward the range.
                        SpreadAnalyzerController.interpolateSeries(collection, dataRange);

                        Rectangle2D.Double domainBounds = SpreadAnalyzerController.computeDataBounds(collection, plot, SpreadAnalyzerController.getBaseBounds(), new InRangeFilter(dataRange));

                        if(fullDomainBounds != null) {
                            fullDomainBounds = (Rectangle2D.Double) fullDomainBounds.createUnion(domainBounds);
                        }
                        else {
                            fullDomainBounds = domainBounds;
                        }
                    }

                    XYPlot subPlot = getSubPlot(contentSource);
                    // Clearing the fixed space lets JFreeChart size the range axis again for the
                    // new bounds.
                    subPlot.setFixedRangeAxisSpace(null);
                    adjustRangeAxis(subPlot.getRangeAxis(), fullDomainBounds, PlotOrientation.VERTICAL);
                }
            }
        }
    }

    @Override
    protected void populateSeries(T content, Map<SpreadAnalyzerRequest, SpreadAnalyzerResponse> contentMap) {

        // The finally block makes the base populateSeries run even after the early return or an
        // exception.
        try {
            for (SpreadAnalyzerResponse spreadAnalyzerResponse : contentMap.values()) {
                SpreadAnalyzerRequest contentKey = new SpreadAnalyzerRequest(spreadAnalyzerResponse);
                List<GraphDef> graphDefs = getGraphDefsFor(spreadAnalyzerResponse);

                for (GraphDef graphDef : graphDefs) {
                    // A response is stored under each GraphDef it matches, so a later response for
                    // the same GraphDef replaces an earlier one.
                    subPlotGraphs.put(graphDef, spreadAnalyzerResponse);

                    if(graphDef == GraphDef.EXPIRATION_FAR) {
                        farExpiryContent = contentKey;
                    }
                    else if(graphDef == GraphDef.EXPIRATION_NEAR) {
                        nearExpiryContent = contentKey;
                    }
                }

                // All subplots are reset again for each response in the map.
                for (Object obj : getPlot().getSubplots()) {
                    if(obj instanceof SubPlotXYPlot) {
                        resetSubPlot((SubPlotXYPlot) obj);
                    }
                }

                boolean hasVolatility;
                TheoreticalPriceSet.UnderDomainType underDomainType = spreadAnalyzerResponse.getScan().getUnderlyingDomainType();
                for (SpreadAnalyzerContent.DataType dataType : SpreadAnalyzerContent.DataType.values()) {
                    PriceScanIf res = dataType.scan(spreadAnalyzerResponse.getScan());
                    // The series is named symbol/dataType/ex:expiry; it is created before the null
                    // check and dropped when the response has no scan of this type.
                    XYSeries series = new XYSeries(spreadAnalyzerResponse.getEC().getSymbol() + "/" + dataType + "/ex:" + spreadAnalyzerResponse.getExpiry());

                    if (res == null) {
                        continue;
                    }

                    for (int i = 0; i < res.size(); i++) {
                        Point2D.Double pt = res.get(i);

                        // Only x is converted through getSeriesX with the scan's underlying domain
                        // type; y is used as given.
                        double modelPrice = getSeriesX(spreadAnalyzerResponse, underDomainType, pt.getX());
                        hasVolatility = SpreadAnalyzerContent.DataType.PnL.equals(dataType);

                        // PnL points are only kept for positive x values
                        if(!hasVolatility || modelPrice > 0.0) {
                            series.add(modelPrice, pt.getY());
                        }
                    }

                    // The same series instance goes into every collection that shows this data
                    // type for each of the response's GraphDefs.
                    addSeriesToLists(graphDefs, dataType, series);
                }

                // The colour comes from the response's request key and applies to every GraphDef
                // the response matched.
                setSeriesColor(graphDefs, getSeriesColor(contentKey));
            }

            for (ContentSource subPlot : getSubPlots()) {
                SpreadAnalyzerContent.DataType dataType = getDataType(subPlot);
                ValueAxis rangeAxis = getSubPlot(subPlot).getRangeAxis();

                // A source with no selected data type keeps its earlier label.
                if(dataType != null) {
                    rangeAxis.setLabel(dataType.label());
                }
            }

            // Null content is treated the same as content without an inherited IV.
            Double inheritedIV =  content == null ? null : content.getInheritedIV();

            if(inheritedIV == null) {
                // Without an IV, the axes follow the controller's domain range later, through the
                // RangeApplyTask queued by onRangeChanged.
                onRangeChanged(getController().getDomainRange());
                return;
            }

            setSeriesColorAll(inheritedIV.doubleValue());
        }
        finally	{
            super.populateSeries(content, contentMap);
        }
    }

    /**
     * One series can land in several collections when the response matches more than one GraphDef
     * or more than one subplot shows the data type.
     */
    private void addSeriesToLists(List<GraphDef> graphDefs, SpreadAnalyzerContent.DataType dataType, XYSeries xySeries) {

        for (GraphDef intGDef : graphDefs) {
            for(XYSeriesCollection xySeriesCollection : getCollectionsFor(dataType, intGDef)) {
                addSeries(true, xySeriesCollection, xySeries);
            }
        }
    }

    private void setSeriesColor(List<GraphDef> intGDefs, Color color) {

        // Every source is styled for every given GraphDef: the stroke comes from the GraphDef and
        // the paint is the given colour. Sources without a renderer for a GraphDef are skipped.
        for (ContentSource contentSource : getSubPlots()) {

            Iterator<?> iterator = intGDefs.iterator();

            while(iterator.hasNext()) {
                GraphDef iGraphDef = (GraphDef) iterator.next();
                XYLineAndShapeRenderer rend = getRendererOf(contentSource, iGraphDef);

                if(rend != null)  {
                    rend.setSeriesStroke(getSeriesOffset(contentSource, iGraphDef), iGraphDef.stroke());
                    rend.setSeriesPaint(getSeriesOffset(contentSource, iGraphDef), color);
                }
            }
        }
    }

    @Override
    protected void onRangeChanged(Range range) {
        // The range is applied later by a RangeApplyTask rather than on this call.
        ChartUtils.runLater(new RangeApplyTask(this, range));
    }

    @Override
    protected void updateRangeAxes() {
        CombinedDomainXYPlot plot = getPlot();

        if(plot == null) {
            return;
        }

        // All sources are fitted to the visible range of the combined plot's hidden domain axis.
        Range domainRange = plot.getDomainAxis().getRange();

        for (ContentSource contentSource : getSubPlots()) {

            Rectangle2D.Double fullDomainBounds = null;

            for (Integer i : contentSource.getDatasetIndices()) {

                XYSeriesCollection collection = getCollection( i);

                // Interpolation over the visible domain comes before the bounds, which count only
                // points inside that domain; the bounds of all of the source's datasets are then
                // merged.
                SpreadAnalyzerController.interpolateSeries(collection, domainRange);

                Rectangle2D.Double dataBounds = SpreadAnalyzerController.computeDataBounds(collection, plot, SpreadAnalyzerController.getBaseBounds(), new InRangeFilter(domainRange));

                if(fullDomainBounds != null) {
                    fullDomainBounds = (Rectangle2D.Double) fullDomainBounds.createUnion(dataBounds);
                }
                else {
                    fullDomainBounds = dataBounds;
                }
            }

            XYPlot subPlot = getSubPlot(contentSource);
            subPlot.setFixedRangeAxisSpace(null);
            // As in setSeriesColorAll, the union stays null for a source with no dataset indices.
            adjustRangeAxis(subPlot.getRangeAxis(), fullDomainBounds, PlotOrientation.VERTICAL);
        }
    }

    private List<GraphDef> getGraphDefsFor(SpreadAnalyzerResponse spreadAnalyzerResponse) {
        List<GraphDef> graphDefs = new ArrayList<>();

        Expiry expiry = spreadAnalyzerResponse.getModelExpiry();
        // Without a model expiry, exactly one GraphDef is returned: near when the response expiry
        // is on the near day, otherwise far.
        if(expiry == null) {
            boolean isNearExpiry = SpreadAnalyzerUtils.sameDay(spreadAnalyzerResponse.getExpiry(), SpreadAnalyzerUtils.nearExpiryOf((SpreadAnalyzerDualExpiryContent) getCurrent(), spreadAnalyzerResponse));

            if(isNearExpiry) {
                graphDefs.add(GraphDef.EXPIRATION_NEAR);
                return graphDefs;
            }

            graphDefs.add(GraphDef.EXPIRATION_FAR);
            return graphDefs;
        }

        // With a model expiry, the response may match far, near, both (when both fall on the same
        // day) or neither. An empty list means populateSeries neither stores nor draws the
        // response.
        expiry = spreadAnalyzerResponse.getExpiry();

        boolean sameFarExpiry = SpreadAnalyzerUtils.sameDay(expiry, SpreadAnalyzerUtils.farExpiryOf((SpreadAnalyzerDualExpiryContent) getCurrent(), spreadAnalyzerResponse));

        if(sameFarExpiry) {
            graphDefs.add(GraphDef.EXPIRATION_FAR);
        }

        boolean sameNearExpiry = SpreadAnalyzerUtils.sameDay(spreadAnalyzerResponse.getExpiry(), SpreadAnalyzerUtils.nearExpiryOf((SpreadAnalyzerDualExpiryContent) getCurrent(), spreadAnalyzerResponse));

        if(sameNearExpiry) {
            graphDefs.add(GraphDef.EXPIRATION_NEAR);
        }

        return graphDefs;
    }

    public void refreshSubPlot(ContentSource contentSource) {
        // Because collections are shared by index, clearing them also empties the same data in any
        // other subplot that lists the index.
        for (Integer i : contentSource.getDatasetIndices()) {
            clearCollection( getCollection( i));
        }
    }

    @Override
    public void scheduleRefresh() {
        // The refresh runs later as a RefreshTask rather than on this call.
        ChartUtils.runLater(new RefreshTask(this));
    }

    public void refreshAllSubPlots() {

        for (ContentSource contentSource : getSubPlots()) {
            refreshSubPlot(contentSource);
        }
    }

    private JPanel createControlsPanel() {
        JPanel controlsPanel = new JPanel();
        // Each source's controls are placed by ControlXPosition and ControlYPosition springs in
        // addControls.
        controlsPanel.setLayout(new SpringLayout());
        controlsPanel.setVisible(true);
        controlsPanel.setOpaque(false);

        for (ContentSource contentSource : getSubPlots()) {
            addControls(controlsPanel, contentSource);
        }

        // The plot may not exist yet here, in which case applyFont only does the base work.
        applyFont(getStyle().font());

        return controlsPanel;
    }

    protected void addControls(JPanel controlsPanel, ContentSource contentSource) {
        JPanel contentPanel = createControlsFor(contentSource);

        SpringLayout.Constraints constraints = new SpringLayout.Constraints();
        constraints.setX(new ControlXPosition(this, contentSource));
        constraints.setY(new ControlYPosition(this, contentSource));

        controlsPanel.add(contentPanel, constraints);
    }

    protected JPanel createControlsFor(ContentSource contentSource) {

        JPanel panel = new JPanel();

        // Until there is current content, the combo starts at the subplot's default type.
        SpreadAnalyzerContent.DataType dataType = (SpreadAnalyzerDualExpiryContent) getCurrent() == null ? contentSource.getSubPlot().defaultType() : getDataType(contentSource);

        JComboBox combo = createDataTypeCombo(dataType, getDataTypeOptions(contentSource));
        addDataTypeListener(combo);
        panel.add(combo);

        // Only the TOP subplot's controls get the legend button.
        if(contentSource.getSubPlot() == SpreadAnalyzerDualExpiryContent.SubPlot.TOP) {
            panel.add(createLegendButton());
        }

        panel.setOpaque(false);

        return panel;
    }

    @Override
    public LegendItemCollection getLegendItems() {
        LegendItemCollection collection = new LegendItemCollection();

        // The sorted set is used only to spot repeated expiries; items appear in subplot and
        // GraphDef order.
        SortedSet<Expiry> sortedExpiries = new TreeSet<>(getExpiryComparator());

        int seriesIndex = 0;
        for (Object subPlot : getSubPlots()) {
            ContentSource source = (ContentSource) subPlot;
            XYPlot plot = (XYPlot) getPlot().getSubplots().get(source.getSubPlotIndex());

            for (Object graphKey : source.getGraphDefs().keySet()) {
                GraphDef graphDef = (GraphDef) graphKey;
                XYItemRenderer renderer = plot.getRenderer(getRendererIndex(source, graphDef));
                XYDataset dataset = (XYDataset) getCollection(source.getGraphDefs().get(graphDef));

                // Walks every series of the GraphDef's dataset; the index is reset to 0 after each
                // GraphDef.
                while((dataset != null) && (seriesIndex < dataset.getSeriesCount())) {

                    // The renderer's own legend item supplies the shapes, lines and paints copied
                    // into the new entry.
                    LegendItem legendItem = renderer.getLegendItem(plot.indexOf(dataset), seriesIndex);

                    SpreadAnalyzerResponse response = subPlotGraphs.get(graphDef);
                    Expiry expiry = response.getExpiry();
                    boolean expiryAdded = sortedExpiries.add(expiry);

                    seriesIndex++;

                    // one entry per expiry unless every series is to be listed
                    if((expiryAdded) || (isExpiryLegendShown())) {
                        String label = formatExpiryLabel(expiry, response.getModelExpiry(), graphDef);

                        // The expiry label is used as the text, description and tooltip, with no
                        // URL.
                        collection.add(new LegendItem(label, label, label,
                                null,
                                legendItem.isShapeVisible(),
                                legendItem.getShape(),
                                legendItem.isShapeFilled(),
                                legendItem.getFillPaint(),
                                legendItem.isShapeOutlineVisible(),
                                legendItem.getOutlinePaint(),
                                legendItem.getOutlineStroke(),
                                legendItem.isLineVisible(),
                                legendItem.getLine(),
                                legendItem.getLineStroke(),
                                legendItem.getLinePaint()));
                    }
                }
                seriesIndex = 0;
            }
        }

        return collection;
    }

    protected String formatExpiryLabel(Expiry expiry, Expiry modelExpiry, GraphDef graphDef) {
        // Without an expiry, the date is derived from the current content's expiry and the model
        // expiry through SpreadAnalyzerBase.expiryOf.
        GregorianCalendar expiryTime = expiry == null
                ? SpreadAnalyzerBase.expiryOf(((SpreadAnalyzerDualExpiryContent) getCurrent()).getExpiry(), modelExpiry).cal()
                : expiry.cal();

        // Without a model expiry, the count is 0, so no day suffix is added.
        long daysTillExpiry = modelExpiry != null ? Expiry.getDaysTillExpiry(expiryTime, modelExpiry.cal()) : 0;
        String displayString = getDateFormat(expiryTime).format(expiryTime.getTime());

        // The count is written into the pattern before %s, which takes the lowercased DAY tag text
        // for 1 and DAYS otherwise. For example, 3 gives " (3 " followed by the DAYS text and ")".
        if(daysTillExpiry > 0) {
            displayString += String.format(" (" + daysTillExpiry + " %s)", daysTillExpiry == 1 ? ChainTags.DAY.text().toLowerCase() : ChainTags.DAYS.text().toLowerCase());
        }

        return displayString;
    }

    private com.ib.chart.charting.axis.PlotNumberAxis createDomainAxis() {
        // Every domain axis is styled, recorded in rangeAxes and starts at the controller's domain
        // range when one is set.
        com.ib.chart.charting.axis.PlotNumberAxis axis = new SharedDomainAxis(this);
        AxisStyler.apply(axis);
        rangeAxes.add(axis);

        if(getController().getDomainRange() != null) {
            axis.setRange(getController().getDomainRange());
        }

        return axis;
    }

    /**
     * Returns the live list, not a copy.
     */
    static ItemList getRangeAxes(SpreadAnalyzerPlotPanel plotPanel) {
        return plotPanel.rangeAxes;
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect this panel.
     */
    static Map getSubPlotGraphs(SpreadAnalyzerPlotPanel plotPanel) {
        return plotPanel.subPlotGraphs;
    }

}
