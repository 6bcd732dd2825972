/*
 * Keeps a raw y-interval series and a derived scaled series that is rebuilt from it. Each setter
 * stores one factor and rebuilds only when asked, so several factors can be changed with one
 * rebuild. A rebuild maps every y, low and high to transform plus scale times the value, shifts x,
 * and clamps the results to finite doubles. Changing the comparison key empties the raw series.
 */
package com.ib.chart.spreadanalyzer;

import jutils.ChartUtils;

import org.jfree.data.xy.YIntervalDataItem;
import org.jfree.data.xy.YIntervalSeries;

/**
 * Scales and transforms the y values and shifts the x values
 * of a series. Holds the source series and the scaled series
 * as well as the scale, transform and shift factors.
 */
public class SeriesScaler<TSource>
{
	public TSource getTag() {return m_tag;}
	public double getYScale() {return m_yScale;}
	public void setTag(TSource tag){m_tag = tag;}
	public double getRangeScale() {return m_rangeScale;}
	public void setRangeScale(double rangeScale){m_rangeScale = rangeScale;}
	
    public SeriesScaler( YIntervalSeries source, Object comparisonKey )
    {
        m_source = source;
        m_rawComparisonKey = comparisonKey;
        // The y scale field starts at zero, so this call is never skipped and builds the scaled
        // series from the source at once.
        setYScale( 1.0, true );
    }

    
    
	public void setYScale( double yScale, boolean refresh )
    {
		// An unchanged value returns early, so no rebuild happens even when refresh is true.
		if (m_yScale == yScale)
		{return;}
		m_yScale = yScale;

        // With refresh false the scaled series stays stale until a later setter is called with
        // refresh true; reset relies on this.
        if (refresh) rescaleSeries();
	}

    
	public void setYTransform( double yTransform, boolean refresh )
    {
		if (m_yTransform == yTransform)
		{return;}
		m_yTransform = yTransform;

        if (refresh) rescaleSeries();
	}
    
    
	public void setXShift( double xShift, boolean refresh )
    {
		if (m_xShift == xShift)
		{return;}
		m_xShift = xShift;

        if (refresh) rescaleSeries();
	}
	
    
    private void rescaleSeries()
    {
        YIntervalSeries scaled = getScaled();
        // Notification is off while the series is cleared and refilled, so listeners are not told
        // about each intermediate item.
        scaled.setNotify( false );
        scaled.clear();
        for (int i = 0; i < m_source.getItemCount(); i++ )
        {
            YIntervalDataItem scaledPoint = (YIntervalDataItem) m_source.getDataItem( i );
            double y = scaledPoint.getYValue();
            double yLow = scaledPoint.getYLowValue();
            double yHigh = scaledPoint.getYHighValue();
            // With scale 2 and transform 10, a high of 5 becomes 20.
            yHigh = m_yTransform + m_yScale * yHigh;
            yHigh = clampFinite( yHigh );
            yLow = m_yTransform + m_yScale * yLow;
            // Low is capped at the scaled high: with scale -1, low 1 and high 3 become -1 and -3,
            // and low is clamped to -3.
            yLow = clamp( yLow, -Double.MAX_VALUE, yHigh );
            y = m_yTransform + m_yScale * y;
            double x = scaledPoint.getX();
            x += m_xShift;
            x = clampFinite( x );
            // Infinities become plus or minus Double.MAX_VALUE; NaN passes through, since Math.min
            // and Math.max return NaN for it.
            y = clampFinite( y );
                        
            scaled.add( x, y, yLow, yHigh );
        }
        scaled.setNotify( true );
    }
    
    private YIntervalSeries getSource()
    {
        return m_source;
    }

    public YIntervalSeries getScaled()
    {
        // Created on first use with the source series key; reset and rescaleSeries both go through
        // here.
        if (m_scaled == null) m_scaled = 
                new IntervalSeriesAdapter( m_source.getKey() );
        return m_scaled;
    }

    
    public YIntervalSeries updateKey( Object comparisonKey )
    {
        // The source is cleared only when the key actually differs, so passing the same key keeps
        // its existing points.
        if (!ChartUtils.areEqual( comparisonKey, m_rawComparisonKey )
                && m_source != null )
        {
            m_source.clear();
            m_rawComparisonKey = comparisonKey;
        }
        return m_source;
    }

    
    public void reset()
    {
        getSource().clear();
        getScaled().clear();
        setXShift( 0d, false );
        setYTransform( 0d, false );
        // Only this last setter rebuilds; if the scale was already 1 it returns early, leaving the
        // scaled series as cleared above.
        setYScale( 1d, true );
    }
    
    @Override
    public String toString()
    {
        return "SeriesScaler [m_yScale=" + m_yScale 
                + ", m_yTransform=" + m_yTransform 
                + ", m_rawComparisonKey=" + m_rawComparisonKey
                + "\n" + m_scaled + "]";
    }
    
    private static double clampFinite( double value )
    {
        return clamp( value, -Double.MAX_VALUE, Double.MAX_VALUE );
    }
    
    
    private static double clamp( double value, double min, double max )
    {
        // The lower bound is applied last, so it wins when min exceeds max.
        return Math.max( Math.min( value, max ), min );
    }
    
    private final YIntervalSeries m_source;
    private YIntervalSeries m_scaled;
    private Object m_rawComparisonKey;
    private double m_yScale;
    /**
     * Added after scaling, so it is not itself multiplied by the y scale.
     */
    private double m_yTransform;
    private double m_xShift;
	private TSource m_tag;
	private double m_rangeScale;
}
