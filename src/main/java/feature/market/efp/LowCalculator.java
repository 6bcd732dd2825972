package feature.market.efp;

import jclient.MarketRecord;

/**
 * A basis points calculator for the low price.
 * 
 */
final class LowCalculator extends BasisPointsCalculator {

    /**
     * Creates the calculator.
     * 
     * @param parent
     *        the parent object to eventually notify.
     * @param converter
     *        the Rate converter to use when computing the basis points.
     */
    LowCalculator(BasisPointsComputation parent, RateConverter converter) {
        super(parent, converter);
    }

    /**
     * For the low price, basis points for either bid or ask actual values will be shown.
     * 
     * @return the low price to be used in the calculations.
     */
    @Override
    public double bidOf(MarketRecord rec) {
        // Both sides return the record's low with no presence check. A missing low is not turned
        // into Double.MAX_VALUE as it is for bid, ask and close.
        return rec.getLow();
    }

    /**
     * For the low price, basis points for either bid or ask actual values will be shown.
     * 
     * @return the low price to be used in the calculations.
     */
    @Override
    public double askOf(MarketRecord rec) {
        return rec.getLow();
    }

}
