package feature.market.efp;

import jclient.MarketRecord;

/**
 * A basis points calculator for the Dividend rate.
 * 
 */
final class DividendCalculator extends BasisPointsCalculator {

    /**
     * Creates the calculator.
     * 
     * @param parent
     *        the parent object to eventually notify.
     * @param converter
     *        the Rate converter to use when computing the basis points.
     */
    DividendCalculator(BasisPointsComputation parent, RateConverter converter) {
        super(parent, converter);
    }

    /**
     * Returns the dividend price of the record for the bid side.
     * 
     * @param rec
     *        the MarketRecord instance, either in the primary or secondary bridge, that contains the market information
     *        for the bid part.
     * @return the dividend price to be used in the computations.
     */
    @Override
    public double bidOf(MarketRecord rec) {
        // Both sides read the record's dividend with no presence check. The bid and ask basis
        // points for the dividend rate therefore come from the same single value.
        return rec.getDividend();
    }

    /**
     * Returns the dividend price of the record for the ask side.
     * 
     * @param rec
     *        the MarketRecord instance, either in the primary or secondary bridge, that contains the market information
     *        for the ask part.
     * @return the dividend price to be used in the computations.
     */
    @Override
    public double askOf(MarketRecord rec) {
        return rec.getDividend();
    }

}
