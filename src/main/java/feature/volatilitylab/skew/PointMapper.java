/*
 * Turns a cursor x and a series into an axis marker at that series point's limit, in the series
 * color, or null when the series has no point there.
 */
package feature.volatilitylab.skew;

import com.ib.chart.charting.axis.AxisMarker;

import jutils.pattern.functor.BiFunctor;

class PointMapper implements BiFunctor<Double, SkewSeries, AxisMarker>
{
    PointMapper() {}
    
    @Override
    public final AxisMarker map(Double x, SkewSeries series)
    {
        final SkewChartPoint pt = series.getPoint(x);
        return pt != null ? new AxisMarker(pt.getLimit(), pt.getLimit(), series.getColor()) : null;
    }
}
