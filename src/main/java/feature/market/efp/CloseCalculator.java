package feature.market.efp;

import jclient.MarketRecord;

/**
 * A basis points calculator for the close price.
 * 
 */
final class CloseCalculator extends BasisPointsCalculator {

    /**
     * Creates the calculator.
     * 
     * @param parent
     *        the parent object to eventually notify.
     * @param converter
     *        the Rate converter to use when computing the basis points.
     */
    CloseCalculator(BasisPointsComputation parent, RateConverter converter) {
        super(parent, converter);
    }

    /**
     * For the close price we check that the record has a close price; it is also used for the bid side.
     */
    @Override
    public double bidOf(MarketRecord rec) {
        // The same close price feeds both sides. Without a close on the record, Double.MAX_VALUE
        // is returned unless flag is nonzero.
        double result = Double.MAX_VALUE;
        if (flag != 0 || rec.hasClose()) {
            result = rec.getClose();
        }
        return result;
    }

    /**
     * For the close price we check that the record has a close price; it is also used for the ask side.
     */
    @Override
    public double askOf(MarketRecord rec) {
        double result = Double.MAX_VALUE;
        if (flag != 0 || rec.hasClose()) {
            result = rec.getClose();
        }
        return result;
    }

}
