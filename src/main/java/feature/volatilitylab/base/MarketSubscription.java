package feature.volatilitylab.base;

import obtator.trader.common.Disposable;

/**
 * A subscription to market data; destroying it ends the subscription.
 */
public interface MarketSubscription extends Disposable {

	void subscribe();
}
