/*
 * JFreeChart line-and-shape renderer for skew series that enlarges the at-the-money point and
 * labels one chosen series. initialise runs before each draw pass and caches two things: whether
 * the points are too dense for every marker, and the current ATM value from atmSource. The shape,
 * visibility and stroke methods read these cached values for each item. drawItem draws the normal
 * item and, for the highlighted series, writes the series key beside its last point. The label
 * colour comes from the SkewDataStore series at the same index.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.PlotHelper;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import jutils.ValueSource;

import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.TextAnchor;

public class SkewItemRenderer extends XYLineAndShapeRenderer
{

    /**
     * Thicker line used for every item while the plot is too dense to show all markers.
     */
    private static final Stroke              HIGHLIGHT_STROKE = new BasicStroke( 2.8f );
    /**
     * Marker diameter, also used as the per-point width unit in datasetFits.
     */
    private static final int                 DENSITY_FACTOR   = 4;


    /**
     * Circles centred on the data point: SMALL is 4 wide (from -2 to 2), MEDIUM is 6 wide (-3 to
     * 3) and LARGE is 8 wide (-4 to 4).
     */
    static final Shape                       SMALL_SHAPE      = new Ellipse2D.Double( -DENSITY_FACTOR / 2.0, -DENSITY_FACTOR / 2.0, DENSITY_FACTOR, DENSITY_FACTOR );
    static final Shape                       MEDIUM_SHAPE     = new Ellipse2D.Double( -DENSITY_FACTOR / 2.0 - 1, -DENSITY_FACTOR / 2.0 - 1, DENSITY_FACTOR + 2, DENSITY_FACTOR + 2 );
    /**
     * Used only for the at-the-money point.
     */
    private static final Shape               LARGE_SHAPE      = new Ellipse2D.Double( -DENSITY_FACTOR / 2.0 - 2, -DENSITY_FACTOR / 2.0 - 2, DENSITY_FACTOR + 4, DENSITY_FACTOR + 4 );

    private final SkewDataStore              skewData;
    private final ValueSource<Double>        atmSource;

    /**
     * Index of the series whose last point gets a label. MAX_VALUE matches no series until
     * setHighlightItem is called.
     */
    private Integer                          highlightItem    = Integer.MAX_VALUE;
    /**
     * Set in initialise. True means the points are too dense, which switches every item to the
     * thick stroke and hides all markers except the ATM one.
     */
    private boolean                          fitsAllItems;
    /**
     * Refreshed in initialise, so every item in one pass is compared against the same ATM value.
     */
    private double                           atmValue;

    private PlotHelper                       rendererHelper;

    public SkewItemRenderer( SkewDataStore skewData, ValueSource<Double> atmSource )
    {
        this.skewData = skewData;
        this.atmSource = atmSource;
        // The locator is given this renderer and is prepared with the plot and data area on every
        // initialise.
        this.rendererHelper = new CrosshairPointLocator( this );

        // Series shapes are not auto-assigned, so the SMALL_SHAPE base shape set below serves as
        // the default marker.
        setAutoPopulateSeriesShape( false );
        setDrawOutlines( true );
        setUseFillPaint( true );
        setUseOutlinePaint( true );
        setBaseShape( SMALL_SHAPE );
    }

    /**
     * Expects a series index. drawItem unboxes this value, so it must not be null.
     */
    public void setHighlightItem( Integer highlightItem )
    {
        this.highlightItem = highlightItem;
    }

    @Override
    public Stroke getItemStroke( int series, int item )
    {
        return OptionSkewMode.flowFlag == 0 && fitsAllItems ? HIGHLIGHT_STROKE : super.getItemStroke( series, item );
    }

    @Override
    public boolean getItemShapeVisible( int series, int item )
    {
        // With flowFlag zero, a dense plot shows only the ATM marker and a sparse plot shows every
        // marker.
        boolean shapeVisible = fitsAllItems;
        if( OptionSkewMode.flowFlag == 0 )
        {
            if( shapeVisible )
            {
                shapeVisible = isAtmPoint( series, item );
                if( OptionSkewMode.flowFlag == 0 )
                {
                    if( !shapeVisible )
                    {
                        return false;
                    }
                }
            }
            shapeVisible = true;
        }
        return shapeVisible;
    }

    @Override
    public Shape getItemShape( int series, int item )
    {
        // The ATM item gets LARGE_SHAPE whatever the density; other items use the inherited shape.
        return OptionSkewMode.flowFlag == 0 && isAtmPoint( series, item ) ? LARGE_SHAPE : super.getItemShape( series, item );
    }

    @Override
    public XYItemRendererState initialise( Graphics2D g2, Rectangle2D dataArea, XYPlot plot, XYDataset data, PlotRenderingInfo info )
    {
        // Recomputed on every draw, so resizing the chart can switch between dense and normal
        // rendering.
        fitsAllItems = datasetFits( dataArea, data );
        atmValue = atmSource.get();
        rendererHelper.prepare( plot, dataArea );
        return super.initialise( g2, dataArea, plot, data, info );
    }

    @Override
    public void drawItem( Graphics2D g2,
                          XYItemRendererState state,
                          Rectangle2D dataArea,
                          PlotRenderingInfo info,
                          XYPlot plot,
                          ValueAxis domainAxis,
                          ValueAxis rangeAxis,
                          XYDataset dataset,
                          int series,
                          int item,
                          CrosshairState crosshairState,
                          int pass )
    {
        super.drawItem( g2, state, dataArea, info, plot, domainAxis, rangeAxis, dataset, series, item, crosshairState, pass );

        // With flowFlag zero, only the highlighted series goes on. The test then switches from the
        // series index to the item index, so only the last item, at item count minus one, is
        // labelled.
        int itemOrSeries = series;
        int itemOrSeriesHighlight = highlightItem;
        if( OptionSkewMode.flowFlag == 0 )
        {
            if( itemOrSeries != itemOrSeriesHighlight )
            {
                return;
            }
            itemOrSeries = item;
            itemOrSeriesHighlight = dataset.getItemCount( series ) - 1;
        }

        if( itemOrSeries == itemOrSeriesHighlight )
        {
            // The label is the series key after a leading space, placed at the item's x and y and
            // anchored at bottom-left, so it sits up and to the right of the point.
            final String markerText = " " + dataset.getSeriesKey( series ).toString();
            XYTextAnnotation textAnnotation = new XYTextAnnotation( markerText, dataset.getXValue( series, item ), dataset.getYValue( series, item ) );
            textAnnotation.setPaint( skewData.getSeries( series ).getColor() );
            textAnnotation.setTextAnchor( TextAnchor.BOTTOM_LEFT );
            Font font = textAnnotation.getFont();
            // The label font is one point smaller than the annotation's default.
            textAnnotation.setFont( new Font( font.getName(), font.getStyle(), font.getSize() - 1 ) );
            textAnnotation.draw( g2, plot, dataArea, domainAxis, rangeAxis, 0, info );
        }
    }

    /**
     * A point counts as ATM when its key is the same key that closestKey returns for the cached
     * atmValue in that series.
     */
    private boolean isAtmPoint( int series, int item )
    {
        final SkewSeries store = skewData.getSeries( series );
        return ( store.keyAt( item ) == store.closestKey( atmValue ) );
    }

    // true when the points are too dense for every marker to be drawn
    private static boolean datasetFits( Rectangle2D dataArea, XYDataset dataset )
    {
        int maxItemCount = 0;

        for( int series = 0; series < dataset.getSeriesCount(); series++ )
        {
            // Only the largest item count across all series is used for the density test.
            maxItemCount = Math.max( dataset.getItemCount( series ), maxItemCount );

            if( OptionSkewMode.flowFlag != 0 )
            {
                return false;
            }
        }

        // Each point is allowed DENSITY_FACTOR times 1.5 units. For example, 50 points need 50 × 4
        // × 1.5 = 300, so a data area 300 wide or narrower counts as dense.
        double maxWidth = maxItemCount * DENSITY_FACTOR;
        maxWidth = maxWidth * 1.5;
        double availableWidth = dataArea.getMaxX() - dataArea.getMinX();

        if( OptionSkewMode.flowFlag != 0 )
        {
            return maxWidth != availableWidth;
        }

        return maxWidth >= availableWidth;
    }

    /**
     * Package-level static access to the renderer's data store.
     */
    static SkewDataStore getSkewData( SkewItemRenderer renderer )
    {
        return renderer.skewData;
    }
}
