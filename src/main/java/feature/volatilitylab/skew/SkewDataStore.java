/*
 * SeriesStore typed for skew charts, with Double keys and values over SkewChartPoint and
 * SkewSeries, reading its series from the given value source.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.SeriesStore;

import java.util.List;

import jutils.ValueSource;

class SkewDataStore extends
    SeriesStore<Double, Double, SkewChartPoint, SkewSeries>
{
    public SkewDataStore( ValueSource<List<SkewSeries>> skewSeriesSource )
    {
        super( skewSeriesSource );
    }
}
