/*
 * Builds one skew series from a map of option contracts to implied volatility. Contracts are
 * grouped by strike into SkewPoint pairs: right '1' fills the call side and any other right fills
 * the put side. Strikes are then walked in ascending order, and IvAverageCalculator averages each
 * pair. Each valid average becomes a SkewChartPoint whose price is the strike divided by the
 * margin. Every build asks the supplier for a series, and count mismatches are logged, not
 * rejected.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.ivaverage.IvAverageCalculator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import jclient.Article;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;
import jutils.ValueSupplier;

@SuppressWarnings({ "unchecked", "rawtypes" })
class SkewSeriesBuilder
{
    // Passed to every point as its active flag, so it decides whether points report the strike or
    // the scaled price.
    private final boolean useCall;
    // Divisor for each point's price; Double.MAX_VALUE makes build stop and return -1.
    private final double margin;
    private final Map<Article, Double> ivByStrike;
    private final ValueSupplier<SkewSeries> supplier;
    private final String label;
    
    public SkewSeriesBuilder(
        ValueSupplier<SkewSeries> supplier,
        boolean useCall,
        double margin,
        Map<Article, Double> ivByStrike,
        String label)
    {
        this.supplier = supplier;
        this.margin = margin;
        this.useCall = useCall;
        this.ivByStrike = ivByStrike;
        this.label = label;
    }
    
    /**
     * Fills a new series with the averaged implied volatility of each strike.
     *
     * @param rebuild included in the diagnostic message
     * @return the number of points in the series, or -1 if there is no
     *         series or no margin
     */
    public int build(boolean rebuild)
    {
        // Fetched before the margin check, so the supplier is consulted even when build then
        // returns -1.
        final SkewSeries series = supplier.get();
        
        if (series == null || margin == Double.MAX_VALUE)
            return -1;
        
        // iv map is of all pairs
        // first we need to group by strike
        Map<Double, SkewPoint> pairs = groupByStrike();
        
        // Sorted so points are added in ascending strike, for example 95, 100, 105, whatever the
        // hash map's order.
        List<Double> list = new ArrayList<>(pairs.keySet());
        Collections.sort(list);
        
        for (Double strike: list)
        {
            SkewPoint pair = pairs.get(strike);
            final double iv = IvAverageCalculator.getInstance().calculate(pair, 0, null);
            
            // Strikes whose average fails the validity check are skipped, so the series may hold
            // fewer points than there are pairs. A kept strike of 105 with margin 100 gets price
            // 1.05.
            if (ChartUtils.isValid(iv))
                series.add(new SkewChartPoint(
                    strike,
                    strike / margin,
                    iv,
                    useCall));
        }
        
        // A point count that differs from the pair count is logged together with the rebuild flag,
        // and the count is still returned.
        if (pairs.size() != series.getCount()) ChartUtils.log(
            label + " " + rebuild + " option pairs = " + pairs.size() + " series size = " + series.getCount());
        
        ChartLogger.log(ChartLogWriter.DebugArea.DATA, Level.FINER, label, "created series", series);
        
        return series.getCount();
    }
    
    private Map<Double, SkewPoint> groupByStrike()
    {
        // Keyed by strike, so contracts with equal strikes share one pair, created from the first
        // such contract seen.
        Map<Double, SkewPoint> result = new HashMap<>();
        
        for (Article contract: ivByStrike.keySet())
        {
            double strike = contract.getContractDetails().getStrike();
            SkewPoint pair = result.get(strike);
            if (pair == null)
            {
                pair = new SkewPoint(contract);
                result.put(strike,pair);
            }
            
            // A second contract with the same strike and right overwrites the IV set by the first.
            if (contract.getRight() == '1')
            {
                pair.setCallIv(ivByStrike.get(contract));
            }
            else
            {
                pair.setPutIv(ivByStrike.get(contract));
            }
        }
        
        // Two contracts per strike are expected. For example, 10 entries over 5 strikes pass
        // silently, while 9 entries over 5 strikes are logged.
        if (result.size() * 2 != ivByStrike.size())
            ChartUtils.log(label + " ivMap = " + ivByStrike.size() + " pairs size = " + result.size());
        
        return result;
    }
}
