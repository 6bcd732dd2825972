/*
 * A chart price axis that widens its value range to include live marker prices, padding, the
 * model's base range and spread levels, and draws extra labels on top of the standard ticks. In a
 * realtime chart the axis registers a PriceAxisListener, whose MarkerScaleTask pushes new prices
 * in through setMarkerPrices and refreshes the chart when calculateRange changes. Marker prices
 * live in an array indexed like MARKER_TYPES, where Double.MAX_VALUE marks a slot with no price.
 * drawTickMarksAndLabels records the bounds that calculateLabelPoint later needs. drawAxis layers
 * the trade line, the current price label, colored ticks and spread levels around the superclass
 * drawing.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.Chart;
import com.ib.chart.charting.plot.PlotColors;
import com.ib.chart.charting.plot.Strokes;

import solleza.data.MarkerPrice;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import jclient.Article;
import jclient.TopView;
import jclient.record.PriceListener;
import jclient.record.AxisListener;

import jcolumn.ChangeColumn;

import jhmds.data.series.SeriesData;

import belvalio.chart.TwsGraphSettings;

import jutils.Numbers;
import jutils.Utils;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.axis.ValueTick;
import org.jfree.chart.plot.Plot;
import org.jfree.data.Range;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

import trader.common.tag.ChainTags;

import obtator.jutils.thread.DelayedTimer;

/** Price axis that includes marker prices, spread levels and trade lines. */
public
class PriceAxis
    extends ContractValueAxis
    implements AxisListener
{
    /**
     * A label that only carries colors: ChangeColumn.applyColors sets its background and
     * foreground, which are then read back to fill and draw the current price label. It is static,
     * so every PriceAxis shares it.
     */
    private static final JLabel labelSample = new JLabel();

    /**
     * Passed to expandRange for the padding values, where the marker, base and spread expansions
     * pass ZERO_VALUE.
     */
    private static final double PADDING = 20;
    private static final double ZERO_VALUE = 0;
    private static final String PRICE_CHECK_KEY = "PriceAxisPriceCheck";
    /**
     * This order fixes the array indexes used everywhere: slot 0 is LAST, 1 is BID and 2 is ASK.
     * newMarkerArray sizes its arrays from this list.
     */
    private static final List<MarkerType> MARKER_TYPES = Utils.listOf( MarkerType.LAST, MarkerType.BID, MarkerType.ASK);

    // state stored for drawing
    private double tickSpacing;
    /**
     * Reused across draws: drawAxis clears it, then refills it from the primary and then the
     * secondary tick source.
     */
    private final List<ColoredTick> ticks = new ArrayList<ColoredTick>();
    /**
     * Null until drawTickMarksAndLabels first runs, and drawAxis skips the current price label
     * while it is null. calculateLabelPoint reads it to pin that label to the bottom-right corner.
     */
    private Rectangle2D plotBounds;
    /**
     * Parallel to MARKER_TYPES, with Double.MAX_VALUE meaning no price. The whole array is
     * replaced, never edited in place: computeMarkerPrices replaces it on subscribe, and
     * setMarkerPrices replaces it for each listener update.
     */
    private double[] markerPrices = newMarkerArray();
    
    /**
     * A single instance is kept so that unsubscribe removes exactly the object that subscribe
     * registered.
     */
    private final PriceListener priceListener = new PriceAxisListener( this);

    /** Custom price axis renderer implementation. */
    public 
    PriceAxis(boolean vertical, int modelIndex,
            Article article, Chart chart, SeriesData uiSupport, TwsGraphSettings s) {
        super(vertical, modelIndex, article, ChainTags.Gr.value(), chart, uiSupport, s);
        // Subscribing in the constructor seeds markerPrices right away when the chart is live.
        subscribe();

        getModel().addListener(this);
    }

    @Override
    public void 
    destroy() {
        // Reverses the constructor's steps: the price listener is dropped, then the model
        // listener, and only then is the superclass destroyed.
        desubscribe();
        
        getModel().removeListener( this);
        super.destroy();
    }

    /** Reserves the height requested by the spread overlay and reports the resulting space back to it. */
    @Override
    public AxisSpace 
    reserveSpace(Graphics2D g2, Plot plot, Rectangle2D plotArea, RectangleEdge edge, AxisSpace space) {
        AxisSpace spaceReserved = super.reserveSpace(g2, plot, plotArea, edge, space);
        // With the spread overlay inactive, the superclass space is returned unchanged and the
        // overlay is not told anything.
        if (!getChart().getSpreadOverlay().isActive()) return spaceReserved;
        double height = getChart().getSpreadOverlay().getHeight();
        // An invalid overlay height leaves the reserved space as the superclass computed it.
        if (Utils.isValid(height)) spaceReserved.ensureAtLeast(height, edge);
        double space2 = AxisUtils.getSpace( spaceReserved, edge);
        // Reports the final space on this edge, which can be larger than the overlay height when
        // the superclass already reserved more.
        getChart().getSpreadOverlay().setReservedSpace( space2);
        return spaceReserved;
    }

    @Override
    public void 
    resubscribe(Article a) {
        // The listener is removed before super.resubscribe and registered again after it, so the
        // two calls bracket the change of article.
        desubscribe();
        
        super.resubscribe( a);
        subscribe();
        
        // The view refresh runs 100 ms later through PlotRefreshTask rather than inside this call.
        DelayedTimer.schedule(100, new PlotRefreshTask( this));
    }
    
    @Override
    public void 
    subscribe() {
        Article a = getArticle();
        // Only live charts subscribe: historical or non-realtime charts and null articles get no
        // listener, and their marker array is left as it was.
        if (!getChart().isHistorical() && getChart().isRealtime() && !Article.isNull(a) ) {
            markerPrices = computeMarkerPrices();
            requesterFor( a).subscribe( priceListener, 6);
        }
    }
    
    @Override
    public void 
    desubscribe() {
        Article a = getArticle();
        // A null article is skipped, matching the guard in subscribe.
        if (!Article.isNull( a)) {
            requesterFor( a).unsubscribe( priceListener);
        }
    }

    /** Markers, padding, zero base, spread */
    @Override
    protected Range adjustRange(Range r) {
        // Order matters: padding is applied to the range already widened by the markers, while the
        // base range and the spread levels are added after padding and so get no padding of their
        // own.
        r = includeMarkerRange( r);
        r = padRange( r);
        r = includeZeroBase( r);
        r = includeSpreadRange( r);

        r = super.adjustRange( r);
        return r;
    }

    /** Expands the range by the model's base range on the main axis when enabled. */
    private Range 
    includeZeroBase(Range r) {
        // Applies only when auto-range extension is on and this is axis index 0.
        if (!getChart().isAutoRangeExtended() || getAxisIndex() != 0) return r; return expandRange( r, ZERO_VALUE, com.ib.chart.data.RangeUtils.toArray( getModel().getPriceData().getBaseRange()));
    }
    
    /** Expands the range to include the spread levels when they are shown on the main axis. */
    private Range 
    includeSpreadRange(Range r) {
        // The spread info is fetched before the guards, and its null check comes below.
        feature.spreadscanner.SpreadInfo spreadData = getChart().getSpreadOverlay().getSpreadInfo();
        if (!getChart().isAutoRangeExtended() || getAxisIndex() != 0) return r;
        if (spreadData == null || !getChart().getSpreadOverlay().isVisible()) return r;
        return expandRange( r, ZERO_VALUE, spreadData.getLevels());
    }

    private Range 
    padRange(Range r) {
        // The padding values come from the chart's range provider for this axis index and the
        // current view.
        return expandRange( r, PADDING, getChart().getRangeProvider().getPaddingValues( getAxisIndex(), getChart().getView()));
    }

    /** Expands the data range to include marker values if they are visible.
     * @param r is the current range
     * @return unchanged if nothing to do, or union of original range and the marker price range */
    private Range 
    includeMarkerRange(Range r) {
    	// The marker values passed on hold Double.MAX_VALUE for marker types that are disabled.
    	if (shouldIncludeMarkers()) { return expandRange( r, ZERO_VALUE, collectMarkerValues()); } return r;
    }

    private boolean 
    shouldIncludeMarkers() {
        // The short-circuit order checks that the chart and the marker panel are non-null before
        // calling methods on them.
        return getChart() != null && getChart().isRealtime() && getChart().getMarkerPanel() != null && getChart().getMarkerPanel().isShowing() &&
                (isMarkerVisible());
    }

    private boolean 
    isMarkerVisible() {
    	if (getChart().getMarkerSettings().isPriceMarkerShown() || getChart().getMarkerSettings().isQuoteMarkerShown()) { return true; } return false;
    }

    private boolean 
    markersChanged(double[] lastPrices) {
        // Compares element by element, so two fresh arrays filled with MAX_VALUE count as
        // unchanged.
        return !Arrays.equals( markerPrices, lastPrices);
    }

    private double[] 
    collectMarkerValues() {
        double[] values = newMarkerArray();
    	for (int i = 0; i < values.length; i++) {
            MarkerType markerType = MARKER_TYPES.get( i);
            // Builds a new array and leaves markerPrices untouched. For example, with BID disabled
            // the result is {last, MAX_VALUE, ask}.
            values[i] = !isMarkerEnabled( markerType) ? Double.MAX_VALUE : markerPrices[i]; }
        return values;
    }

    private double[] 
    computeMarkerPrices() {
        double[] markerPrices = newMarkerArray();
        Article a = getArticle();
        for (int i = 0; i < markerPrices.length; i++) {
            // Walks the candidate MarkerPrice list for each type in order and keeps the first
            // valid value, so a type with no valid candidate stays MAX_VALUE. It calls
            // super.getMarkerPrice, so this class's streaming check is not applied here.
            for (MarkerPrice price : markerPricesFor( MARKER_TYPES.get( i)).getPrices() ) {
        		double value = super.getMarkerPrice( price, a);
        		if ( Utils.isValid( value)) {
        			markerPrices[i] = value;
        			break;
        		}
        	}
        }
        return markerPrices;
    }

    private static double[] 
    newMarkerArray() {
        // Always three slots, one per marker type, each starting at MAX_VALUE.
        double[] markerPrices = new double[ MARKER_TYPES.size() ];
        Arrays.fill( markerPrices, Double.MAX_VALUE);
        return markerPrices;
    }

    /** Updates the tick units before drawing and keeps the plot area for the price label. */
    @Override
    protected AxisState 
    drawTickMarksAndLabels(Graphics2D g2, double cursor, Rectangle2D bounds, Rectangle2D plotBounds, RectangleEdge location) {
        // The tick units are rebuilt from the increment at the range's lower bound before the
        // superclass lays out the ticks, so the tick spacing follows the price level currently in
        // view.
        updateTickUnits(getValueAxis().getRangeLowerBound( true));
        AxisState state = super.drawTickMarksAndLabels(g2, cursor, bounds, plotBounds, location);
        // save the plot area used for label placement
        this.plotBounds = bounds;
        return state;
    }

    /** Draws the axis plus trade lines, the current price label, colored ticks and spread levels. */
    @Override
    public void 
    drawAxis(Graphics2D g2, double cursor, Rectangle2D bounds, RectangleEdge location) {
        // The trade line is drawn before the superclass axis so the axis draws over it. Everything
        // else is drawn after.
        drawTradeLine(g2, cursor, bounds, location);
        super.drawAxis(g2, cursor, bounds, location);
        // The current price label appears only on the right edge, for a non-null article, when
        // marker tick labels and the price label setting are both on, and after plotBounds has
        // been recorded.
        if (!Article.isNull(getArticle()) && isTickLabelsVisibleForMarkers() && isRightAxisLabelEnabled()
                && location == RectangleEdge.RIGHT && plotBounds != null) {
            String text = getLabelRenderer().getText();
            // The renderer's text is parsed back into a number, and the label is drawn only when
            // that parse gives a valid price.
            double price = Numbers.parse( text);
            if ( Utils.isValid( price)) {
                NumberTick tick = new NumberTick(Double.valueOf(price), text, horizontalAnchor(location), verticalAnchor(location),
                        tickRotation(location));
                // Colors come from the article's change model for the renderer's value, and
                // labelSample only carries them to drawTick.
                ChangeColumn.applyColors(getArticle().getChangeModel().changeFor(getLabelRenderer().getValue()), labelSample, TopView.REGULAR);
                drawTick(g2, cursor, bounds, location, tick, labelSample.getBackground(), labelSample.getForeground());
            }
        }

        ticks.clear();
        // The primary source fills the list first, so secondary labels are drawn later and sit on
        // top where they overlap.
        getChart().getTickSources().getPrimary().collectTicks(ticks, this, location, getChart().getStyle(), getChart().getPalette());
        getChart().getTickSources().getSecondary().collectTicks(ticks, this, location, getChart().getStyle(), getChart().getPalette());

        // Ticks are collected even when labels are hidden; only the drawing depends on this check.
        if ( isTickLabelsVisible()) {
            for (Iterator<ColoredTick> it = ticks.iterator(); it.hasNext();) {
                ColoredTick tick = it.next();
                getLabelRenderer().drawLabel(g2, cursor, bounds, location, tick, tick.getColor(), Color.WHITE, null);
            }
        }
        // Spread levels are drawn last, over the colored ticks.
        drawPositionLines(g2, cursor, bounds, location);
    }

    private void 
    drawPositionLines(Graphics2D g2, double cursor, Rectangle2D bounds, RectangleEdge location) {
        // Spread level lines are drawn only on axis index 0, with the overlay visible and spread
        // info present.
        if (getAxisIndex() != 0) return;
        if ( !getChart().getSpreadOverlay().isVisible()) return;
        feature.spreadscanner.SpreadInfo spreadData = getChart().getSpreadOverlay().getSpreadInfo();
        if (spreadData == null) return;
        double[] positionBoundaries = spreadData.getLevels();
        drawMarkerLines(g2, cursor, bounds, location, PlotColors.getSpreadColor(), positionBoundaries);
    }

    private void 
    drawTradeLine(Graphics2D g2, double cursor, Rectangle2D bounds, RectangleEdge location) {
        if (!getChart().isTradeLineEnabled() || getAxisIndex() != 0) return;
        // The trade line is skipped when this axis is the plot's range axis 1 and is being drawn
        // on the left edge.
        if ( getPlot().getRangeAxis( 1) != this || location != RectangleEdge.LEFT) {
            // The last trade must be set and have a valid time. The price range at that time is
            // drawn only when its length is positive.
            if ( !getChart().getView().getLastTrade().isSet()) return;
            long queryTime = getChart().getView().getLastTrade().getTime();
            if ( Utils.isValidTime( queryTime) ) {
                Range r = getChart().getDataModel().getPriceData().getRangeAt( queryTime);
                if (r.getLength() > 0) drawMarkerLines(g2, cursor, bounds, location, getChart().getPalette().colorFor( getChart().getStyle().getTradeColorKey()), com.ib.chart.data.RangeUtils.toArray( r));
            }
        }
    }

    private void 
    drawMarkerLines(Graphics2D g2, double cursor, Rectangle2D bounds, RectangleEdge edge, 
    		Color color, double ... markers) {
        // Returns when there are no markers to draw.
        if ( jutils.collection.CollectionUtils.size( markers) == 0) return;
        TextAnchor textAnchor = horizontalAnchor(edge);
        TextAnchor rotationAnchor = verticalAnchor(edge);
        double angle = tickRotation(edge);
        for (double marker : markers) {
            // Each valid marker gets a label formatted by the axis formatter, with the given color
            // as background and black text. Invalid values are skipped.
            if ( Utils.isValid( marker)) {
            	String label = getFormatter().format( marker);
                NumberTick tick = new NumberTick(Double.valueOf(marker), label, textAnchor, rotationAnchor, angle);
                getLabelRenderer().drawLabel(g2, cursor, bounds, edge, tick, color, Color.BLACK, null);
            }
        }
    }

    private boolean 
    isRightAxisLabelEnabled() {
        return getChart().getDataModel().getSettings().isPriceLabelEnabled();
    }

    /** Rebuilds the standard tick units from the market rule's increment. */
    @Override
    public void 
    updateTickUnits(double countryRate) {
        // Tick units are rebuilt only when there is a non-null article with a contract.
        // setAutoRangeIncludesZero(false) runs in every case.
        if (!Article.isNull(getArticle()) && getArticle().getContract() != null) {
        	jmarketrules.PriceRule rules = getArticle().getMarketRules().getRule();
            double size = calcTickStepSize(countryRate, rules);
            // Units are rebuilt only when the step changes, compared exactly. The three units use
            // factors 1, 5 and 25 of the step.
            if (tickSpacing != size) {
                tickSpacing = size;
                TickUnits standardUnits = new TickUnits();
                addTickUnit(standardUnits, tickSpacing, 1);
                addTickUnit(standardUnits, tickSpacing, 5);
                addTickUnit(standardUnits, tickSpacing, 25);
                setStandardTickUnits( standardUnits);
            }
        }
        this.setAutoRangeIncludesZero( false);
    }

    /** Increment at the given value, or the rule's default increment if the value is not valid. */
    private static double 
    calcTickStepSize(double countryRate, jmarketrules.PriceRule rules) {
        // An invalid value falls back to the rule's default increment; otherwise the rule's
        // increment at that value is used.
        double exponent = !Utils.isValid( countryRate) ? rules.getDefaultIncrement().getValue() : rules.incrementFor( countryRate);
        return exponent;
    }

    @Override
    public double 
    valueToPrice(double value) {
        // Falls back to the chart's conversion when the article is null or has no market rules.
        return Article.isNull(getArticle()) || getArticle().getMarketRules() == null ? getChart().valueToPrice( value)
                : getArticle().getMarketRules().valueToPrice(value);
    }
    
    @Override
    public double 
    getMarkerPrice(MarkerPrice r, Article a) {
        // Only valid values are checked here. Invalid ones pass through unchanged, and a value
        // that fails the check becomes MAX_VALUE, the same placeholder used for a missing price.
        double value = super.getMarkerPrice( r, a);
        if (Utils.isValid( value)) {
            if (!isValidMarkerPrice( r, value)) {
                value = Double.MAX_VALUE;
            }
        }
        return value;
    }
    
    private boolean 
    isValidMarkerPrice(MarkerPrice priceFlag, double markerValue) {
        boolean valid = true;
        // Only LAST and MID are checked, and only while the model is streaming and not paused,
        // with a complete snapshot of type 2. In that case the marker must equal the snapshot
        // price exactly. If any piece is missing, the marker stays valid.
        if (priceFlag == MarkerPrice.LAST || priceFlag == MarkerPrice.MID) {
        	if (getModel().isStreaming() && !getModel().isPaused()) {
                solleza.data.MarketTick tick = getModel().getLastTick();
                if (tick != null) {
                    solleza.data.TickSnapshot ohlc = tick.getSnapshot();
                    if (ohlc != null && ohlc.isComplete()) {
                        if (ohlc.getType() == 2) {
                            double bid = ohlc.getPrice();
                            if (Utils.isValid( bid)) valid = markerValue == bid;
                        }
                    }
                }
            }
        }
        return valid;
    }
    
     /** Draws a tick label over a filled background. */
     private void 
    drawTick(Graphics2D g2, double cursor, Rectangle2D bounds, RectangleEdge edge, NumberTick tick, Color bg, Paint fg) {
        // With ignoreMargin true, the anchor is pinned to the plot corner whenever marker labels
        // are shown.
        float[] anchor = calculateLabelPoint(g2, tick, cursor, bounds, edge, true);

        g2.setStroke(Strokes.LABEL);

        // The background shape uses the same anchor, angle and text anchor as the text, so the
        // filled box lies exactly under the string.
        Shape bgArea = TextUtilities.calculateRotatedStringBounds
            (tick.getText(), g2, anchor[0], anchor[1],
            tick.getTextAnchor(), tick.getAngle(), tick.getTextAnchor());
        g2.setPaint( bg);
        g2.fill( bgArea);
        g2.setPaint( fg);
        TextUtilities.drawRotatedString(tick.getText(), g2, anchor[0], anchor[1],
            tick.getTextAnchor(), tick.getAngle(), tick.getTextAnchor());
    }
    
    /** Anchor point for labels drawn by drawTick; placed at the corner of the plot area when marker labels are shown. */
    private  float[] 
    calculateLabelPoint(Graphics2D g2, ValueTick tick, double cursor, Rectangle2D bounds, RectangleEdge edge,
            boolean ignoreMargin) {
        // Uses the superclass anchor when margins are not ignored or marker labels are hidden.
        if (!ignoreMargin || !isTickLabelsVisibleForMarkers()) 
        	return super.calculateAnchorPoint(tick, cursor, bounds, edge);
        FontMetrics fm = g2.getFontMetrics( g2.getFont());
        Rectangle2D tickValueBounds = TextUtilities.getTextBounds(tick.getText(), g2, fm);
        // Example: with plotBounds maxX 500 and maxY 300 and a label 40 wide and 12 high, the
        // anchor is (461, 311), so the text ends just inside the right edge, below the plot
        // bottom.
        return new float[] {(float) (plotBounds.getMaxX() - tickValueBounds.getWidth() + 1.0), (float) (plotBounds.getMaxY() + tickValueBounds.getHeight() - 1.0) };
    }

    /**
     * The static helpers below give package classes such as MarkerScaleTask access to the private
     * marker state and checks.
     */
    static double[] 
    computeMarkerPricesOf(PriceAxis axis) {
        return axis.computeMarkerPrices();
    }

    static double[] 
    setMarkerPrices(PriceAxis axis, double[] prices) {
        // Stores the caller's array itself without copying it. MarkerScaleTask then compares the
        // old range against calculateRange to decide whether to refresh.
        axis.markerPrices = prices;
        return prices;
    }

    static boolean 
    haveMarkersChanged(PriceAxis axis, double[] prices) {
        return axis.markersChanged(prices);
    }

    static boolean 
    includesMarkers(PriceAxis axis) {
        return axis.shouldIncludeMarkers();
    }
}
