package jclient;

/**
 * The kinds of one-time market data requests (see MarketDataSubscriber).
 */
public final class OneTimeRequestKinds {

    private OneTimeRequestKinds() {
    }

    /** When the data of a request is checked: at its making, on an update, or on a plain lookup. */
    public enum DataCheckMode {
        ON_CREATE, ON_RESPONSE, ON_GET
    }

    /** The value a request asks for. */
    public enum DataType {
        MARK_PRICE, MARK_PRICE_GENTICK, BOND_FACTOR_MULTIPLIER, BOND_FACTOR_MULTIPLIER_OR_NONE,
        BOND_FACTOR_MULTIPLIER_GENTICK, DIV, SHORT_CREDIT, SHORT_CREDIT_MIDPOINT, OPT_PRICE, OPT_PRICE_MIDPOINT,
        OPT_PRICE_BID_ASK, FUTURES_PRICE_MIDPOINT, PROJ_DIV_AMT, LAST_OR_BID_ASK, LAST_PRICE, LAST_SIZE,
        LAST_OR_CLOSE, CLOSE_PRICE, CLOSE_OR_MARK, PL_PRICE, PL_PRICE_ASK, PL_PRICE_BID, PL_UNREALIZED_PNL,
        BIDASK_MIDPOINT_OR_CLOSE, MARK_PRICE_OR_CLOSE, HISTORICAL_VOLATILITY
    }
}
