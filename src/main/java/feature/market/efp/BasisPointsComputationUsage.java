package feature.market.efp;

import belvalio.DisplayType;

import jutils.ChartUtils;

/**
 * The possible usages of a basis points computation.
 */
public enum BasisPointsComputationUsage {

    /** The computations will be used in the UI without keeping data alive. */
    UI_MARKET_DATA,

    /** The computations will be used in the UI and the data will be kept alive. */
    UI_KEEP_ALIVE_MARKET_DATA,

    /** The computations will be used in the API as market data. */
    API_MARKET_DATA,

    /** The computations are of a direct market data with respect to display type. */
    DIRECT,

    /** The computations are of a direct market data with annual rates. */
    DIRECT_ANNUAL,

    /** The computations are of a direct market data with compound rates. */
    DIRECT_COMPOUND;

    /**
     * The computations are of a direct market data with the specified rate.
     * 
     * @param displayType
     *            the display type to use; any type other than DisplayType.ANNUALIZED_RATE or
     *            DisplayType.COMPOUND_RATE is logged and gives DIRECT.
     * @return the usage matching the display type.
     */
    public static BasisPointsComputationUsage direct(DisplayType displayType) {
        // DIRECT is the fallback, so a null or unexpected display type still yields a usable usage
        // instead of failing.
        BasisPointsComputationUsage result = DIRECT;
        if (displayType == DisplayType.ANNUALIZED_RATE) {
            result = DIRECT_ANNUAL;
        } else if (displayType == DisplayType.COMPOUND_RATE) {
            result = DIRECT_COMPOUND;
        } else {
            // This is only logged, not thrown, so callers get DIRECT and keep running. A null type
            // shows up as "null" in the message.
            String msg = "Unexpected display type for direct calculations:" + displayType;
            ChartUtils.warn(msg);
        }
        return result;
    }

}
