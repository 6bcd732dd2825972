package feature.market.efp;

import jmarketrules.MarketRules;

import trader.common.ArticleProvider;

/**
 * Rate converter to use for annual rates.
 *
 * 
 */
final class AnnualRateConverter
    extends RateConverter
{
    
    /**
     * Constructor for the annual rate computation.
     * 
     * @param future the CommodityFuture exposing the rules, null to use the default ones.
     */
    AnnualRateConverter(ArticleProvider future)
    {
        super(future);
    }
    
    /**
     * This method returns the specified rate as the annum representation of the rate.
     * 
     * @param rules the market rules to be applied.
     * @param Rate the Rate to be converted.
     * @return the annual rate.
     */
    @Override
    public double convertWithRules(MarketRules rules, double Rate)
    {
        // true selects the annual variant of MarketRules.convertRate. SimpleRateConverter passes
        // false to the same call.
        return rules.convertRate(Rate, true);
    }

}
