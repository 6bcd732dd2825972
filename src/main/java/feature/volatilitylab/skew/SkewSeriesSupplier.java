/*
 * Hands out a new empty series with the stored name and color on every call. It puts the new
 * series into the controller's series list in place of the one it handed out before.
 */
package feature.volatilitylab.skew;

import java.awt.Color;

import jutils.ValueSupplier;

class SkewSeriesSupplier implements ValueSupplier<SkewSeries>
{
    private SkewSeries series;
    final String seriesName; final Color seriesColor; final SkewChartController owner;

    SkewSeriesSupplier(SkewChartController owner, String seriesName, Color seriesColor) { this.owner = owner; this.seriesName = seriesName; this.seriesColor = seriesColor; }

    @Override public SkewSeries get()
    {
        SkewSeries s = series;
        if (s != null)
        {
            // Removing the previous series first leaves only the latest one from this supplier in
            // the list.
            SkewChartController.getSeriesList(owner).remove(series);
        }
        series = s = new SkewSeries(seriesName, seriesColor);
        SkewChartController.getSeriesList(owner).add(s);
        return s;
    }
}
