package feature.market.efp;

import jclient.MarketRecord;

/**
 * A basis points calculator for the last price.
 * 
 */
final class LastCalculator extends BasisPointsCalculator {

    /**
     * Creates the calculator.
     * 
     * @param parent
     *        the parent object to eventually notify.
     * @param converter
     *        the Rate converter to use when computing the basis points.
     */
    LastCalculator(BasisPointsComputation parent, RateConverter converter) {
        super(parent, converter);
    }

    /**
     * For the last trade, no bid or ask checks are needed since it's all about the last trade.
     */
    @Override
    public double bidOf(MarketRecord rec) {
        // There is no presence check. Both sides use the record's last value as is, so bid and ask
        // basis points come from one price.
        return rec.getLast();
    }

    /**
     * For the last price, basis points for either bid or ask side will be shown.
     * 
     * @return the last trade price to be used in the computations.
     */
    @Override
    public double askOf(MarketRecord rec) {
        return rec.getLast();
    }

}
