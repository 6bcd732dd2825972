package feature.market.efp;

import jclient.MarketRecord;

/**
 * A basis points calculator for the spread.
 * 
 */
final class SpreadCalculator extends BasisPointsCalculator {

    /**
     * Creates the calculator.
     * 
     * @param parent
     *        the parent object to eventually notify.
     * @param converter
     *        the Rate converter to use when computing the basis points.
     */
    SpreadCalculator(BasisPointsComputation parent, RateConverter converter) {
        super(parent, converter);
    }

    /**
     * For the spread, the bid side uses the last price.
     */
    @Override
    public double bidOf(MarketRecord rec) {
        // The two sides read different fields, last and spread price. Neither has a presence
        // check, so no Double.MAX_VALUE marker is produced here.
        return rec.getLast();
    }

    /**
     * For the spread, the ask side uses the spread price of the record.
     */
    @Override
    public double askOf(MarketRecord rec) {
        return rec.getSpreadPrice();
    }

}
