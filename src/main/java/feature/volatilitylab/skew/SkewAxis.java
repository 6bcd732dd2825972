/*
 * Number axis for the skew chart that draws the chart type as a title, standard tick marks and
 * labels, and a yellow marker at the value from the supplied provider. The chart type starts from
 * the data provider's settings and changes through the static setChartType. updateFormat must
 * follow for labels to switch to percent for moneyness or back to the default format. Label
 * regions are cleared and rebuilt on each tick drawing pass. A listener registered on the data
 * provider in the constructor receives its changes.
 */
package feature.volatilitylab.skew;

import com.ib.chart.charting.axis.AxisPainter;
import com.ib.chart.charting.axis.LabeledAxis;
import com.ib.chart.charting.axis.TickFormatSupplier;
import com.ib.chart.data.LabelRegions;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import jutils.ChartUtils;
import jutils.PropertyObserver;
import jutils.ValueProvider;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.axis.ValueTick;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.data.Range;
import org.jfree.ui.RectangleEdge;

/**
 * Axis of the skew chart. Supports strike and moneyness.
 */
final
class SkewAxis extends NumberAxis implements LabeledAxis {
    /**
     * Built once from NumberAxis's standard units and shared by all instances; installed only
     * through applyTickUnits.
     */
    private static final TickUnits STANDARD_TICK_UNITS = (TickUnits) createStandardTickUnits();
    /**
     * Formats fractions as percent with at most one decimal: 0.125 shows as 12.5% and 1.05 as
     * 105%.
     */
    private static final NumberFormat PERCENT_FORMAT = new DecimalFormat("#,##0.#%");
    /**
     * Exposed through getLabelRegions and cleared at the start of every tick drawing pass.
     */
    private final LabelRegions chartData = new LabelRegions();
    /**
     * Read on every draw; a value that ChartUtils.isValid rejects suppresses the marker.
     */
    private final ValueProvider<Double> spot;

    /**
     * Queried on each marker draw, so the marker label follows the current format.
     */
    private final ValueProvider<NumberFormat> formatter = new TickFormatSupplier(this);
    private ChartType chartType;
    private final SkewDataStore context;
    private final PropertyObserver<SkewSource> listeners = new ModelUpdateListener(this);

    @Override
    public Font getAxisFont() {
        return getTickLabelFont();
    }

    @Override
    public boolean hasTickLabels() {
        return true;
    }
    @Override
    public boolean hasTickMarks() {
        return true;
    }

    @Override
    public LabelRegions getLabelRegions() {
        return chartData;
    }

    private NumberFormat currentFormat() {
        return formatter.get();
    }


    SkewAxis(SkewSource dataProvider, ValueProvider<Double> atmVolatility, SkewDataStore context) {
        this.spot = atmVolatility;
        chartType = dataProvider.getSettings().getChartType();
        this.context = context;
        // Sets percent or default formatting for the starting chart type before any drawing.
        updateNumberFormat();
        // The default range is used when there is no data; with zero excluded, auto range fits the
        // data span, for example strikes 90 to 110 rather than 0 to 110.
        setDefaultAutoRange(new Range(0, 0));
        setAutoRangeIncludesZero(false);
        dataProvider.addListener(listeners);
    }

    @Override
    public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge,
                          PlotRenderingInfo plotState) {
        AxisState axisState = super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
        // Drawn after the base axis so the marker paints over the ticks and labels.
        drawSpotMarker(g2, cursor, dataArea, edge);
        return axisState;
    }

    /**
     * Draws the axis line, the chart type as title, the tick marks and the tick labels.
     */
    protected AxisState drawTickMarksAndLabels(Graphics2D g2, double cursor, Rectangle2D plotArea,
            Rectangle2D dataArea, RectangleEdge edge) {
        AxisState state = new AxisState(cursor);

        // Cleared first so regions from the previous paint do not linger.
        getLabelRegions().clear();

        if (isAxisLineVisible()) {
            drawAxisLine(g2, cursor, dataArea, edge);
        }
        // Computed once here; the title, tick mark, tick label and state helpers below all use
        // this same list.
        List ticks = refreshTicks(g2, state, dataArea, edge);

        g2.setFont(getTickLabelFont());
        g2.setPaint(getTickLabelPaint());

        // The title is the chart type followed by a colon, placed from the data area's left edge.
        AxisPainter.drawTitle(this, g2, cursor, edge, dataArea.getMinX(), chartType + ":");

        AxisPainter.drawTickMarks(this, g2, cursor, dataArea, dataArea, edge, ticks);

        AxisPainter.drawTickLabels(this, g2, cursor, dataArea, edge, ticks);

        AxisPainter.updateState(this, g2, edge, state, ticks);

        return state;
    }

    @Override
    public List<ValueTick> refreshTicks(Graphics2D graphics2D, AxisState state, Rectangle2D plotArea,
            RectangleEdge edge) {
        // Delegates unchanged to the base tick calculation.
        return super.refreshTicks(graphics2D, state, plotArea, edge);
    }

    private void applyStandardTickUnits() {
        setStandardTickUnits(STANDARD_TICK_UNITS);
    }
    /**
     * Draws a marker at the spot value.
     */
    private void drawSpotMarker(Graphics2D g2, double cursor, Rectangle2D area, RectangleEdge edge) {
        double value = spot.get();
        if (ChartUtils.isValid(value)) {
            // The marker label uses the current format, so under moneyness it reads as a percent.
            AxisPainter.drawValueMarker(this, g2, cursor, area, area, edge, value, currentFormat().format(value), Color.YELLOW);
        }
    }

    /**
     * Only stores the type; the number format stays as it was until updateFormat is called.
     */
    static ChartType setChartType(SkewAxis axis, ChartType chartType) {
        axis.chartType = chartType;
        return chartType;
    }

    private void updateNumberFormat() {
        // A null override returns to NumberAxis's own formatting for strike.
        setNumberFormatOverride(ChartType.MONEYNESS == chartType ? PERCENT_FORMAT : null);
    }

    static void updateFormat(SkewAxis axis) {
        axis.updateNumberFormat();
    }

    static void applyTickUnits(SkewAxis axis) {
        axis.applyStandardTickUnits();
    }
}
