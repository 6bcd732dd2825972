package feature.market.efp;

import jclient.MarketRecord;

/**
 * A basis points calculator for the ask prices.
 * 
 */
final class AskCalculator extends BasisPointsCalculator {

    /**
     * Creates the calculator.
     * 
     * @param parent
     *        the parent object to eventually notify.
     * @param converter
     *        the Rate converter to use when computing the basis points.
     */
    AskCalculator(BasisPointsComputation parent, RateConverter converter) {
        super(parent, converter);
    }

    /**
     * For the ask side, returns the ask price of the record as the bid price used in the computations.
     * 
     * @param rec
     *        the market record containing the public prices, either in the primary or secondary bridge.
     * @return the price to be used in the computations or Double.MAX_VALUE if there is no ask.
     */
    @Override
    public double bidOf(MarketRecord rec) {
        // The sides are swapped here. The bid used in the computations is the record's ask, and it
        // is Double.MAX_VALUE when the record has none.
        double result = Double.MAX_VALUE;
        if (flag != 0 || rec.hasAsk()) {
            result = rec.getAsk();
        }
        return result;
    }

    /**
     * For the ask side, returns the bid price of the record as the ask price used in the computations.
     * 
     * @param rec
     *        the market record containing the public prices, either in the primary or secondary bridge.
     * @return the price to be used in the computations or Double.MAX_VALUE if there is no bid.
     */
    @Override
    public double askOf(MarketRecord rec) {
        // This mirrors bidOf. The record's bid feeds the ask side, and a missing bid gives
        // Double.MAX_VALUE unless flag is nonzero.
        double result = Double.MAX_VALUE;
        if (flag != 0 || rec.hasBid()) {
            result = rec.getBid();
        }
        return result;
    }
}
