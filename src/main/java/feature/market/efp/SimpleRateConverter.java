package feature.market.efp;

import jmarketrules.MarketRules;

import trader.common.ArticleProvider;

/**
 * Explicit edition of a Rate converter that is used to transform a rate to an annum rate assuming the input is a simple
 * rate.
 * <p>
 * Instances of this class are used to transform a simple rate repr. to an annum rate repr.
 * 
 */
final class SimpleRateConverter
    extends RateConverter
{

    /**
     * Constructor for the simple rate to annum rate computation.
     * 
     * @param future the CommodityFuture exposing the rules, null to use the default ones.
     */
    SimpleRateConverter(ArticleProvider future)
    {
        super(future);
    }

    /**
     * Performs the conversion of the rate from a simple rate representation into the annum rate display and returns the
     * converted value.
     * The conversion is performed assuming the input rate is a simple rate repr.
     * 
     * @param rules the market rules to be applied.
     * @param Rate the simple rate to be converted.
     * @return the converted annum rate equivalent.
     */
    @Override
    public double convertWithRules(MarketRules rules, double Rate)
    {
        // This is the same call as in AnnualRateConverter with false. Reached through convert,
        // rules is never null because getRules falls back to MarketRules.DEFAULT.
        return rules.convertRate(Rate, false);
    }

}
