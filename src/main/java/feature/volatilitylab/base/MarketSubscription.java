package feature.volatilitylab.base;

import obtator.trader.common.ChainPanelListener;

/**
 * A subscription to market data; destroying it ends the subscription.
 */
public interface MarketSubscription extends ChainPanelListener {

	void subscribe();
}
