package feature.market.efp;

import jmarketrules.MarketRules;

import trader.common.ArticleProvider;

/**
 * Converter of a discount rate to an annum rate.
 * <p>
 * Instances of this class are used to transform a discount rate repr. to an annum rate repr.
 * 
 */
final class DiscountRateConverter
    extends RateConverter
{

    /**
     * Constructor for the discount rate to annum rate computation.
     * 
     * @param future the CommodityFuture exposing the rules, null if default ones are to be used.
     */
    DiscountRateConverter(ArticleProvider future)
    {
        super(future);
    }

    /**
     * Performs the conversion of the rate from a discount rate representation into the annum rate display and returns
     * the converted value.
     * 
     * @param rules the set of rules to be applied.
     * @param Rate the discount rate to be converted.
     * @return the converted annum rate equivalent.
     */
    @Override
    public double convertWithRules(MarketRules rules, double Rate)
    {
        // This uses the rules' dedicated discount conversion rather than convertRate. Through
        // convert, the rules are the article's own or MarketRules.DEFAULT.
        return rules.convertDiscountRate(Rate);
    }

}
