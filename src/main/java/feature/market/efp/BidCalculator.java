package feature.market.efp;

import jclient.MarketRecord;

/**
 * A basis points calculator for the bid prices.
 * 
 */
final class BidCalculator extends BasisPointsCalculator {

    /**
     * Creates the calculator.
     * 
     * @param parent
     *        the parent object to eventually notify.
     * @param converter
     *        the Rate converter to use when computing the basis points.
     */
    BidCalculator(BasisPointsComputation parent, RateConverter converter) {
        super(parent, converter);
    }

    /**
     * Returns the bid price to be used to compute the basis points.
     * 
     * @param rec
     *        the MarketRecord instance, either in the primary or secondary bridge, that contains the market information
     *        for the bid part.
     * @return the bid price to be used in the computations or Double.MAX_VALUE if there is no bid.
     */
    @Override
    public double bidOf(MarketRecord rec) {
        // Double.MAX_VALUE marks a missing bid. The record's bid is read only when it reports one,
        // unless flag is nonzero.
        double result = Double.MAX_VALUE;
        if (flag != 0 || rec.hasBid()) {
            result = rec.getBid();
        }
        return result;
    }

    /**
     * For the bid side, returns the ask price that will be used in the computations.
     * 
     * @param rec
     *        the market record containing the public prices, either in the primary or secondary bridge.
     * @return the ask price to be used in the computations or Double.MAX_VALUE if there is no ask.
     * @see feature.market.efp.BasisPointsCalculator#askOf(jclient.MarketRecord)
     */
    @Override
    public double askOf(MarketRecord rec) {
        double result = Double.MAX_VALUE;
        // Same rule as bidOf: a record without an ask gives Double.MAX_VALUE, not whatever getAsk
        // holds.
        if (flag != 0 || rec.hasAsk()) {
            result = rec.getAsk();
        }
        return result;
    }

}
