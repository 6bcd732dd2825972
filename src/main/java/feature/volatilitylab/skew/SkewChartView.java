/*
 * Builds and drives the skew chart, a JFreeChart XY plot over a SkewDataStore made from the
 * source's series. It has a cursor-aware domain axis, a range axis that marks each series' point
 * under the cursor, and a custom item renderer. The constructor wires the cursor to the plot's
 * domain crosshair, subscribes to font changes and to the source, then draws once. Each usable
 * source change reloads the dataset. When data is present, it restyles every series, enlarges the
 * primary one and fires a dataset change. The static helpers let the listener classes in this
 * package reach private fields.
 */
package feature.volatilitylab.skew;

import com.ib.chart.charting.axis.ChartMouseHandler;

import feature.volatilitylab.base.ChartCursor;
import feature.volatilitylab.base.ChartView;
import feature.volatilitylab.base.CursorAxis;
import feature.volatilitylab.base.CursorMarkerAnnotations;
import feature.volatilitylab.base.VolatilityLabConfig;

import java.awt.Color;
import java.util.logging.Level;

import javax.swing.JComponent;

import jclient.AppContext;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;
import jutils.PropertyObserver;
import jutils.ValueHolder;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleInsets;

import obtator.jutils.ColorUtils;
import obtator.trader.common.Disposable;

public class SkewChartView implements ChartView
{
    private static final RectangleInsets PLOT_PADDING   = new RectangleInsets(0., 0., 0., 2.6);
    /**
     * Fractions of axis range added beyond the highest value: the first goes on the domain axis,
     * the second on the range axis.
     */
    private static final double          CALL_UPPER_MARGIN  = 0.15;
    private static final double          PUT_UPPER_MARGIN   = 0.08;
    /**
     * PointMapper has no fields, so one instance serves every view.
     */
    private static final PointMapper    POINT_MAPPER    = new PointMapper();

    private final SkewSource             model;
    private final SkewDataStore              dataset;
    private final SkewItemRenderer       renderer;
    private final CursorAxis<Double>      rangeAxis;
    private final SkewAxis          domainAxis;
    private final XYPlot                plot;
    private final JFreeChart            chart;
    private final ChartPanel            chartPanel;
    private final Disposable fontSubscription;

    private final PropertyObserver<SkewSource> modelListener;

    private static final AppContext     getClient()             { return AppContext.getInstance();           }
    /**
     * Read from the application context on every call rather than cached.
     */
    private static final VolatilityLabConfig getConfig()         { return getClient().getConfiguration().getTraderSettings().getVolatilityLabConfig();}

    @Override
    public JComponent getComponent()
    {
        return chartPanel;
    }
    
    public SkewChartView(SkewSource model)
    {
        modelListener = new ModelListener(this);
        this.model = model;
        dataset = new SkewDataStore(model.getSeries());
        
        // The cursor reads x through CrosshairSupplier, makes probe points with SkewChartPoint.of,
        // keeps only finite values and starts at Double.MAX_VALUE. The supplier reads plot, which
        // is assigned further down, so it must not be called before construction ends.
        final ChartCursor<Double, SkewChartPoint> cursor = new ChartCursor<>(
                new CrosshairSupplier(this), SkewChartPoint.ACTIVE_FILTER, SkewChartPoint.VALID_FILTER,
                Double.MAX_VALUE, ChartUtils.asList(new SkewDataStore[] { dataset }));

        domainAxis = new SkewAxis(model, cursor, dataset);
        domainAxis.setUpperMargin(CALL_UPPER_MARGIN);
        
        // The range cursor starts at Double.MAX_VALUE too. The annotator uses POINT_MAPPER to
        // place one marker per series at the point under the cursor.
        final ValueHolder<Double> rangeCursor = new ValueHolder<Double>(Double.MAX_VALUE);
        final CursorMarkerAnnotations<Double, Double, SkewChartPoint, SkewSeries> rangeAnnotator = new CursorMarkerAnnotations<Double, Double, SkewChartPoint, SkewSeries>(dataset, cursor, rangeCursor, POINT_MAPPER);
        
        rangeAxis = new CursorAxis<Double>(rangeCursor, rangeAnnotator);
        rangeAxis.setUpperMargin(PUT_UPPER_MARGIN);

        renderer = new SkewItemRenderer(dataset, cursor);
            
        plot = new XYPlot(dataset, domainAxis, rangeAxis, renderer);
        // Starts the crosshair at the same Double.MAX_VALUE as the cursor's initial value.
        plot.setDomainCrosshairValue(Double.MAX_VALUE);
        // With the plot's default vertical orientation, this places the range axis on the right.
        plot.setRangeAxisLocation(AxisLocation.BOTTOM_OR_RIGHT, false);
        
        // No title, no title font and no legend.
        chart = new JFreeChart(null, null, plot, false);
        chart.setPadding(PLOT_PADDING);
        
        chartPanel = new SkewChartPanel(
                this, chart, 640, 480, 0, 0,
                Integer.MAX_VALUE, Integer.MAX_VALUE,
                false,
                false, false, false, false, false);
        
        ChartMouseHandler handler = new ChartMouseHandler(true, true);
        chartPanel.addMouseListener(handler);
        chartPanel.addChartMouseListener(handler);
        
        // Kept so destroy can release the font subscription.
        fontSubscription = getClient().getFontManager().subscribe(
                VolatilityLabConfig.FONT_TYPE, new FontChangeListener(this));
        
        // The listener is registered before the direct first update, which draws the source's
        // current state.
        this.model.addListener(modelListener);
        updateModel(this.model);
    }

    @Override
    public void destroy()
    {
        ChartUtils.dispose(rangeAxis);
        ChartUtils.dispose(fontSubscription);
    }

    private void updateModel(SkewSource source)
    {
        // A loading or inactive source leaves the dataset and styling untouched.
        if (source.isLoading() || !source.isActive())
        {
            ChartLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, source, "model updated: empty");
            return;
        }

        // redraw only when the refreshed dataset holds data
        dataset.update();
        boolean updated = !dataset.isEmpty();

        ChartLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.FINER, source, "model updated", updated);
        if (!updated) return;
        
        // Besides picking the primary series, this resets colors and shapes of every series.
        int primarySeries = selectPrimarySeries(source);
        
        // Runs after every series got the small shape, so only the chosen series is switched to
        // the medium shape.
        if (ChartUtils.isValid(primarySeries))
            renderer.setSeriesShape(primarySeries, SkewItemRenderer.MEDIUM_SHAPE);
        
        // Fired last, so listeners see colors and shapes that are already set.
        dataset.fireDatasetChanged();
    }
    
    private int selectPrimarySeries(SkewSource source)
    {
        // Integer.MAX_VALUE means none found yet. The highlight is reset to it first, so a
        // highlight from an earlier update does not remain when no series matches.
        int primarySeries = Integer.MAX_VALUE;
        renderer.setHighlightItem(primarySeries);
        final int seriesCount = dataset.getSeriesCount();
        final OptionSkewMode cfg = source.getSettings().getMode();
        for (int series = 0; series < seriesCount; ++series)
        {
            SkewSeries s = dataset.getSeries(series);
            renderer.setSeriesPaint(series, s.getColor());
            // Fill and outline are lighter and darker shades of the series color; the casts
            // require every series color to be a java.awt.Color.
            renderer.setSeriesFillPaint(series, ColorUtils.lighten((Color) s.getColor(), 50, 255));
            renderer.setSeriesOutlinePaint(series, ColorUtils.darken((Color) s.getColor(), 50, 255));
            renderer.setSeriesShape(series, SkewItemRenderer.SMALL_SHAPE);
            
            // The first series in dataset order that the mode accepts becomes primary. For
            // example, if series 1 and 3 both match, series 1 wins, and later matches are still
            // restyled.
            if (primarySeries == Integer.MAX_VALUE &&
                cfg.primarySeries(s.getKey(), source))
            {
                primarySeries = series;
                renderer.setHighlightItem(primarySeries);
            }
        }
        return primarySeries;
    }

    /**
     * Package-level bridge used by ModelListener to reach the private update.
     */
    static void updateModel(SkewChartView panel, SkewSource source)
    {
        panel.updateModel(source);
    }

    static XYPlot getPlot(SkewChartView panel)
    {
        return panel.plot;
    }

    static SkewAxis getDomainAxis(SkewChartView panel)
    {
        return panel.domainAxis;
    }

    static CursorAxis<Double> getRangeAxis(SkewChartView panel)
    {
        return panel.rangeAxis;
    }

    static JFreeChart getChart(SkewChartView panel)
    {
        return panel.chart;
    }

    /**
     * Exposes the private configuration lookup to FontChangeListener.
     */
    static VolatilityLabConfig getConfig2()
    {
        return getConfig();
    }
}
