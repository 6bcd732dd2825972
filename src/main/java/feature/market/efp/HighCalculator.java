package feature.market.efp;

import jclient.MarketRecord;

/**
 * A basis points calculator for the high price.
 * 
 */
final class HighCalculator extends BasisPointsCalculator {

    /**
     * Creates the calculator.
     * 
     * @param parent
     *        the parent object to eventually notify.
     * @param converter
     *        the Rate converter to use when computing the basis points.
     */
    HighCalculator(BasisPointsComputation parent, RateConverter converter) {
        super(parent, converter);
    }

    /**
     * For the high price, basis points for either bid or ask actual values will be shown.
     * 
     * @return the high trade price to be used in the calculations.
     * @see feature.market.efp.BasisPointsCalculator#bidOf(jclient.MarketRecord)
     */
    @Override
    public double bidOf(MarketRecord rec) {
        // Both sides return the record's high with no presence check. A missing high comes through
        // as whatever getHigh holds, not Double.MAX_VALUE.
        return rec.getHigh();
    }

    /**
     * For the high price, basis points for either bid or ask actual values will be shown.
     * 
     * @return the high trade price to be used in the calculations.
     * @see feature.market.efp.BasisPointsCalculator#askOf(jclient.MarketRecord)
     */
    @Override
    public double askOf(MarketRecord rec) {
        return rec.getHigh();
    }

}
