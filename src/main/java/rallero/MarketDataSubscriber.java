package rallero;

import obtator.trader.common.Disposable;

/** Holds a subscription of market data (see jclient.Subscriptions), which destroy ends. */
public interface MarketDataSubscriber extends Disposable {
}
