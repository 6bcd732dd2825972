package feature.market.efp;

import feature.dividends.DividendSchedule;

import jattrib.Attributes;

import java.util.GregorianCalendar;

import jclient.Article;
import jclient.Order;

import jmarketrules.MarketRules;
import jmarketrules.PriceRounding;

import belvalio.DisplayType;

import trader.common.PriceComparison;

/**
 * Computes basis-points rates for the attributes of an order and checks whether they need to be computed again.
 * 
 * @see BasisPoints
 */
public class AttributeRateCalculator {

    /** The calculator providing the market data for the computations. */
    private final BasisPointsCalculator calculator;

    /**
     * The reference price at the moment the attributes are assigned. We need to recompute all the elements if the
     * market rate changes after the attributes have been generated.
     */
    private double referenceRate = Double.MAX_VALUE;

    /** The basis point for which we have assigned the attributes. */
    private double targetRate = Double.MAX_VALUE;

    /** Whether the attributes use a compound rate. */
    private boolean compound = true;

    /**
     * Convenient accessor to the underlying Article we use to compute the attributes.
     * 
     * @return the article acting as main source.
     */
    private Article getQuote() {
        return calculator.getMainBridge();
    }

    /**
     * @return the EfpMarketBridge.isReadyToDisplay() state.
     */
    private boolean isReadyToDisplay() {
        return calculator.getTarget().isReadyToDisplay();
    }

    /**
     * Convenient accessor to the price precision used to compute the attributes.
     * 
     * @return the price precision.
     */
    private int getPrecision() {
        return calculator.getContractHoldDays();
    }

    /**
     * Accessor to the start date where the basis-points computation should be based on.
     * 
     * @return the start date.
     */
    private GregorianCalendar getStartDate() {
        return calculator.getTradeDay();
    }

    /**
     * Accessor to the end date of the computation.
     * 
     * @return the end date.
     */
    private GregorianCalendar getEndDate() {
        return calculator.getExpirationDay();
    }

    /**
     * @return the dividend schedule to use in the calculations.
     */
    private DividendSchedule getDividendSchedule() {
        return calculator.getSchedule();
    }

    /**
     * Helper accessor to the quote used as definition of market data.
     * 
     * @return the quote to be used as source for market data.
     */
    private Article getDataQuote() {
        return calculator.getTarget().getTarget();
    }

    /**
     * Constructs a new client to check for the attributes.
     * 
     * @param calculator
     *            the calculator to be used when verifying the changes in the market.
     */
    public AttributeRateCalculator(BasisPointsCalculator calculator) {
        this.calculator = calculator;
    }

    /**
     * @return the current reference price used to compute the edited basis point, <code>Double.MAX_VALUE</code> if
     *         there is no quote.
     */
    private double getReferencePrice() {
        // Without a quote the reference price is Double.MAX_VALUE, the same marker used for
        // missing rates in the fields above.
        return (getQuote() != null ? calculator.quoteFor(getQuote().getPrices().priceFor(calculator.getBasisPointsUsage()))
                : Double.MAX_VALUE);
    }

    /**
     * Checks whether the specified rates differ according to the data quote.
     * 
     * @param quote
     *            the first rate.
     * @param other
     *            the second rate.
     * @return true if the rates are different.
     */
    public boolean isDifferentRate(double quote, double other) {
        // This uses the data quote's comparator, so two rates equal under its rules count as the
        // same even if their doubles differ.
        return (getDataQuote().getPriceComparator().compare(quote, other) != 0);
    }

    /**
     * Checks whether the current basis points results have to be computed again for the specified order.
     * 
     * @param o
     *            the order to be checked, corresponding to the target price.
     * @return true if the attributes need to be computed again.
     */
    public boolean needsUpdate(Order o) {
        // The Double.MAX_VALUE checks come first. Until computeFromAttributes has stored both
        // rates, an update is always requested and the comparator never sees the unset values.
        boolean result = referenceRate == Double.MAX_VALUE || targetRate == Double.MAX_VALUE
                || getQuote().getPriceComparator().compare(referenceRate, getReferencePrice()) != 0
                || isBeyondLimit(o.getAttributes().getRate())
                || (compound != calculator.isCompound());
        return result;
    }

    /**
     * Compares the target rate with the specified rate, using the comparison rules of the data quote when available.
     * 
     * @param rate
     *        the new rate to be compared with the target.
     * @return without rules, true if the rates differ; otherwise the outcome of the rules comparison.
     */
    private boolean isBeyondLimit(double rate) {
        MarketRules dmrs = getDataQuote().getRuleSet().getComparisonRules();
        // Without comparison rules, a plain != test on the two doubles is used.
        return (dmrs == null) ? targetRate != rate : PriceComparison.compare(dmrs, targetRate, rate) != 0;
    }

    /**
     * Returns the computed rate for the specified size.
     * 
     * @param contractSize
     *        the size to be filled.
     * @return the computed rate.
     */
    public double computeRate(double contractSize) {
        // The reference price is read at call time and not stored. Unlike computeFromAttributes,
        // this leaves referenceRate unchanged.
        double price = getReferencePrice();
        ComputedPrice rp = calculator.computePrice(contractSize, price);
        return calculator.describeBasisPoints(contractSize, rp, null);
    }

    /**
     * Given an existing set of attributes we try to grab the corresponding rate for that quote.
     * 
     * @param attr
     *            the attribute set of an order.
     * @return the price error for the specified attributes, rounded by the market rules, or
     *         <code>Double.MAX_VALUE</code> if not available.
     */
    public double computeFromAttributes(Attributes attr) {
        double result = Double.MAX_VALUE;
        // These fields are stored before the readiness check. A later needsUpdate compares against
        // them even when this call returned Double.MAX_VALUE.
        targetRate = attr.getRate();
        referenceRate = getReferencePrice();
        // Only the compound code counts. Any other display type code sets compound to false.
        compound = (attr.getDisplayTypeCode() == DisplayType.COMPOUND_RATE.getCode());
        // Both a displayable bridge and a known reference are required; otherwise the result stays
        // Double.MAX_VALUE.
        if (isReadyToDisplay() && referenceRate != Double.MAX_VALUE) {
            result = BasisPoints.efpPriceError(referenceRate, getPrecision(), getStartDate(), getEndDate(),
                    getDividendSchedule(), targetRate, compound);

            // referenceRate, not the computed error, is the price that selects the rounding
            // increment.
            result = applyMarketRules(result, referenceRate);
        }
        return result;
    }

    /**
     * Internal utility method to apply the rounding rules to the specified value.
     * 
     * @param value
     *        the value (or Double.MAX_VALUE) to which the rules are to be applied.
     * @param price
     *        the reference price used to determine the adjustment to be applied.
     * @return the rounded value according to the market rules.
     */
    private double applyMarketRules(double value, double price) {
        double result = value;
        MarketRules mr = getDataQuote().getRuleSet().getRoundingRules();
        double tick = EfpUtils.computeAdjustment(getDataQuote(), getPrecision(), price, calculator.isCompound());
        // Rounding is skipped, and the value returned unchanged, when there is no value, no
        // rounding rules or no adjustment tick.
        if (value != Double.MAX_VALUE && mr != null && tick != Double.MAX_VALUE) {
            result = PriceRounding.round(value, mr.getIncrements().incrementFor(tick));
        }
        return result;
    }

}
