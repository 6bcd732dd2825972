package feature.market.efp;

import jmarketrules.MarketRules;

import trader.common.ArticleProvider;

/**
 * Technical parent class for all the implementors of a rate converter, that is, an object able to internally work with
 * a given rate data type (discount, simple, etc.) while the user is clearly thinking in annual rates.<br>
 * A converter can be associated to a CommodityFuture to have a set of rules to be applied for the computations. Note
 * however that it's possible to ignore this kind of set by leaving it as <code>null</code> and still do the operations
 * relying on a set of default rules.
 * <p>
 * Instances of this class are used to transform a rate represented as simple rate, discount or annual rate to and from
 * an annual rate that is finally displayed in the screen.
 * 
 */
abstract class RateConverter {

    /** The source providing the rules to be applied, if any. */
    private final ArticleProvider rulesProvider;

    /**
     * Instance of the rate converter to handle an annual rate conversions.
     * 
     * @param future
     *            the CommodityFuture exposing the rules or null to use the default ones.
     * @return the annual requested converter.
     */
    public static RateConverter createAnnualized(ArticleProvider future) {
        // A null future is accepted. getRules then falls back to MarketRules.DEFAULT.
        return new AnnualRateConverter(future);
    }

    /**
     * Instance of the rate converter to handle a simple rate conversions.
     * 
     * @param future
     *            the CommodityFuture exposing the rules or null to use the default ones.
     * @return the simple requested converter.
     */
    public static RateConverter createSimple(ArticleProvider future) {
        // A null future is accepted here as well, with the default rules used for every
        // conversion.
        return new SimpleRateConverter(future);
    }

    /**
     * Instance of the rate converter to handle a discount rate conversions.
     * 
     * @param future
     *            the CommodityFuture exposing the rules or null to use the default ones.
     * @return the discounted requested converter.
     */
    public static RateConverter createDiscounted(ArticleProvider future) {
        // A null future is accepted here too, with the default rules used for every conversion.
        return new DiscountRateConverter(future);
    }

    /**
     * Constructor for the rate converter; the specific converters are the derived classes.
     * 
     * @param provider
     *            the provider for rules to be applied, null if unknown.
     */
    RateConverter(ArticleProvider provider) {
        this.rulesProvider = provider;
    }

    /**
     * Converts the specified rate to the equivalent annum rate in the type to be displayed in the user screen.
     * 
     * @param Rate
     *            the rate to be converted.
     * @return the Annum rate to be displayed in the user screen.
     */
    public final double convert(double Rate) {
        // The rules are resolved on every call, so a change of the future's article is picked up
        // without recreating the converter.
        return convertWithRules(getRules(), Rate);
    }

    /**
     * Converts the specified rate to the equivalent annual rate in the type to be displayed in the user screen.
     * 
     * @param rules
     *            the market rules to be applied.
     * @param rate
     *            the rate to be converted.
     * @return the Annum rate to be displayed in the user screen.
     */
    public abstract double convertWithRules(MarketRules rules, double rate);

    /**
     * @return the rules to be used in the computations for this instance, the default rules if none are available.
     */
    protected MarketRules getRules() {
        // There are three ways to reach DEFAULT: no provider, a provider without an article, or an
        // article whose rules are null. The article is fetched twice.
        MarketRules rules = (rulesProvider == null || rulesProvider.getArticle() == null ? null : rulesProvider
                .getArticle().getMarketRules());
        return rules != null ? rules : MarketRules.DEFAULT;
    }

}
