package jclient.record;

import jclient.Article;
import jclient.TopView;

/**
 * Rules on the market data of a contract.
 */
public final class MarketDataRules {

    private MarketDataRules() {
    }

    /** Whether the contract's record shows delayed data frozen at the last value. */
    public static boolean isDelayedFrozen(Article contract) {
        return contract != null && contract.marketData().record(KeepAlivePreference.AS_IS).hasView(TopView.DELAYED_FROZEN);
    }
}
